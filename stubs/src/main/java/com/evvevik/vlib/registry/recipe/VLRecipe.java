// Stand-in for VLib's VLRecipe: a datapack recipe with its id.
package com.evvevik.vlib.registry.recipe;

import com.evvevik.vlib.registry.ingredient.Ingredient;

import net.minecraft.resources.ResourceLocation;

public class VLRecipe {
    private final ResourceLocation id;

    public VLRecipe(ResourceLocation id) { this.id = id; }

    public ResourceLocation getRecipeID() { return id; }

    /** The recipe's main item, where it has one. */
    public Ingredient<?> getItem() { return null; }
}
