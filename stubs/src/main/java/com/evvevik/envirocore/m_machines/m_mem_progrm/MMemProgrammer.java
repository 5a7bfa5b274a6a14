// Stand-in for EnviroCore's memory programmer module: its recipe type envirocore:memory_programmer ({"program": id, "output": item id}).
package com.evvevik.envirocore.m_machines.m_mem_progrm;

import com.evvevik.envirocore.m_machines.m_mem_progrm.datapack.MemProgrmRecipe;
import com.evvevik.vlib.core.io.json.JsonUtils;
import com.evvevik.vlib.registry.recipe.VLRecipeType;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class MMemProgrammer {
    private MMemProgrammer() { }

    /** The blank memory item that recipes write programs onto. */
    public static final Item MEMORY = new Item(ResourceLocation.fromNamespaceAndPath("envirocore", "memory"));

    public static final VLRecipeType<MemProgrmRecipe> MEM_PROGRM_REGISTRY = VLRecipeType.create(
            ResourceLocation.fromNamespaceAndPath("envirocore", "memory_programmer"),
            (id, json, ctx) -> {
                ResourceLocation program = ResourceLocation.tryParse(JsonUtils.getAsString(json, "program"));
                if (program == null) throw new JsonParseException("Missing or bad program");
                String out = JsonUtils.getAsString(json, "output");
                Item output = out == null ? MEMORY : Item.byId(ResourceLocation.parse(out));
                if (output == null) throw new JsonParseException("Unknown output item " + out);
                return new MemProgrmRecipe(id, program, output);
            });
}
