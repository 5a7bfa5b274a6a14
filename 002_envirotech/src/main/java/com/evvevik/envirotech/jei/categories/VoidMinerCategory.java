package com.evvevik.envirotech.jei.categories;

import com.mojang.authlib.GameProfile;
import com.evvevik.envirotech.jei.VoidMinerPage;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.protection.PlayerID;
import com.evvevik.vlib.core.util.client.LangUtil;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.conditiondata.ConditionDataContainerHandler;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * JEI category for the Void Miner. Each page shows the memory item (left slot), the optional
 * lenses (second slot, only when there are any), the possible outputs (centre) and a
 * display-only (RENDER_ONLY) slot with the miner CCUs the page applies to, followed by text
 * lines for the clearing, lens, placement and location information.
 */
public class VoidMinerCategory implements IRecipeCategory<VoidMinerPage> {

   /**
    * TYPE is keyed by ID, so pages registered under this type show in this category.
    */
   public static final ResourceLocation ID    = VLID.from("envirotech", "void_miner");
   public static final RecipeType<VoidMinerPage> TYPE = new RecipeType<>(ID, VoidMinerPage.class);

   /** Panel: four 18px slots at the top, then the text lines. */
   private static final int WIDTH    = 160;
   /**
    * Bottom of the location line: WHERE_Y 52 plus one 10px text row. getTooltipStrings also uses
    * this as its lower edge.
    */
   private static final int HEIGHT   = 62;
   /** Slot x's: memory at 0, lens at 20, output, miner-tier corner far right. */
   private static final int MEMORY_X = 0;
   private static final int LENS_X   = 20;
   /**
    * Centres an 18px slot in the panel: (160 - 18) / 2 = 71.
    */
   private static final int OUTPUT_X = 71;
   /**
    * Flush right: 160 - 18 = 142.
    */
   private static final int MINER_X  = 142;
   /**
    * Text rows are 10px apart: clear 22, lens 32, place 42, where 52.
    */
   private static final int CHANCE_Y = 22;
   private static final int PLACE_Y  = 42;
   private static final int WHERE_Y  = 52;

   /**
    * ARGB with full alpha. FAINT is a lighter grey for the placement and location lines.
    */
   private static final int TEXT  = 0xFF404040;
   private static final int FAINT = 0xFF707070;

   private final String localized;
   private final IDrawable icon;
   private final IDrawable bg;
   private final IDrawable slot;
   private final ConditionContainerProvider cdp;

   public VoidMinerCategory(IJeiHelpers jeiHelpers) {
      IGuiHelper guiHelper = jeiHelpers.getGuiHelper();
      this.localized = LangUtil.toLoc("label.envirotech.void_miner");
      this.icon = guiHelper.createDrawableItemStack(new ItemStack(MVoidMiner.XEROTHIUM_VOID_MINER_CCU));
      this.bg = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
      this.slot = guiHelper.getSlotDrawable();
      // Passed as method references, so the player and level are read whenever the provider calls
      // them, not here.
      this.cdp = ConditionDataContainerHandler.getInstance().getProvider(this::getDim, this::getPlayerID);
   }

   /** Builds all Void Miner pages, using the client's condition data. */
   public List<VoidMinerPage> createPages() {
      // Built from the client's condition provider.
      return VoidMinerPage.all(cdp);
   }

   /* -- Grid slot content ------------------------------------------------- */

   /**
    * The miner CCUs shown in the right-hand slot, one per tier the page applies to.
    */
   private static List<ItemStack> miners(VoidMinerPage page) {
      return page.getTiers().stream()
            .map(VoidMinerCategory::miner)
            .collect(Collectors.toList());
   }

   /**
    * Tiers 1 to 7 map to their own CCU. Any other value, including 8, shows the Xerothium CCU.
    */
   private static ItemStack miner(int tier) {
      return switch (tier) {
         case 1 -> new ItemStack(MVoidMiner.LITHERITE_VOID_MINER_CCU);
         case 2 -> new ItemStack(MVoidMiner.ERODIUM_VOID_MINER_CCU);
         case 3 -> new ItemStack(MVoidMiner.KYRONITE_VOID_MINER_CCU);
         case 4 -> new ItemStack(MVoidMiner.PLADIUM_VOID_MINER_CCU);
         case 5 -> new ItemStack(MVoidMiner.IONITE_VOID_MINER_CCU);
         case 6 -> new ItemStack(MVoidMiner.AETHIUM_VOID_MINER_CCU);
         case 7 -> new ItemStack(MVoidMiner.NANORITE_VOID_MINER_CCU);
         default -> new ItemStack(MVoidMiner.XEROTHIUM_VOID_MINER_CCU);
      };
   }

   /* -- ConditionData providers ------------------------------------------- */

   private PlayerID getPlayerID() {
      // Requires a client player, so this only works while a world is loaded.
      GameProfile gp = Minecraft.getInstance().player.getGameProfile();
      return new PlayerID(gp.getId(), gp.getName());
   }

   /**
    * Requires a client level, as getPlayerID requires a player.
    */
   private DimensionType getDim() {
      return Minecraft.getInstance().level.dimensionType();
   }

   /* -- IRecipeCategory --------------------------------------------------- */

   @Override
   public RecipeType<VoidMinerPage> getRecipeType() { return TYPE; }

   @Override
   public Component getTitle() { return Component.literal(this.localized); }

   @Override
   public IDrawable getBackground() { return this.bg; }

   @Override
   public IDrawable getIcon() { return this.icon; }

   @Override
   public void setRecipe(IRecipeLayoutBuilder builder, VoidMinerPage page, IFocusGroup focuses) {
      // Called first so that every getter below reads the refreshed page.
      page.refresh();

      // Items sit 1px inside the 18px slot background drawn at the same x in draw().
      builder.addSlot(RecipeIngredientRole.INPUT, 1 + MEMORY_X, 1).addItemStack(page.getMemory());
      if (!page.getLenses().isEmpty()) {
         // The lens is optional: a page without lenses has no lens slot at all.
         builder.addSlot(RecipeIngredientRole.INPUT, 1 + LENS_X, 1).addItemStacks(page.getLenses());
      }
      builder.addSlot(RecipeIngredientRole.OUTPUT, 1 + OUTPUT_X, 1).addItemStacks(page.getOutputs());
      // Display-only: the miner tiers this page applies to, not recipe parts.
      builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 1 + MINER_X, 1).addItemStacks(miners(page));
   }

   @Override
   public void draw(VoidMinerPage page, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics,
                    double mouseX, double mouseY) {
      this.slot.draw(graphics, MEMORY_X, 0);
      // Same condition as in setRecipe, so a slot background is drawn only where a lens slot
      // exists.
      if (!page.getLenses().isEmpty()) {
         this.slot.draw(graphics, LENS_X, 0);
      }
      this.slot.draw(graphics, OUTPUT_X, 0);
      this.slot.draw(graphics, MINER_X, 0);

      Font font = Minecraft.getInstance().font;
      text(font, graphics, page.getClearLine(), CHANCE_Y, TEXT);
      text(font, graphics, page.getLensLine(), CHANCE_Y + 10, TEXT);
      text(font, graphics, page.getPlaceLine(), PLACE_Y, FAINT);
      // Only the first location line is drawn.
      text(font, graphics, page.getWhereLines().get(0), WHERE_Y, FAINT);
   }

   private static void text(Font font, GuiGraphics graphics, String line, int y, int color) {
      // Trimmed to the panel width so long text never runs past the edge. It is drawn without a
      // shadow.
      graphics.drawString(font, font.plainSubstrByWidth(line, WIDTH), 0, y, color, false);
   }

   @Override
   public List<Component> getTooltipStrings(VoidMinerPage page, IRecipeSlotsView recipeSlotsView,
                                            double mouseX, double mouseY) {
      // The chance tooltip covers the clear, lens and place rows (y 22 to 51). The location
      // tooltip covers y 52 to 61.
      if (mouseY >= CHANCE_Y && mouseY < WHERE_Y) return page.getChanceTooltip();
      if (mouseY >= WHERE_Y && mouseY < HEIGHT) return page.getWhereTooltip();
      return Collections.emptyList();
   }
}
