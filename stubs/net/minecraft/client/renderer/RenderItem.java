// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

// Draws nothing.
public class RenderItem {

    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transformType) {
    }

    public void func_175042_a(ItemStack stack, int x, int y) {
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
    }

    public void func_180453_a(FontRenderer fontRenderer, ItemStack stack, int x, int y, String text) {
    }
}
