// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.structure.template.TemplateManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.relauncher.Side;

public class WorldServer extends World {
    private final MinecraftServer server;
    private final TemplateManager structureTemplateManager = new TemplateManager("structures");
    // no terrain generator: the blocks are what was set
    private final ChunkProviderServer chunkProvider = new ChunkProviderServer(this, new IChunkGenerator() { });
    // ids of the entities whose copy is in the client world
    private final Set<Integer> onClient = new HashSet<>();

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

    /** The chunk is populated (server code running): the world generators run on it, once. */
    public void populateChunk(int chunkX, int chunkZ) {
        FMLCommonHandler.instance().runOn(Side.SERVER, () -> chunkProvider.populate(chunkX, chunkZ));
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
        }
        return true;
    }

    /** Updates the entities; the client's copies of the ones that left are removed there too. */
    @Override
    public void func_72939_s() {
        super.func_72939_s();
        for (EntityPlayer player : new ArrayList<>(field_73010_i)) {
            if (player instanceof EntityPlayerMP) {
                ((EntityPlayerMP) player).sendInventoryToClient();
            }
        }
        World client = Minecraft.func_71410_x().field_71441_e;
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

    // The copy is built by the entity's (World) constructor under the same id, then given the
    // entity's NBT and spawn data; an entity without that constructor is not sent.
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
            copy.func_70020_e(entity.func_189511_e(new NBTTagCompound()));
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
