// Stand-in for VLib's DeserializerUtils: reads item ingredients: {"item": id, "count": n} or {"tag": id, "selector": "first"|"all", "count": n}.
package com.evvevik.vlib.registry.provider.deserializers;

import com.evvevik.vlib.core.io.json.JsonUtils;
import com.evvevik.vlib.registry.ingredient.Ingredient;
import com.evvevik.vlib.registry.ingredient.ItemIngrediant;
import com.evvevik.vlib.registry.ingredient.bu.TagIngrediant;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class DeserializerUtils {
    private DeserializerUtils() { }

    /** The ingredient, or null when the item it names does not exist. */
    public static Ingredient<ItemStack> getRawItemIngredient(JsonObject json, JsonDeserializationContext context) {
        int count = JsonUtils.getAsIntOrDefault(json, "count", 1);
        if (json.has("tag")) {
            ResourceLocation tag = ResourceLocation.parse(JsonUtils.getAsString(json, "tag"));
            String selector = JsonUtils.getAsString(json, "selector");
            TagIngrediant.Selector s;
            try {
                s = selector == null ? TagIngrediant.Selector.FIRST : TagIngrediant.Selector.valueOf(selector.toUpperCase());
            } catch (IllegalArgumentException e) {
                throw new JsonParseException("Unknown tag selector " + selector);
            }
            return new TagIngrediant(tag, ItemTags.getEntries(tag), s, count);
        }
        String id = JsonUtils.getAsString(json, "item");
        ResourceLocation rl = id == null ? null : ResourceLocation.tryParse(id);
        Item item = rl == null ? null : Items.get(rl);
        return item == null ? null : new ItemIngrediant(new ItemStack(item, count));
    }
}
