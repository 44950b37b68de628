// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {

    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    /** Drop chance per armour slot (index = slot index); 0 until something sets it. */
    protected float[] field_184655_bs = new float[4];
    /** Drop chance per hand slot (index = slot index); 0 until something sets it. */
    protected float[] field_82174_bp = new float[2];

    private final EntityLookHelper lookHelper;
    private final EntityMoveHelper moveHelper;
    private final EntitySenses senses;
    private final PathNavigate navigator;
    private final Map<PathNodeType, Float> pathPriority = new EnumMap<>(PathNodeType.class);
    private EntityLivingBase attackTarget;
    private boolean persistenceRequired;
    private boolean aiDisabled;
    private boolean leashed;

    public EntityLiving(World worldIn) {
        super(worldIn);
        this.lookHelper = new EntityLookHelper(this);
        this.moveHelper = new EntityMoveHelper(this);
        this.senses = new EntitySenses(this);
        this.navigator = new PathNavigateGround(this, worldIn);
        // AI tasks are only built on the server side, as the host does.
        if (worldIn != null && !worldIn.field_72995_K) {
            this.func_184651_r();
        }
    }

    protected void func_184651_r() {
    }

    /** Mobs also have a follow range (how far they look for and keep targets). */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b);
    }

    /**
     * The host's AI step for a mob (to be run from its living update on the server): target
     * tasks, tasks, the navigator, the mob's own AI hook, then the move and look helpers.
     */
    public void updateEntityActionState() {
        if (func_175446_cd()) {
            return;
        }
        field_70715_bh.onUpdateTasks();
        field_70714_bg.onUpdateTasks();
        navigator.onUpdateNavigation();
        func_70619_bc();
        moveHelper.onUpdateMoveHelper();
        lookHelper.onUpdateLook();
    }

    protected void func_70619_bc() {
    }

    /** On the server a living mob thinks (its AI step) before it moves; a dead one does not. */
    @Override
    public void func_70636_d() {
        if (!this.field_70170_p.field_72995_K && this.func_110143_aJ() > 0.0F) {
            updateEntityActionState();
        }
        super.func_70636_d();
    }

    public PathNavigate func_70661_as() {
        return navigator;
    }

    public EntityLookHelper func_70671_ap() {
        return lookHelper;
    }

    public EntityMoveHelper func_70605_aq() {
        return moveHelper;
    }

    public EntitySenses func_70635_at() {
        return senses;
    }

    @Nullable
    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    public void func_70624_b(@Nullable EntityLivingBase target) {
        this.attackTarget = target;
    }

    public void func_110163_bv() {
        this.persistenceRequired = true;
    }

    public boolean func_104002_bU() {
        return persistenceRequired;
    }

    protected boolean func_70692_ba() {
        return true;
    }

    public boolean func_175446_cd() {
        return aiDisabled;
    }

    public boolean func_110167_bD() {
        return leashed;
    }

    public float func_184643_a(PathNodeType nodeType) {
        Float priority = pathPriority.get(nodeType);
        return priority == null ? 0.0F : priority;
    }

    public void func_184644_a(PathNodeType nodeType, float priority) {
        pathPriority.put(nodeType, priority);
    }

    /** Most a mob turns its pitch per step when looking at something. */
    public int func_70646_bf() {
        return 40;
    }

    /** Turns yaw and pitch toward the entity's eyes, by at most the given steps. */
    public void func_70625_a(Entity target, float maxYawIncrease, float maxPitchIncrease) {
        double dx = target.field_70165_t - this.field_70165_t;
        double dz = target.field_70161_v - this.field_70161_v;
        double dy = target.field_70163_u + target.func_70047_e() - (this.field_70163_u + this.func_70047_e());
        turnToward(dx, dy, dz, maxYawIncrease, maxPitchIncrease);
    }

    /** Turns yaw and pitch toward the point (dx, dy, dz) away from the eyes, by at most the given steps. */
    public void turnToward(double dx, double dy, double dz, float maxYawStep, float maxPitchStep) {
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float) (-(Math.atan2(dy, horizontal) * 180.0D / Math.PI));
        this.field_70177_z = turnAngle(this.field_70177_z, yaw, maxYawStep);
        this.field_70125_A = turnAngle(this.field_70125_A, pitch, maxPitchStep);
    }

    /** Angle moved from current toward wanted by at most maxStep degrees (the short way round). */
    private static float turnAngle(float current, float wanted, float maxStep) {
        return current + Math.max(-maxStep, Math.min(maxStep, MathHelper.func_76142_g(wanted - current)));
    }

    /** The mob's movement-speed attribute value (0 when it has none). */
    public static double movementSpeed(EntityLivingBase entity) {
        IAttributeInstance speed = entity.func_110148_a(SharedMonsterAttributes.field_111263_d);
        return speed == null ? 0.0D : speed.func_111126_e();
    }

    public boolean func_70601_bi() {
        return true;
    }

    /** True when no other entity's box overlaps this one's. */
    public boolean func_70058_J() {
        List<Entity> others = this.field_70170_p.func_72872_a(Entity.class, this.func_174813_aQ());
        for (Entity other : others) {
            if (other != this && !other.field_70128_L) {
                return false;
            }
        }
        return true;
    }

    public int func_70641_bl() {
        return 4;
    }

    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        return livingdata;
    }

    public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        return false;
    }

    @Nullable
    protected SoundEvent func_184639_G() {
        return null;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("PersistenceRequired", persistenceRequired);
        compound.func_74757_a("NoAI", aiDisabled);
        for (int i = 0; i < field_184655_bs.length; i++) {
            compound.func_74776_a("ArmorDropChance" + i, field_184655_bs[i]);
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        persistenceRequired = compound.func_74767_n("PersistenceRequired");
        aiDisabled = compound.func_74767_n("NoAI");
        for (int i = 0; i < field_184655_bs.length; i++) {
            field_184655_bs[i] = compound.func_74760_g("ArmorDropChance" + i);
        }
    }

    /** Sets the drop chance of the slot: the hand or the armour array, at the slot's index. */
    public void func_184642_a(EntityEquipmentSlot slotIn, float chance) {
        if (slotIn.func_188453_a() == EntityEquipmentSlot.Type.HAND) {
            field_82174_bp[slotIn.func_188454_b()] = chance;
        } else {
            field_184655_bs[slotIn.func_188454_b()] = chance;
        }
    }

    /** Armour goes to its own slot, shields to the off hand, anything else to the main hand. */
    public static EntityEquipmentSlot func_184640_d(ItemStack stack) {
        if (stack.func_77973_b() instanceof ItemArmor) {
            return ((ItemArmor) stack.func_77973_b()).func_185083_B_();
        }
        if (stack.func_77973_b() instanceof ItemShield) {
            return EntityEquipmentSlot.OFFHAND;
        }
        return EntityEquipmentSlot.MAINHAND;
    }
}
