/*
 * Connects the void miner to JEI: it registers one recipe category, the category's pages as its
 * recipes, and eight void miner items as catalysts. registerRecipes depends on the voidMiner
 * field, which registerCategories fills in; JEI calls registerCategories first.
 */
package com.evvevik.envirotech.jei;

import com.evvevik.envirotech.EnviroTech;
import com.evvevik.envirotech.jei.categories.VoidMinerCategory;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.util.wrapped.VLID;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class EnviroTechJEIPlugin implements IModPlugin {

    public static final ResourceLocation ID = VLID.from(EnviroTech.MODID, "main");

    /**
     * Set only in registerCategories and null before then, so registerRecipes would fail if it ran
     * before it.
     */
    private VoidMinerCategory voidMiner;

    @Override
    public ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IJeiHelpers helpers = registration.getJeiHelpers();

        // The assignment inside the call keeps the same instance that JEI registers, so that
        // instance builds the pages later.
        registration.addRecipeCategories(
                this.voidMiner = new VoidMinerCategory(helpers));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Pages go under VoidMinerCategory.TYPE, the same type that the catalysts below are linked
        // to.
        registration.addRecipes(VoidMinerCategory.TYPE, this.voidMiner.createPages());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Each line links one miner item to the category; a new miner item needs its own line
        // here.
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.LITHERITE_VOID_MINER_CCU),        VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.ERODIUM_VOID_MINER_CCU),          VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.KYRONITE_VOID_MINER_CCU),         VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.PLADIUM_VOID_MINER_CCU),          VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.IONITE_VOID_MINER_CCU),           VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.AETHIUM_VOID_MINER_CCU),          VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.NANORITE_VOID_MINER_CCU),         VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.XEROTHIUM_VOID_MINER_CCU),        VoidMinerCategory.TYPE);
    }

}
