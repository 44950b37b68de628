// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(MapColor.field_151660_b).notSolid().replaceable();
    public static final Material field_151577_b = new Material(MapColor.field_151661_c);
    public static final Material field_151578_c = new Material(MapColor.field_151664_l);
    public static final Material field_151575_d = new Material(MapColor.field_151663_o);
    public static final Material field_151576_e = new Material(MapColor.field_151665_m).toolRequired();
    public static final Material field_151573_f = new Material(MapColor.field_151668_h).toolRequired();
    public static final Material field_151586_h = new Material(MapColor.field_151662_n).liquid().replaceable();
    public static final Material field_151587_i = new Material(MapColor.field_151656_f).liquid().replaceable();
    public static final Material field_151584_j = new Material(MapColor.field_151669_i);
    public static final Material field_151585_k = new Material(MapColor.field_151669_i).notSolid();
    public static final Material field_151580_n = new Material(MapColor.field_151659_e);
    public static final Material field_151581_o = new Material(MapColor.field_151660_b).notSolid().replaceable();
    public static final Material field_151595_p = new Material(MapColor.field_151658_d);
    public static final Material field_151594_q = new Material(MapColor.field_151660_b).notSolid();
    public static final Material field_151590_u = new Material(MapColor.field_151656_f);
    public static final Material field_151588_w = new Material(MapColor.field_151657_g);
    /**
     * In the game this material and field_151596_z also require a tool, but here neither is marked
     * toolRequired, so canHarvestBlock lets any hand harvest them.
     */
    public static final Material field_151597_y = new Material(MapColor.field_151666_j).notSolid().replaceable();
    public static final Material field_151596_z = new Material(MapColor.field_151666_j);

    private final MapColor materialMapColor;
    private boolean solid = true;
    private boolean liquid;
    private boolean replaceable;
    private boolean requiresTool;

    public Material(MapColor color) {
        this.materialMapColor = color;
    }

    private Material notSolid() {
        solid = false;
        return this;
    }

    private Material liquid() {
        liquid = true;
        solid = false;
        return this;
    }

    private Material replaceable() {
        replaceable = true;
        return this;
    }

    private Material toolRequired() {
        requiresTool = true;
        return this;
    }

    /** Blocks of this material drop nothing unless broken with a tool that works on them. */
    public boolean isToolRequired() {
        // The game's Material has no such method and offers the inverse, isToolNotRequired,
        // instead.
        return requiresTool;
    }

    public boolean func_76224_d() {
        return liquid;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76230_c() {
        return solid;
    }

    public boolean func_76222_j() {
        return replaceable;
    }

    public MapColor func_151565_r() {
        return materialMapColor;
    }
}
