// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {

    public static enum TransformType { FIRST_PERSON_RIGHT_HAND, GROUND }
}
