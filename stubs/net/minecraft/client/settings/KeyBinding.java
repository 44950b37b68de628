// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final String keyDescription;
    private final String keyCategory;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCategory = category;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    // A press not yet consumed: counts down one per call.
    public boolean func_151468_f() {
        if (this.pressTime == 0) {
            return false;
        }
        --this.pressTime;
        return true;
    }

    public boolean func_151470_d() {
        return this.pressed;
    }

    // What the host's input loop does for a key going down / up.
    public static void press(int keyCode) {
        synchronized (ALL) {
            for (KeyBinding binding : ALL) {
                if (binding.keyCode == keyCode) {
                    binding.pressed = true;
                    ++binding.pressTime;
                }
            }
        }
    }

    public static void release(int keyCode) {
        synchronized (ALL) {
            for (KeyBinding binding : ALL) {
                if (binding.keyCode == keyCode) {
                    binding.pressed = false;
                }
            }
        }
    }
}
