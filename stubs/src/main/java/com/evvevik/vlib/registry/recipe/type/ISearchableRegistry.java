// Stand-in for VLib's ISearchableRegistry: recipe searches by input and output.
package com.evvevik.vlib.registry.recipe.type;

import java.util.Collection;

import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

public interface ISearchableRegistry<T> {
    Collection<T> getAllRecipes(RecipeManager manager, ResourceLocation id);

    Collection<T> getRecipesWithInput(RecipeManager manager, ResourceLocation id, ConditionContainerProvider ccp, Object input);

    Collection<T> getRecipesWithOutput(RecipeManager manager, ResourceLocation id, ConditionContainerProvider ccp, Object output);

    boolean hasRecipeWithInput(RecipeManager manager, ResourceLocation id, ConditionContainerProvider ccp, Object input);

    boolean hasRecipeWithOutput(RecipeManager manager, ResourceLocation id, ConditionContainerProvider ccp, Object output);
}
