// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.item;

import net.minecraft.util.SoundEvent;

public class ItemRecord extends Item {
    public final String field_185077_c;
    private final SoundEvent sound;

    protected ItemRecord(String recordName, SoundEvent soundIn) {
        this.field_185077_c = "item.record." + recordName + ".desc";
        this.sound = soundIn;
        this.field_77777_bU = 1;
    }
}
