// Stand-in for VLib's VLRecipeType: a datapack recipe type read by its reader, with lookups and cached views.
package com.evvevik.vlib.registry.recipe;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

public class VLRecipeType<T> {
    private final ResourceLocation id;

    /** Reads one recipe of the type. */
    @FunctionalInterface
    public interface Reader<T> {
        T read(ResourceLocation id, JsonObject json, JsonDeserializationContext context);
    }

    private VLRecipeType(ResourceLocation id) { this.id = id; }

    /** Makes the type and registers its reader for files whose "type" is the id. */
    public static <T> VLRecipeType<T> create(ResourceLocation id, Reader<T> reader) {
        RecipeManager.registerSerializer(id, reader::read);
        return new VLRecipeType<>(id);
    }

    public ResourceLocation getId() { return id; }

    public Collection<T> getAll(RecipeManager manager) { return manager.byType(id); }

    /** The recipe with the id, or null. */
    public T get(RecipeManager manager, ResourceLocation recipeId) {
        for (T t : getAll(manager))
            if (t instanceof VLRecipe r && r.getRecipeID().equals(recipeId)) return t;
        return null;
    }

    /** A value computed from all recipes of the type, once per loaded recipe set. */
    public <R> View<T, R> view(Function<Collection<T>, R> fn) { return new View<>(this, fn); }

    /** A cached computation over a type's recipes. */
    public static class View<T, R> {
        private final VLRecipeType<T> type;
        private final Function<Collection<T>, R> fn;
        private final Map<RecipeManager, Map.Entry<Integer, R>> cache = new WeakHashMap<>();

        View(VLRecipeType<T> type, Function<Collection<T>, R> fn) {
            this.type = type;
            this.fn = fn;
        }

        public synchronized R get(RecipeManager manager) {
            Map.Entry<Integer, R> e = cache.get(manager);
            if (e == null || e.getKey() != manager.getGeneration()) {
                e = Map.entry(manager.getGeneration(), fn.apply(type.getAll(manager)));
                cache.put(manager, e);
            }
            return e.getValue();
        }
    }
}
