package ranger;

import org.junit.Before;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

import ranger.entities.EntityRAStandard;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

/** Jobs 10-12: the player in a chosen class with chosen skill levels, and things spawned around it. */
public abstract class SkillTestBase extends HostTestBase {

    /** Each test starts with the player (both sides) plain, whole and alone at the origin. */
    @Before
    public void plainPlayer() {
        clearWorld();
        for (EntityPlayer p : new EntityPlayer[] { host.player, host.clientPlayer }) {
            p.func_184210_p();
            p.func_70651_bq().forEach(e -> p.func_184589_d(e.func_188419_a()));
            p.func_184602_cy();
            p.func_82142_c(false);
            p.func_70095_a(false);
            emptyInventory(p);
            p.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20);
            p.func_70606_j(20);
            p.func_70012_b(0, 0, 0, 0, 0);
            p.field_70159_w = p.field_70181_x = p.field_70179_y = 0;
            p.field_70122_E = p.field_70123_F = false;
            p.field_191988_bg = p.field_70143_R = 0;
            p.field_70172_ad = 0;
            p.field_71075_bZ.field_75098_d = false;
        }
        host.tick(1);
    }

    /** The player's class, nation and skill levels ("skill=level"), on the server and its client alike, cooldowns ready. */
    protected static void become(String nation, String classId, String... skillLevels) {
        for (EntityPlayer p : new EntityPlayer[] { host.player, host.clientPlayer }) {
            IRpgData data = RpgData.getRpgData(p);
            data.setNation(nation);
            data.setClassId(classId);
            data.setLevel(20);
            data.getSkillLevelsForClass(classId).clear();
            for (String s : skillLevels) {
                String[] kv = s.split("=");
                data.setSkillLevel(kv[0], Integer.parseInt(kv[1]));
            }
            RARpgManager.skillMap.keySet().forEach(id -> data.setSkillCooldown(id, 0));
            data.setStealthAttacks(0);
        }
    }

    /** Selects the skill (as C/V would on both sides) and presses R on the client. */
    protected static void useSkill(String skillId) {
        int index = RARpgManager.getRAClass(server().getClassId()).skills.indexOf(skillId);
        server().setSelectedSkill(index);
        client().setSelectedSkill(index);
        host.mc.pressKey(org.lwjgl.input.Keyboard.KEY_R);
    }

    protected static IRpgData server() {
        return RpgData.getRpgData(host.player);
    }

    protected static IRpgData client() {
        return RpgData.getRpgData(host.clientPlayer);
    }

    /** Spawns a server entity at the position (its client copy follows). */
    protected <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.func_70012_b(x, y, z, 0, 0);
        onServer(() -> host.world.func_72838_d(entity));
        return entity;
    }

    /** A soldier of that nation, not set up further (no gear, no AI target). */
    protected EntityRAStandard soldier(String nation, double x, double z) {
        EntityRAStandard s = new EntityRAStandard(host.world);
        RpgData.getRpgData(s).setNation(nation);
        RpgData.getRpgData(s).setClassId("araluen_knight");
        return spawn(s, x, 0, z);
    }

    protected static <T extends EntityLivingBase> T maxHealth(T e, double max) {
        e.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(max);
        e.func_70606_j((float) max);
        return e;
    }

    protected static ItemStack stack(String modItem) {
        return new ItemStack(item(modItem));
    }

    /** Runs the code as server code (the effective side the host gives its own thread). */
    protected static void onServer(Runnable r) {
        FMLCommonHandler fml = FMLCommonHandler.instance();
        Side before = fml.getEffectiveSide();
        fml.setEffectiveSide(Side.SERVER);
        try {
            r.run();
        } finally {
            fml.setEffectiveSide(before);
        }
    }

    protected static World world() {
        return host.world;
    }

    protected static PotionEffect potion(EntityLivingBase e, String id) {
        return e.func_70660_b(net.minecraft.potion.Potion.func_180142_b(id));
    }

    protected static PotionEffect effect(net.minecraft.potion.Potion potion, int amplifier) {
        return new PotionEffect(potion, 600, amplifier);
    }
}
