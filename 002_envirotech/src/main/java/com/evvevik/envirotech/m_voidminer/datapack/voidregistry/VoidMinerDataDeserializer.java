/*
 * Turns a JSON recipe object into a VoidMinerData. read delegates to deserializeRecipe and throws
 * when that returns null. deserializeRecipe collects the program ids, the item ingredient and a
 * list of drop rules, and hands each rule to deserializeDropSettings. A recipe needs both item and
 * config keys, plus either a programs array or a single program string, and every parsed recipe is
 * also added to the MULTI_MINER program. Malformed drop rules are skipped quietly, but a recipe
 * with no item or no usable rules is rejected with a JsonParseException.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evvevik.vlib.core.io.json.JsonUtils;
import com.evvevik.vlib.core.util.StringUtils;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.registry.ingredient.Ingredient;
import com.evvevik.vlib.registry.provider.deserializers.DeserializerUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class VoidMinerDataDeserializer {

    /**
     * Program id added to every parsed recipe, so the multi program gathers the drops of all
     * recipes.
     */
    protected static final ResourceLocation MULTI_MINER = VLID.of("envirotech", "multi");

    public static VoidMinerData read(ResourceLocation recipeId, JsonObject json, JsonDeserializationContext context) throws JsonParseException {
        var recipe = deserializeRecipe(recipeId, json, context);
        //a null result means a required key is missing, so fail loudly here
        if (recipe == null)
            throw new JsonParseException("Not a valid VoidMinerData: a key is missing, or names something that isn't there");
        return recipe;
    }


    /**
     * Returns null for a null or non-object element, or when item, config or both program keys are
     * missing. Throws for a blank program name, a missing item ingredient or no usable drop rules.
     */
    private static VoidMinerData deserializeRecipe(ResourceLocation recipeId, JsonElement json, JsonDeserializationContext context) throws JsonParseException {
        if (json == null)
            return null;
        if (json.isJsonObject())
        {
            final JsonObject jo = (JsonObject) json;
            if (jo.has("item") && jo.has("config"))
            {
                CopyOnWriteArrayList<ResourceLocation> programs = Lists.newCopyOnWriteArrayList();
                // When both keys are present, the programs array is used and program is never
                // read.
                if (jo.has("programs")) {
                    var programArray = JsonUtils.getAsArray(jo,"programs");
                    if (programArray == null || programArray.isJsonNull()) {
                        throw new JsonParseException("VoidMinerDrop field: program is null or empty please fix");
                    }
                    for (int i=0; i<programArray.size(); i++) {
                        String s = JsonUtils.getAsString(programArray.get(i));
                        if (StringUtils.isNullOrEmpty(s)) {
                            throw new JsonParseException("VoidMinerDrop field: program is null or empty please fix");
                        }
                        var id = VLID.from(s);
                        // A null id from VLID.from is skipped rather than rejected.
                        if (id != null) {
                            programs.add(id);
                        }
                    }
                } else if (jo.has("program")) {
                    String program = JsonUtils.getAsString(jo,"program");
                    if (StringUtils.isNullOrEmpty(program)) {
                        throw new JsonParseException("VoidMinerDrop field: program is null or empty please fix");
                    }
                    var id = VLID.from(program);
                    if (id != null) {
                        programs.add(id);
                    }
                } else {
                    return null;
                }
                // Checked first, so a recipe that already names the multi program does not list it
                // twice.
                if (!programs.contains(MULTI_MINER)) {
                    programs.add(MULTI_MINER);
                }
                final Ingredient<ItemStack> drop = DeserializerUtils.getRawItemIngredient(JsonUtils.getAsJsonObject(jo, "item"), context);

                final CopyOnWriteArrayList<DropSettings> settings = Lists.newCopyOnWriteArrayList();
                final JsonElement cfgo = jo.get("config");

                // A config that is not an array leaves settings empty, which the check further
                // down then rejects.
                if (cfgo.isJsonArray()) {
                    final JsonArray cfg = (JsonArray)cfgo;
                    for (int i = 0; i<cfg.size(); i++)
                    {
                        DropSettings ds = deserializeDropSettings(cfg.get(i));
                        // Entries that are not objects, or that lack a weight, come back null and
                        // are left out.
                        if (ds != null)
                            settings.add(ds);
                    }
                }

                // The item check runs only after every config entry has been parsed.
                if (drop == null)
                    throw new JsonParseException("VoidMinerDrop field (item) is invalid please fix");
                if (settings == null || settings.isEmpty())
                    throw new JsonParseException("VoidMinerDrop field (configs) is empty of invalid please fix");
                return new VoidMinerData(recipeId, programs, drop, settings);
            }
        }

        return null;
    }

    @SuppressWarnings("deprecation")
    private static DropSettings deserializeDropSettings(JsonElement je) {
        if (je.isJsonObject())
        {
            JsonObject jo = (JsonObject) je;
            if (jo.has("weight"))
            {
                final String focus = JsonUtils.getAsString(jo, "focus");
                final int weight = JsonUtils.getAsInt(jo, "weight");
                // Both blacklist flags default to false when their key is absent.
                final boolean biomeBlacklist = JsonUtils.getAsBooleanOrDefault(jo, "blacklist_biomes", false);

                final CopyOnWriteArrayList<ResourceLocation> biomes = Lists.newCopyOnWriteArrayList();
                if (jo.has("biomes"))
                {
                    final JsonElement be = jo.get("biomes");
                    // A biomes value that is not an array is ignored and leaves the list empty.
                    // Blank entries inside the array are skipped.
                    if (be.isJsonArray())
                    {
                        final JsonArray ja = be.getAsJsonArray();
                        for (int i = 0; i<ja.size(); i++)
                        {
                            String s = JsonUtils.getAsString(ja.get(i));
                            if (!StringUtils.isNullOrEmpty(s))
                                biomes.add(VLID.from(s));
                        }
                    }
                }

                final boolean dimBlacklist = JsonUtils.getAsBooleanOrDefault(jo, "blacklist_dimensions", false);
                final CopyOnWriteArrayList<ResourceLocation> dims = Lists.newCopyOnWriteArrayList();
                if (jo.has("dimensions"))
                {
                    final JsonElement de = jo.get("dimensions");
                    // Same handling as biomes: a non-array value is ignored and blank entries are
                    // skipped.
                    if (de.isJsonArray())
                    {
                        final JsonArray ja = de.getAsJsonArray();
                        for (int i = 0; i<ja.size(); i++)
                        {
                            String s = JsonUtils.getAsString(ja.get(i));
                            if (!StringUtils.isNullOrEmpty(s))
                                dims.add(VLID.from(s));
                        }
                    }
                }

                List<Integer> tiers = Lists.newArrayList();
                if (jo.has("tiers"))
                {
                    final JsonElement te = jo.get("tiers");
                    if (te.isJsonArray())
                    {
                        JsonArray ja = te.getAsJsonArray();
                        for (int i = 0; i<ja.size(); i++)
                        {
                            // Entries that are not integers fall back to -1, and only positive
                            // values are kept, so 0 and negatives are dropped as well. Duplicates
                            // are kept.
                            int tier = JsonUtils.getAsIntOrDefault(ja.get(i), -1);
                            if (tier > 0)
                                tiers.add(tier);
                        }
                    }
                }
                // No usable tiers means every tier. A missing or fully filtered list becomes [1,
                // 2, ..., 8], built from TOTAL_TIERS.
                if (tiers.isEmpty())
                {
                    for (int i = 0; i<VoidMinerData.TOTAL_TIERS; i++)
                        tiers.add(i+1);
                }

                // An empty focus string becomes a null focus, which VoidMinerData later sends as
                // its EMPTY_FOCUS marker.
                return new DropSettings(StringUtils.isNullOrEmpty(focus) ? null : VLID.from(focus), dimBlacklist, dims, biomeBlacklist, biomes, tiers, weight);
            }
        }
        return null;
    }
}
