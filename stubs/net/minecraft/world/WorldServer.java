// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.structure.template.TemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.relauncher.Side;

public class WorldServer extends World {
    private final MinecraftServer server;
    private final TemplateManager structureTemplateManager = new TemplateManager("structures");
    // no terrain generator: the blocks are what was set
    private final ChunkProviderServer chunkProvider = new ChunkProviderServer(this, new IChunkGenerator() { });
    // ids of the entities whose copy is in the client world
    private final Set<Integer> onClient = new HashSet<>();
    // the players that track each entity (their clients see it), as the host's entity tracker keeps them
    private final Map<Entity, Set<EntityPlayerMP>> trackers = new HashMap<>();

    public WorldServer(MinecraftServer server, int dimension) {
        super(new WorldProvider(dimension), false);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    /** Sent to the watching clients as particles by the host; there is no renderer. */
    public void func_175739_a(EnumParticleTypes particleType, double x, double y, double z, int numberOfParticles, double xOffset, double yOffset, double zOffset, double particleSpeed, int... particleArguments) {
    }

    public TemplateManager func_184163_y() {
        return structureTemplateManager;
    }

    /** The chunk is populated (server code running, on its thread): the world generators run on it, once. */
    public void populateChunk(int chunkX, int chunkZ) {
        FMLCommonHandler.instance().runOn(Side.SERVER, () -> server.onThread(true, () -> {
            chunkProvider.populate(chunkX, chunkZ);
            return null;
        }));
    }

    /** Spawns the entity; the connected client then gets its copy, as the spawn packet would give it. */
    @Override
    public boolean func_72838_d(Entity entityIn) {
        if (!super.func_72838_d(entityIn)) {
            return false;
        }
        // players are joined to their client by the start
        if (!(entityIn instanceof EntityPlayer)) {
            spawnOnClient(entityIn);
            updateTracking(entityIn);
        } else {
            new ArrayList<>(field_72996_f).forEach(this::updateTracking);
        }
        return true;
    }

    /**
     * Updates the entities and their tracking players; the tracking client is sent what changed,
     * and the client's copies of the entities that left are removed there too.
     */
    @Override
    public void func_72939_s() {
        super.func_72939_s();
        Set<Entity> tracked = new LinkedHashSet<>(trackers.keySet());
        tracked.addAll(field_72996_f);
        tracked.forEach(this::updateTracking);
        World client = Minecraft.func_71410_x().field_71441_e;
        EntityPlayerMP viewer = NetworkRegistry.INSTANCE.getClientConnection() == null ? null
                : NetworkRegistry.INSTANCE.getClientConnection().field_147369_b;
        if (client != null) {
            FMLCommonHandler.instance().runOn(Side.CLIENT, () -> trackers.forEach((entity, players) -> {
                Entity copy = client.func_73045_a(entity.func_145782_y());
                if (players.contains(viewer) && copy != null) {
                    sendChanges(entity, copy);
                }
            }));
        }
        for (EntityPlayer player : new ArrayList<>(field_73010_i)) {
            if (player instanceof EntityPlayerMP) {
                ((EntityPlayerMP) player).sendChangesToClient();
            }
        }
        for (Iterator<Integer> it = onClient.iterator(); it.hasNext(); ) {
            int id = it.next();
            if (func_73045_a(id) == null) {
                it.remove();
                Entity copy = client == null ? null : client.func_73045_a(id);
                if (copy != null) {
                    client.func_72900_e(copy);
                }
            }
        }
    }

    /**
     * Each player within the entity's tracking range (its registration's, else 64 blocks along x
     * and z) starts tracking it: the entity's own hook, then PlayerEvent.StartTracking. A player
     * that left the range or the world, or an entity that left it, stops (the entity's hook).
     */
    private void updateTracking(Entity entity) {
        EntityRegistry.EntityRegistration registration = EntityRegistry.getRegistration(entity.getClass());
        int range = registration == null ? 64 : registration.getTrackingRange();
        Set<EntityPlayerMP> players = trackers.computeIfAbsent(entity, e -> new HashSet<>());
        for (Iterator<EntityPlayerMP> it = players.iterator(); it.hasNext(); ) {
            EntityPlayerMP player = it.next();
            if (!inRange(player, entity, range)) {
                it.remove();
                entity.func_184203_c(player);
            }
        }
        for (EntityPlayer player : new ArrayList<>(field_73010_i)) {
            if (player instanceof EntityPlayerMP && inRange(player, entity, range) && players.add((EntityPlayerMP) player)) {
                entity.func_184178_b((EntityPlayerMP) player);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
            }
        }
        if (entity.field_70128_L) {
            trackers.remove(entity);
        }
    }

    private boolean inRange(EntityPlayer player, Entity entity, int range) {
        return player != entity && !entity.field_70128_L && !player.field_70128_L && field_73010_i.contains(player)
                && Math.abs(player.field_70165_t - entity.field_70165_t) <= range && Math.abs(player.field_70161_v - entity.field_70161_v) <= range;
    }

    /** What the host sends of a tracked entity: its changed data-manager entries, then its equipment and health. */
    private static void sendChanges(Entity entity, Entity copy) {
        entity.field_70180_af.sendChangesTo(copy.field_70180_af);
        if (entity instanceof EntityLivingBase) {
            EntityLivingBase living = (EntityLivingBase) entity;
            EntityLivingBase livingCopy = (EntityLivingBase) copy;
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                if (!ItemStack.func_77989_b(living.func_184582_a(slot), livingCopy.func_184582_a(slot))) {
                    livingCopy.func_184201_a(slot, living.func_184582_a(slot).func_77946_l());
                }
            }
            if (livingCopy.func_110143_aJ() != living.func_110143_aJ()) {
                livingCopy.func_70606_j(living.func_110143_aJ());
            }
        }
    }

    // The copy is built by the entity's (World) constructor under the same id, then given the
    // entity's NBT (without its capability data, which the spawn message does not carry) and
    // spawn data; an entity without that constructor is not sent.
    private void spawnOnClient(Entity entity) {
        World client = Minecraft.func_71410_x().field_71441_e;
        if (client == null || NetworkRegistry.INSTANCE.getClientConnection() == null) {
            return;
        }
        FMLCommonHandler.instance().runOn(Side.CLIENT, () -> {
            Entity copy;
            try {
                copy = entity.getClass().getConstructor(World.class).newInstance(client);
            } catch (NoSuchMethodException e) {
                return;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot build the client copy of " + entity, e);
            }
            copy.func_145769_d(entity.func_145782_y());
            NBTTagCompound nbt = entity.func_189511_e(new NBTTagCompound());
            nbt.func_82580_o("ForgeCaps");
            copy.func_70020_e(nbt);
            if (entity instanceof IEntityAdditionalSpawnData) {
                ByteBuf buf = Unpooled.buffer();
                ((IEntityAdditionalSpawnData) entity).writeSpawnData(buf);
                ((IEntityAdditionalSpawnData) copy).readSpawnData(buf);
                buf.release();
            }
            if (client.func_72838_d(copy)) {
                onClient.add(entity.func_145782_y());
            }
        });
    }
}
