package ranger;
import org.junit.Test;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.item.ItemStack;
import ranger.entities.EntityRAHumanoid;
import ranger.items.RAItemLoader;
import ranger.rpg.RpgData;
public class ScratchG22Test extends HostTestBase {
    static EntityRAHumanoid call(String name, Object... a) throws Exception {
        for (java.lang.reflect.Method m : Job22SoldierAITest.class.getDeclaredMethods()) if (m.getName().equals(name)) { m.setAccessible(true); return (EntityRAHumanoid) m.invoke(null, a); }
        return null;
    }
    @Test public void t() throws Exception {
        RpgData.getRpgData(host.player).setNation("araluen");
        EntityRAHumanoid thrower = call("spawn", "spawn_scotti_warrior", "scotti", 8.0, 0.0);
        thrower.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem("scotti_javelin")));
        thrower.setMaxThrowables(2);
        for (int i = 0; i < 60; i++) { host.tick(1); if (i % 5 == 0) System.out.println("t " + thrower + " " + thrower.func_70638_az() + " " + thrower.getThrowables() + " " + thrower.attackTime + " " + thrower.func_184614_ca() + " " + host.world.field_72996_f); }
    }
    @Test public void f() throws Exception {
        EntityRAHumanoid hired = call("hire", 3.0, 0.0);
        host.player.func_70107_b(-15, 64, 0);
        for (int i = 0; i < 60; i++) { host.tick(1); if (i % 5 == 0) System.out.println("f " + hired + " " + hired.func_70638_az() + " " + hired.getAction() + " " + hired.func_70661_as().func_75500_f()); }
    }
}
