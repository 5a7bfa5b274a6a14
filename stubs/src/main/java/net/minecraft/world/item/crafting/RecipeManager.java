// Stand-in for Minecraft's RecipeManager: loads data/<namespace>/recipe/**.json from datapack roots through the serializer named by each file's "type".
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private static final Map<ResourceLocation, Serializer> SERIALIZERS = new LinkedHashMap<>();
    private static final Gson GSON = new Gson();
    private static final JsonDeserializationContext CONTEXT = new JsonDeserializationContext() {
        @Override
        public <T> T deserialize(com.google.gson.JsonElement json, java.lang.reflect.Type type) {
            return GSON.fromJson(json, type);
        }
    };

    private final Map<ResourceLocation, Map<ResourceLocation, Object>> byType = new LinkedHashMap<>();
    private final List<String> errors = new ArrayList<>();
    private int generation;

    /** Reads one recipe; throws for a bad file. */
    @FunctionalInterface
    public interface Serializer {
        Object read(ResourceLocation id, JsonObject json, JsonDeserializationContext context);
    }

    public static void registerSerializer(ResourceLocation type, Serializer serializer) {
        SERIALIZERS.put(type, serializer);
    }

    /**
     * Loads each root in order (a root holds data/); a later root replaces a recipe of the same id.
     * A file that fails is reported with its id and message, and the rest still load.
     */
    public void load(List<Path> roots) {
        byType.clear();
        errors.clear();
        generation++;
        for (Path root : roots) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    Path rel = data.relativize(file);
                    if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipe") || !file.toString().endsWith(".json"))
                        continue;
                    String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                    loadFile(ResourceLocation.fromNamespaceAndPath(rel.getName(0).toString(), path.substring(0, path.length() - 5)), file);
                }
            } catch (IOException e) {
                errors.add(root + ": " + e.getMessage());
            }
        }
    }

    private void loadFile(ResourceLocation id, Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
            Serializer serializer = SERIALIZERS.get(type);
            if (serializer == null) return;
            byType.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(id, serializer.read(id, json, CONTEXT));
        } catch (RuntimeException | IOException e) {
            errors.add("Parsing error loading recipe " + id + ": " + e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Collection<T> byType(ResourceLocation type) {
        return (Collection<T>) Collections.unmodifiableCollection(byType.getOrDefault(type, Map.of()).values());
    }

    public List<String> getErrors() { return errors; }

    /** Counts the loads, so views computed from an older load are redone. */
    public int getGeneration() { return generation; }
}
