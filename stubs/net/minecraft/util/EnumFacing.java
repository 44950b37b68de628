// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util;

import net.minecraft.util.math.MathHelper;

public enum EnumFacing {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    /** Horizontal facings in the order of their horizontal index (south, west, north, east). */
    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};

    private final int dx;
    private final int dy;
    private final int dz;
    private final int horizontalIndex;

    EnumFacing(int dx, int dy, int dz, int horizontalIndex) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.horizontalIndex = horizontalIndex;
    }

    public int func_82601_c() {
        return dx;
    }

    public int func_96559_d() {
        return dy;
    }

    public int func_82599_e() {
        return dz;
    }

    public EnumFacing.Axis func_176740_k() {
        return dx != 0 ? Axis.X : (dy != 0 ? Axis.Y : Axis.Z);
    }

    public EnumFacing func_176734_d() {
        switch (this) {
            case DOWN: return UP;
            case UP: return DOWN;
            case NORTH: return SOUTH;
            case SOUTH: return NORTH;
            case WEST: return EAST;
            default: return WEST;
        }
    }

    /** Turns clockwise around the Y axis (seen from above); vertical facings stay. */
    public EnumFacing func_176746_e() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: return this;
        }
    }

    public EnumFacing func_176735_f() {
        switch (this) {
            case NORTH: return WEST;
            case WEST: return SOUTH;
            case SOUTH: return EAST;
            case EAST: return NORTH;
            default: return this;
        }
    }

    public static EnumFacing func_176731_b(int horizontalIndex) {
        return field_176754_o[Math.abs(horizontalIndex % field_176754_o.length)];
    }

    /** The horizontal facing for a yaw in degrees (0 = south, 90 = west). */
    public static EnumFacing func_176733_a(double yaw) {
        return func_176731_b(MathHelper.func_76128_c(yaw / 90.0D + 0.5D) & 3);
    }

    public static enum Axis { X, Y, Z }
}
