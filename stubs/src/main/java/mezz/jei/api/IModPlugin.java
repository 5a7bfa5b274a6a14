// Stand-in for JEI's IModPlugin: the calls JEI makes on a plug-in, in this order.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerCategories(IRecipeCategoryRegistration registration) { }

    default void registerRecipes(IRecipeRegistration registration) { }

    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) { }
}
