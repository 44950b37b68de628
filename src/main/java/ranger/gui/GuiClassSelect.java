/*
 * Lets the player pick a nation and then a class, and sends both choices to the server over the
 * mod's channel. One shared button list is swapped between a nation list and, for Araluen and
 * Temujai, a class list; the other nation buttons pick a fixed class at once. The nation field
 * decides which list is shown. func_146284_a sets it, setRace builds the list from it, and
 * func_73876_c rebuilds the nation list once Back has cleared it. Drawing stretches one randomly
 * chosen background image over the whole screen, then draws the buttons and title on top.
 */
package ranger.gui;

import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.opengl.GL11;

import ranger.Ranger;
import ranger.packet.PacketSetValue;
import ranger.rpg.RARpgManager.ClassId;
import ranger.rpg.RARpgManager.NationId;

public class GuiClassSelect extends GuiScreen {
   
   /*
    * gui variables 
    */
   private int xSize = 176;
   private int ySize = 166;
   /**
    * guiX and guiY are the top-left corner of a 176 by 166 box centred on the screen. Every button
    * is placed relative to it, some above the box (guiY - 20) and some below it (Exit at guiY +
    * 191).
    */
   private int guiX, guiY;
   
   /*
    * nation and class buttons 
    */
   private GuiButton temujai, ranger, skandian, temujaiW, temujaiA, wargal, scotti, doneButton, backButton, araluen, araluenK, celtic, arridi, senshi, kalkara;
   
   /*
    * the selected nation and class
    */
   private String nation = "";
   /**
    * Empty means no nation has been chosen yet, and setRace and func_73876_c both read that as
    * "show the nation list". Otherwise it holds a NationId id string, which setRace compares
    * without regard to case.
    */
   private String classID = "";
   
   /*
    * keeps the game running while the screen is open
    */
   @Override
   public boolean func_73868_f() {
      return false;
   }
   
   /*
    * set background
    */
   public int texture = new Random().nextInt(8);
   
   public int race;
   
   /*
    * init the buttons 
    */
   public void func_73866_w_() {
      // Centres the box: on a screen 480 wide, guiX = (480 - 176) / 2 = 152. buttonWidth is 176 /
      // 2 - 10 = 78, and only Exit and Back use it.
      guiX = (this.field_146294_l - xSize) / 2;
      guiY = (this.field_146295_m - ySize) / 2;
      int buttonWidth = xSize / 2 - 10;
      
      // Nation buttons are 156 wide (xSize - 20) and stacked 30 apart, from guiY - 20 down to guiY
      // + 160. The class buttons below reuse the same slots, which works because the button list
      // only ever holds one of these groups at a time.
      araluen = new GuiButton(40, guiX + 10, guiY - 20, xSize - 20, 20, "Araluen");
      skandian = new GuiButton(1, guiX + 10, guiY + 10, xSize - 20, 20, "Skandian");
      temujai = new GuiButton(41, guiX + 10, guiY + 40, xSize - 20, 20, "Temujai");
      wargal = new GuiButton(2, guiX + 10, guiY + 70, xSize - 20, 20, "Wargal");
      scotti = new GuiButton(3, guiX + 10, guiY + 100, xSize - 20, 20, "Scotti");
      
      // func_146284_a dispatches on these numbers. Ids 4 to 8 are class buttons, 1 to 3, 9 and 10
      // pick a nation and class in one click, and 40 and 41 open a class list, so changing an id
      // here means changing its branch too.
      ranger = new GuiButton(4, guiX + 10, guiY - 20, xSize - 20, 20, "Ranger");
      araluenK = new GuiButton(5, guiX + 10, guiY + 10, xSize - 20, 20, "Araluen Knight");
      celtic = new GuiButton(8, guiX + 10, guiY + 40, xSize - 20, 20, "Celtic Miner");
      
      temujaiA = new GuiButton(6, guiX + 10, guiY - 20, xSize - 20, 20, "Temujai Archer");
      temujaiW = new GuiButton(7, guiX + 10, guiY + 10, xSize - 20, 20, "Temujai Warrior");
      
      arridi = new GuiButton(9, guiX + 10, guiY + 130, xSize - 20, 20, "Arrida");
      senshi = new GuiButton(10, guiX + 10, guiY + 160, xSize - 20, 20, "Nihon-Ja");

      // Exit sits at guiY + 191, below the lowest nation button (guiY + 160 to 180). Back at guiY
      // + 161 overlaps that slot, and the host's click loop goes on over the list after Back, so
      // Back leaves the nation list to func_73876_c.
      doneButton = new GuiButton(55, guiX + xSize / 2 - 35, guiY + ySize + 25, buttonWidth, 20, "Exit");
      backButton = new GuiButton(56, guiX + xSize / 2 - 35, guiY + ySize - 5, buttonWidth, 20, "Back");
      // Clearing first means a second call rebuilds the list instead of adding another copy of
      // each button. The starting list is the same one setRace builds for an empty nation.
      this.field_146292_n.clear();
     
      this.field_146292_n.add(araluen);
      this.field_146292_n.add(skandian);
      this.field_146292_n.add(temujai);
      this.field_146292_n.add(wargal);
      this.field_146292_n.add(scotti);
      this.field_146292_n.add(arridi);
      this.field_146292_n.add(senshi);
      this.field_146292_n.add(doneButton);
   }
   
   /*
    * send the class data to the server 
    */
   protected void sendData() {
      // Nation goes out first, then class, as two separate packets. Both are read from the fields,
      // so every caller here sets nation and classID before calling.
      Ranger.RANGER_CHANNEL.sendToServer(new PacketSetValue(PacketSetValue.PACKET_NATION, this.nation));
      Ranger.RANGER_CHANNEL.sendToServer(new PacketSetValue(PacketSetValue.PACKET_CLASS, this.classID));
   }
   
   /*
    * updates the buttons on the gui
    */
   protected void setRace() {
      // An empty nation restores the nation list plus Exit. Araluen and Temujai get their class
      // buttons plus Back and Exit. Any other nation leaves the list untouched, which fits how
      // this class calls it: only from ids 40 and 41 or with an empty nation.
      if(this.nation.isEmpty())
      {
         this.field_146292_n.clear();    
         this.field_146292_n.add(araluen);
         this.field_146292_n.add(skandian);
         this.field_146292_n.add(temujai);
         this.field_146292_n.add(wargal);
         this.field_146292_n.add(scotti);
         this.field_146292_n.add(arridi);
         this.field_146292_n.add(senshi);
         this.field_146292_n.add(doneButton);         
      }
      else if(this.nation.equalsIgnoreCase(NationId.ARALUEN.getId()))
      {
         this.field_146292_n.clear();
         this.field_146292_n.add(ranger);
         this.field_146292_n.add(araluenK);
         this.field_146292_n.add(celtic);
         this.field_146292_n.add(backButton);
         this.field_146292_n.add(doneButton);
      }
      else if(this.nation.equalsIgnoreCase(NationId.TEMUJAI.getId()))
      {
         this.field_146292_n.clear();
         this.field_146292_n.add(temujaiA);
         this.field_146292_n.add(temujaiW); 
         this.field_146292_n.add(backButton);
         this.field_146292_n.add(doneButton);
      }
   }
   
   @Override
   protected void func_146284_a(GuiButton button) {
      // Only buttons whose field_146124_l flag is set are handled. Ids 1 to 10 each fix a nation
      // and class together, send them, post a chat line and call func_71053_j on the player. Ids
      // 40 and 41 only store the nation and switch to its class list, sending nothing.
      if (button.field_146124_l) 
      {
         if(button.field_146127_k == 1)
         {
            this.nation = NationId.SKANDIA.getId();
            this.classID = ClassId.SKANDIAN_WARRIOR.getId();
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Skandian"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         else if(button.field_146127_k == 2)
         {
            this.nation = NationId.MORGARATH.getId();
            this.classID = ClassId.WARGAL.getId();
            this.race = 4;
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Wargal"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         else if(button.field_146127_k == 3)
         {
            this.nation = NationId.SCOTTI.getId();
            this.classID = ClassId.SCOTTI_WARRIOR.getId();
            this.race = 5;
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Scotti"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         else if(button.field_146127_k == 4)
         {
            this.nation = NationId.ARALUEN.getId();
            this.classID = ClassId.RANGER.getId();    
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Ranger"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         else if(button.field_146127_k == 5)
         {
            this.nation = NationId.ARALUEN.getId();
            this.classID = ClassId.ARALUEN_KNIGHT.getId();  
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Araluen Knight"));
            this.field_146297_k.field_71439_g.func_71053_j();
         } 
         else if(button.field_146127_k == 6)
         {
            this.nation = NationId.TEMUJAI.getId();
            this.classID = ClassId.TEMUJAI_ARCHER.getId(); 
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Temujai Archer"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         else if(button.field_146127_k == 7)
         {
            this.nation = NationId.TEMUJAI.getId();
            this.classID = ClassId.TEMUJAI_WARRIOR.getId();
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Temujai Warrior"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         else if(button.field_146127_k == 8)
         {
            this.nation = NationId.ARALUEN.getId();
            this.classID = ClassId.CELTIC_MINER.getId();   
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Celtic Miner"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         else if(button.field_146127_k == 9)
         {
            this.nation = NationId.ARRIDA.getId();
            this.classID = ClassId.ARRIDI_WARRIOR.getId();  
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now an Arridi Warrior"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         else if(button.field_146127_k == 10)
         {
            this.nation = NationId.NIHON_JA.getId();
            this.classID = ClassId.SENSHI.getId();   
            this.sendData();
            
            this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString("You are now a Senshi"));
            this.field_146297_k.field_71439_g.func_71053_j();
         }
         // These checks are separate ifs rather than part of the chain above, but no id is shared,
         // so at most one branch runs per click.
         if(button.field_146127_k == 40)
         {
            this.nation = NationId.ARALUEN.getId();
            this.setRace();
         }
         if(button.field_146127_k == 41)
         {
            this.nation = NationId.TEMUJAI.getId();
            this.setRace();
         }
         if(button.field_146127_k == 55)
         {
            // Exit reaches the player through FMLClientHandler rather than through field_146297_k
            // as the class branches do, and it sends no packet.
            FMLClientHandler.instance().getClient().field_71439_g.func_71053_j();
         }
         if(button.field_146127_k == 56)
         {
            // Clearing the nation makes func_73876_c restore the nation list on the next update.
            this.nation = "";
         }
      }
   }
   
   @Override
   public void func_73876_c() {
      // The contains check limits the rebuild to times when a class list is showing, since only
      // those lists hold backButton. With the nation list up, this does nothing each tick instead
      // of rebuilding the list.
      if(this.nation.isEmpty() && this.field_146292_n.contains(backButton))
      {
         this.setRace();
      }
   }
   
   /*
    * Draws the screen and all the components in it.
    */
   @Override
   public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
      ScaledResolution resolution = new ScaledResolution(this.field_146297_k);
      int screenWidth = resolution.func_78326_a();
      int screenHeight = resolution.func_78328_b();
      // Depth testing and depth writes are off while the backdrop quad is drawn, so it leaves no
      // depth behind that could hide later drawing. Both are turned back on, along with alpha
      // testing, before super draws the buttons.
      GL11.glDisable(GL11.GL_DEPTH_TEST);
      GL11.glDepthMask(false);
      GL11.glEnable(GL11.GL_NORMALIZE);
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glDisable(GL11.GL_ALPHA_TEST);
      ResourceLocation textures;
      // texture is drawn from 0 to 7 once, when the screen object is created, so the background
      // stays the same while this screen is open. A value of 7, or anything else, falls through to
      // the last branch.
      if (this.texture == 0) 
      {
         textures = new ResourceLocation("ranger:textures/gui/background/forest.png");
      } else if (this.texture == 1) 
      {
         textures = new ResourceLocation("ranger:textures/gui/background/forest2.jpg");
      } else if (this.texture == 2) 
      {
         textures = new ResourceLocation("ranger:textures/gui/background/forest3.jpg");
      } else if (this.texture == 3) 
      {
         textures = new ResourceLocation("ranger:textures/gui/background/cabin.jpg");
      } else if (this.texture == 4) 
      {
         textures = new ResourceLocation("ranger:textures/gui/background/grimsdell.jpg");
      } else if (this.texture == 5) 
      {
         textures = new ResourceLocation("ranger:textures/gui/background/drownedforest.jpg");
      } else if (this.texture == 6) 
      {
         textures = new ResourceLocation("ranger:textures/gui/background/burningbridge.jpg");
      } else {
         textures = new ResourceLocation("ranger:textures/gui/background/wolfship.jpg");
      }
      this.field_146297_k.func_110434_K().func_110577_a(textures);
      Tessellator tessellator = Tessellator.func_178181_a();
      BufferBuilder bufferBuilder = Tessellator.func_178181_a().func_178180_c();
      // One textured quad covers the scaled screen from (0, 0) to (screenWidth, screenHeight),
      // with texture coordinates running 0 to 1, so the whole image is stretched to fit. Vertices
      // go bottom-left, bottom-right, top-right, top-left.
      bufferBuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
      bufferBuilder.func_181662_b(0.0D, screenHeight, 0.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
      bufferBuilder.func_181662_b(screenWidth, screenHeight, 0.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
      bufferBuilder.func_181662_b(screenWidth, 0.0D, 0.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
      bufferBuilder.func_181662_b(0.0D, 0.0D, 0.0D).func_187315_a(0.0D, 0.0D).func_181675_d();
      tessellator.func_78381_a();
      GL11.glDepthMask(true);
      GL11.glEnable(GL11.GL_DEPTH_TEST);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      
      super.func_73863_a(mouseX, mouseY, partialTicks);
      // The title x is the width minus twice a quarter of it minus 40, using integer division. For
      // width 480 that gives 480 - 240 - 40 = 200, and for 481 it gives 481 - 240 - 40 = 201; y is
      // fixed at 50.
      this.func_73731_b(this.field_146289_q, "Class Selection", this.field_146294_l - this.field_146294_l / 4 * 2 - 40, 50, 0xffffff);
   }
}
