/*
 * Connects Forge events to the mod's RPG rules. RPG data is attached to players and mod entities
 * and sent to clients with PacketSyncRpgData. Handlers for hurt, attack, knockback, death,
 * spawning, ticking, mining, eating and interaction events then read that data. One hit passes
 * through onEntityAttack first, which may cancel it (custom blocks, fall immunity, allied
 * nations), and then through onEntityHurt, which reshapes the amount in a fixed order and clamps
 * it at zero. Those two handlers share the static cancelNextKnockback flag with onLivingKnockback,
 * and all handlers share one static Random. Most skill effects are looked up by id through
 * RARpgManager and apply only when getCurrentUpgrade returns an upgrade for the entity's data.
 */
package ranger.util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockRedstoneOre;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.CombatRules;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import ranger.Ranger;
import ranger.effects.EffectRegistry;
import ranger.entities.EntityNightWarrior;
import ranger.entities.EntityRABase;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityWargal;
import ranger.items.IRAClassItem;
import ranger.items.ItemKnife;
import ranger.items.ItemRAArmor;
import ranger.items.ItemRAShield;
import ranger.items.ItemRASword;
import ranger.items.ItemWeapon;
import ranger.items.RAItemLoader;
import ranger.packet.PacketResetCooldown;
import ranger.packet.PacketSyncRpgData;
import ranger.rpg.IRpgData;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.RpgDataProvider;
import ranger.rpg.Skill;

/**
 * The Forge annotation registers the static handler methods on the event bus, so every handler
 * must stay static; all shared state lives in static fields.
 */
@Mod.EventBusSubscriber(modid = "ranger")
public class CapabilityEvents
{
    /**
     * Reflected handle on the swing counter of EntityLivingBase, assigned once by the static
     * block; findField throws rather than returning null when neither listed name matches, so a
     * missing field stops class loading instead of leaving this null.
     */
    private static Field ticksSinceLastSwingField;
    /**
     * Overwrites the swing counter that vanilla uses to compute attack strength, so a large value
     * makes the next swing count as fully charged; Finesse passes 100. An access failure is
     * printed and the counter keeps its old value.
     */
    public static void setTicksSinceLastSwing(EntityLivingBase entity, int value)
    {
        try
        {
            if (ticksSinceLastSwingField != null)
            {
                ticksSinceLastSwingField.setInt(entity, value);
            }
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Runs when the class is first loaded, before any handler can call setTicksSinceLastSwing;
     * setAccessible is needed because the field is not public, and without it setInt would throw
     * IllegalAccessException.
     */
    static
    {
        ticksSinceLastSwingField = ReflectionHelper.findField(EntityLivingBase.class, "ticksSinceLastSwing", "field_184617_aD");
        ticksSinceLastSwingField.setAccessible(true);
    }

    /**
     * Players and EntityRABase entities are the only entities given RPG data, so other handlers
     * must check instanceof or hasCapability before reading it.
     */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event)
    {
        if (event.getObject() instanceof EntityPlayer || event.getObject() instanceof EntityRABase)
        {
            event.addCapability(RpgDataProvider.ID, new RpgDataProvider(event.getObject()));
        }
    }

    /**
     * Fires on every world join of a player, such as login, respawn and dimension change, so both
     * the broadcast and the book check below repeat on each join.
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event)
    {
        if (event.getEntity() instanceof EntityPlayer)
        {
            IRpgData rpgData = RpgData.getRpgData(event.getEntity());
            // Only the logical server sends packets and edits the inventory; on the client nothing
            // happens here.
            if (rpgData != null && event.getEntity() != null && !event.getEntity().field_70170_p.field_72995_K)
            {
                Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(event.getEntity(), rpgData));

                EntityPlayer player = (EntityPlayer) event.getEntity();
                ItemStack classStack = new ItemStack(RAItemLoader.getItem("class_selection_book"));

                // Creative players get no book, and a book already anywhere in the inventory stops
                // a second copy from being added on later joins.
                if (!player.field_71075_bZ.field_75098_d && !player.field_71071_by.func_70431_c(classStack))
                {
                    player.field_71071_by.func_70441_a(classStack);
                }
            }
        }
    }

    /**
     * playerCloneEvent has already copied the RPG data onto the new player entity before Forge
     * raises this respawn event, so this broadcast sends the copied values to every client.
     */
    @SubscribeEvent
    public static void onEntityRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        IRpgData rpgData = RpgData.getRpgData(event.player);
        if (rpgData != null)
        {
            Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(event.player, rpgData));
        }
    }

    /**
     * When a player begins tracking a player or mod entity, that entity's data goes to the
     * tracking player alone, so entities coming into view show current class and level; this event
     * is raised on the server, which is what makes the EntityPlayerMP cast hold.
     */
    @SubscribeEvent
    public static void onTrackEntity(net.minecraftforge.event.entity.player.PlayerEvent.StartTracking event)
    {
        if (event.getTarget() instanceof EntityPlayer || event.getTarget() instanceof EntityRABase)
        {
            IRpgData data = RpgData.getRpgData(event.getTarget());
            Ranger.RANGER_CHANNEL.sendTo(new PacketSyncRpgData(event.getTarget(), data), (EntityPlayerMP) event.getEntityPlayer());
        }
    }

    /**
     * One static flag for all entities: Fury Swipes and Finesse set it in onEntityHurt, and the
     * next knockback event of any entity clears it and is cancelled, relying on vanilla raising
     * knockback right after the hurt event of the same hit.
     */
    private static boolean cancelNextKnockback = false;
    /**
     * Shared generator for skill rolls, spawn choices and drop rolls across every handler here.
     */
    public static Random random = new Random();

    /**
     * Rewrites the damage of one hit in a fixed sequence: attacker effects and skills, player-only
     * attacker bonuses, polearm rules, then the victim's effects and skills, shield breaking,
     * mount sharing and a final clamp at zero. Most steps multiply, so order matters mainly for
     * the additive steps (Tear, polearm thrust, Stable Footing) and for the steps that compare the
     * running amount with health (Fatality, Vitality, Final Stand). Armor has not been applied yet
     * when this event fires, which is why flagging the source as armor-bypassing here still takes
     * effect.
     */
    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event)
    {
        EntityLivingBase hurtEntity = event.getEntityLiving();
        // The true source is the shooter for projectiles, so attacker-side bonuses below also
        // reach arrows unless a step checks for projectile damage.
        if (event.getSource().func_76346_g() instanceof EntityLivingBase)
        {
            EntityLivingBase source = (EntityLivingBase) event.getSource().func_76346_g();
            // Main-hand stack captured once; the polearm section further down reads its item.
            ItemStack stack = source.func_184614_ca();
            if (source.func_70644_a(EffectRegistry.WEAK))
            {
                // Each WEAK level cuts 10%, capped at a full cut: amplifier 2 gives 0.3, so a 10
                // damage hit becomes 7, and amplifier 9 or more reduces it to 0.
                float reduction = (source.func_70660_b(EffectRegistry.WEAK).func_76458_c() + 1) * 0.10F;
                event.setAmount(event.getAmount() * (1.0F - Math.min(reduction, 1.0F)));
            }

            // Close Combat also cancels the attacker's knockback in onLivingKnockback.
            if (source.func_70644_a(EffectRegistry.CLOSE_COMBAT))
            {
                Item heldItem = source.func_184614_ca().func_77973_b();
                // Only knives and the two striker items qualify; any other held item keeps the
                // normal invulnerability window.
                if (heldItem instanceof ItemKnife || heldItem == RAItemLoader.getItem("striker") || heldItem == RAItemLoader.getItem("double_striker"))
                {
                    // Vanilla restarts the victim's invulnerability timer for this hit before
                    // raising the hurt event, so zeroing it lets the next hit land at once instead
                    // of being ignored or reduced.
                    hurtEntity.field_70172_ad = 0;
                }
            }

            if (source.func_70644_a(EffectRegistry.FURY_SWIPES))
            {
                hurtEntity.field_70172_ad = 0;
                // Paired with the zeroed timer so rapid swipes neither wait for invulnerability
                // nor push the target away; onLivingKnockback consumes the flag.
                cancelNextKnockback = true;
            }

            // use skills / upgrades from skills
            if (source.hasCapability(RpgDataProvider.RPG_DATA, null))
            {
                // Attacker's data, read by every skill lookup in this block.
                IRpgData rpgData = RpgData.getRpgData(source);

                // camouflage
                if (source.func_82150_aj())
                {
                    // Camouflage uses the upgrade's damage field, not value, while the attacker is
                    // invisible; onEntityAttack runs first for the same hit, so on the hit that
                    // ends stealth the attacker is already visible here and the multiplier is
                    // skipped.
                    Skill.SkillUpgrade cmUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.CAMOUFLAGE.getId()).getCurrentUpgrade(rpgData);
                    if (cmUpgrade != null)
                    {
                        event.setAmount(event.getAmount() * cmUpgrade.damage);
                    }
                }

                // blitz
                Skill.SkillUpgrade bzUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.BLITZ.getId()).getCurrentUpgrade(rpgData);
                if (bzUpgrade != null)
                {
                    // Blitz scales the victim's invulnerability ticks and the int cast truncates:
                    // 20 ticks with value 0.5 become 10, with value 0.33 they become 6.
                    hurtEntity.field_70172_ad = (int) (hurtEntity.field_70172_ad * bzUpgrade.value);
                }

                // merciless
                Skill.SkillUpgrade mcUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.MERCILESS.getId()).getCurrentUpgrade(rpgData);
                if (mcUpgrade != null)
                {
                    // Merciless scales the timer Blitz has already scaled, so both stack: 20 ticks
                    // with values 0.5 and 0.5 leave 5.
                    hurtEntity.field_70172_ad = (int) (hurtEntity.field_70172_ad * mcUpgrade.value);
                }

                if (source.func_70644_a(EffectRegistry.COUNTER))
                {
                    // Counter multiplies by amplifier plus 2, so amplifier 0 doubles the hit; the
                    // effect is removed straight after, making it a one-hit bonus.
                    event.setAmount(event.getAmount() * (source.func_70660_b(EffectRegistry.COUNTER).func_76458_c() + 2));
                    source.func_184589_d(EffectRegistry.COUNTER);
                }

                if (source.func_70644_a(EffectRegistry.BERSERK))
                {
                    // Berserk's multiplier is for melee only; projectile damage passes through
                    // unchanged.
                    if (!event.getSource().func_76352_a())
                    {
                        event.setAmount(event.getAmount() * (source.func_70660_b(EffectRegistry.BERSERK).func_76458_c() + 2));
                    }
                }

                if (source.func_70644_a(EffectRegistry.TEAR) && source.func_184614_ca().func_190926_b())
                {
                    if (!event.getSource().func_76352_a())
                    {
                        int amount = source.func_70660_b(EffectRegistry.TEAR).func_76458_c();
                        // Tear adds a flat 5 plus 5 per amplifier level to bare-hand melee hits,
                        // so amplifier 1 adds 10; later multipliers in this method then scale that
                        // flat bonus too.
                        event.setAmount(event.getAmount() + 5 + (5 * amount));
                        // ignores armor
                        event.getSource().func_76348_h();
                    }
                }

                // Bash only flags the source as armor-bypassing; vanilla applies armor after this
                // event returns, so the flag set here removes armor from this hit.
                if (source.func_70644_a(EffectRegistry.BASH))
                {
                    // ignores armor
                    event.getSource().func_76348_h();
                }

                Skill.SkillUpgrade rgUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.RAGE.getId()).getCurrentUpgrade(rpgData);
                if (rgUpgrade != null)
                {
                    // Rage applies when the entity that last damaged the attacker is this victim,
                    // i.e. the attacker is striking back at whoever hurt it last.
                    if (source.func_189748_bU() != null && source.func_189748_bU().func_76346_g() instanceof EntityLivingBase
                    && hurtEntity == source.func_189748_bU().func_76346_g())
                    {
                        event.setAmount(event.getAmount() * rgUpgrade.value);
                    }
                }

                Skill.SkillUpgrade vvUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.VALLASVOW.getId()).getCurrentUpgrade(rpgData);
                if (vvUpgrade != null)
                {
                    if (hurtEntity.hasCapability(RpgDataProvider.RPG_DATA, null))
                    {
                        IRpgData hurtData = RpgData.getRpgData(hurtEntity);
                        // onLivingDeathEvent records in each killer's data the nations it has
                        // killed, so Vallasvow boosts damage against a victim that has killed a
                        // member of the attacker's nation.
                        if (hurtData.getKilledNations().contains(rpgData.getNation()))
                        {
                            event.setAmount(event.getAmount() * vvUpgrade.value);
                        }
                    }
                }

                // Read here but used only in the combined protect-friendly bonus below.
                Skill.SkillUpgrade defUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.DEFENDER.getId()).getCurrentUpgrade(rpgData);

                Skill.SkillUpgrade plUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.PACK_LOYALTY.getId()).getCurrentUpgrade(rpgData);
                if (source instanceof EntityTameable)
                {
                    EntityLivingBase owner = ((EntityTameable) source).func_70902_q();
                    if (owner != null)
                    {
                        // A tamed attacker with an owner takes Pack Loyalty from the owner's data
                        // instead of its own; without an owner its own data is used.
                        plUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.PACK_LOYALTY.getId()).getCurrentUpgrade(RpgData.getRpgData(owner));
                    }
                }

                // count multiple bonuses, if either upgrade is null, use 0
                float protectFriendlyBonus = 0.0F;
                // Defender and Pack Loyalty add rather than multiply: values 1.25 and 0.25 give
                // one multiplier of 1.5.
                if (defUpgrade != null)
                {
                    protectFriendlyBonus = defUpgrade.value;
                }
                if (plUpgrade != null)
                {
                    protectFriendlyBonus += plUpgrade.value;
                }
                if (protectFriendlyBonus > 0.0F)
                {
                    // Starts from the entity the victim last attacked; a mob with an AI attack
                    // target uses that target instead, since it is the one it is currently after.
                    EntityLivingBase target = hurtEntity.func_110144_aD();
                    if (hurtEntity instanceof EntityLiving)
                    {
                        if (((EntityLiving) hurtEntity).func_70638_az() != null)
                        {
                            target = ((EntityLiving) hurtEntity).func_70638_az();
                        }
                    }
                    // Applies only when the victim was going after someone other than this
                    // attacker who is allied with it, so the attacker is defending a friend.
                    if (target != null && target != source)
                    {
                        if (RARpgManager.isAllied(source, target))
                        {
                            event.setAmount(event.getAmount() * protectFriendlyBonus);
                        }
                    }
                }

                Skill.SkillUpgrade poUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.PICK_OFF.getId()).getCurrentUpgrade(rpgData);
                if (poUpgrade != null)
                {
                    if (event.getSource().func_76352_a() && hurtEntity.hasCapability(RpgDataProvider.RPG_DATA, null))
                    {
                        // Looks for living, pushable entities counted as the victim's allies
                        // within range blocks of its bounding box on every side, excluding the
                        // victim.
                        List<EntityLivingBase> nearby = hurtEntity.field_70170_p.func_175647_a(EntityLivingBase.class, hurtEntity.func_174813_aQ().func_186662_g(poUpgrade.range), e -> e != hurtEntity && !e.field_70128_L && e.func_70104_M() && RARpgManager.targetMatches(hurtEntity, e, "allies"));
                        if (nearby.isEmpty())
                        {
                            // Pick Off rewards projectile hits on a victim with RPG data and no
                            // allies nearby; a single ally in range removes the bonus.
                            event.setAmount(event.getAmount() * poUpgrade.value);
                        }
                    }
                }

                Skill.SkillUpgrade vtUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.VULTURE.getId()).getCurrentUpgrade(rpgData);
                if (vtUpgrade != null)
                {
                    if (hurtEntity.func_110143_aJ() < hurtEntity.func_110138_aP() / 2.0F) // only works on targets below half health
                    {
                        // The multiplier is the fraction of health already lost times the upgrade
                        // value: 8 of 20 health with value 2 gives (1 - 0.4) x 2 = 1.2.
                        float mult = (1.0F - (hurtEntity.func_110143_aJ() / hurtEntity.func_110138_aP())) * vtUpgrade.value;
                        event.setAmount(event.getAmount() * mult);
                    }
                }

                Skill.SkillUpgrade bdUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.BYPASS_DEFENSE.getId()).getCurrentUpgrade(rpgData);
                if (bdUpgrade != null)
                {
                    // Skipped when the source already bypasses armor, for example after Tear or
                    // Bash above, since no armor reduction is left to cut.
                    if (!event.getSource().func_76363_c())
                    {
                        float damage = event.getAmount();
                        // Works out what vanilla armor and toughness would leave of the hit,
                        // without applying it.
                        damage = CombatRules.func_189427_a(damage, hurtEntity.func_70658_aO(), (float) hurtEntity.func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e());
                        float diff = event.getAmount() - damage;
                        // Keeps only the fraction value of armor's reduction: 10 damage that armor
                        // would bring to 6 has a reduction of 4, and value 0.25 gives 10 - 4 x
                        // 0.75 = 7.
                        event.setAmount(event.getAmount() - diff * (1.0F - bdUpgrade.value));
                        // The partial armor reduction has been applied by hand, so vanilla armor
                        // is switched off to avoid reducing the hit twice.
                        event.getSource().func_76348_h();
                    }
                }

                // Save damage dealt
                if (hurtEntity.hasCapability(RpgDataProvider.RPG_DATA, null))
                {
                    // Adds this hit, as it stands after the attacker's modifiers but before the
                    // victim's, to the attacker's running total per victim entity id;
                    // onLivingDeathEvent reads the dying entity's totals for Honor.
                    rpgData.getDamageToEntities().put(hurtEntity.func_145782_y(), rpgData.getDamageToEntities().getOrDefault(hurtEntity.func_145782_y(), 0.0F) + event.getAmount());
                }
            }

            // Player-only attacker bonuses run after the block above, so they multiply an amount
            // already shaped by those skills.
            if (source instanceof EntityPlayer)
            {
                // Final damage modifications
                EntityPlayer player = (EntityPlayer) source;
                IRpgData rpgData = RpgData.getRpgData(source);
                Skill fs = RARpgManager.getSkill(RARpgManager.SkillId.FIRST_STRIKE.getId());
                Skill.SkillUpgrade fsUpgrade = fs.getCurrentUpgrade(rpgData);
                // first strike
                if (fsUpgrade != null && rpgData.getSkillCooldown(fs.id) <= 0 && !event.getSource().func_76352_a())
                {
                    // First Strike needs an upgrade, an expired cooldown and a melee hit; firing
                    // starts the cooldown, so later hits get no bonus until it runs out.
                    event.setAmount(event.getAmount() * fsUpgrade.value);
                    rpgData.setSkillCooldown(fs.id, RARpgManager.getCooldownForSkill(rpgData, fs));
                    source.func_145747_a(new TextComponentString(TextFormatting.RED + "First Strike Bonus!"));
                }

                // fatality
                int fatalityLevel = rpgData.getSkillLevel(RARpgManager.SkillId.FATALITY.getId());
                if (fatalityLevel > 0)
                {
                    // Fatality needs a hit of at least 4 before it rolls, and the roll is 1 in (14
                    // - level): level 4 gives 1 in 10.
                    if (event.getAmount() >= 4.0F) // 2 hearts
                    {
                        if (random.nextInt(14 - fatalityLevel) == 0)
                        {
                            if (hurtEntity.func_110138_aP() < 100.0F)
                            {
                                // Twice the victim's current health leaves room for later
                                // reductions; victims with 100 or more max health take a flat 100
                                // instead.
                                event.setAmount(hurtEntity.func_110143_aJ() * 2.0F); // deals twice remaining health as damage
                            }
                            else
                            {
                                event.setAmount(100.0F); // max 100 damage
                            }
                        }
                    }
                }

                Skill.SkillUpgrade fnUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.FINESSE.getId()).getCurrentUpgrade(rpgData);
                if (fnUpgrade != null)
                {
                    // How long after a full attack recharge this hit came: the attack cooldown
                    // period is subtracted from the time since the last hit, so 20 since the last
                    // hit with a period of 12.5 gives 7.5.
                    float timeDiff = rpgData.getTimeSinceLastAttack() - player.func_184818_cX();
                    // The Finesse window runs from 0 up to but not including 50; an early swing
                    // (negative difference) or a late one gets no bonus.
                    if (timeDiff >= 0.0F && timeDiff < 50.0F)
                    {
                        // 50% damage boost
                        event.setAmount(event.getAmount() * 1.5F);
                        // Critical hit, then reset cooldown timer
                        player.func_71009_b(hurtEntity);
                        // Sets the swing counter to a full charge so the next swing is at full
                        // strength, and sends PacketResetCooldown(1) to this player's client.
                        setTicksSinceLastSwing(player, 100);
                        Ranger.RANGER_CHANNEL.sendTo(new PacketResetCooldown(1), (EntityPlayerMP) player);
                        // An upgrade value of exactly 1 also removes the victim's invulnerability
                        // and its next knockback, as Fury Swipes does.
                        if (fnUpgrade.value == 1.0F)
                        {
                            hurtEntity.field_70172_ad = 0;
                            cancelNextKnockback = true;
                        }
                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187718_dS, player.func_184176_by(), 1.0F, 1.0F);
                    }
                }
                // Every player hit restarts the counter, Finesse or not, so the window above is
                // measured from the previous hit.
                rpgData.setTimeSinceLastAttack(0);
            }

            if (source instanceof EntityRABase && stack.func_77973_b() instanceof ItemWeapon)
            {
                ItemWeapon weapon = (ItemWeapon) stack.func_77973_b();
                // Polearm rules only apply to mod entities wielding an ItemWeapon, checked against
                // the stack read at the top of the method.
                if (weapon.polearm)
                {
                    // A blocking victim costs the polearm 50 durability and the damage is left
                    // unchanged; if that breaks it, the main hand is emptied and the break sound
                    // plays.
                    if (hurtEntity.func_184585_cz())
                    {
                        ItemStack copyBeforeUse = source.func_184614_ca().func_77946_l();
                        source.func_184614_ca().func_77972_a(50, source);
                        if (source.func_184614_ca().func_190926_b())
                        {
                            if (source instanceof EntityPlayer)
                            {
                                ForgeEventFactory.onPlayerDestroyItem((EntityPlayer) hurtEntity, copyBeforeUse, EnumHand.MAIN_HAND);
                            }
                            source.func_184201_a(EntityEquipmentSlot.MAINHAND, ItemStack.field_190927_a);
                            source.func_184185_a(SoundEvents.field_187635_cQ, 0.8F, 0.8F + hurtEntity.field_70170_p.field_73012_v.nextFloat() * 0.4F);
                        }
                    }
                    else
                    {
                        // Multiplier for mounted and anti-cavalry thrusts; 1 means no change.
                        float mountMult = 1.0F;
                        // Mounted attackers deal 1.5 times damage to anything but players.
                        if (source.func_184187_bx() != null && !(hurtEntity instanceof EntityPlayer))
                        {
                            mountMult = 1.5F;
                        }
                        // A pike on foot against a horse: 6 times when the first passenger is not
                        // a player, otherwise 5 times if the horse is moving forward; a still
                        // horse that is riderless or player-ridden leaves the multiplier at 1.
                        if (weapon.isPike && source.func_184187_bx() == null && hurtEntity instanceof EntityHorse)
                        {
                            if (!hurtEntity.func_184188_bt().isEmpty() && !(hurtEntity.func_184188_bt().get(0) instanceof EntityPlayer))
                            {
                                mountMult = 6.0F;
                            }
                            else
                            {
                                if (hurtEntity.field_191988_bg > 0.0F)
                                {
                                    mountMult = 5.0F;
                                }
                            }
                        }
                        // Long weapons (thrustDist over 5) add attack damage times the multiplier,
                        // shorter ones multiply: with 7 damage, attack damage 6 and multiplier 1.5
                        // that is 16 against 10.5.
                        if (weapon.thrustDist > 5.0F)
                        {
                            event.setAmount((event.getAmount() + (weapon.getAttackDamage() * mountMult)));
                        }
                        else
                        {
                            event.setAmount(event.getAmount() * mountMult);
                        }
                    }
                }
            }
        }

        // Victim-side effects start here and apply whatever the source, including damage with no
        // attacker.
        if (hurtEntity.func_70644_a(EffectRegistry.MARKED))
        {
            // Marked multiplies by amplifier plus 2, so amplifier 0 doubles the hit.
            event.setAmount(event.getAmount() * (hurtEntity.func_70660_b(EffectRegistry.MARKED).func_76458_c() + 2));
        }

        // Hold halves the hit after all attacker-side bonuses.
        if (hurtEntity.func_70644_a(EffectRegistry.HOLD))
        {
            event.setAmount(event.getAmount() / 2.0F);
        }

        if (hurtEntity.func_70644_a(EffectRegistry.BERSERK))
        {
            if ((hurtEntity instanceof EntityRABase || hurtEntity instanceof EntityPlayer))
            {
                IRpgData rpgData = RpgData.getRpgData(hurtEntity);
                // Berserk turns the hit into wound damage in the victim's data, divided by
                // amplifier plus 1, so amplifier 1 turns 10 damage into 5; the event amount then
                // becomes 0 for any entity with the effect, data or not.
                float div = hurtEntity.func_70660_b(EffectRegistry.BERSERK).func_76458_c() + 1;
                rpgData.setWoundDamage(rpgData.getWoundDamage() + (event.getAmount() / div));
            }
            event.setAmount(0.0F);
        }

        // Tactics is read from the owner of a tamed victim and applies only when that owner is a
        // player.
        if (hurtEntity instanceof EntityTameable)
        {
            EntityTameable tameable = (EntityTameable) hurtEntity;
            if (tameable.func_70902_q() instanceof EntityPlayer)
            {
                IRpgData rpgData = RpgData.getRpgData(tameable.func_70902_q());
                Skill.SkillUpgrade tcUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.TACTICS.getId()).getCurrentUpgrade(rpgData);
                if (tcUpgrade != null)
                {
                    event.setAmount(event.getAmount() * tcUpgrade.value);
                }
            }
        }

        if (hurtEntity.hasCapability(RpgDataProvider.RPG_DATA, null))
        {
            IRpgData rpgData = RpgData.getRpgData(hurtEntity);

            // Modify by skill, if applicable //

            // sun hardened
            if (event.getSource().func_76347_k())
            {
                // Sun Hardened scales fire damage by the upgrade's damage field.
                Skill.SkillUpgrade shUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.SUN_HARDENED.getId()).getCurrentUpgrade(rpgData);
                if (shUpgrade != null)
                {
                    event.setAmount(event.getAmount() * shUpgrade.damage);
                }
            }
        }

        if (hurtEntity instanceof EntityPlayer)
        {
            IRpgData rpgData = RpgData.getRpgData(hurtEntity);

            // Being hurt while invisible ends camouflage and starts its cooldown, so the stealth
            // check in livingUpdate cannot turn it back on right away.
            if (hurtEntity.func_82150_aj())
            {
                Skill camouflage = RARpgManager.getSkill(RARpgManager.SkillId.CAMOUFLAGE.getId());
                rpgData.setSkillCooldown(RARpgManager.SkillId.CAMOUFLAGE.getId(), RARpgManager.getCooldownForSkill(rpgData, camouflage));
                hurtEntity.func_82142_c(false);
            }

            // resistance skill
            Skill.SkillUpgrade rsUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.RESISTANCE.getId()).getCurrentUpgrade(rpgData);
            // Resistance and Tough Hide multiply one after the other: 0.8 and 0.9 leave 0.72 of
            // the hit.
            if (rsUpgrade != null)
            {
                event.setAmount(event.getAmount() * rsUpgrade.value);
            }

            Skill.SkillUpgrade thUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.TOUGH_HIDE.getId()).getCurrentUpgrade(rpgData);
            if (thUpgrade != null)
            {
                event.setAmount(event.getAmount() * thUpgrade.value);
            }

            // unbreakable bond skill
            Skill.SkillUpgrade ubUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.UNBREAKABLE_BOND.getId()).getCurrentUpgrade(rpgData);
            if (ubUpgrade != null)
            {
                // Unbreakable Bond needs a living mount; generic damage is excluded so the share
                // sent to the mount here, and the horse branch further down, cannot bounce damage
                // back and forth.
                if (hurtEntity.func_184187_bx() instanceof EntityLivingBase && event.getSource() != DamageSource.field_76377_j)
                {
                    event.setAmount(event.getAmount() * ubUpgrade.value);
                    // After the multiplier the hit is halved and the mount takes the other half as
                    // generic damage: 10 with value 0.8 becomes 8, so rider and mount take 4 each.
                    float amount = event.getAmount() / 2.0F;
                    event.setAmount(amount);
                    hurtEntity.func_184187_bx().func_70097_a(DamageSource.field_76377_j, amount);
                }
            }

            Skill.SkillUpgrade ifUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.IRONFLESH.getId()).getCurrentUpgrade(rpgData);
            if (ifUpgrade != null)
            {
                // only damage from living attackers
                if (event.getSource().func_76346_g() instanceof EntityLivingBase)
                {
                    event.setAmount(event.getAmount() * ifUpgrade.value);
                }
            }

            // vitality skill
            int vitalityLevel = rpgData.getSkillLevel(RARpgManager.SkillId.VITALITY.getId());
            if (vitalityLevel > 0)
            {
                // Vitality only rolls on a hit larger than current health; armor and absorption
                // come later in vanilla, so this compares the raw amount.
                if (event.getAmount() > hurtEntity.func_110143_aJ())
                {
                    // Healthier victims get worse odds: the base is 9 above 2 health and 7 at or
                    // below, minus half the level by integer division, so level 4 at 10 health
                    // rolls 1 in 7.
                    int chance = hurtEntity.func_110143_aJ() > 2 ? 9 : 7;
                    if (random.nextInt(chance - vitalityLevel / 2) == 0)
                    {
                        // A save leaves the victim at 1 health with no damage; Final Stand below
                        // then sees 0 damage and keeps its cooldown unused.
                        hurtEntity.func_70606_j(1.0f);
                        event.setAmount(0.0F);
                    }
                }
            }

            // final stand skill
            Skill fs = RARpgManager.getSkill(RARpgManager.SkillId.FINAL_STAND.getId());
            Skill.SkillUpgrade fsUpgrade = fs.getCurrentUpgrade(rpgData);
            if (fsUpgrade != null)
            {
                // Final Stand triggers on a hit larger than current health once its cooldown has
                // run out and Vitality has not already saved the victim.
                if (event.getAmount() > hurtEntity.func_110143_aJ() && rpgData.getSkillCooldown(RARpgManager.SkillId.FINAL_STAND.getId()) <= 0)
                {
                    // Damage from falling out of the world is excluded, so the void still kills.
                    if (event.getSource() != DamageSource.field_76380_i)
                    {
                        hurtEntity.func_70606_j(1.0f);
                        event.setAmount(0.0F);
                        hurtEntity.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Survived a killing blow!"));
                        fs.applyEffects(hurtEntity, hurtEntity, fs, fsUpgrade);
                        // Also applies Hunger at amplifier 2 for (20 - duration) seconds, given in
                        // ticks: duration 5 gives 300 ticks. A Wild Beast upgrade strips it again
                        // on the next server tick in livingUpdate.
                        hurtEntity.func_70690_d(new PotionEffect(MobEffects.field_76438_s, (20 - fsUpgrade.duration) * 20, 2));
                        rpgData.setSkillCooldown(RARpgManager.SkillId.FINAL_STAND.getId(), RARpgManager.getCooldownForSkill(rpgData, fs));
                    }
                }
            }

            Skill.SkillUpgrade sfUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.STABLE_FOOTING.getId()).getCurrentUpgrade(rpgData);
            if (sfUpgrade != null)
            {
                if (event.getSource() == DamageSource.field_76379_h)
                {
                    // Stable Footing adds the upgrade's damage field to fall damage, so a negative
                    // field lowers it; the result cannot go below 0.
                    event.setAmount(Math.max(event.getAmount() + sfUpgrade.damage, 0.0F));
                }
            }

        }

        // Shield breaker (works for mobs too)
        if (hurtEntity.func_184585_cz() && hurtEntity.func_184607_cu().func_77973_b() instanceof ItemShield)
        {
            // check if there is an attacker
            if (event.getSource().func_76346_g() != null)
            {
                if (event.getSource().func_76346_g().hasCapability(RpgDataProvider.RPG_DATA, null))
                {
                    EntityLivingBase source = (EntityLivingBase) event.getSource().func_76346_g();

                    // Shield Breaker is read from the attacker's data; any holder of RPG data
                    // counts as the attacker, not just players.
                    Skill.SkillUpgrade sbUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.SHIELD_BREAKER.getId()).getCurrentUpgrade(RpgData.getRpgData(source));
                    if (sbUpgrade != null)
                    {
                        ItemStack activeItemStack = hurtEntity.func_184607_cu();
                        ItemStack copyBeforeUse = activeItemStack.func_77946_l();
                        // The shield loses the upgrade value, truncated to an int, in durability.
                        activeItemStack.func_77972_a((int)sbUpgrade.value, hurtEntity);
                        if (activeItemStack.func_190926_b())
                        {
                            if (hurtEntity instanceof EntityPlayer)
                            {
                                ForgeEventFactory.onPlayerDestroyItem((EntityPlayer) hurtEntity, copyBeforeUse, hurtEntity.func_184600_cs());
                            }
                            // The slot follows the active hand, so a shield held in the off hand
                            // is cleared from the off hand.
                            hurtEntity.func_184201_a(hurtEntity.func_184600_cs() == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, ItemStack.field_190927_a);
                            hurtEntity.func_184185_a(SoundEvents.field_187635_cQ, 0.8F, 0.8F + hurtEntity.field_70170_p.field_73012_v.nextFloat() * 0.4F);
                        }
                    }
                }
            }
        }

        if (hurtEntity instanceof EntityHorse)
        {
            // Only horses carrying someone are considered, and only the first passenger counts as
            // the rider.
            if (!hurtEntity.func_184188_bt().isEmpty())
            {
                // Unbreakable bond
                if (hurtEntity.func_184188_bt().get(0) instanceof EntityPlayer && event.getSource() != DamageSource.field_76377_j)
                {
                    EntityPlayer rider = (EntityPlayer) hurtEntity.func_184188_bt().get(0);
                    IRpgData rpgData = RpgData.getRpgData(rider);

                    Skill.SkillUpgrade ubUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.UNBREAKABLE_BOND.getId()).getCurrentUpgrade(rpgData);
                    // The rider's Unbreakable Bond splits the horse's damage as above: multiplied,
                    // halved, with the rider taking the other half as generic damage.
                    if (ubUpgrade != null)
                    {
                        event.setAmount(event.getAmount() * ubUpgrade.value);
                        float amount = event.getAmount() / 2.0F;
                        event.setAmount(amount);
                        rider.func_70097_a(DamageSource.field_76377_j, amount);
                    }

                    // Careful Rider scales polearm hits on the horse and applies to the horse's
                    // half after any Unbreakable Bond split.
                    Skill.SkillUpgrade crUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.CAREFUL_RIDER.getId()).getCurrentUpgrade(rpgData);
                    if (crUpgrade != null)
                    {
                        if (event.getSource().func_76346_g() instanceof EntityLivingBase)
                        {
                            EntityLivingBase source = (EntityLivingBase) event.getSource().func_76346_g();
                            if (source.func_184614_ca().func_77973_b() instanceof ItemWeapon)
                            {
                                ItemWeapon weapon = (ItemWeapon) source.func_184614_ca().func_77973_b();
                                if (weapon.polearm)
                                {
                                    event.setAmount(event.getAmount() * crUpgrade.value);
                                }
                            }
                        }
                    }
                }

                // Attacking a rider on a horse?
                if (hurtEntity.func_184188_bt().get(0) instanceof EntityPlayer && event.getSource().func_76346_g() instanceof EntityRABase)
                {
                    // Mod entities hitting a player-ridden horse deal half, after the rider's
                    // skills have applied.
                    event.setAmount(event.getAmount() / 2.0F);
                }
            }
        }

        // Set 0.0 min
        if (event.getAmount() < 0.0F)
        {
            // Stops a negative result from the steps above from reaching vanilla.
            event.setAmount(0.0F);
        }
    }

    /**
     * Runs at the very start of vanilla damage handling, before onEntityHurt; cancelling drops the
     * hit entirely, with no hurt event, damage or knockback. It can also be raised on the client,
     * which is why several branches check the world side.
     */
    @SubscribeEvent
    public static void onEntityAttack(LivingAttackEvent event)
    {
        EntityLivingBase hurtEntity = event.getEntityLiving();
        // True source of the hit, used for friendly fire, shield damage and camouflage below.
        Entity sourceEntity = event.getSource().func_76346_g();

        // Custom blocking: the entity is holding up an item whose use action is block but which is
        // not a vanilla shield, and the damage can be blocked at all.
        if (hurtEntity.func_184587_cr() && !(hurtEntity.func_184607_cu().func_77973_b() instanceof ItemShield) &&
                hurtEntity.func_184607_cu().func_77975_n() == EnumAction.BLOCK &&
                !event.getSource().func_76363_c()
                )
        {
            // Sources with no position cannot be judged for facing, so this path never blocks
            // them.
            Vec3d damagePos = event.getSource().func_188404_v();
            if (damagePos != null)
            {
                // Flattened direction from the damage point to the victim; it is not renormalised
                // after its height is dropped, which leaves the sign of the dot product unchanged.
                Vec3d lookVec = hurtEntity.func_70676_i(1.0F);
                Vec3d hitDir = damagePos.func_72444_a(new Vec3d(hurtEntity.field_70165_t, hurtEntity.field_70163_u, hurtEntity.field_70161_v)).func_72432_b();
                hitDir = new Vec3d(hitDir.field_72450_a, 0.0D, hitDir.field_72449_c);
                // A negative dot product means the victim faces the damage: an attacker straight
                // ahead gives about -1, one straight behind about +1 and no block.
                if (hitDir.func_72430_b(lookVec) < 0.0D)
                {
                    hurtEntity.field_70170_p.func_184148_a(null, hurtEntity.field_70165_t, hurtEntity.field_70163_u, hurtEntity.field_70161_v,
                            SoundEvents.field_187767_eL, SoundCategory.PLAYERS, 1.0F,
                            0.8F + hurtEntity.field_70170_p.field_73012_v.nextFloat() * 0.4F);

                    // Hard steel status of each side's main-hand item decides which weapon takes
                    // extra wear.
                    boolean hurtHardSteel = hurtEntity.func_184614_ca().func_77973_b() instanceof IRAClassItem &&
                            ((IRAClassItem) hurtEntity.func_184614_ca().func_77973_b()).hardSteel();
                    boolean sourceHardSteel = false;
                    if (event.getSource().func_76346_g() instanceof EntityLivingBase)
                    {
                        EntityLivingBase source = (EntityLivingBase) event.getSource().func_76346_g();
                        sourceHardSteel = source.func_184614_ca().func_77973_b() instanceof IRAClassItem &&
                                ((IRAClassItem) source.func_184614_ca().func_77973_b()).hardSteel();
                    }

                    // Parry skill
                    if (hurtEntity instanceof EntityPlayer)
                    {
                        IRpgData rpgData = RpgData.getRpgData(hurtEntity);
                        Skill paSkill = RARpgManager.getSkill(RARpgManager.SkillId.PARRY.getId());
                        Skill.SkillUpgrade paUpgrade = paSkill.getCurrentUpgrade(rpgData);
                        // Without Parry a block also resets the player's attack cooldown and
                        // lowers the guard; with Parry the player keeps blocking.
                        if (paUpgrade == null)
                        {
                            // The client's view of the cooldown is reset through
                            // PacketResetCooldown, sent only from the server.
                            if (!hurtEntity.field_70170_p.field_72995_K)
                            {
                                Ranger.RANGER_CHANNEL.sendTo(new PacketResetCooldown(), (EntityPlayerMP) hurtEntity);
                            }
                            ((EntityPlayer) hurtEntity).func_184821_cY();
                            hurtEntity.func_184597_cx();
                        }
                    }

                    // Blocking damages Ranger / Wargal swords and knives
                    if (hurtEntity.func_184614_ca().func_77973_b() instanceof ItemRASword ||
                            hurtEntity.func_184614_ca().func_77973_b() instanceof ItemKnife)
                    {
                        ItemStack activeItemStack = hurtEntity.func_184614_ca();
                        ItemStack copyBeforeUse = activeItemStack.func_77946_l();
                        // Blocking a hard steel weapon with an ordinary one costs 2 to 51
                        // durability; any other block costs 1.
                        if (sourceHardSteel && !hurtHardSteel)
                        {
                            // cause a lot more damage if facing hard steel weapons
                            activeItemStack.func_77972_a(2 + random.nextInt(50), hurtEntity);
                        }
                        else
                        {
                            activeItemStack.func_77972_a(1, hurtEntity);
                        }
                        // A blade worn out by the block is removed from the main hand, with the
                        // destroy event for players and a break sound.
                        if (activeItemStack.func_190926_b())
                        {
                            if (hurtEntity instanceof EntityPlayer)
                            {
                                ForgeEventFactory.onPlayerDestroyItem((EntityPlayer) hurtEntity, copyBeforeUse, EnumHand.MAIN_HAND);
                            }
                            hurtEntity.func_184201_a(EntityEquipmentSlot.MAINHAND, ItemStack.field_190927_a);
                            hurtEntity.field_70170_p.func_184148_a(null, hurtEntity.field_70165_t, hurtEntity.field_70163_u, hurtEntity.field_70161_v,
                                    SoundEvents.field_187635_cQ, SoundCategory.PLAYERS, 1.0F,
                                    0.8F + hurtEntity.field_70170_p.field_73012_v.nextFloat() * 0.4F);
                        }
                    }

                    // Put a single knife on cooldown after blocking
                    if (hurtEntity.func_184614_ca().func_77973_b() instanceof ItemKnife && !(hurtEntity.func_184592_cb().func_77973_b() instanceof ItemKnife) &&
                    hurtEntity instanceof EntityPlayer && !hurtEntity.field_70170_p.field_72995_K)
                    {
                        ((EntityPlayerMP) hurtEntity).func_184811_cZ().func_185145_a(hurtEntity.func_184614_ca().func_77973_b(), 50);
                    }

                    // Hard steel weapons damage the attacker's weapon
                    if (hurtHardSteel && !sourceHardSteel)
                    {
                        // A hard steel blocker wears down the attacker's held weapon by 0 to 99
                        // durability; a roll of 0 leaves it untouched.
                        EntityLivingBase source = (EntityLivingBase) event.getSource().func_76346_g();
                        if (source != null && !source.func_184614_ca().func_190926_b())
                        {
                            ItemStack copyBeforeUse = source.func_184614_ca().func_77946_l();
                            source.func_184614_ca().func_77972_a(random.nextInt(100), source);
                            if (source.func_184614_ca().func_190926_b())
                            {
                                if (source instanceof EntityPlayer)
                                {
                                    ForgeEventFactory.onPlayerDestroyItem((EntityPlayer) source, copyBeforeUse, EnumHand.MAIN_HAND);
                                }
                                source.func_184201_a(EntityEquipmentSlot.MAINHAND, ItemStack.field_190927_a);
                                // The holder of the broken weapon also stops using its hand.
                                source.func_184602_cy();
                                source.field_70170_p.func_184148_a(null, source.field_70165_t, source.field_70163_u, source.field_70161_v,
                                        SoundEvents.field_187635_cQ, SoundCategory.PLAYERS, 1.0F,
                                        0.8F + source.field_70170_p.field_73012_v.nextFloat() * 0.4F);
                            }
                        }
                    }

                    if (!event.getSource().func_76352_a())
                    {
                        // Knockback
                        Entity entity = event.getSource().func_76364_f();
                        // Melee attackers are pushed back with strength 0.5; knockBack pushes
                        // opposite to the given direction, which here points from attacker to
                        // blocker, so the attacker moves away.
                        if (entity instanceof EntityLivingBase)
                        {
                            ((EntityLivingBase) entity).func_70653_a(hurtEntity, 0.5F, hurtEntity.field_70165_t - entity.field_70165_t, hurtEntity.field_70161_v - entity.field_70161_v);
                        }
                    }

                    // Cancel damage event after a successful block
                    event.setCanceled(true);
                    // A blocked hit stops here and skips fall immunity, friendly fire, Counter,
                    // Parry and camouflage handling below.
                    return;
                }
            }
        }

        if (event.getSource() == DamageSource.field_76379_h)
        {
            // feather falling
            if (hurtEntity.func_70644_a(EffectRegistry.FALL_RESISTANCE))
            {
                // The Fall Resistance effect cancels fall damage entirely.
                event.setCanceled(true);
                return;
            }
        }

        // Cancel damage from friendlies
        if (sourceEntity instanceof EntityLivingBase && sourceEntity.hasCapability(RpgDataProvider.RPG_DATA, null) && !(sourceEntity instanceof EntityPlayer && ((EntityPlayer) sourceEntity).func_184812_l_()))
        {
            // Victim's nation; it keeps this initial value when neither the victim nor its rider
            // has data.
            String nationId = "";
            String sourceNationId = RpgData.getRpgData(sourceEntity).getNation();
            if (hurtEntity.hasCapability(RpgDataProvider.RPG_DATA, null))
            {
                nationId = RpgData.getRpgData(hurtEntity).getNation();
            }
            // A first passenger with data overrides the mount's own nation, so striking an ally's
            // mount counts as friendly fire.
            if (!hurtEntity.func_184188_bt().isEmpty() && hurtEntity.func_184188_bt().get(0).hasCapability(RpgDataProvider.RPG_DATA, null))
            {
                nationId = RpgData.getRpgData(hurtEntity.func_184188_bt().get(0)).getNation();
            }

            // Alliances are stored per world in RAWorldData; allied nations cancel the hit, while
            // creative players, excluded above, can still hit allies.
            if (RAWorldData.get(hurtEntity.func_130014_f_()).areNationsAllied(nationId, sourceNationId))
            {
                // The method continues after this cancel, so the Counter, shield and camouflage
                // logic below still runs for the cancelled hit.
                event.setCanceled(true);
            }
        }

        // Powers, retaliation, etc
        if (hurtEntity instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) hurtEntity;
            IRpgData rpgData = RpgData.getRpgData(player);

            // Counter skill
            Skill ctSkill = RARpgManager.getSkill(RARpgManager.SkillId.COUNTER.getId());
            Skill.SkillUpgrade ctUpgrade = ctSkill.getCurrentUpgrade(rpgData);

            // Parry skill
            Skill paSkill = RARpgManager.getSkill(RARpgManager.SkillId.PARRY.getId());
            Skill.SkillUpgrade paUpgrade = paSkill.getCurrentUpgrade(rpgData);

            // Counter and Parry fire on a hit taken early in a block: elapsed use is the item's
            // full use time minus its remaining count, and vanilla only reports blocking from 5
            // ticks on, so the window is ticks 5 to 9.
            if (player.func_184585_cz() && player.func_184607_cu().func_77988_m() - player.func_184605_cv() < 10)
            {
                // apply counter effect, check if player has upgrade
                if (ctUpgrade != null)
                {
                    ctSkill.applyEffects(player, player, ctSkill, ctUpgrade);
                }
                if (paUpgrade != null)
                {
                    paSkill.applyEffects(player, player, paSkill, paUpgrade);
                }
            }

            // Reached when the custom block above did not return, for example on a hit from
            // behind; the raised mod sword still loses one durability.
            if (player.func_184585_cz() && player.func_184607_cu().func_77973_b() instanceof ItemRASword)
            {
                if (!player.field_70170_p.field_72995_K)
                {
                    EnumHand hand = player.func_184600_cs();
                    ItemStack copyBeforeUse = player.func_184586_b(hand).func_77946_l();
                    player.func_184586_b(hand).func_77972_a(1, player);
                    // If that breaks the sword, the hand that held it is emptied and the player's
                    // use of it ends.
                    if (player.func_184586_b(hand).func_190926_b())
                    {
                        ForgeEventFactory.onPlayerDestroyItem(player, copyBeforeUse, hand);
                        player.func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, ItemStack.field_190927_a);
                        player.func_184602_cy();
                        hurtEntity.func_184185_a(SoundEvents.field_187635_cQ, 0.8F, 0.8F + hurtEntity.field_70170_p.field_73012_v.nextFloat() * 0.4F);
                    }
                }
            }

            if (player.func_184585_cz() && player.func_184607_cu().func_77973_b() instanceof ItemRAShield)
            {
                if (!player.field_70170_p.field_72995_K)
                {
                    // A mod shield raised during a hit loses one durability on the server.
                    player.func_184607_cu().func_77972_a(1, player);
                }
                // Shield can be destroyed
                {
                    // A polearm held by a mod entity costs the shield 10 more durability; if that
                    // breaks the shield, this hit is cancelled and does no damage.
                    if (sourceEntity instanceof EntityRABase)
                    {
                        ItemStack stack = ((EntityRABase) sourceEntity).func_184614_ca();
                        if (stack.func_77973_b() instanceof ItemWeapon)
                        {
                            ItemWeapon weapon = (ItemWeapon) stack.func_77973_b();
                            if (weapon.polearm)
                            {
                                if (!player.field_70170_p.field_72995_K)
                                {
                                    ItemStack copyBeforeUse = player.func_184607_cu().func_77946_l();
                                    player.func_184607_cu().func_77972_a(10, player);
                                    if (player.func_184607_cu().func_190926_b())
                                    {
                                        EnumHand hand = player.func_184600_cs();
                                        ForgeEventFactory.onPlayerDestroyItem(player, copyBeforeUse, player.func_184600_cs());
                                        player.func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, ItemStack.field_190927_a);
                                        player.func_184602_cy();
                                        event.setCanceled(true);
                                        player.func_184185_a(SoundEvents.field_187635_cQ, 0.8F, 0.8F + hurtEntity.field_70170_p.field_73012_v.nextFloat() * 0.4F);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // If player is camouflaged, break invisibility if attacking
        if (sourceEntity instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) sourceEntity;
            IRpgData rpgData = RpgData.getRpgData(player);
            // Attacking while invisible spends stealth, except when the target is a horse.
            if (player.func_82150_aj())
            {
                // ignore horse, for mount skill
                if (!(event.getEntity() instanceof EntityHorse))
                {
                    Skill camouflage = RARpgManager.getSkill(RARpgManager.SkillId.CAMOUFLAGE.getId());
                    Skill.SkillUpgrade upgrade = camouflage.getCurrentUpgrade(rpgData);
                    // With stealth attacks left, one is spent, the player stays invisible and the
                    // new count is synced to the player's client.
                    if (rpgData.getStealthAttacks() > 0)
                    {
                        rpgData.setStealthAttacks(rpgData.getStealthAttacks() - 1);
                        if (!player.field_70170_p.field_72995_K)
                        {
                            Ranger.RANGER_CHANNEL.sendTo(new PacketSyncRpgData(player, rpgData), (EntityPlayerMP) player);
                        }
                    }
                    else
                    {
                        // With none left, camouflage goes on cooldown, the count refills to the
                        // upgrade value for the next use and invisibility ends: value 2 lets two
                        // hits stay hidden and the third reveals the player.
                        rpgData.setSkillCooldown(RARpgManager.SkillId.CAMOUFLAGE.getId(), RARpgManager.getCooldownForSkill(rpgData, camouflage));
                        if (upgrade != null)
                        {
                            rpgData.setStealthAttacks((int) upgrade.value); // upgrade dependent
                            if (!player.field_70170_p.field_72995_K)
                            {
                                Ranger.RANGER_CHANNEL.sendTo(new PacketSyncRpgData(player, rpgData), (EntityPlayerMP) player);
                            }
                        }
                        player.func_82142_c(false);
                    }
                }
            }
        }
    }

    /**
     * Decides whether a natural or spawner spawn of a mod humanoid goes ahead and stamps its
     * nation and class: DENY stops the spawn, ALLOW skips vanilla's own spawn checks, and leaving
     * the result alone lets vanilla decide.
     */
    @SubscribeEvent
    public static void checkCanSpawn(LivingSpawnEvent.CheckSpawn event)
    {
        if (event.getEntity() instanceof EntityWargal)
        {
            EntityWargal wargal = (EntityWargal) event.getEntity();
            // Peaceful worlds block these spawns unless the entity is marked persistent.
            if (event.getWorld().func_175659_aa() == EnumDifficulty.PEACEFUL && !wargal.func_104002_bU())
            {
                event.setResult(Event.Result.DENY);
                return;
            }

            IRpgData rpgData = RpgData.getRpgData(wargal);

            BlockPos pos = new BlockPos(wargal.field_70165_t, wargal.field_70163_u, wargal.field_70161_v);

            // One spawn in 1000, at night, under open sky and outside dry biomes, is replaced by a
            // night warrior at the same spot; the wargal is marked dead and its own spawn denied.
            if (random.nextInt(1000) == 0)
            {
                // convert into a night warrior
                if (!event.getWorld().func_72935_r())
                {
                    if (event.getWorld().func_175710_j(pos) && !BiomeDictionary.hasType(event.getWorld().func_180494_b(pos), BiomeDictionary.Type.DRY))
                    {
                        EntityNightWarrior nightWarrior = new EntityNightWarrior(event.getWorld());

                        nightWarrior.func_70012_b(wargal.field_70165_t, wargal.field_70163_u, wargal.field_70161_v, MathHelper.func_76142_g(event.getWorld().field_73012_v.nextFloat() * 360.0F), 0.0F);
                        // The replacement is marked as a clone and initialised with the local
                        // difficulty before it is added to the world.
                        nightWarrior.setClone(true);
                        nightWarrior.func_180482_a(event.getWorld().func_175649_E(nightWarrior.func_180425_c()), null);

                        event.getWorld().func_72838_d(nightWarrior);

                        wargal.func_70106_y();
                        event.setResult(Event.Result.DENY);
                        return;
                    }
                }
            }

            // Spawner spawns
            if (event.isSpawner())
            {
                // A spawner wargal with room to stand is locked, initialised and force-allowed;
                // the nation and class below are still set for it.
                if (wargal.func_70058_J())
                {
                    wargal.setLocked(true);
                    wargal.func_180482_a(wargal.field_70170_p.func_175649_E(new BlockPos(wargal.func_180425_c())), null);
                    event.setResult(Event.Result.ALLOW);
                }
            }

            // Every wargal spawn reaching this point, spawner or not, gets the Morgarath nation
            // and the wargal class.
            rpgData.setNation(RARpgManager.NationId.MORGARATH.getId());
            rpgData.setClassId(RARpgManager.ClassId.WARGAL.getId());

            return;
        }

        if (event.getEntity() instanceof EntityRAHumanoid)
        {
            EntityRAHumanoid raHumanoid = (EntityRAHumanoid) event.getEntity();
            if (event.getWorld().func_175659_aa() == EnumDifficulty.PEACEFUL && !raHumanoid.func_104002_bU())
            {
                event.setResult(Event.Result.DENY);
                return;
            }

            // Read before the spawner branch so the biome rules below can write the nation and
            // class.
            IRpgData rpgData = RpgData.getRpgData(raHumanoid);

            // Spawner spawns
            if (event.isSpawner())
            {
                // Spawner humanoids are locked and initialised, then returned before the biome
                // rules, so their nation and class are left as they were and the result is left
                // for vanilla.
                raHumanoid.setLocked(true);
                raHumanoid.func_180482_a(raHumanoid.field_70170_p.func_175649_E(new BlockPos(raHumanoid.func_180425_c())), null);
                return;
            }

            Biome biome = event.getWorld().func_180494_b(raHumanoid.func_180425_c());
            // Biome rules are tested in order: jungle first, then beach or snowy biomes go to
            // Skandia, and every other biome runs the chain below.
            if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.JUNGLE)) // Nihon biome
            {
                rpgData.setNation(RARpgManager.NationId.NIHON_JA.getId());
                rpgData.setClassId(RARpgManager.ClassId.SENSHI.getId());
            }
            else if (!BiomeDictionary.hasType(biome, BiomeDictionary.Type.BEACH) && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.SNOWY))
            {
                if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SAVANNA)) // Temujai biome
                {
                    rpgData.setNation(RARpgManager.NationId.TEMUJAI.getId());
                    rpgData.setClassId(RARpgManager.ClassId.TEMUJAI_WARRIOR.getId());
                }
                else if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.PLAINS)) // Grass Araluen biome
                {
                    rpgData.setNation(RARpgManager.NationId.ARALUEN.getId());
                    rpgData.setClassId(RARpgManager.ClassId.ARALUEN_KNIGHT.getId());
                }
                else if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST) && random.nextInt(6) == 0) // Forest Araluen biome
                {
                    // Only 1 in 6 forest spawns become rangers; the rest fall through to the cold,
                    // mountain and dry checks, and a forest matching none of them is denied.
                    rpgData.setNation(RARpgManager.NationId.ARALUEN.getId());
                    rpgData.setClassId(RARpgManager.ClassId.RANGER.getId());
                }
                else if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.COLD) || BiomeDictionary.hasType(biome, BiomeDictionary.Type.MOUNTAIN)) // Cold biome
                {
                    // Cold and mountain spawns split evenly between two nations that share the
                    // Scotti warrior class.
                    if (random.nextInt(2) == 0)
                    {
                        rpgData.setNation(RARpgManager.NationId.SCOTTI.getId());
                    }
                    else
                    {
                        rpgData.setNation(RARpgManager.NationId.MACHADDISH_ALLIANCE.getId());
                    }
                    rpgData.setClassId(RARpgManager.ClassId.SCOTTI_WARRIOR.getId());

                    // scotti kilt variant
                    if (rpgData.getClassId().equalsIgnoreCase(RARpgManager.ClassId.SCOTTI_WARRIOR.getId()))
                    {
                        // Legwear is picked uniformly from the nation's list: two choices for
                        // Scotti, three for the other nation.
                        Item items[];
                        if (rpgData.getNation().equalsIgnoreCase(RARpgManager.NationId.SCOTTI.getId()))
                        {
                            items = new Item[]{
                                    RAItemLoader.getItem("scotti_mcduig_pants"),
                                    RAItemLoader.getItem("scotti_mcforn_pants"),
                            };
                        }
                        else
                        {
                            items = new Item[]{
                                RAItemLoader.getItem("scotti_pants_wrap"),
                                RAItemLoader.getItem("scotti_macfrewin_pants"),
                                RAItemLoader.getItem("scotti_mackentick_pants"),
                            };
                        }
                        raHumanoid.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(items[random.nextInt(items.length)]));
                    }
                }
                else if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.DRY)) // Desert biome
                {
                    // Arrida and Tualaghi 2 in 5 each, Bedullin 1 in 5
                    int faction = random.nextInt(5);
                    if (faction <= 1)
                    {
                        rpgData.setNation(RARpgManager.NationId.ARRIDA.getId());
                        rpgData.setClassId(RARpgManager.ClassId.ARRIDI_WARRIOR.getId());
                    }
                    else if (faction <= 3)
                    {
                        rpgData.setNation(RARpgManager.NationId.TUALAGHI.getId());
                        rpgData.setClassId(RARpgManager.ClassId.TUALAGHI.getId());
                    }
                    else
                    {
                        rpgData.setNation(RARpgManager.NationId.BEDULLIN.getId());
                        rpgData.setClassId(RARpgManager.ClassId.BEDULLIN.getId());
                    }
                }
                else
                {
                    // A biome matching none of the rules above denies the spawn.
                    event.setResult(Event.Result.DENY);
                    return;
                }
            }
            else
            {
                // Skandia biome
                rpgData.setNation(RARpgManager.NationId.SKANDIA.getId());
                rpgData.setClassId(RARpgManager.ClassId.SKANDIAN_WARRIOR.getId());
            }

            int x = MathHelper.func_76128_c(raHumanoid.field_70165_t);
            // The y coordinate comes from the floor of the bounding box bottom, the block the
            // entity stands in.
            int y = MathHelper.func_76128_c(raHumanoid.func_174813_aQ().field_72338_b);
            int z = MathHelper.func_76128_c(raHumanoid.field_70161_v);
            BlockPos pos = new BlockPos(x, y, z);
            // Persistent entities skip both checks; others are denied at random 1 time in 180, and
            // otherwise when standing at light level 8 or below under open sky.
            if (!raHumanoid.func_104002_bU())
            {
                boolean stopSpawn = random.nextInt(180) == 0;
                if (!stopSpawn)
                {
                    // deny dark spots under open sky
                    if (event.getWorld().func_175699_k(pos) <= 8 && event.getWorld().func_175710_j(pos))
                    {
                        stopSpawn = true;
                    }
                }

                if (stopSpawn)
                {
                    event.setResult(Event.Result.DENY);
                }
            }
        }
    }

    /**
     * Fixed id of the Fury Slice attack speed modifier, so each tick finds, keeps or removes the
     * same modifier instead of stacking new ones.
     */
    protected static final UUID ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA5");
    /**
     * Cache of modifier ids per attribute name for applyModifier; the ids are name-based and
     * repeatable, so an attribute gets the same id across restarts and modifiers saved with the
     * entity are found again.
     */
    private static final Map<String, UUID> attributeMap = new HashMap<>();

    /**
     * Adds companion troops around a humanoid spawned by the world, on the server only.
     */
    @SubscribeEvent
    public static void specialSpawn(LivingSpawnEvent.SpecialSpawn event)
    {
        if (!event.getWorld().field_72995_K)
        {
            if (event.getEntity() instanceof EntityRAHumanoid)
            {
                EntityRAHumanoid entity = (EntityRAHumanoid) event.getEntity();
                World world = event.getWorld();
                IRpgData rpgData = RpgData.getRpgData(entity);
                RAClass raClass = RARpgManager.getRAClass(rpgData.getClassId());

                // A spawn keeps its leader state with odds 1 in chance, and rangers are always set
                // to non-leader; only the false case is written here.
                int chance = 3;

                // Only 1/chance chance of being leader, never for rangers
                if (raClass.id.equalsIgnoreCase(RARpgManager.ClassId.RANGER.getId()) || random.nextInt(chance) != 0)
                {
                    entity.setLeader(false);
                }

                // Troop count is uniform from 0 to maxSpawnTroops inclusive, whatever the leader
                // roll: a maximum of 4 gives 0 to 4 troops.
                int spawnAmount = random.nextInt(raClass.maxSpawnTroops + 1);
                if (spawnAmount > 0)
                {
                    for (int i = 0; i < spawnAmount; i++)
                    {
                        EntityRAHumanoid troop;
                        // Wargals bring wargal troops; every other humanoid brings standard ones.
                        if (entity instanceof EntityWargal)
                        {
                            troop = new EntityWargal(world);
                        }
                        else
                        {
                            troop = new EntityRAStandard(world);
                        }
                        troop.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, MathHelper.func_76142_g(world.field_73012_v.nextFloat() * 360.0F), 0.0F);

                        // Nation and class are copied before onInitialSpawn runs below, so that
                        // call sees the troop's class, including the archer change.
                        IRpgData rpgDataNew = RpgData.getRpgData(troop);
                        rpgDataNew.setNation(rpgData.getNation());
                        rpgDataNew.setClassId(rpgData.getClassId());

                        // Troops of a persistent spawn are made persistent too.
                        if (entity.func_104002_bU())
                        {
                            troop.func_110163_bv();
                        }

                        // Half of the Temujai warrior troops become archers.
                        if (rpgDataNew.getClassId().equalsIgnoreCase(RARpgManager.ClassId.TEMUJAI_WARRIOR.getId()))
                        {
                            // 1/2 chance archer
                            if (new Random().nextInt(2) == 0)
                            {
                                rpgDataNew.setClassId(RARpgManager.ClassId.TEMUJAI_ARCHER.getId());
                            }
                        }

                        troop.setLeader(false);
                        // Troops are initialised with the difficulty at the spawning entity's
                        // position.
                        troop.func_180482_a(world.func_175649_E(entity.func_180425_c()), null);

                        // Scotti troops copy the spawner's legwear after initialisation,
                        // overriding whatever that call equipped; a spawner in the pants wrap
                        // gives each troop a 50% chance of plain Scotti pants instead.
                        if (rpgDataNew.getClassId().equalsIgnoreCase(RARpgManager.ClassId.SCOTTI_WARRIOR.getId()))
                        {
                            if (entity.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b() == RAItemLoader.getItem("scotti_pants_wrap"))
                            {
                                if (random.nextInt(2) == 0)
                                {
                                    troop.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(RAItemLoader.getItem("scotti_pants")));
                                }
                                else
                                {
                                    troop.func_184201_a(EntityEquipmentSlot.LEGS, entity.func_184582_a(EntityEquipmentSlot.LEGS).func_77946_l());
                                }
                            }
                            else
                            {
                                troop.func_184201_a(EntityEquipmentSlot.LEGS, entity.func_184582_a(EntityEquipmentSlot.LEGS).func_77946_l());
                            }
                        }

                        // Each troop is added, then nudged by a random horizontal velocity from -1
                        // to 1 per axis so the group spreads out.
                        world.func_72838_d(troop);

                        // Spread out
                        troop.func_70024_g(random.nextFloat() * 2.0F - 1.0F, 0.0D, random.nextFloat() * 2.0F - 1.0F);
                    }
                }
            }
        }
    }

    /**
     * Keeps at most one mod modifier per attribute, with an id derived from the attribute name,
     * and makes it match value: a positive value is applied as a flat bonus (operation 0), while
     * zero or below removes it. An attribute the entity lacks is ignored. For example 0.5 on
     * generic.attackSpeed adds 0.5, the same 0.5 next tick changes nothing, and 0 removes it.
     */
    private static void applyModifier(EntityLivingBase entityLivingBase, String attributeName, double value)
    {
        String customId = "ranger:" + attributeName;
        UUID uuid = attributeMap.computeIfAbsent(attributeName, k -> UUID.nameUUIDFromBytes(customId.getBytes()));
        IAttributeInstance attributeInstance = entityLivingBase.func_110140_aT().func_111152_a(attributeName);

        if (attributeInstance == null)
        {
            return;
        }

        AttributeModifier modifier = attributeInstance.func_111127_a(uuid);

        if (value > 0)
        {
            // Modifiers cannot be changed in place and adding one whose id is already present
            // throws, so a changed value is removed first and then re-added.
            if (modifier == null || !attributeInstance.func_180374_a(modifier) || modifier.func_111164_d() != value)
            {
                attributeInstance.func_188479_b(uuid);
                attributeInstance.func_111121_a(new AttributeModifier(uuid, customId, value, 0));
            }
        }
        else
        {
            if (modifier != null && attributeInstance.func_180374_a(modifier))
            {
                attributeInstance.func_188479_b(uuid);
            }
        }
    }

    /**
     * Runs every tick for every living entity on both sides, handling paralysis, passive skills,
     * stealth, attack speed and mob targeting.
     */
    @SubscribeEvent
    public static void livingUpdate(LivingEvent.LivingUpdateEvent event)
    {
        // Mostly for paralysis
        if (event.getEntityLiving().func_70644_a(EffectRegistry.PARALYSIS))
        {
            // Paralysis zeroes horizontal motion and any upward motion, leaving the entity free to
            // fall.
            event.getEntityLiving().field_70159_w = 0.0D;
            if (event.getEntityLiving().field_70181_x > 0.0D)
            {
                event.getEntityLiving().field_70181_x = 0.0D;
            }
            event.getEntityLiving().field_70179_y = 0.0D;
        }

        // Passive skills
        if (event.getEntityLiving().hasCapability(RpgDataProvider.RPG_DATA, null))
        {
            EntityLivingBase entityLivingBase = event.getEntityLiving();
            IRpgData rpgData = RpgData.getRpgData(entityLivingBase);
            RAClass raClass = RARpgManager.getRAClass(rpgData.getClassId());

            // Attribute modifiers are only set on the server; vanilla syncs attributes to clients.
            if (!entityLivingBase.field_70170_p.field_72995_K)
            {
                if (raClass != null)
                {
                    // Both maps are rebuilt every tick, so stat totals are recomputed from
                    // scratch; applyModifier only touches attributes that appear in them.
                    Map<String, Double> attributeValues = new HashMap<>();
                    Map<String, Double> mountAttributeValues = new HashMap<>();

                    // Base effects //

                    if (entityLivingBase.func_70644_a(EffectRegistry.BARRAGE))
                    {
                        // Barrage adds 0.5 attack speed per level: amplifier 1 gives 1.0.
                        attributeValues.put("generic.attackSpeed", (entityLivingBase.func_70660_b(EffectRegistry.BARRAGE).func_76458_c() + 1) * 0.5D);
                    }

                    // Apply class effects
                    for (String skillId : raClass.skills)
                    {
                        Skill skill = RARpgManager.getSkill(skillId);

                        // Only passive skills (not usable) run here, and player-only ones are
                        // skipped for other entities.
                        if (!skill.usable && (!skill.playerOnly || entityLivingBase instanceof EntityPlayer))
                        {
                            Skill.SkillUpgrade upgrade = skill.getCurrentUpgrade(rpgData);

                            boolean meetsRequirements = skill.checkRequirements(entityLivingBase, upgrade);
                            if (skill.alwaysRun)
                            {
                                // Apply stat effects
                                for (Skill.SkillEffect effect : skill.skillEffects)
                                {
                                    if (effect.effectType.startsWith("stat"))
                                    {
                                        String stat = effect.effectType.split(":")[1]; // Get the attribute name
                                        // A stat contributes 0 when the skill has no upgrade or
                                        // its requirements fail, and a total of 0 makes
                                        // applyModifier remove the modifier.
                                        double value = (upgrade != null && meetsRequirements) ? upgrade.value : 0.0D;

                                        // Low-health stats scale with the health left below half:
                                        // 4 of 20 health gives 1 - 4/10 = 0.6 of the value, while
                                        // above half the factor is negative and lowers the total.
                                        if (meetsRequirements && skill.requirements.contains("low_health"))
                                        {
                                            // Calculate percent of health gone
                                            value *= (1.0F - (entityLivingBase.func_110143_aJ() / (entityLivingBase.func_110138_aP() / 2.0F)));
                                        }

                                        // Check if the effect is for the mount
                                        if (effect.effectTarget.equalsIgnoreCase("mount"))
                                        {
                                            // Apply the effect to the mount
                                            mountAttributeValues.put(stat, value + mountAttributeValues.getOrDefault(stat, 0.0D));
                                        }
                                        else
                                        {
                                            // Apply the effect to the entity
                                            attributeValues.put(stat, value + attributeValues.getOrDefault(stat, 0.0D));
                                        }
                                    }
                                    else
                                    {
                                        // fully automatic skill
                                        if (meetsRequirements && rpgData.getSkillLevel(skill.id) > 0 && rpgData.getSkillCooldown(skill.id) <= 0)
                                        {
                                            // Non-stat effects of an always-run skill fire the
                                            // skill automatically when it is learned and off
                                            // cooldown; the check is made once for each such
                                            // effect.
                                            RARpgManager.useSkillNew(rpgData, skill.id);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Apply all accumulated stat values
                    for (Map.Entry<String, Double> entry : attributeValues.entrySet())
                    {
                        // Totals are applied after every skill is summed, so several skills
                        // raising one stat share a single modifier.
                        applyModifier(entityLivingBase, entry.getKey(), entry.getValue());
                    }

                    // Apply all accumulated effects to the mount, if any
                    if (entityLivingBase.func_184187_bx() instanceof EntityLivingBase)
                    {
                        // Mount stats are applied only while riding a living entity; after
                        // dismounting, the mount's modifiers are not touched here.
                        for (Map.Entry<String, Double> entry : mountAttributeValues.entrySet())
                        {
                            applyModifier((EntityLivingBase) entityLivingBase.func_184187_bx(), entry.getKey(), entry.getValue());
                        }
                    }
                }
            }

            // Armorer repairs a random equipment slot
            Skill.SkillUpgrade arUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.ARMORER.getId()).getCurrentUpgrade(rpgData);
            if (arUpgrade != null)
            {
                // Armorer fires every duration x 20 ticks of the entity's age: duration 10 repairs
                // once per 200 ticks.
                if (event.getEntity().field_70173_aa % (arUpgrade.duration * 20) == 0)
                {
                    // The slot is drawn from every equipment slot, hands included, so a roll can
                    // land on an empty or undamaged slot and do nothing.
                    EntityEquipmentSlot slot = EntityEquipmentSlot.values()[random.nextInt(EntityEquipmentSlot.values().length)];
                    ItemStack stack = event.getEntityLiving().func_184582_a(slot);
                    if (!stack.func_190926_b() && stack.func_77984_f() && stack.func_77952_i() > 0)
                    {
                        // Repairs by the upgrade value, truncated after the subtraction.
                        stack.func_77964_b((int) (stack.func_77952_i() - arUpgrade.value));
                    }
                }
            }

            Skill.SkillUpgrade kmUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.KIND_MASTER.getId()).getCurrentUpgrade(rpgData);
            if (kmUpgrade != null)
            {
                if (event.getEntity().func_184187_bx() instanceof EntityLivingBase)
                {
                    // Kind Master heals a living mount by the upgrade value every duration x 20
                    // ticks.
                    if (event.getEntity().field_70173_aa % (kmUpgrade.duration * 20) == 0)
                    {
                        ((EntityLivingBase) event.getEntity().func_184187_bx()).func_70691_i(kmUpgrade.value);
                    }
                }
            }

            // Ship effects should be applied to both server and client
            if (entityLivingBase.func_184187_bx() instanceof EntityBoat)
            {
                Skill.SkillUpgrade sfUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.SEAFARER.getId()).getCurrentUpgrade(rpgData);
                if (sfUpgrade != null)
                {
                    // Forward input only; backward or idle input gets no push.
                    if (entityLivingBase.field_191988_bg > 0) // only going forward
                    {
                        EntityBoat boat = (EntityBoat) entityLivingBase.func_184187_bx();
                        float boost = 0.08F;
                        // Adds 0.08 per tick along the boat's facing: 0.017453292 converts degrees
                        // to radians, and (-sin yaw, cos yaw) is the facing in x and z.
                        boat.field_70159_w += MathHelper.func_76126_a(-boat.field_70177_z * 0.017453292F) * boost;
                        boat.field_70179_y += MathHelper.func_76134_b(boat.field_70177_z * 0.017453292F) * boost;
                    }
                }
            }

            if (!entityLivingBase.field_70170_p.field_72995_K)
            {
                Skill cdSkill = RARpgManager.getSkill(RARpgManager.SkillId.CAVE_DWELLER.getId());
                Skill.SkillUpgrade cdUpgrade = cdSkill.getCurrentUpgrade(rpgData);

                if (cdUpgrade != null)
                {
                    boolean active = entityLivingBase.func_70644_a(MobEffects.field_76439_r);
                    // Cave Dweller grants night vision while its requirements hold and removes it
                    // when they stop, which also strips night vision from any other source.
                    if (cdSkill.checkRequirements(entityLivingBase, cdUpgrade))
                    {
                        if (!active)
                        {
                            cdSkill.applyEffects(entityLivingBase, entityLivingBase, cdSkill, cdUpgrade);
                        }
                    }
                    else
                    {
                        if (active)
                        {
                            entityLivingBase.func_184589_d(MobEffects.field_76439_r);
                        }
                    }
                }

                // Wild Beast
                if (entityLivingBase.func_70644_a(MobEffects.field_76438_s))
                {
                    // Wild Beast strips Hunger on every server tick, including the Hunger that
                    // Final Stand applies.
                    Skill.SkillUpgrade wbUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.WILD_BEAST.getId()).getCurrentUpgrade(rpgData);
                    if (wbUpgrade != null)
                    {
                        // Remove hunger
                        entityLivingBase.func_184589_d(MobEffects.field_76438_s);
                    }
                }

                // Discipline
                Skill.SkillUpgrade dpUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.DISCIPLINE.getId()).getCurrentUpgrade(rpgData);
                // Discipline removes both vanilla Weakness and the mod's WEAK effect on each
                // server tick.
                if (dpUpgrade != null)
                {
                    // Remove weakness
                    if (entityLivingBase.func_70644_a(MobEffects.field_76437_t))
                    {
                        entityLivingBase.func_184589_d(MobEffects.field_76437_t);
                    }
                    // Remove weak
                    if (entityLivingBase.func_70644_a(EffectRegistry.WEAK))
                    {
                        entityLivingBase.func_184589_d(EffectRegistry.WEAK);
                    }
                }
            }
        }

        // Stealth for players and humanoids
        if (event.getEntity() instanceof EntityPlayer || event.getEntity() instanceof EntityRAHumanoid)
        {
            EntityLivingBase entity = event.getEntityLiving();

            IRpgData rpgData = RpgData.getRpgData(entity);
            // Per-tick update of the RPG data for players and humanoids, on both sides.
            rpgData.update();

            if (!entity.field_70170_p.field_72995_K)
            {
                // potion effect takes priority
                if (entity.func_70644_a(EffectRegistry.STEALTH))
                {
                    // The Stealth effect makes the entity invisible regardless of gear or
                    // cooldown.
                    entity.func_82142_c(true);
                }
                // must be sneaking and have no cooldown to get stealth
                else if (entity.func_70093_af() && rpgData.getSkillCooldown(RARpgManager.SkillId.CAMOUFLAGE.getId()) <= 0)
                {
                    // require ranger gear
                    if (entity.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() == RAItemLoader.getItem("ranger_hood") &&
                            entity.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b().func_77658_a().contains("ranger_tunic")
                            && entity.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b() == RAItemLoader.getItem("ranger_pants"))
                    {
                        // Full ranger gear is required: the ranger hood, any chest item whose
                        // translation key contains ranger_tunic, and the ranger pants.
                        entity.func_82142_c(true);
                    }
                }
                else if (!entity.func_70644_a(MobEffects.field_76441_p))
                {
                    // Reached when not sneaking or on camouflage cooldown, and vanilla
                    // Invisibility keeps the entity hidden; a sneaking entity off cooldown but
                    // missing gear matches neither branch and keeps its current visibility.
                    entity.func_82142_c(false);
                }
            }

            if (event.getEntity() instanceof EntityPlayer)
            {
                EntityPlayer player = (EntityPlayer) event.getEntityLiving();

                // Fury Slice adds a flat 20 attack speed under the fixed id, applied while the
                // effect lasts and removed once it ends.
                IAttributeInstance attackSpeed = player.func_110148_a(SharedMonsterAttributes.field_188790_f);
                AttributeModifier attackSpeedMod = player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111127_a(ATTACK_SPEED_UUID);

                int attackValue = 0;

                if (player.func_70644_a(EffectRegistry.FURY_SLICE))
                {
                    attackValue = 20;
                }

                if (attackValue > 0)
                {
                    // The amount is fixed, so only a missing modifier needs adding and an existing
                    // one is left alone.
                    if (attackSpeedMod == null || !attackSpeed.func_180374_a(attackSpeedMod))
                    {
                        attackSpeed.func_188479_b(ATTACK_SPEED_UUID);
                        attackSpeed.func_111121_a(new AttributeModifier(ATTACK_SPEED_UUID, "ra_attack_speed", attackValue, 0));
                    }
                }
                else
                {
                    if (attackSpeedMod != null && attackSpeed.func_180374_a(attackSpeedMod))
                    {
                        attackSpeed.func_188479_b(ATTACK_SPEED_UUID);
                    }
                }

                // Wargals cannot use armor
                if (!player.field_70170_p.field_72995_K)
                {
                    // Wargal players may only wear mod armor that lists the wargal class, and
                    // empty feet are given wargal_skin.
                    if (rpgData.getClassId().equalsIgnoreCase(RARpgManager.ClassId.WARGAL.getId()))
                    {
                        checkRemoveArmor(player, EntityEquipmentSlot.HEAD);
                        checkRemoveArmor(player, EntityEquipmentSlot.CHEST);
                        checkRemoveArmor(player, EntityEquipmentSlot.LEGS);
                        checkRemoveArmor(player, EntityEquipmentSlot.FEET);

                        if (player.func_184582_a(EntityEquipmentSlot.FEET).func_190926_b())
                        {
                            player.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(RAItemLoader.getItem("wargal_skin")));
                        }
                    }
                }
            }
        }

        // Remove target if using camo
        if (event.getEntity() instanceof EntityMob)
        {
            // Mobs drop a target that is an invisible player, together with their revenge target.
            EntityMob mob = (EntityMob) event.getEntity();
            if (mob.func_70638_az() instanceof EntityPlayer && mob.func_70638_az().func_82150_aj())
            {
                mob.func_70624_b(null);
                mob.func_70604_c(null);
                if (mob instanceof EntityCreeper)
                {
                    EntityCreeper creeper = (EntityCreeper) mob;
                    // A creeper is also set back to state -1 so a swelling fuse stops.
                    creeper.func_70829_a(-1);
                }
            }
            else if (mob.func_70638_az() != null && mob.func_70644_a(MobEffects.field_76440_q))
            {
                // Reached here with a random target, remove target and revenge target
                if (mob.func_70643_av() != mob.func_70638_az())
                {
                    // A blinded mob keeps only a target it is also taking revenge on; any other
                    // target and its revenge target are dropped.
                    mob.func_70624_b(null);
                    mob.func_70604_c(null);
                    if (mob instanceof EntityCreeper)
                    {
                        EntityCreeper creeper = (EntityCreeper) mob;
                        creeper.func_70829_a(-1);
                    }
                }
            }
        }
    }

    /**
     * Drops into the world, rather than deletes, mod armor that lists no classes or is not right
     * for the wargal class, then clears the slot and tells the player; armor that is not an
     * ItemRAArmor is not inspected.
     */
    private static void checkRemoveArmor(EntityPlayer player, EntityEquipmentSlot slot)
    {
        ItemStack stack = player.func_184582_a(slot);
        if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemRAArmor)
        {
            if (((ItemRAArmor) stack.func_77973_b()).getRAClassList().length == 0
            || !((ItemRAArmor) stack.func_77973_b()).isRightClass(stack, RARpgManager.ClassId.WARGAL.getId()))
            {
                player.func_71019_a(stack, false);
                player.func_184201_a(slot, ItemStack.field_190927_a);
                player.func_145747_a(new TextComponentString(TextFormatting.RED + "Wargals can't wear normal armor!"));
            }
        }
    }

    /**
     * Checks run in order and stop at the first cancel: the pending flag from onEntityHurt, an
     * attacker with Close Combat, then Slowness or Hold on the victim unless it is Drunk. Only
     * when none cancel do a player's Discipline and Stable Footing scale the strength, one after
     * the other: 0.4 with values 0.5 and 0.5 becomes 0.1.
     */
    @SubscribeEvent
    public static void onLivingKnockback(LivingKnockBackEvent event)
    {
        if (cancelNextKnockback)
        {
            // The flag is cleared before cancelling so only one knockback is swallowed.
            cancelNextKnockback = false;
            event.setCanceled(true);
            return;
        }

        if (event.getAttacker() instanceof EntityLivingBase)
        {
            if (((EntityLivingBase) event.getAttacker()).func_70644_a(EffectRegistry.CLOSE_COMBAT))
            {
                event.setCanceled(true);
                return;
            }
        }

        // Cancel if slowed or held, unless drunk
        if ((event.getEntityLiving().func_70644_a(MobEffects.field_76421_d) ||
            event.getEntityLiving().func_70644_a(EffectRegistry.HOLD)) &&
            !event.getEntityLiving().func_70644_a(EffectRegistry.DRUNK))
        {
            event.setCanceled(true);
            return;
        }
        else
        {
            // Apply skill effects, if applicable
            if (event.getEntity() instanceof EntityPlayer)
            {
                IRpgData rpgData = RpgData.getRpgData(event.getEntity());

                // Discipline
                Skill.SkillUpgrade dpUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.DISCIPLINE.getId()).getCurrentUpgrade(rpgData);
                if (dpUpgrade != null)
                {
                    // Reduce knockback
                    event.setStrength(event.getStrength() * dpUpgrade.value);
                }

                // stable footing
                Skill.SkillUpgrade sfUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.STABLE_FOOTING.getId()).getCurrentUpgrade(rpgData);
                if (sfUpgrade != null)
                {
                    // Reduce knockback
                    event.setStrength(event.getStrength() * sfUpgrade.value);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeathEvent(LivingDeathEvent event)
    {
        // XP goes to the true source when it is a player or humanoid, otherwise to the entity the
        // dying one last attacked when that is a player or humanoid.
        Entity sourceEntity = null;
        if (event.getSource().func_76346_g() instanceof EntityPlayer || event.getSource().func_76346_g() instanceof EntityRAHumanoid)
            sourceEntity = event.getSource().func_76346_g();
        else if (event.getEntityLiving().func_110144_aD() instanceof EntityPlayer ||
                event.getEntityLiving().func_110144_aD() instanceof EntityRAHumanoid)
            sourceEntity = event.getEntityLiving().func_110144_aD();

        if (sourceEntity != null)
        {
            IRpgData rpgData = RpgData.getRpgData(sourceEntity);
            // Sources without a class gain nothing.
            if (rpgData.getClassId() != null && !rpgData.getClassId().isEmpty())
            {
                // Level before the XP, compared afterwards to decide whether a non-player needs
                // syncing.
                int level = rpgData.getLevel();

                int xpAmount;

                if (event.getEntity() instanceof EntityRABase)
                {
                    EntityRABase raEntity = (EntityRABase) event.getEntity();

                    // XP is the victim's max health, truncated, plus its level for mod entities:
                    // 20 max health at level 3 gives 23.
                    xpAmount = (int) (raEntity.func_110138_aP() + RpgData.getRpgData(raEntity).getLevel());
                }
                else
                {
                    xpAmount = (int) event.getEntityLiving().func_110138_aP();
                }

                rpgData.addXP(xpAmount);

                if (sourceEntity instanceof EntityPlayer)
                {
                    EntityPlayer player = (EntityPlayer) sourceEntity;
                    // update ra-based weapon instead of class skill progression
                    if (player.func_184614_ca().func_77973_b() instanceof IRAClassItem)
                    {
                        IRAClassItem weapon = (IRAClassItem) player.func_184614_ca().func_77973_b();
                        boolean rightClass = false;
                        for (int i = 0; i < weapon.getRAClassList().length; i++)
                        {
                            if (weapon.getRAClassList()[i].getId().equalsIgnoreCase(rpgData.getClassId()))
                            {
                                rightClass = true;
                                break;
                            }
                        }

                        // A class item that does not list the holder's class earns weapon
                        // progression; items with an empty class list earn none.
                        if (!rightClass && weapon.getRAClassList().length > 0)
                        {
                            String weaponName = player.func_184614_ca().func_77973_b().getRegistryName().func_110623_a();

                            int curProgression = rpgData.getWeaponProgression(weaponName);
                            int addProgression = 1;

                            // Progress per kill shrinks as mastery grows: 35 below 100, 20 below
                            // 200, 10 below 500, then 5.
                            if (curProgression < 100)
                            {
                                addProgression = 35;
                            }
                            else if (curProgression < 200)
                            {
                                addProgression = 20;
                            }
                            else if (curProgression < 500)
                            {
                                addProgression = 10;
                            }
                            else
                            {
                                addProgression = 5;
                            }

                            // Crossing a multiple of 100 announces a mastery step: 90 + 35 = 125
                            // crosses 100 and sends the message.
                            if (Math.floor(curProgression / 100.0D) < Math.floor((curProgression + addProgression) / 100.0D))
                            {
                                // increased weapon mastery
                                player.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Increased weapon mastery of " + player.func_184614_ca().func_77973_b().func_77653_i(player.func_184614_ca()) + "! Attack penalty reduced by 0.1!"));
                            }

                            rpgData.setWeaponProgression(weaponName, curProgression + addProgression);
                        }
                    }

                    PacketSyncRpgData packetSyncRpgData = new PacketSyncRpgData(player, rpgData);
                    // The level-up flag is set on every player kill, whether or not the level
                    // changed.
                    packetSyncRpgData.levelUpSound = true;
                    Ranger.RANGER_CHANNEL.sendTo(packetSyncRpgData, ((EntityPlayerMP) player));
                }
                else
                {
                    // Non-player sources are broadcast only when the kill changed their level.
                    if (rpgData.getLevel() != level)
                    {
                        // Sync entity data if applicable
                        Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(sourceEntity, rpgData));
                    }

                    // Give xp to player if one of their hired units got a kill
                    if (sourceEntity instanceof EntityRAHumanoid)
                    {
                        EntityRAHumanoid raSource = (EntityRAHumanoid) sourceEntity;
                        // applyLevelModifiers runs on every kill by a humanoid, level change or
                        // not.
                        raSource.applyLevelModifiers(rpgData);

                        if (raSource.func_70902_q() instanceof EntityPlayerMP)
                        {
                            EntityPlayerMP owner = (EntityPlayerMP) raSource.func_70902_q();
                            IRpgData ownerData = RpgData.getRpgData(owner);

                            // A player owner gets half the XP by integer division; Brotherband
                            // adds value x XP on top and gives that same share to the owner's
                            // other hired units nearby: 23 XP with value 0.25 gives the owner 11 +
                            // 5 and each nearby hired unit 5.
                            Skill.SkillUpgrade bbUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.BROTHERBAND.getId()).getCurrentUpgrade(ownerData);
                            // 50% xp
                            ownerData.addXP(xpAmount / 2);

                            if (bbUpgrade != null)
                            {
                                // Add however much % xp to owner in skill
                                int shareAmount = (int) (xpAmount * bbUpgrade.value);
                                ownerData.addXP(shareAmount);

                                // Add xp to other nearby friendlies
                                List<EntityRABase> nearby = raSource.field_70170_p.func_175647_a(EntityRABase.class, owner.func_174813_aQ().func_186662_g(bbUpgrade.range), e -> e != raSource && !e.field_70128_L && e.func_70104_M() && RARpgManager.targetMatches(owner, e, "hired"));
                                // The search box is centred on the owner, not the killer, and
                                // grown by the upgrade range.
                                for (EntityRABase entityRABase : nearby)
                                {
                                    IRpgData hiredData = RpgData.getRpgData(entityRABase);
                                    int hiredLevel = hiredData.getLevel();
                                    hiredData.addXP(shareAmount);
                                    // Hired units are broadcast only when the share raised their
                                    // level.
                                    if (hiredLevel != hiredData.getLevel())
                                    {
                                        Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(entityRABase, hiredData));
                                    }
                                }
                            }

                            // The owner's data goes to the owner after every kill by a hired unit.
                            Ranger.RANGER_CHANNEL.sendTo(new PacketSyncRpgData(raSource.func_70902_q(), ownerData), (EntityPlayerMP) raSource.func_70902_q());
                        }

                    }
                }
            }
        }

        // Vallasvow and honor
        if (event.getEntity().hasCapability(RpgDataProvider.RPG_DATA, null))
        {
            if (event.getSource().func_76346_g() != null)
            {
                if (event.getSource().func_76346_g().hasCapability(RpgDataProvider.RPG_DATA, null))
                {
                    // Only a true source with data counts here, not the last-attacked fallback
                    // above, and this replaces sourceEntity for the rest of the method.
                    sourceEntity = event.getSource().func_76346_g();

                    IRpgData hurtData = RpgData.getRpgData(event.getEntity());
                    IRpgData rpgData = RpgData.getRpgData(event.getSource().func_76346_g());
                    // The killer records the victim's nation; onEntityHurt reads these sets for
                    // Vallasvow.
                    rpgData.getKilledNations().add(hurtData.getNation());

                    Skill.SkillUpgrade vvUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.VALLASVOW.getId()).getCurrentUpgrade(rpgData);
                    if (vvUpgrade != null)
                    {
                        // The message fires when the victim had itself killed a member of the
                        // killer's nation.
                        if (hurtData.getKilledNations().contains(rpgData.getNation()))
                        {
                            event.getSource().func_76346_g().func_145747_a(new TextComponentString(TextFormatting.GOLD + "Vallasvow fulfilled!"));
                        }
                    }

                    Skill hnSkill = RARpgManager.getSkill(RARpgManager.SkillId.HONOR.getId());
                    Skill.SkillUpgrade hnUpgrade = hnSkill.getCurrentUpgrade(rpgData);

                    if (hnUpgrade != null)
                    {
                        // Honor sums the damage the dying entity dealt, from its damage log, to
                        // entities allied with the killer, excluding the killer; ids no longer
                        // found in the world are skipped.
                        float damageToAllies = 0.0F;
                        // Check how much damage was done to allies
                        for (Map.Entry<Integer, Float> entry : hurtData.getDamageToEntities().entrySet())
                        {
                            Entity entity = sourceEntity.field_70170_p.func_73045_a(entry.getKey());
                            if (entity != null && entity != sourceEntity)
                            {
                                if (RARpgManager.isAllied(entity, sourceEntity))
                                {
                                    damageToAllies += entry.getValue();
                                }
                            }
                        }
                        // A total of 15 or more, seven and a half hearts, triggers the Honor
                        // effects on the killer.
                        if (damageToAllies >= 15.0F)
                        {
                            hnSkill.applyEffects((EntityLivingBase) sourceEntity, (EntityLivingBase) sourceEntity, hnSkill, hnUpgrade);
                            sourceEntity.func_145747_a(new TextComponentString(TextFormatting.GOLD + "Honor Kill!"));
                        }
                    }
                }
            }
        }

        // Shared thought
        if (event.getEntity() instanceof EntityWargal || (event.getEntity() instanceof EntityPlayer && RpgData.getRpgData(event.getEntity()).getClassId().equalsIgnoreCase(RARpgManager.ClassId.WARGAL.getId())))
        {
            // A dying wargal, or a wargal-class player, passes Shared Thought effects to nearby
            // players within 20 blocks who match allies_same_class and hold an upgrade.
            int range = 20;
            EntityLivingBase entity = event.getEntityLiving();

            // Find all nearby players with the same skill and apply their skill effects
            List<EntityPlayer> nearby = entity.field_70170_p.func_175647_a(EntityPlayer.class, entity.func_174813_aQ().func_186662_g(range), e -> e != entity && !e.field_70128_L && e.func_70104_M() && RARpgManager.targetMatches(entity, e, "allies_same_class"));
            Skill stSkill = RARpgManager.getSkill(RARpgManager.SkillId.SHARED_THOUGHT.getId());

            for (EntityPlayer player : nearby)
            {
                Skill.SkillUpgrade stUpgrade = stSkill.getCurrentUpgrade(RpgData.getRpgData(player));
                if (stUpgrade != null)
                {
                    stSkill.applyEffects(entity, player, stSkill, stUpgrade);
                }
            }
        }
    }

    @SubscribeEvent
    public static void breakSpeedEvent(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event)
    {
        if (event.getEntityPlayer().func_70644_a(EffectRegistry.DIGGY_DIGGY_HOLE))
        {
            float speed = event.getOriginalSpeed();
            // Each level of the effect adds 25% mining speed: amplifier 1 gives 1.5 times the
            // original.
            speed *= (1.0F + ((event.getEntityPlayer().func_70660_b(EffectRegistry.DIGGY_DIGGY_HOLE).func_76458_c() + 1) * 0.25F));
            event.setNewSpeed(speed);
        }
    }

    @SubscribeEvent
    public static void breakBlockEvent(BlockEvent.BreakEvent event)
    {
        if (event.getPlayer() != null)
        {
            EntityPlayer player = event.getPlayer();
            IRpgData rpgData = RpgData.getRpgData(player);
            // Only Celtic miners gain XP or Master Miner drops from breaking blocks.
            if (rpgData.getClassId().equalsIgnoreCase(RARpgManager.ClassId.CELTIC_MINER.getId()))
            {
                Skill.SkillUpgrade mUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.MASTER_MINER.getId()).getCurrentUpgrade(rpgData);
                Item dropped = Items.field_190931_a;

                if (event.getState().func_177230_c() instanceof BlockOre)
                {
                    BlockOre oreBlock = (BlockOre) event.getState().func_177230_c();
                    // Ore drops come from the block's own drop with fortune 0, so the XP table
                    // below depends on which item the ore yields; redstone ore is handled
                    // separately because it is not a BlockOre.
                    dropped = oreBlock.func_180660_a(event.getState(), random, 0);
                }
                else if (event.getState().func_177230_c() instanceof BlockRedstoneOre)
                {
                    dropped = Items.field_151137_ax;
                }

                // XP by drop: diamond 100, emerald 200, redstone 75; other ores give lapis 50,
                // gold ore 25, iron ore 10 and anything else 5.
                if (dropped != Items.field_190931_a)
                {
                    // bonus xp
                    if (dropped == Items.field_151045_i)
                    {
                        rpgData.addXP(100);
                    }
                    else if (dropped == Items.field_151166_bC)
                    {
                        rpgData.addXP(200);
                    }
                    else if (dropped == Items.field_151137_ax)
                    {
                        rpgData.addXP(75);
                    }
                    else if (event.getState().func_177230_c() instanceof BlockOre)
                    {
                        // Block ore gets a lot of bonus XP
                        if (dropped == Items.field_151100_aR)
                        {
                            rpgData.addXP(50);
                        }
                        else if (event.getState().func_177230_c() == Blocks.field_150352_o)
                        {
                            rpgData.addXP(25);
                        }
                        else if (event.getState().func_177230_c() == Blocks.field_150366_p)
                        {
                            rpgData.addXP(10);
                        }
                        else
                        {
                            rpgData.addXP(5);
                        }
                    }
                }
                // Give 1 exp for any ore
                if (event.getState().func_177230_c() instanceof BlockOre)
                {
                    // Every BlockOre adds 1 more, so diamond ore gives 101 while redstone ore
                    // stays at 75.
                    rpgData.addXP(1);
                }

                // Sent after every block a Celtic miner breaks, ore or not.
                Ranger.RANGER_CHANNEL.sendTo(new PacketSyncRpgData(player, rpgData), (EntityPlayerMP) player);

                {
                    // Master miner drops a copy
                    if (mUpgrade != null)
                    {
                        // Master Miner drops value extra items with the block's dropped metadata,
                        // only for drops that are not blocks, so ores that drop themselves get no
                        // copy.
                        if (!(dropped instanceof ItemBlock) && dropped != Items.field_190931_a)
                        {
                            BlockPos pos = event.getPos();
                            World world = player.func_130014_f_();
                            ItemStack stack = new ItemStack(dropped, (int)mUpgrade.value, event.getState().func_177230_c().func_180651_a(event.getState()));
                            // Each offset falls between 0.25 and 0.75, so the item spawns inside
                            // the broken block's space.
                            double offsetX = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
                            double offsetY = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
                            double offsetZ = world.field_73012_v.nextFloat() * 0.5F + 0.25D;
                            EntityItem entityItem = new EntityItem(world, pos.func_177958_n() + offsetX, pos.func_177956_o() + offsetY, pos.func_177952_p() + offsetZ, stack);
                            // The default pickup delay keeps the item from being collected
                            // instantly.
                            entityItem.func_174869_p();
                            world.func_72838_d(entityItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Raw meats for Wild Beast, matched by item identity in itemUseFinishEvent.
     */
    private static final Item[] RAW_MEAT_LIST = new Item[]
    {
            Items.field_151147_al,
            Items.field_151076_bf,
            Items.field_151082_bd,
            Items.field_179561_bm,
            Items.field_151078_bh,
            Items.field_151115_aP,
            Items.field_179558_bo
    };

    /**
     * receiveCanceled lets this run even when another handler cancelled the interaction.
     */
    @SubscribeEvent(receiveCanceled = true)
    public static void interactEvent(PlayerInteractEvent.EntityInteractSpecific event)
    {
        if (event.getTarget() instanceof EntityHorse)
        {
            Skill.SkillUpgrade hwUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.HORSE_WHISPERER.getId()).getCurrentUpgrade(RpgData.getRpgData(event.getEntityPlayer()));

            // Only works on wild horses, and requires upgrade of skill
            EntityHorse horse = (EntityHorse) event.getTarget();
            // Horse Whisperer tames an untamed horse at once, sets its base max health to twice
            // its current max and heals it fully, so 22 becomes 44; tamed horses are left alone.
            if (!horse.func_110248_bS() && hwUpgrade != null)
            {
                // Tame horse instantly, and make stronger
                horse.func_110263_g(event.getEntityPlayer());
                horse.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(horse.func_110138_aP() * 2.0F);
                horse.func_70691_i(horse.func_110138_aP());
            }
        }
    }

    @SubscribeEvent
    public static void itemUseFinishEvent(LivingEntityUseItemEvent.Finish event)
    {
        // Runs when a player finishes eating any food item.
        if (event.getItem().func_77973_b() instanceof ItemFood && event.getEntityLiving() instanceof EntityPlayer)
        {
            ItemFood food = (ItemFood) event.getItem().func_77973_b();
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            IRpgData rpgData = RpgData.getRpgData(player);

            Skill.SkillUpgrade fsUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.FEAST.getId()).getCurrentUpgrade(rpgData);
            Skill.SkillUpgrade wbUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.WILD_BEAST.getId()).getCurrentUpgrade(rpgData);

            if (fsUpgrade != null)
            {
                // Feast gives extra food and saturation for wolf-favourite meat or fish, scaled by
                // the upgrade, with the food part truncated: heal 8 with value 0.5 adds 4.
                if (food.func_77845_h() || food == Items.field_151115_aP)
                {
                    player.func_71024_bL().func_75122_a((int) (food.func_150905_g(event.getItem()) * fsUpgrade.value), food.func_150906_h(event.getItem()) * fsUpgrade.value);
                }
            }

            // Wild Beast does the same for the raw meats listed above; both bonuses stack when an
            // item qualifies for each.
            if (wbUpgrade != null)
            {
                // Custom array including all raw meats for Wild Beast
                if (Arrays.asList(RAW_MEAT_LIST).contains(food))
                {
                    player.func_71024_bL().func_75122_a((int) (food.func_150905_g(event.getItem()) * wbUpgrade.value), food.func_150906_h(event.getItem()) * wbUpgrade.value);
                }
            }
        }
    }

    /**
     * Copies all RPG data onto the new player entity both after death and when returning from the
     * End; receiveCanceled keeps the copy even if another handler cancelled the event.
     */
    @SubscribeEvent(receiveCanceled = true)
    public static void playerCloneEvent(net.minecraftforge.event.entity.player.PlayerEvent.Clone event)
    {
        EntityPlayer player = event.getEntityPlayer();
        IRpgData data = RpgData.getRpgData(player);
        IRpgData oldData = RpgData.getRpgData(event.getOriginal());

        // Writing the old data to NBT and reading it into the new instance reuses the capability's
        // own save format, so every saved field carries over.
        RpgDataProvider.RPG_DATA.readNBT(data, null, RpgDataProvider.RPG_DATA.writeNBT(oldData, null));
    }

    /**
     * Remaps ranger item ids that are no longer registered to their listed replacements; unmatched
     * ids and other namespaces are left untouched, so the default handling applies to them.
     */
    @SubscribeEvent
    public static void onMissingItemMappings(RegistryEvent.MissingMappings<Item> event)
    {
        for (RegistryEvent.MissingMappings.Mapping<Item> mapping : event.getMappings())
        {
            if (mapping.key.func_110624_b().equalsIgnoreCase("ranger"))
            {
                if (mapping.key.func_110623_a().equalsIgnoreCase("iron_spear"))
                {
                    mapping.remap(RAItemLoader.getItem("javelin"));
                }
                if (mapping.key.func_110623_a().equalsIgnoreCase("temujai_kaijin_headband"))
                {
                    mapping.remap(RAItemLoader.getItem("temujai_warrior_helm"));
                }
                if (mapping.key.func_110623_a().equalsIgnoreCase("morgarath_boots"))
                {
                    mapping.remap(RAItemLoader.getItem("morgaraths_boots"));
                }
                if (mapping.key.func_110623_a().equalsIgnoreCase("morgarath_pants"))
                {
                    mapping.remap(RAItemLoader.getItem("morgaraths_pants"));
                }
                if (mapping.key.func_110623_a().equalsIgnoreCase("morgarath_tunic"))
                {
                    mapping.remap(RAItemLoader.getItem("morgaraths_tunic"));
                }
            }
        }
    }

}
