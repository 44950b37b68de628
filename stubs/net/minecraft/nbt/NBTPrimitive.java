// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.nbt;

/** The six number tags; each gives its value and the conversions, equality and text come from it. */
public abstract class NBTPrimitive extends NBTBase {
    abstract Number value();

    public long func_150291_c() {
        return value().longValue();
    }

    public int func_150287_d() {
        return value().intValue();
    }

    public short func_150289_e() {
        return value().shortValue();
    }

    public byte func_150290_f() {
        return value().byteValue();
    }

    public double func_150286_g() {
        return value().doubleValue();
    }

    public float func_150288_h() {
        return value().floatValue();
    }

    /** Same tag type and the same number by ==, so 0.0 equals -0.0 and NaN equals nothing. */
    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        NBTPrimitive other = (NBTPrimitive) o;
        return other.func_150291_c() == func_150291_c() && other.func_150286_g() == func_150286_g();
    }

    @Override
    public int hashCode() {
        return Double.hashCode(func_150286_g());
    }

    @Override
    public String toString() {
        return value().toString();
    }
}
