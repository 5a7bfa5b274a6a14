// Stand-in for JEI's RecipeType: a category's id and recipe class.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public final class RecipeType<T> {
    private final ResourceLocation uid;

    /**
     * Drops recipeClass, which JEI's RecipeType keeps.
     */
    public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
        this.uid = uid;
    }

    public ResourceLocation getUid() { return uid; }

    @Override
    public String toString() { return "RecipeType{" + uid + "}"; }
}
