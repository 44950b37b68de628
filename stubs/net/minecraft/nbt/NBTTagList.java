// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list of tags of one type; getters give the type's default for a wrong index or type. */
public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private List<NBTBase> tagList = new ArrayList<>();
    private byte tagType = 0;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tagList) {
            copy.tagList.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    public boolean func_82582_d() {
        return tagList.isEmpty();
    }

    /** Appends the tag; a tag of another type than the list's is refused (ignored). */
    public void func_74742_a(NBTBase tag) {
        if (tag.func_74732_a() == 0) return;
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            return;
        }
        tagList.add(tag);
    }

    public NBTBase func_179238_g(int index) {
        return index >= 0 && index < tagList.size() ? tagList.get(index) : new NBTTagEnd();
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = func_179238_g(index);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public int func_186858_c(int index) {
        NBTBase tag = func_179238_g(index);
        return tag instanceof NBTTagInt ? ((NBTTagInt) tag).func_150287_d() : 0;
    }

    public double func_150309_d(int index) {
        NBTBase tag = func_179238_g(index);
        return tag instanceof NBTTagDouble ? ((NBTTagDouble) tag).func_150286_g() : 0D;
    }

    public String func_150307_f(int index) {
        NBTBase tag = func_179238_g(index);
        if (tag instanceof NBTTagString) return ((NBTTagString) tag).func_150285_a_();
        return tag.func_74732_a() == 0 ? "" : tag.toString();
    }

    public int func_74745_c() {
        return tagList.size();
    }

    public int func_150303_d() {
        return tagType;
    }

    @Override
    public Iterator<NBTBase> iterator() {
        return tagList.iterator();
    }

    @Override
    void write(DataOutput out) throws IOException {
        // The host's write also sets the tagType field, to the first tag's type or to 0 when the
        // list is empty; this stub writes that byte but leaves the field as it is.
        out.writeByte(tagList.isEmpty() ? 0 : tagType);
        out.writeInt(tagList.size());
        for (NBTBase tag : tagList) {
            tag.write(out);
        }
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tree too deep");
        // Unlike the host, no NBTSizeTracker budget is charged, and a positive count with list
        // type 0 is not refused.
        tagType = in.readByte();
        int n = in.readInt();
        tagList = new ArrayList<>(Math.max(0, n));
        for (int i = 0; i < n; i++) {
            NBTBase tag = create(tagType);
            tag.read(in, depth + 1);
            tagList.add(tag);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tagType == tagType && ((NBTTagList) o).tagList.equals(tagList);
    }

    @Override
    public int hashCode() {
        return tagList.hashCode();
    }

    @Override
    public String toString() {
        return tagList.toString();
    }
}
