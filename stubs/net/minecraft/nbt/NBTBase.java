// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    /** The tag type id (1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[], 12 long[]). */
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    public boolean func_82582_d() {
        return false;
    }

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in, int depth) throws IOException;

    protected static NBTBase create(byte id) {
        switch (id) {
            case 0: return new NBTTagEnd();
            case 1: return new NBTTagByte((byte) 0);
            case 2: return new NBTTagShort((short) 0);
            case 3: return new NBTTagInt(0);
            case 4: return new NBTTagLong(0L);
            case 5: return new NBTTagFloat(0F);
            case 6: return new NBTTagDouble(0D);
            case 7: return new NBTTagByteArray(new byte[0]);
            case 8: return new NBTTagString();
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            case 11: return new NBTTagIntArray(new int[0]);
            case 12: return new NBTTagLongArray(new long[0]);
            default: throw new IllegalArgumentException("Unknown NBT tag type " + id);
        }
    }
}
