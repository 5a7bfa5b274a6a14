/*
 * Builds throwaway datapacks for tests: each file() call writes one JSON file under the given
 * root, and load() reads the mod's compiled data together with that root into a fresh
 * RecipeManager. The calls chain because file() returns the same builder, and every file must be
 * written before load() is called. The static helpers turn single-quoted JSON text into Gson
 * objects and build void-miner program JSON with one shared settings object for every tier.
 */
package com.evvevik.envirotech;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.world.item.crafting.RecipeManager;

/** Writes datapack files into a folder and loads them, with the mod's own data first, as the server does. */
public final class Datapack {
    private final Path root;

    public Datapack(Path root) { this.root = root; }

    /** Writes data/<namespace>/<path>.json; single quotes in the json stand for double quotes. */
    public Datapack file(String namespaceAndPath, String json) {
        // The id must contain a colon, or p[1] does not exist and indexing it throws. Only the
        // first colon splits, so "test:recipe/prog" gives "test" and "recipe/prog", and the file
        // lands at root/data/test/recipe/prog.json.
        String[] p = namespaceAndPath.split(":", 2);
        Path file = root.resolve("data").resolve(p[0]).resolve(p[1] + ".json");
        try {
            // Sub-folders such as recipe/ are created on demand, so callers never prepare the
            // tree.
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.replace('\'', '"'));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public RecipeManager load() {
        TestMod.load();
        RecipeManager manager = new RecipeManager();
        // The mod's own data is listed before the test root in the folder list.
        manager.load(List.of(Path.of("target/classes"), root));
        return manager;
    }

    /**
     * The quotes are swapped before parsing; JSON that is not an object fails at getAsJsonObject
     * rather than returning null.
     */
    public static JsonObject json(String json) { return JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject(); }

    /** A program json with the same settings for all eight tiers, and the tier named last left out if asked. */
    public static String program(String tierSettings, String... leftOut) {
        // The type entry comes first so that every tier can be appended with a leading comma.
        StringBuilder sb = new StringBuilder("{'type':'envirotech:void_miner_program'");
        // The tier order here fixes key order only; with program(s, "ionite") the result has seven
        // tier keys and no ionite.
        for (String tier : new String[] {"litherite", "erodium", "kyronite", "pladium", "ionite", "aethium", "nanorite", "xerothium"})
            if (!List.of(leftOut).contains(tier)) sb.append(",'").append(tier).append("':").append(tierSettings);
        return sb.append('}').toString();
    }
}
