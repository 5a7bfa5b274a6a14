/*
 * Hooks the void miner into JEI. Category registration builds one void-miner category and keeps it
 * in a field. The later recipe step asks that same instance for its pages. The catalyst step links
 * eight void-miner items to the category's recipe type. Because the field is set only in
 * registerCategories, registerRecipes relies on JEI running category registration first.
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

    /**
     * Plugin uid under the mod's namespace with path "main".
     */
    public static final VLID ID = VLID.from(EnviroTech.MODID, "main");
    
    private VoidMinerCategory voidMiner;

    @Override
    public ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IJeiHelpers helpers = registration.getJeiHelpers();

        // The assignment inside the call keeps the instance, so registerRecipes can reuse it.
        registration.addRecipeCategories(
            voidMiner = new VoidMinerCategory(helpers)
        );
    }
    
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // This throws a NullPointerException if voidMiner was never set.
        registration.addRecipes(VoidMinerCategory.TYPE, voidMiner.createPages());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // A void-miner item missing from this list is not shown as a catalyst for the category.
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.LITHERITE_VOID_MINER_CCU),   VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.ERODIUM_VOID_MINER_CCU),     VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.KYRONITE_VOID_MINER_CCU),    VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.PLADIUM_VOID_MINER_CCU),     VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.IONITE_VOID_MINER_CCU),      VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.AETHIUM_VOID_MINER_CCU),     VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.NANORITE_VOID_MINER_CCU),    VoidMinerCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(MVoidMiner.XEROTHIUM_VOID_MINER_CCU),   VoidMinerCategory.TYPE);
    }

}
