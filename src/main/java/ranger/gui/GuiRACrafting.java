/*
 * Client-side screen that lists the recipes RACrafting returns for one class string, lets the
 * player pick one, shows that recipe's requirements and sends a PacketCraft to the server to craft
 * it. Setup builds three fixed buttons and calls addButtons. addButtons rebuilds the button list
 * for the current page of seven recipes that pass checkFilter for the player, and selects the
 * first recipe on that page. The click handler changes the shared selItem and page fields and
 * re-runs addButtons when paging, while the draw method reads selItem each frame. Each recipe
 * button is a GuiItemButton whose id is 2000 plus the recipe's index in the full list, and it
 * draws a marker when that index equals selItem.
 */
package ranger.gui;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import ranger.Ranger;
import ranger.packet.PacketCraft;
import ranger.util.RACrafting;
import ranger.util.RARecipe;

@SideOnly(Side.CLIENT)
public class GuiRACrafting extends GuiScreen
{
	private int guiX;
	private int guiY;

    /**
     * Re-added to the button list on every addButtons call; craft has id 0, previous has id 1 with
     * label ">", next has id 2 with label "<", and the click handler branches on those ids.
     */
    private GuiButton craft;
    private GuiButton previous;
    private GuiButton next;
	
	public static int country = 0;
	public static boolean limitCountry = false;
	
	/**
	 * Zero-based page of seven recipe buttons; the click handler wraps it around at both ends.
	 */
	private int page = 0;

	
	private RenderItem itemRender;
	
    /**
     * Passed to RACrafting.getRecipesFor on every rebuild, click and frame, and sent with each
     * PacketCraft alongside the selected index.
     */
    String raClass;
	
	@Override
	public boolean func_73868_f()
    {
        return false;
    }
	
	public GuiRACrafting(String raClass)
	{
		this.raClass = raClass;
	}
	
	/**
     * Adds the buttons (and other controls) to the screen in question.
     */
	@Override
	public void func_73866_w_()
    {
		super.func_73866_w_();
		this.itemRender = Minecraft.func_71410_x().func_175599_af();
		// Centres a 176 by 166 area: with field_146294_l of 480, left is (480 - 176) / 2 = 152.
		int xSize = 176;
		this.guiLeft = (this.field_146294_l - xSize) / 2;
		int ySize = 166;
		this.guiTop = (this.field_146295_m - ySize) / 2;
		
		int left = (this.field_146294_l - xSize) / 2;
        int top = (this.field_146295_m - ySize) / 2;
		guiX=left;
		guiY=top;
		// All three buttons sit at top+143; the two paging buttons are 16 wide and lie left of the
		// area, at left-5 and left-25.
		this.craft = new GuiButton(0, left+70, top+143, xSize - 100, 20, "Craft");
		this.previous = new GuiButton(1, left-5, top+143, xSize - 160, 20, ">");
		this.next = new GuiButton(2, left-25, top+143, xSize - 160, 20, "<");
        this.addButtons();
    }
	
	protected int guiLeft;
	protected int guiTop;
	
	private void addButtons()
	{
		
		// Clearing first drops the previous page's item buttons; the three fixed buttons are
		// re-added, and craft stays disabled until the selection is checked below.
		this.field_146292_n.clear();
		this.field_146292_n.add(this.craft);
		this.craft.field_146124_l = false;
		this.field_146292_n.add(this.previous);
		this.field_146292_n.add(this.next);
		
		ArrayList<RARecipe> recipes = RACrafting.getRecipesFor(raClass);
		ArrayList<ItemStack> stacks = new ArrayList<ItemStack>();
		// pos maps each filtered position to the recipe's index in the full list, so button ids
		// and selItem use full-list indices even when checkFilter hides some recipes.
		ArrayList<Integer> pos = new ArrayList<Integer>();
		for(int i = 0; i < recipes.size(); i++)
		{
			if(recipes.get(i).checkFilter(field_146297_k.field_71439_g))
			{
				stacks.add(recipes.get(i).getCrafted());
				pos.add(i);
			}
		}
		
		int times = 1;
		boolean set = false;
		// Walks the seven slots of the current page: for page 1 with ten filtered recipes, i runs
		// from 7 to 13, and buttons are made for 7, 8 and 9 at y offsets 18, 36 and 54 below guiY.
		for(int i = page*7; i < (page + 1)*7; i++)
		{
			// Only the page's first slot sets selItem; if the page is empty, selItem keeps its
			// previous value.
			if(!set)
			{
				if(i < pos.size())
					selItem = pos.get(i);
				set = true;
			}
			if(i < stacks.size())
				this.field_146292_n.add(new GuiItemButton(2000+pos.get(i), guiX - 19, guiY+times*18, 20, 20, "", stacks.get(i)));
			times++;
		}
		
		this.craft.field_146126_j = "Craft";
		// Craft ends up enabled only when selItem indexes a recipe whose canCraft accepts the
		// player.
		if(selItem < recipes.size())
			this.craft.field_146124_l = true;
		if(selItem < recipes.size())
			this.craft.field_146124_l = recipes.get(selItem).canCraft(field_146297_k.field_71439_g);
    }
	
	/**
	 * Counts down by one each drawn frame until it reaches zero.
	 */
	private int tim = 20;
	
	@Override
    protected void func_146284_a(GuiButton button)
    {
		// stacks holds every recipe of the class, not only those passing checkFilter, so the page
		// count below comes from the full list.
		ArrayList<RARecipe> recipes = RACrafting.getRecipesFor(raClass);
		ArrayList<ItemStack> stacks = new ArrayList<ItemStack>();
		for(RARecipe recipe : recipes)
		{
			stacks.add(recipe.getCrafted());
		}
		
		if(button.field_146124_l)
		{
			// Ids from 2000 up belong to recipe buttons; subtracting 2000 gives the full-list
			// recipe index.
			if(button.field_146127_k >= 2000)
			{
				int id = button.field_146127_k-2000;
				selItem = id;
				this.craft.field_146124_l = recipes.get(id).canCraft(field_146297_k.field_71439_g);
				this.craft.field_146126_j = "Craft";
				if(selItem < recipes.size() && recipes.get(selItem).canCraft(field_146297_k.field_71439_g))
				{
					this.craft.field_146124_l = true;
				}
			}
			else if(button.field_146127_k == 1)
			{
				// The last page index is (size - 1) / 7. With 15 recipes it is 2, so from page 2
				// the next click returns to 0; with no recipes, -1 / 7 truncates to 0.
				if(page >= (stacks.size()-1)/7)
					page = 0;
				else
					page++;
				addButtons();
			}
			else if(button.field_146127_k == 2)
			{
				// Going back from page 0 wraps to the last page, computed the same way.
				if(page <= 0)
					page = (stacks.size()-1)/7;
				else
					page--;
				addButtons();
			}
			else if(button.field_146127_k == 0)
			{
				// canCraft is checked on the client before sending; the packet carries the
				// full-list index and raClass, and the button state is then refreshed from
				// canCraft.
				if(recipes.get(selItem).canCraft(field_146297_k.field_71439_g))
				{
					this.craft.field_146124_l = true;
					Ranger.RANGER_CHANNEL.sendToServer(new PacketCraft(selItem, raClass));
				}
				else
				{
					this.craft.field_146124_l = false;
				}
				this.craft.field_146124_l = recipes.get(selItem).canCraft(field_146297_k.field_71439_g);
			}
		}
    }
	
	/**
	 * Full-list index of the selected recipe, written by addButtons and the click handler and read
	 * by the draw method and each GuiItemButton.
	 */
	private int selItem;
	private int selTab;
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Centres a 256 by 202 pane: with field_146294_l of 480, paneLeft is 112. Field
		// initialisers run at construction, so these values are ready although declared further
		// down.
		int paneLeft = (this.field_146294_l - this.paneWidth) / 2;
		int paneTop = (this.field_146295_m - this.paneHeight) / 2;
		
        GL11.glPushMatrix();
        GL11.glScalef(1.0F, 1.0F, 1.0F);
        
        int guiXCentre = this.field_146294_l/2;
        int guiYCentre = this.field_146295_m/2;
        
        this.field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ranger", "textures/gui/crafting.png"));
        // Draws a 250 by 150 region from the texture origin, offset 120 left of and 69 above the
        // screen centre.
        func_73729_b(guiXCentre-120, guiYCentre-69, 0, 0, 250, 150);
        GL11.glPopMatrix();
        
        if(tim > 0)
        	tim--;
        
        ArrayList<RARecipe> recipes = RACrafting.getRecipesFor(raClass);
        
        // The range check keeps an out-of-range selItem from indexing the list.
        if(selItem >= 0 && selItem < recipes.size())
        {
        	ItemStack[] reqs = recipes.get(selItem).getRequirements();
        
        	for(int i = 0; i < reqs.length; i++)
        	{
        		// Each requirement sits 25 pixels right of the previous one, starting at
        		// paneLeft+60 for i = 0; its count is printed 10 pixels further right, at
        		// paneTop+105.
        		renderItem(reqs[i], paneLeft+35+25*(i+1), paneTop+80);
        		GL11.glPushMatrix();
        		// Depth testing is off so the count text draws over the item that was just
        		// rendered, and back on for the draws that follow.
        		GL11.glDisable(GL11.GL_DEPTH_TEST);
        		this.field_146289_q.func_175063_a(TextFormatting.DARK_GRAY + "x" + reqs[i].func_190916_E(), paneLeft+35+25*(i+1)+10, paneTop+105, 14737632);
        		GL11.glEnable(GL11.GL_DEPTH_TEST);
        		GL11.glPopMatrix();
        		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        	}
        
        	this.field_146289_q.func_175063_a(TextFormatting.WHITE + recipes.get(selItem).getCrafted().func_82833_r() + " x" + recipes.get(selItem).getCrafted().func_190916_E(), paneLeft+70, paneTop+145, 14737632);
        }
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The superclass draws the buttons, including the recipe buttons, after the pane, so they
        // appear over it.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
	
	protected int paneWidth = 256;
	protected int paneHeight = 202;
	
	/**
	 * Defaults scaleLarge to true; the next overload defaults disableLight to false, so no marker
	 * is drawn.
	 */
	public void renderItem(ItemStack item, int x, int y)
	{
		this.renderItem(item, x, y, true);
	}

	public void renderItem(ItemStack item, int x, int y, boolean scaleLarge)
	{
		this.renderItem(item, x, y, scaleLarge, false);
	}
	
	/**
	 * Each glPushMatrix here is matched by a glPopMatrix, so the caller's transform is unchanged.
	 */
	public void renderItem(ItemStack item, int x, int y, boolean scaleLarge, boolean disableLight)
	{
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
		GL11.glEnable(GL11.GL_LIGHTING);
		RenderHelper.func_74520_c();
		GL11.glPushMatrix();
		
		GL11.glTranslatef(x, y, 0F);
		
		// GuiItemButton sets this flag for the selected recipe; it draws a green "[]" string
		// through itemRender.func_180453_a, scaled by 1.4 and nudged up-left, before the item.
		if(disableLight)
		{
			GL11.glPushMatrix();
			GL11.glTranslatef(-2.75F, -2.5F, 0F);
			GL11.glScalef(1.4F, 1.4F, 1.0F);
			itemRender.func_180453_a(this.field_146297_k.field_71466_p, item, 0, 0, TextFormatting.GREEN+"[]");
			GL11.glPopMatrix();
		}
		
		// The item is drawn 6 right and 4.5 down from x, y, and is skipped when func_190926_b
		// returns true.
		GL11.glTranslatef(6F, 4.5F, 0F);
		if(!item.func_190926_b())
			itemRender.func_175042_a(item, 0, 0);
		GL11.glPopMatrix();
		RenderHelper.func_74518_a();
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		// GL_TEXTURE_2D is disabled between the two OpenGlHelper.func_77473_a calls, which take
		// field_77476_b and then field_77478_a.
		OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	
	/**
	 * Recipe button that draws its ItemStack and, when its recipe is selected, the renderItem
	 * marker. addButtons creates these with drawButton false, so only the item and marker show.
	 */
	@SideOnly(Side.CLIENT)
    public class GuiItemButton extends GuiButton
	{
		 /** Button width in pixels */
	    protected int field_146120_f = 200;
	    /** Button height in pixels */
	    protected int field_146121_g = 20;
	    /** The x position of this control. */
	    public int xPosition;
	    /** The y position of this control. */
	    public int yPosition;
	    /** The string displayed on this control. */
	    public String field_146126_j;
	    /** Button ID. */
	    public int field_146127_k;
	    /** True if this control is enabled, false to disable. */
	    public boolean field_146124_l = true;
	    /** Draws the button background and label when true; the item is always drawn. */
	    public boolean drawButton = false;
	    
	    /**
	     * Drawn on every draw call, whether or not drawButton is set.
	     */
	    public ItemStack item;
	    boolean scaleLarge = false;
	    
	    GuiItemButton(int buttonId, int x, int y, int width, int height, String buttonText, ItemStack item, boolean drawButton)
	    {
	    	this(buttonId, x, y, width, height, buttonText, item);
	    	this.drawButton = drawButton;
	    }

	    /**
	     * Stores the id, position, size and label both through super and in this class's
	     * same-named fields, which hide GuiButton's. Methods here read the class's own copies; the
	     * screen's click handler, holding a GuiButton, reads the superclass copies, so the two ids
	     * must match.
	     */
	    GuiItemButton(int buttonId, int x, int y, int width, int height, String buttonText, ItemStack item)
	    {
	    	super(buttonId, x, y, width, height, buttonText);
	        this.field_146127_k = buttonId;
	        this.xPosition = x;
	        this.yPosition = y;
	        this.field_146120_f = width;
	        this.field_146121_g = height;
	        this.field_146126_j = buttonText;
	        this.item = item;
	    }

	    /**
	     * Returns 0 if the button is disabled, 1 if the mouse is NOT hovering over this button and 2 if it IS hovering over
	     * this button.
	     */
	    @Override
	    public int func_146114_a(boolean mouseOver)
	    {
	        // 0 for disabled, 1 for normal, 2 for hovered. This picks the texture row
	        // 46 + hoverState * 20 when the button is drawn.
	        byte hoverState = 1;

	        if (!this.field_146124_l)
	        {
	            hoverState = 0;
	        }
	        else if (mouseOver)
	        {
	            hoverState = 2;
	        }

	        return hoverState;
	    }

	    /**
	     * Fires when the mouse button is dragged. Equivalent of MouseListener.mouseDragged(MouseEvent e).
	     */
	    @Override
	    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY)
	    {
	    }

	    public void func_146118_a(int mouseX, int mouseY)
	    {
	    }

	    /**
	     * Returns true if the mouse has been pressed on this control. Equivalent of MouseListener.mousePressed(MouseEvent
	     * e).
	     */
	    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
	    {
	        // The hit test uses this class's own enabled flag, position and size, plus the
	        // inherited field_146125_m; a 20-wide button at guiX-19 accepts x from guiX-19 up to
	        // guiX-1.
	        return this.field_146124_l && this.field_146125_m && mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.field_146120_f && mouseY < this.yPosition + this.field_146121_g;
	    }

	    /**
	     * Whether the mouse cursor is currently over the button.
	     */
	    public boolean func_146115_a()
	    {
	        // field_146123_n is updated only in the drawButton branch of the draw method.
	        return this.field_146123_n;
	    }

	    @Override
	    public void func_146111_b(int mouseX, int mouseY)
	    {
	    }

	    /**
	     * Draws this button to the screen.
	     */
	    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
	    {
	    	// The background and label are drawn only when drawButton is true.
	    	if(drawButton)
	    	{
		    	GL11.glPushMatrix();
		    	GL11.glTranslatef(xPosition, yPosition, 0F);
		    	GL11.glTranslatef(-9F, -6F, 0F);
		    	GL11.glScalef(1.0F, 1.0F, 1.0F);
		    	GL11.glTranslatef(3F, 3F, 0F);
		    	
		        FontRenderer fontRenderer = mc.field_71466_p;
		        mc.func_110434_K().func_110577_a(field_146122_a);
		        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		        // The hover box is shifted 9 left and 6 up from xPosition, yPosition, and uses the
		        // button's width and height.
		        this.field_146123_n = mouseX >= this.xPosition-9 && mouseY >= this.yPosition-6 && mouseX < this.xPosition-9 + this.field_146120_f && mouseY < this.yPosition-6 + this.field_146121_g;
		        int hoverState = this.func_146114_a(this.field_146123_n);
		        GL11.glEnable(GL11.GL_BLEND);
		        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
		        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		        // Takes two 10-pixel slices, at u 0 and u 190, from row 46 + hoverState * 20, so
		        // the disabled, normal and hovered states use rows 46, 66 and 86.
		        this.func_73729_b(0, 0, 0, 46 + hoverState * 20, 10, 20);
		        this.func_73729_b(10, 0, 190, 46 + hoverState * 20, 10, 20);
		        this.func_146119_b(mc, mouseX, mouseY);
		        int textColor = 14737632;

		        // Colour priority: packedFGColour when non-zero, else 10526880 when disabled, else
		        // 16777120 when hovered, else 14737632.
		        if (packedFGColour != 0)
		        {
		            textColor = packedFGColour;
		        }
		        else if (!this.field_146124_l)
		        {
		            textColor = 10526880;
		        }
		        else if (this.field_146123_n)
		        {
		            textColor = 16777120;
		        }

		        this.func_73732_a(fontRenderer, this.field_146126_j, this.xPosition + this.field_146120_f / 2, this.yPosition + (this.field_146121_g - 8) / 2, textColor);
		    	GL11.glPopMatrix();
	    	}
	    	// With renderItem's own 6 and 4.5 offset, the item lands at xPosition-1,
	    	// yPosition-3.5. The marker flag is true when this button's id minus 2000 equals the
	    	// screen's selItem.
	    	renderItem(item, xPosition-7, yPosition-8, scaleLarge, field_146127_k - 2000 == selItem);
	    	// renderItem enables lighting, so it is turned off again before the next draw.
	    	GL11.glDisable(GL11.GL_LIGHTING);
	    }
	}
}
