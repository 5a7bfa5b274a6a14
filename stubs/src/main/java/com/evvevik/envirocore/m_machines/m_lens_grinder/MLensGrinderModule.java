// Stand-in for EnviroCore's lens grinder module: its recipe type envirocore:lens_grinder ({"focus": id, "color": rgb int, "output": item id}).
package com.evvevik.envirocore.m_machines.m_lens_grinder;

import com.evvevik.envirocore.m_machines.m_lens_grinder.dp.LensGrinderRecipe;
import com.evvevik.vlib.core.io.json.JsonUtils;
import com.evvevik.vlib.core.util.color.Color4;
import com.evvevik.vlib.registry.recipe.VLRecipeType;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class MLensGrinderModule {
    private MLensGrinderModule() { }

    /** The lens item that recipes grind a focus into. */
    public static final Item LENS = new Item(ResourceLocation.fromNamespaceAndPath("envirocore", "lens"));

    public static final VLRecipeType<LensGrinderRecipe> LENS_GRINDER_RECIPE_REGISTRY = VLRecipeType.create(
            ResourceLocation.fromNamespaceAndPath("envirocore", "lens_grinder"),
            (id, json, ctx) -> {
                ResourceLocation focus = ResourceLocation.tryParse(JsonUtils.getAsString(json, "focus"));
                if (focus == null) throw new JsonParseException("Missing or bad focus");
                int rgb = JsonUtils.getAsInt(json, "color");
                String out = JsonUtils.getAsString(json, "output");
                Item output = out == null ? LENS : Item.byId(ResourceLocation.parse(out));
                if (output == null) throw new JsonParseException("Unknown output item " + out);
                return new LensGrinderRecipe(id, focus, new Color4(rgb >> 16, rgb >> 8, rgb), output);
            });
}
