/*
 * Client-to-server request to craft the recipe at a given index in the list RACrafting keeps for a
 * class id. The handler passes the work to the player's server and bounds-checks the index. If the
 * player's class matches and the recipe's filter and input checks pass, it gives the result.
 * Unless the player's field_75098_d is set, it then removes the inputs.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.rpg.RpgData;
import ranger.util.RACrafting;
import ranger.util.RARecipe;

public class PacketCraft implements IMessage {

    private int recipeIndex;
    private String classId;

    public PacketCraft() {
    }

    public PacketCraft(int recipeIndex, String classId) {
        this.recipeIndex = recipeIndex;
        this.classId = classId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.recipeIndex = buf.readInt();
        this.classId = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.recipeIndex);
        ByteBufUtils.writeUTF8String(buf, this.classId);
    }

    public static class Handler implements IMessageHandler<PacketCraft, IMessage> {

        @Override
        public IMessage onMessage(PacketCraft message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> Handler.readMessage(message, player));
            return null;
        }

        private static void readMessage(PacketCraft message, EntityPlayerMP player) {
            // An index outside the list returns without effect; for example, index 5 on a list of
            // 5.
            if (message.recipeIndex < 0 || message.recipeIndex >= RACrafting.getRecipesFor(message.classId).size()) {
                return;
            }
            RARecipe recipe = RACrafting.getRecipesFor(message.classId).get(message.recipeIndex);
            // The server checks the player's own class, the recipe's filter and the held inputs.
            if (!player.field_70170_p.field_72995_K && RpgData.getRpgData(player).getClassId().equalsIgnoreCase(message.classId) && recipe.checkFilter(player) && recipe.canCraft(player)) {
                // A copy of the result goes to the inventory, or is dropped at the player when
                // func_70441_a returns false; copying leaves the recipe's own stack unchanged.
                if (!player.field_71071_by.func_70441_a(recipe.getCrafted().func_77946_l())) {
                    player.func_70099_a(recipe.getCrafted().func_77946_l(), 0.0F);
                }
                if (!player.field_71075_bZ.field_75098_d) {
                    // Each requirement is removed one item at a time through func_174925_a,
                    // repeated as many times as its stack count.
                    for (int i = 0; i < recipe.getRequirements().length; i++) {
                        for (int j = 0; j < recipe.getRequirements()[i].func_190916_E(); j++) {
                            player.field_71071_by.func_174925_a(recipe.getRequirements()[i].func_77973_b(), -1, 1, null);
                            // Each unit of Items.field_151117_aB consumed returns one
                            // Items.field_151133_ar, dropped if the inventory can't take it; a
                            // requirement of 3 gives back 3.
                            if (recipe.getRequirements()[i].func_77973_b() == Items.field_151117_aB) {
                                ItemStack stack = new ItemStack(Items.field_151133_ar);
                                if (!player.field_71071_by.func_70441_a(stack)) {
                                    player.func_70099_a(stack, 0.0F);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

}
