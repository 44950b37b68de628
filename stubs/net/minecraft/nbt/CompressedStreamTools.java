// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Binary NBT: a root compound (type byte, empty name, payload), plain or gzipped. */
public class CompressedStreamTools {

    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) {
            return func_74794_a(data);
        }
    }

    public static void func_74799_a(NBTTagCompound compound, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)))) {
            func_74800_a(compound, data);
        }
    }

    public static NBTTagCompound func_74794_a(DataInputStream in) throws IOException {
        return read(in);
    }

    public static NBTTagCompound read(DataInput in) throws IOException {
        byte id = in.readByte();
        // For a leading end tag Minecraft throws an IOException, since the root must be a
        // compound; this stub returns an empty compound instead.
        if (id == 0) return new NBTTagCompound();
        in.readUTF();
        NBTBase tag = NBTBase.create(id);
        tag.read(in, 0);
        if (!(tag instanceof NBTTagCompound)) throw new IOException("Root tag must be a named compound tag");
        return (NBTTagCompound) tag;
    }

    public static void func_74800_a(NBTTagCompound compound, DataOutput out) throws IOException {
        out.writeByte(compound.func_74732_a());
        out.writeUTF("");
        compound.write(out);
    }
}
