package ranger;

import org.junit.Test;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import ranger.entities.*;
import ranger.items.RAItemLoader;
import ranger.rpg.RpgData;

public class ZzScratchH13Test extends HostTestBase {
    static void click(GuiScreen s, int id) throws Exception {
        for (GuiButton b : s.getButtonList()) if (b.field_146127_k == id) { s.handleMouseClick(b.field_146128_h + 1, b.field_146129_i + 1, 0); return; }
        throw new AssertionError("no button " + id);
    }
    EntityRAStandard soldier(double x, double z, int squad) {
        EntityRAStandard t = new EntityRAStandard(host.world);
        RpgData.getRpgData(t).setNation("araluen");
        RpgData.getRpgData(t).setClassId("araluen_knight");
        t.func_70012_b(x, 64, z, 0, 0);
        t.func_193101_c(host.player);
        t.setSquad(squad);
        host.world.func_72838_d(t);
        return t;
    }
    @Test
    public void flag() throws Exception {
        host.world.func_175656_a(new BlockPos(0, 64, 20), Blocks.field_150348_b.func_176223_P());
        host.player.func_70107_b(0, 64, 0); host.clientPlayer.func_70107_b(0, 64, 0);
        EntityRAStandard a = soldier(1, 1, 1), b = soldier(2, 2, 2), c = soldier(3, 3, 1), far = soldier(100, 100, 1);
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem("flag_of_command")));
        System.out.println(host.mc.field_71442_b.rightClick() + " " + host.mc.field_71462_r);
        GuiScreen s = host.mc.field_71462_r;
        click(s, 4);
        host.tick(1);
        System.out.println(host.player.func_184614_ca().func_77978_p());
        host.tick(1);
        System.out.println(host.player.func_184614_ca().func_77978_p() + " " + host.mc.field_71462_r);
        click(s, 1);
        System.out.println(host.mc.field_71462_r);
        host.tick(1);
        for (EntityRAStandard e : new EntityRAStandard[]{a,b,c,far}) System.out.println(e.getAction() + " " + e.getDefendPosX() + " " + e.getDefendPosY() + " " + e.getDefendPosZ());
        host.tick(1);
        for (EntityRAStandard e : new EntityRAStandard[]{a,b,c,far}) System.out.println(e.getAction() + " " + e.getDefendPosX() + " " + e.getDefendPosY() + " " + e.getDefendPosZ());
        System.out.println(host.player.receivedMessages);
    }
}
