// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public abstract class Entity implements net.minecraft.command.ICommandSender, ICapabilityProvider {

    private static int nextEntityID;

    private int entityId;
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public boolean field_70122_E;
    public boolean field_70123_F;
    public boolean field_70133_I;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70143_R;
    public Random field_70146_Z = new Random();
    public int field_70173_aa;
    public int field_70172_ad;
    public boolean field_70178_ae;
    public EntityDataManager field_70180_af;

    private int fire;
    /**
     * Sneaking and sprinting, and silent below, are plain fields here, unlike the game, where they
     * are kept in synced data entries.
     */
    private boolean sneaking;
    private boolean sprinting;
    private boolean silent;
    // data entries, sent to the client's copy when they change
    private static final DataParameter<Boolean> INVISIBLE = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    private static final DataParameter<String> CUSTOM_NAME = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187194_d);
    private UUID entityUniqueID;
    private Entity ridingEntity;
    private final List<Entity> riddenByEntities = new ArrayList<>();
    // Capability providers by key, attached when the entity is built (AttachCapabilitiesEvent).
    private final Map<ResourceLocation, ICapabilityProvider> capabilityProviders = new LinkedHashMap<>();

    public Entity(World worldIn) {
        this.entityId = nextEntityID++;
        this.field_70170_p = worldIn;
        this.entityUniqueID = new UUID(field_70146_Z.nextLong(), field_70146_Z.nextLong());
        this.field_70180_af = new EntityDataManager(this);
        this.field_70180_af.func_187214_a(INVISIBLE, false);
        this.field_70180_af.func_187214_a(CUSTOM_NAME, "");
        this.func_70088_a();
        // The host gathers capability providers once the entity is built.
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilityProviders.putAll(event.getCapabilities());
    }

    /** Registers the entity's synced data parameters. */
    protected void func_70088_a() {
    }

    // ---- identity ----

    public int func_145782_y() {
        return entityId;
    }

    public void func_145769_d(int id) {
        this.entityId = id;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    public void func_184221_a(UUID uniqueId) {
        this.entityUniqueID = uniqueId;
    }

    public World func_130014_f_() {
        return field_70170_p;
    }

    public MinecraftServer func_184102_h() {
        return field_70170_p.func_73046_m();
    }

    // ---- names and messages ----

    /** The custom name when one is set, else the translated name of the entity's registered type. */
    public String func_70005_c_() {
        if (func_145818_k_()) {
            return func_95999_t();
        }
        EntityRegistry.EntityRegistration registration = EntityRegistry.getRegistration(getClass());
        if (registration == null) {
            // An unregistered type gives its Java class name here, unlike the game, which
            // translates the generic entity name key instead.
            return getClass().getSimpleName();
        }
        return I18n.func_74838_a("entity." + registration.getRegistryName().func_110624_b() + "." + registration.getEntityName() + ".name");
    }

    public ITextComponent func_145748_c_() {
        // This is plain text in this stub; the game's display name also carries team formatting, a
        // hover event for the entity and its UUID as insertion text.
        return new TextComponentString(func_70005_c_());
    }

    /** Only players keep chat; other entities ignore it. */
    public void func_145747_a(ITextComponent component) {
    }

    public boolean func_145818_k_() {
        return !func_95999_t().isEmpty();
    }

    /** Whether the name label always shows; a plain entity's does not. */
    public boolean func_174833_aM() {
        // This is fixed at false in this stub, unlike the game, which reads a synced flag that
        // setAlwaysRenderNameTag sets.
        return false;
    }

    public String func_95999_t() {
        return field_70180_af.func_187225_a(CUSTOM_NAME);
    }

    public void func_96094_a(String name) {
        field_70180_af.func_187227_b(CUSTOM_NAME, name == null ? "" : name);
    }

    // ---- position, size, rotation ----

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    public void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
    }

    /** The box around the current position and size. */
    public AxisAlignedBB func_174813_aQ() {
        double half = field_70130_N / 2.0D;
        return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half,
                field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
    }

    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
    }

    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public Vec3d func_174824_e(float partialTicks) {
        // partialTicks is ignored here; the game blends the previous and current positions when it
        // is not 1.
        return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }

    /** Unit vector along yaw and pitch (degrees); yaw 0 looks toward +z. */
    public Vec3d func_70676_i(float partialTicks) {
        // partialTicks is ignored here; the game blends the previous and current rotations when it
        // is not 1, so the two agree only at 1.
        double yaw = Math.toRadians(field_70177_z);
        double pitch = Math.toRadians(field_70125_A);
        double horizontal = Math.cos(pitch);
        return new Vec3d(-Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public Vec3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    public EnumFacing func_174811_aO() {
        return EnumFacing.func_176733_a(field_70177_z);
    }

    public float func_70032_d(Entity entityIn) {
        return (float) Math.sqrt(func_70068_e(entityIn));
    }

    public double func_70068_e(Entity entityIn) {
        return func_70092_e(entityIn.field_70165_t, entityIn.field_70163_u, entityIn.field_70161_v);
    }

    public double func_70011_f(double x, double y, double z) {
        return Math.sqrt(func_70092_e(x, y, z));
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void func_70024_g(double x, double y, double z) {
        // Unlike the game, this does not also mark the entity as airborne.
        this.field_70159_w += x;
        this.field_70181_x += y;
        this.field_70179_y += z;
    }

    /** Light level at the entity's position, from 0 to 1. */
    public float func_70013_c() {
        return field_70170_p.func_175671_l(func_180425_c()) / 15.0F;
    }

    // ---- state flags ----

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean func_82150_aj() {
        return field_70180_af.func_187225_a(INVISIBLE);
    }

    public void func_82142_c(boolean invisible) {
        field_70180_af.func_187227_b(INVISIBLE, invisible);
    }

    /** Sets the entity alight for at least the given number of seconds. */
    public void func_70015_d(int seconds) {
        // The game shortens this time for living entities by their Fire Protection; this stub does
        // not.
        int ticks = seconds * 20;
        if (fire < ticks) {
            fire = ticks;
        }
    }

    public boolean func_70027_ad() {
        return !field_70178_ae && fire > 0;
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public boolean func_70067_L() {
        return false;
    }

    public boolean func_70104_M() {
        return false;
    }

    public boolean func_184222_aU() {
        return true;
    }

    /** There are no scoreboard teams here. */
    public boolean func_184191_r(Entity entityIn) {
        return false;
    }

    // ---- riding ----

    @Nullable
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    public List<Entity> func_184188_bt() {
        return new ArrayList<>(riddenByEntities);
    }

    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    public boolean func_184220_m(Entity entityIn) {
        // Unlike the game, this skips the checks on whether the mount can be ridden and has room,
        // and it posts no mount event.
        if (entityIn == null || entityIn == this) {
            return false;
        }
        if (ridingEntity != null) {
            func_184210_p();
        }
        ridingEntity = entityIn;
        entityIn.riddenByEntities.add(this);
        return true;
    }

    public void func_184210_p() {
        if (ridingEntity != null) {
            Entity mount = ridingEntity;
            ridingEntity = null;
            mount.riddenByEntities.remove(this);
        }
    }

    public void func_184226_ay() {
        for (Entity passenger : func_184188_bt()) {
            passenger.func_184210_p();
        }
    }

    public double func_70042_X() {
        return field_70131_O * 0.75D;
    }

    public double func_70033_W() {
        return 0.0D;
    }

    // ---- damage, drops, sounds ----

    /** A plain entity has no health to lose. */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** Enchantment after-hit effects (thorns and the like) are not modelled here. */
    public void func_174815_a(EntityLivingBase attacker, Entity target) {
    }

    @Nullable
    public EntityItem func_145779_a(Item itemIn, int size) {
        return func_70099_a(new ItemStack(itemIn, size, 0), 0.0F);
    }

    @Nullable
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b()) {
            return null;
        }
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        item.func_174869_p();
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** Slot-numbered inventory replacement; a plain entity has no such slots. */
    public boolean func_174820_d(int inventorySlot, ItemStack itemStackIn) {
        return false;
    }

    public SoundCategory func_184176_by() {
        return SoundCategory.NEUTRAL;
    }

    public void func_184185_a(SoundEvent soundIn, float volume, float pitch) {
        if (!silent) {
            field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, soundIn, func_184176_by(), volume, pitch);
        }
    }

    // ---- tracking by players (boss bars and the like) ----

    public void func_184178_b(EntityPlayerMP player) {
    }

    public void func_184203_c(EntityPlayerMP player) {
    }

    // ---- ticking ----

    public void func_70071_h_() {
        ++field_70173_aa;
        if (ridingEntity != null) {
            if (ridingEntity.field_70128_L) {
                func_184210_p();
            } else {
                // a rider sits on its mount
                func_70107_b(ridingEntity.field_70165_t, ridingEntity.field_70163_u + ridingEntity.func_70042_X() + func_70033_W(),
                        ridingEntity.field_70161_v);
            }
        }
        if (fire > 0) {
            if (field_70178_ae) {
                fire = Math.max(0, fire - 4);
            } else {
                if (fire % 20 == 0) {
                    func_70097_a(DamageSource.field_76370_b, 1.0F);
                }
                --fire;
            }
        }
    }

    // ---- NBT ----

    /** Saves the entity: the common fields, the capability providers, then func_70014_b. */
    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        // These keys differ from the game's: position, motion and rotation go under separate
        // number keys instead of the "Pos", "Motion" and "Rotation" lists, so a compound saved by
        // one does not load in the other.
        compound.func_74780_a("PosX", field_70165_t);
        compound.func_74780_a("PosY", field_70163_u);
        compound.func_74780_a("PosZ", field_70161_v);
        compound.func_74780_a("MotionX", field_70159_w);
        compound.func_74780_a("MotionY", field_70181_x);
        compound.func_74780_a("MotionZ", field_70179_y);
        compound.func_74776_a("Yaw", field_70177_z);
        compound.func_74776_a("Pitch", field_70125_A);
        compound.func_74776_a("FallDistance", field_70143_R);
        compound.func_74768_a("Fire", fire);
        compound.func_74757_a("OnGround", field_70122_E);
        compound.func_74757_a("Silent", silent);
        compound.func_186854_a("UUID", entityUniqueID);
        if (func_145818_k_()) {
            compound.func_74778_a("CustomName", func_95999_t());
        }
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilityProviders.entrySet()) {
            if (entry.getValue() instanceof INBTSerializable) {
                caps.func_74782_a(entry.getKey().toString(), ((INBTSerializable<?>) entry.getValue()).serializeNBT());
            }
        }
        compound.func_74782_a("ForgeCaps", caps);
        func_70014_b(compound);
        return compound;
    }

    /** Loads what func_189511_e saved, then calls func_70037_a. */
    @SuppressWarnings("unchecked")
    public void func_70020_e(NBTTagCompound compound) {
        func_70107_b(compound.func_74769_h("PosX"), compound.func_74769_h("PosY"), compound.func_74769_h("PosZ"));
        field_70159_w = compound.func_74769_h("MotionX");
        field_70181_x = compound.func_74769_h("MotionY");
        field_70179_y = compound.func_74769_h("MotionZ");
        field_70177_z = compound.func_74760_g("Yaw");
        field_70125_A = compound.func_74760_g("Pitch");
        field_70143_R = compound.func_74760_g("FallDistance");
        fire = compound.func_74762_e("Fire");
        field_70122_E = compound.func_74767_n("OnGround");
        silent = compound.func_74767_n("Silent");
        if (compound.func_186855_b("UUID")) {
            entityUniqueID = compound.func_186857_a("UUID");
        }
        func_96094_a(compound.func_74779_i("CustomName"));
        NBTTagCompound caps = compound.func_74775_l("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilityProviders.entrySet()) {
            String key = entry.getKey().toString();
            if (entry.getValue() instanceof INBTSerializable && caps.func_74764_b(key)) {
                ((INBTSerializable<NBTBase>) entry.getValue()).deserializeNBT(caps.func_74781_a(key));
            }
        }
        func_70037_a(compound);
    }

    /** Hook: the subclass's own fields into the saved compound. */
    public void func_70014_b(NBTTagCompound compound) {
    }

    /** Hook: the subclass's own fields from the saved compound. */
    public void func_70037_a(NBTTagCompound compound) {
    }

    // ---- capabilities ----

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider provider : capabilityProviders.values()) {
            if (provider.hasCapability(capability, facing)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider provider : capabilityProviders.values()) {
            T instance = provider.getCapability(capability, facing);
            if (instance != null) {
                return instance;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + func_70005_c_() + ", id " + entityId + ", "
                + String.format("%.2f, %.2f, %.2f", field_70165_t, field_70163_u, field_70161_v) + "]";
    }
}
