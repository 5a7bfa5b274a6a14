/*
 * Supplies JEI with a void miner recipe category whose pages come from a condition provider. The
 * provider gets the client dimension type and local player through method references, so both are
 * read only when it calls them. setRecipe refreshes a page before placing a memory input, an
 * optional lens input, the outputs and a render-only miner slot. draw paints slot frames at the
 * same x offsets as those slots, then four text lines. getTooltipStrings picks a tooltip from the
 * mouse's vertical band.
 */
package com.evvevik.envirotech.jei.categories;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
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
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.dimension.DimensionType;

public class VoidMinerCategory implements IRecipeCategory<VoidMinerPage>
{
	/**
	 * The same ID names the category and keys TYPE, so pages registered under TYPE land in this
	 * category.
	 */
	public static final VLID ID = VLID.from("envirotech", "void_miner");
	public static final RecipeType<VoidMinerPage> TYPE = new RecipeType<>(ID, VoidMinerPage.class);

	// Background size of each recipe page.
	private static final int WIDTH = 160, HEIGHT = 62;
	// Slot columns: memory, optional lens, output, miner.
	private static final int MEMORY_X = 0, LENS_X = 20, OUTPUT_X = 71, MINER_X = 142;
	/**
	 * Baselines of text rows 10 pixels apart. The lens line at 32 is written as a literal in draw.
	 * WHERE_Y + 10 equals HEIGHT, which closes the tooltip area at the bottom edge.
	 */
	private static final int CHANCE_Y = 22, PLACE_Y = 42, WHERE_Y = 52;

	private final String localized;
	private final IDrawable icon, bg, slot;
	/**
	 * Shared by every page that createPages builds.
	 */
	private final ConditionContainerProvider cdp;

	public VoidMinerCategory(IJeiHelpers jeiHelpers)
	{
		IGuiHelper guiHelper = jeiHelpers.getGuiHelper();
		this.localized = LangUtil.toLoc("label.envirotech.void_miner");
		this.icon = guiHelper.createDrawableItemStack(new ItemStack(MVoidMiner.XEROTHIUM_VOID_MINER_CCU));
		this.bg = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
		this.slot = guiHelper.getSlotDrawable();
		// The method references are called whenever the provider asks, not at construction time,
		// so no level or player needs to exist yet.
		this.cdp = ConditionDataContainerHandler.getInstance().getProvider(this::getDim, this::getPlayerID);
	}

	/**
	 * Each returned page is tied to this category's single provider.
	 */
	public List<VoidMinerPage> createPages()
	{
		return VoidMinerPage.all(cdp);
	}

	/** One miner stack per tier the page applies to, shown cycling in the miner slot. */
	private static List<ItemStack> miners(VoidMinerPage page)
	{
		return page.getTiers().stream().map(VoidMinerCategory::miner).collect(Collectors.toList());
	}

	/**
	 * Tiers 1 to 7 each map to their own miner. Any other value, such as 0, -1 or 8, falls to the
	 * Xerothium miner, which is also the category icon.
	 */
	private static ItemStack miner(int tier)
	{
		return switch (tier)
		{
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

	/** The local player, fed to the condition provider. */
	private PlayerID getPlayerID()
	{
		GameProfile gp = Minecraft.m_91087_().f_91074_.m_36316_();
		return new PlayerID(gp.getId(), gp.getName());
	}

	/** The client level's dimension type, fed to the condition provider. */
	private DimensionType getDim()
	{
		return Minecraft.m_91087_().f_91073_.m_6042_();
	}

	@Override
	public RecipeType<VoidMinerPage> getRecipeType()
	{
		return TYPE;
	}

	@Override
	public Component getTitle()
	{
		return Component.m_237113_(localized);
	}

	@Override
	public IDrawable getBackground()
	{
		return bg;
	}

	@Override
	public IDrawable getIcon()
	{
		return icon;
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, VoidMinerPage page, IFocusGroup focuses)
	{
		// Must run before the getters below, so that slots are built from the refreshed page.
		page.refresh();

		// Each slot is placed 1 pixel right and down of the frame that draw paints at x and 0.
		// This puts the item inside the frame.
		builder.addSlot(RecipeIngredientRole.INPUT, MEMORY_X + 1, 1)
				.addItemStack(page.getMemory());

		// The lens slot only appears when the page has lenses.
		if (!page.getLenses().isEmpty())
			builder.addSlot(RecipeIngredientRole.INPUT, LENS_X + 1, 1)
					.addItemStacks(page.getLenses());

		// With several outputs, the slot cycles through them.
		builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X + 1, 1)
				.addItemStacks(page.getOutputs());

		// Cycles through the miners of every tier this page applies to.
		builder.addSlot(RecipeIngredientRole.RENDER_ONLY, MINER_X + 1, 1)
				.addItemStacks(miners(page));
	}

	private static final int TEXT = 0xFF404040;
	/** Colour of the place and where lines. */
	private static final int FAINT = 0xFF707070;

	@Override
	public void draw(VoidMinerPage page, IRecipeSlotsView recipeSlotsView,
	                 PoseStack matrix, double mouseX, double mouseY)
	{
		slot.draw(matrix, MEMORY_X, 0);
		// Uses the same emptiness test as setRecipe, so the lens frame appears only with its slot.
		if (!page.getLenses().isEmpty())
			slot.draw(matrix, LENS_X, 0);
		slot.draw(matrix, OUTPUT_X, 0);
		slot.draw(matrix, MINER_X, 0);

		Font font = Minecraft.m_91087_().f_91062_;
		text(font, matrix, page.getClearLine(),       CHANCE_Y,  TEXT);
		text(font, matrix, page.getLensLine(),        22 + 10,   TEXT);
		text(font, matrix, page.getPlaceLine(),       PLACE_Y,   FAINT);
		// Only the first where line is drawn. An empty list throws IndexOutOfBoundsException here.
		text(font, matrix, page.getWhereLines().get(0), WHERE_Y, FAINT);
	}

	private static void text(Font font, PoseStack matrix, String line, int y, int color)
	{
		font.m_92883_(matrix, font.m_92834_(line, WIDTH), 0, y, color);
	}

	@Override
	public List<Component> getTooltipStrings(VoidMinerPage page, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY)
	{
		// Below 22 covers the slot row. At 62 or above lies past the background. Both give no
		// tooltip.
		if (mouseY < CHANCE_Y || mouseY >= WHERE_Y + 10)
			return Collections.emptyList();

		// The where line has its own tooltip.
		if (mouseY >= WHERE_Y)
			return page.getWhereTooltip();

		return page.getChanceTooltip();
	}
}
