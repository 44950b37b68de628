package ranger.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityWargal;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

/**
 * Spawns one soldier of the given nation and class, a leader or not, on the block it is used on.
 */
public class ItemSpawnClass extends ItemRA {

    String nation;
    String classId;
    boolean leader;

    public ItemSpawnClass(String nation, String classId) {
        this(nation, classId, false);
    }

    public ItemSpawnClass(String nation, String classId, boolean leader) {
        this.nation = nation;
        this.classId = classId;
        this.leader = leader;
    }

    /**
     * Set up as the mod sets up the soldiers it spawns (see EntityMorgarath.spawnKnights): nation,
     * class and leader flag before func_180482_a, then spawned. Only where field_72995_K is false;
     * SUCCESS on both sides.
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!worldIn.field_72995_K) {
            // The wargal class is an EntityWargal; every other class an EntityRAStandard.
            EntityRAHumanoid raHumanoid;
            if (this.classId.equalsIgnoreCase(RARpgManager.ClassId.WARGAL.getId())) {
                raHumanoid = new EntityWargal(worldIn);
            } else {
                raHumanoid = new EntityRAStandard(worldIn);
            }
            // Centred on top of the clicked block.
            raHumanoid.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5D, MathHelper.func_76142_g(worldIn.field_73012_v.nextFloat() * 360.0F), 0.0F);
            IRpgData rpgData = RpgData.getRpgData(raHumanoid);
            rpgData.setNation(this.nation);
            rpgData.setClassId(this.classId);
            // Leader defaults to true, so it is always set.
            raHumanoid.setLeader(this.leader);

            raHumanoid.func_180482_a(worldIn.func_175649_E(raHumanoid.func_180425_c()), null);
            raHumanoid.func_110163_bv();
            worldIn.func_72838_d(raHumanoid);

            ItemStack heldStack = player.func_184586_b(hand);
            if (!player.field_71075_bZ.field_75098_d) {
                heldStack.func_190918_g(1);
            }
        }
        return EnumActionResult.SUCCESS;
    }
}
