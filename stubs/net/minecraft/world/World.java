// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.annotation.Nullable;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Entities by id, a sparse block map (air where nothing was set), tile entities, a biome per
 * column, time of day, light, difficulty, game rules and saved data. Terrain is not generated.
 */
public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    protected final Map<Integer, Entity> entitiesById = new HashMap<>();

    private final Map<Long, TreeMap<Integer, IBlockState>> columns = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final Map<Long, Biome> biomes = new HashMap<>();
    private final Map<BlockPos, Integer> blockLight = new HashMap<>();
    private final Map<BlockPos, Integer> skyLight = new HashMap<>();
    private final Map<Long, Chunk> chunks = new HashMap<>();
    private Biome defaultBiome;
    private long worldTime;
    private int skylightSubtracted;
    private float rainStrength;
    private float thunderStrength;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    private final GameRules gameRules = new GameRules();
    protected MapStorage perWorldStorage = new MapStorage();

    protected World(WorldProvider providerIn, boolean client) {
        this.field_73011_w = providerIn;
        this.field_72995_K = client;
        providerIn.func_76558_a(this);
        this.defaultBiome = Biomes.field_76772_c;
    }

    private static long columnKey(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    // ---- blocks ----

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        TreeMap<Integer, IBlockState> column = columns.get(columnKey(pos.func_177958_n(), pos.func_177952_p()));
        IBlockState state = column == null ? null : column.get(pos.func_177956_o());
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    /** Sets a block (flags as the host: 2 tells clients, so the client world gets the same block; 1, neighbour updates, is not simulated). */
    public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= 256) return false;
        pos = new BlockPos(pos);
        IBlockState old = func_180495_p(pos);
        long key = columnKey(pos.func_177958_n(), pos.func_177952_p());
        if (newState.func_185904_a() == Material.field_151579_a) {
            TreeMap<Integer, IBlockState> column = columns.get(key);
            if (column != null) {
                column.remove(pos.func_177956_o());
                if (column.isEmpty()) columns.remove(key);
            }
        } else {
            columns.computeIfAbsent(key, k -> new TreeMap<>()).put(pos.func_177956_o(), newState);
        }
        Block oldBlock = old.func_177230_c();
        Block newBlock = newState.func_177230_c();
        if (oldBlock != newBlock) {
            func_175713_t(pos);
            if (newBlock instanceof ITileEntityProvider) {
                TileEntity te = ((ITileEntityProvider) newBlock).func_149915_a(this, 0);
                if (te != null) func_175690_a(pos, te);
            }
        }
        if (!field_72995_K && (flags & 2) != 0) {
            World client = clientWorld();
            if (client != null) {
                client.func_180501_a(pos, newState, flags);
            }
        }
        return true;
    }

    /** The client's world when it shows this server world (same dimension), else null. */
    @Nullable
    private World clientWorld() {
        if (FMLCommonHandler.instance().getSide() != Side.CLIENT) return null;
        World client = Minecraft.func_71410_x().field_71441_e;
        return client != null && client != this && client.field_72995_K
                && client.field_73011_w.getDimension() == field_73011_w.getDimension() ? client : null;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** Breaks a block; with dropBlock (server side) its drop is spawned as an item entity. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a) return false;
        if (dropBlock) {
            state.func_177230_c().func_180653_a(this, pos, state, 0);
        }
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    @Override
    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_185904_a() == Material.field_151579_a;
    }

    public boolean func_175665_u(BlockPos pos) {
        return func_180495_p(pos).func_185915_l();
    }

    /** Block updates and client notification are not simulated. */
    public void markAndNotifyBlock(BlockPos pos, @Nullable Chunk chunk, IBlockState oldState, IBlockState newState, int flags) {
    }

    public Chunk func_175726_f(BlockPos pos) {
        return func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public Chunk func_72964_e(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(columnKey(chunkX, chunkZ), k -> new Chunk(this, chunkX, chunkZ));
    }

    // ---- heights ----

    /** The y just above the highest block that stops light in the column, 0 for an empty column. */
    public int func_189649_b(int x, int z) {
        TreeMap<Integer, IBlockState> column = columns.get(columnKey(x, z));
        if (column == null) return 0;
        for (Map.Entry<Integer, IBlockState> e : column.descendingMap().entrySet()) {
            if (e.getValue().func_185891_c() > 0) return e.getKey() + 1;
        }
        return 0;
    }

    public BlockPos func_175645_m(BlockPos pos) {
        return new BlockPos(pos.func_177958_n(), func_189649_b(pos.func_177958_n(), pos.func_177952_p()), pos.func_177952_p());
    }

    /** Just above the highest block that blocks movement and is not leaves; y is -1 for a column without one. */
    public BlockPos func_175672_r(BlockPos pos) {
        TreeMap<Integer, IBlockState> column = columns.get(columnKey(pos.func_177958_n(), pos.func_177952_p()));
        if (column != null) {
            for (Map.Entry<Integer, IBlockState> e : column.descendingMap().entrySet()) {
                Material m = e.getValue().func_185904_a();
                if (m.func_76230_c() && m != Material.field_151584_j) {
                    return new BlockPos(pos.func_177958_n(), e.getKey() + 1, pos.func_177952_p());
                }
            }
        }
        return new BlockPos(pos.func_177958_n(), -1, pos.func_177952_p());
    }

    public boolean func_175678_i(BlockPos pos) {
        return pos.func_177956_o() >= func_189649_b(pos.func_177958_n(), pos.func_177952_p());
    }

    public boolean func_175710_j(BlockPos pos) {
        return func_175678_i(pos);
    }

    // ---- light ----

    /** Sky light is 15 where the sky is seen and 0 below cover unless set; block light is what was set. */
    public int func_175642_b(EnumSkyBlock type, BlockPos pos) {
        if (type == EnumSkyBlock.SKY) {
            Integer v = skyLight.get(pos);
            return v != null ? v : (func_175678_i(pos) ? 15 : 0);
        }
        Integer v = blockLight.get(pos);
        return v == null ? 0 : v;
    }

    public void func_175653_a(EnumSkyBlock type, BlockPos pos, int level) {
        (type == EnumSkyBlock.SKY ? skyLight : blockLight).put(new BlockPos(pos), level);
    }

    public int func_175699_k(BlockPos pos) {
        return Math.max(func_175642_b(EnumSkyBlock.SKY, pos), func_175642_b(EnumSkyBlock.BLOCK, pos));
    }

    public int func_175671_l(BlockPos pos) {
        return Math.max(func_175642_b(EnumSkyBlock.SKY, pos) - skylightSubtracted, func_175642_b(EnumSkyBlock.BLOCK, pos));
    }

    public int func_175657_ab() {
        return skylightSubtracted;
    }

    public void func_175692_b(int value) {
        this.skylightSubtracted = value;
    }

    // ---- time and weather ----

    /** Sets the time of day; the sky darkens (skylight subtracted 11) from tick 12000 to 24000 of each day. */
    public void func_72877_b(long time) {
        this.worldTime = time;
        this.skylightSubtracted = (Math.floorMod(time, 24000L) < 12000L) ? 0 : 11;
    }

    public boolean func_72935_r() {
        return skylightSubtracted < 4;
    }

    public void func_72894_k(float strength) {
        this.rainStrength = strength;
    }

    public void func_147442_i(float strength) {
        this.thunderStrength = strength;
    }

    public boolean func_72911_I() {
        return thunderStrength * rainStrength > 0.9F;
    }

    /** The server this world runs on; a client world has none. */
    @Nullable
    public MinecraftServer func_73046_m() {
        return null;
    }

    // ---- difficulty, rules, storage ----

    public EnumDifficulty func_175659_aa() {
        return difficulty;
    }

    public void setDifficulty(EnumDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public DifficultyInstance func_175649_E(BlockPos pos) {
        return new DifficultyInstance(difficulty);
    }

    /** The world seed (what world generation is seeded from): always 0 here. */
    public long getSeed() {
        return 0L;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public MapStorage getPerWorldStorage() {
        return perWorldStorage;
    }

    // ---- biomes ----

    @Override
    public Biome func_180494_b(BlockPos pos) {
        Biome b = biomes.get(columnKey(pos.func_177958_n(), pos.func_177952_p()));
        return b == null ? defaultBiome : b;
    }

    /** Sets the biome of the column at pos. */
    public void setBiome(BlockPos pos, Biome biome) {
        biomes.put(columnKey(pos.func_177958_n(), pos.func_177952_p()), biome);
    }

    /** The biome of every column not set on its own. */
    public void setDefaultBiome(Biome biome) {
        this.defaultBiome = biome;
    }

    // ---- tile entities ----

    @Nullable
    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(pos);
    }

    public void func_175690_a(BlockPos pos, @Nullable TileEntity te) {
        if (te == null) return;
        pos = new BlockPos(pos);
        func_175713_t(pos);
        te.func_145834_a(this);
        te.func_174878_a(pos);
        tileEntities.put(pos, te);
        field_147482_g.add(te);
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tileEntities.remove(pos);
        if (te != null) {
            field_147482_g.remove(te);
            te.func_145843_s();
        }
    }

    // ---- entities ----

    /** Posts EntityJoinWorldEvent; unless it is canceled, adds the entity (players also to the player list). */
    public boolean func_72838_d(Entity entityIn) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entityIn, this))) {
            return false;
        }
        if (entityIn instanceof EntityPlayer && !field_73010_i.contains(entityIn)) {
            field_73010_i.add((EntityPlayer) entityIn);
        }
        if (!field_72996_f.contains(entityIn)) {
            field_72996_f.add(entityIn);
        }
        entitiesById.put(entityIn.func_145782_y(), entityIn);
        return true;
    }

    /** Marks the entity dead; it leaves the lists at the next entity update. */
    public void func_72900_e(Entity entityIn) {
        entityIn.func_70106_y();
        if (entityIn instanceof EntityPlayer) {
            field_73010_i.remove(entityIn);
        }
    }

    @Nullable
    public Entity func_73045_a(int id) {
        return entitiesById.get(id);
    }

    public List<Entity> func_72910_y() {
        return field_72996_f;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> classEntity, AxisAlignedBB bb) {
        return func_175647_a(classEntity, bb, null);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB aabb, @Nullable Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (clazz.isInstance(e) && e.func_174813_aQ().func_72326_a(aabb)) {
                T t = clazz.cast(e);
                if (filter == null || filter.apply(t)) list.add(t);
            }
        }
        return list;
    }

    public List<Entity> func_72839_b(@Nullable Entity entityIn, AxisAlignedBB bb) {
        return func_175674_a(entityIn, bb, null);
    }

    public List<Entity> func_175674_a(@Nullable Entity entityIn, AxisAlignedBB bb, @Nullable Predicate<? super Entity> predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (e != entityIn && e.func_174813_aQ().func_72326_a(bb) && (predicate == null || predicate.apply(e))) {
                list.add(e);
            }
        }
        return list;
    }

    /** The nearest living non-creative player within the horizontal distance and vertical range. */
    @Nullable
    public EntityPlayer func_184142_a(Entity entityIn, double maxXZDistance, double maxYDistance) {
        EntityPlayer best = null;
        double bestSq = Double.MAX_VALUE;
        for (EntityPlayer p : field_73010_i) {
            if (p.field_71075_bZ.field_75098_d || !p.func_70089_S()) continue;
            double dx = p.field_70165_t - entityIn.field_70165_t;
            double dz = p.field_70161_v - entityIn.field_70161_v;
            double dy = Math.abs(p.field_70163_u - entityIn.field_70163_u);
            double xzSq = dx * dx + dz * dz;
            if (xzSq <= maxXZDistance * maxXZDistance && (maxYDistance < 0.0D || dy <= maxYDistance) && xzSq < bestSq) {
                best = p;
                bestSq = xzSq;
            }
        }
        return best;
    }

    /** Sent to clients as a status packet by the host; nothing is relayed here. */
    public void func_72960_a(Entity entityIn, byte state) {
    }

    /** The explosions made in this world, oldest first (their effect on blocks and entities is not simulated). */
    public final List<Explosion> explosions = new ArrayList<>();

    public Explosion func_72885_a(@Nullable Entity entityIn, double x, double y, double z, float strength, boolean isFlaming, boolean isSmoking) {
        Explosion explosion = new Explosion(this, entityIn, x, y, z, strength, isFlaming, isSmoking);
        explosions.add(explosion);
        return explosion;
    }

    // ---- sounds and particles (no sound engine or renderer) ----

    /** The sounds played in this world, oldest first (the host would send each to the players near it). */
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
        playedSounds.add(soundIn);
    }

    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
        playedSounds.add(soundIn);
    }

    public void func_175688_a(EnumParticleTypes particleType, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
    }

    // ---- ray tracing ----

    /**
     * Walks the blocks on the segment in order and returns the first hit on a block that blocks
     * movement (or a liquid with stopOnLiquid); null when none is hit.
     */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        int x = MathHelper.func_76128_c(start.field_72450_a), y = MathHelper.func_76128_c(start.field_72448_b), z = MathHelper.func_76128_c(start.field_72449_c);
        int ex = MathHelper.func_76128_c(end.field_72450_a), ey = MathHelper.func_76128_c(end.field_72448_b), ez = MathHelper.func_76128_c(end.field_72449_c);
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        int sx = dx > 0 ? 1 : -1, sy = dy > 0 ? 1 : -1, sz = dz > 0 ? 1 : -1;
        double tDx = dx == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dx);
        double tDy = dy == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dy);
        double tDz = dz == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dz);
        double tx = dx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - start.field_72450_a : start.field_72450_a - x) * tDx;
        double ty = dy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - start.field_72448_b : start.field_72448_b - y) * tDy;
        double tz = dz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - start.field_72449_c : start.field_72449_c - z) * tDz;
        RayTraceResult lastUncollidable = null;
        for (int steps = 0; steps < 2000; steps++) {
            BlockPos pos = new BlockPos(x, y, z);
            IBlockState state = func_180495_p(pos);
            Material m = state.func_185904_a();
            if (m != Material.field_151579_a) {
                if (m.func_76230_c() || (stopOnLiquid && m.func_76224_d())) {
                    AxisAlignedBB box = new AxisAlignedBB(pos);
                    RayTraceResult hit = box.func_72327_a(start, end);
                    if (hit != null) return new RayTraceResult(hit.field_72307_f, hit.field_178784_b, pos);
                    if (box.func_72318_a(start)) return new RayTraceResult(start, EnumFacing.UP, pos);
                } else if (returnLastUncollidableBlock) {
                    lastUncollidable = new RayTraceResult(RayTraceResult.Type.MISS, start, EnumFacing.UP, pos);
                }
            }
            if (x == ex && y == ey && z == ez) break;
            if (tx <= ty && tx <= tz) {
                if (tx > 1.0D) break;
                x += sx;
                tx += tDx;
            } else if (ty <= tz) {
                if (ty > 1.0D) break;
                y += sy;
                ty += tDy;
            } else {
                if (tz > 1.0D) break;
                z += sz;
                tz += tDz;
            }
        }
        return lastUncollidable;
    }

    // ---- ticking ----

    /** Advances the clock (with the daylight cycle rule). */
    public void func_72835_b() {
        if (gameRules.func_82766_b("doDaylightCycle")) {
            func_72877_b(worldTime + 1);
        }
    }

    /** Updates every living entity once, then drops the dead ones. */
    public void func_72939_s() {
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (!e.field_70128_L) {
                e.func_70071_h_();
            }
            if (e.field_70128_L) {
                field_72996_f.remove(e);
                field_73010_i.remove(e);
                entitiesById.remove(e.func_145782_y());
            }
        }
    }
}
