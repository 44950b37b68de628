// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.tileentity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

/**
 * A 27-slot chest. A loot table set on it fills the slots when first filled, from
 * /assets/<ns>/loot_tables/<path>.json on the class path (pools with rolls and weighted item
 * entries; set_count and set_data are applied). A missing table gives nothing.
 */
public class TileEntityChest extends TileEntity {
    private NonNullList<ItemStack> chestContents = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
    protected ResourceLocation field_184284_m;
    protected long field_184285_n;

    public int func_70302_i_() {
        return 27;
    }

    /**
     * The slot is returned as stored, while Minecraft's chest first fills any pending loot table
     * here.
     */
    public ItemStack func_70301_a(int index) {
        return chestContents.get(index);
    }

    /**
     * The slots are emptied without first filling a pending loot table, unlike Minecraft's chest,
     * which fills it first.
     */
    public void func_174888_l() {
        chestContents.clear();
    }

    public void func_189404_a(ResourceLocation lootTable, long seed) {
        this.field_184284_m = lootTable;
        this.field_184285_n = seed;
    }

    /** Fills the chest from its loot table (once) and clears the table. */
    public void func_184281_d(@Nullable EntityPlayer player) {
        // The player is ignored and no world is needed, while Minecraft's chest needs the world's
        // loot table manager and takes the player's luck.
        if (field_184284_m == null) return;
        ResourceLocation table = field_184284_m;
        field_184284_m = null;
        Random rand = field_184285_n == 0L ? new Random() : new Random(field_184285_n);
        // The table is read from the class path with no conditions, bonus rolls or nested tables
        // applied, unlike Minecraft's loot tables.
        List<ItemStack> loot = rollTable(table, rand);
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < chestContents.size(); i++) {
            if (chestContents.get(i).func_190926_b()) free.add(i);
        }
        for (ItemStack stack : loot) {
            if (free.isEmpty()) break;
            // Each stack goes whole into a random free slot, while Minecraft also splits and
            // shuffles the stacks.
            int slot = free.remove(rand.nextInt(free.size()));
            chestContents.set(slot, stack);
        }
    }

    private static List<ItemStack> rollTable(ResourceLocation table, Random rand) {
        List<ItemStack> out = new ArrayList<>();
        String resource = "/assets/" + table.func_110624_b() + "/loot_tables/" + table.func_110623_a() + ".json";
        JsonObject root;
        try (InputStream in = TileEntityChest.class.getResourceAsStream(resource)) {
            if (in == null) return out;
            root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return out;
        }
        if (!root.has("pools")) return out;
        for (JsonElement poolEl : root.getAsJsonArray("pools")) {
            JsonObject pool = poolEl.getAsJsonObject();
            int rolls = range(pool.get("rolls"), rand, 1);
            JsonArray entries = pool.has("entries") ? pool.getAsJsonArray("entries") : new JsonArray();
            int total = 0;
            for (JsonElement e : entries) total += weight(e.getAsJsonObject());
            for (int r = 0; r < rolls && total > 0; r++) {
                int pick = rand.nextInt(total);
                for (JsonElement e : entries) {
                    JsonObject entry = e.getAsJsonObject();
                    pick -= weight(entry);
                    if (pick < 0) {
                        ItemStack stack = makeStack(entry, rand);
                        if (!stack.func_190926_b()) out.add(stack);
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static int range(JsonElement el, Random rand, int dflt) {
        if (el == null) return dflt;
        if (el.isJsonPrimitive()) return (int) el.getAsFloat();
        JsonObject o = el.getAsJsonObject();
        int min = o.has("min") ? (int) o.get("min").getAsFloat() : 0;
        int max = o.has("max") ? (int) o.get("max").getAsFloat() : min;
        return max <= min ? min : min + rand.nextInt(max - min + 1);
    }

    private static ItemStack makeStack(JsonObject entry, Random rand) {
        if (!"item".equals(entry.has("type") ? entry.get("type").getAsString() : "")) return ItemStack.field_190927_a;
        Item item = Item.func_111206_d(entry.get("name").getAsString());
        if (item == null) return ItemStack.field_190927_a;
        int count = 1;
        int meta = 0;
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                JsonObject fn = f.getAsJsonObject();
                String name = fn.has("function") ? fn.get("function").getAsString() : "";
                if (name.endsWith("set_count")) count = range(fn.get("count"), rand, 1);
                if (name.endsWith("set_data")) meta = range(fn.get("data"), rand, 0);
            }
        }
        return count <= 0 ? ItemStack.field_190927_a : new ItemStack(item, count, meta);
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        chestContents = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
        // CustomName is not read here, unlike Minecraft's chest.
        if (compound.func_150297_b("LootTable", 8)) {
            field_184284_m = new ResourceLocation(compound.func_74779_i("LootTable"));
            field_184285_n = compound.func_74763_f("LootTableSeed");
        } else {
            NBTTagList items = compound.func_150295_c("Items", 10);
            for (int i = 0; i < items.func_74745_c(); i++) {
                NBTTagCompound entry = items.func_150305_b(i);
                int slot = entry.func_74771_c("Slot") & 255;
                if (slot < chestContents.size()) chestContents.set(slot, new ItemStack(entry));
            }
        }
    }
}
