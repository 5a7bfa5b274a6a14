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
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class RecipeManager {
    private static final Map<ResourceLocation, Serializer> SERIALIZERS = new LinkedHashMap<>();
    private static final Gson GSON = new Gson();
    private static final JsonDeserializationContext CONTEXT = new JsonDeserializationContext() {
        @Override
        public <T> T deserialize(JsonElement json, java.lang.reflect.Type type) {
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
     * Loads each root in order (a root holds data/): first every root's item tags, then the
     * recipes; a later root replaces a recipe of the same id. A file that fails is reported with
     * its id and message, and the rest still load.
     */
    public void load(List<Path> roots) {
        byType.clear();
        errors.clear();
        generation++;
        // Item tags are loaded here by the recipe manager, while in Minecraft a separate tag
        // loader handles them.
        ItemTags.clear();
        for (Path root : roots) walk(root, "tags/item", this::loadTag);
        for (Path root : roots) walk(root, "recipe", this::loadFile);
    }

    /** Calls the loader with the id and file of every json under data/<namespace>/<folder>/. */
    private void walk(Path root, String folder, BiConsumer<ResourceLocation, Path> loader) {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String rel = data.relativize(file).toString().replace('\\', '/');
                int slash = rel.indexOf('/');
                if (slash < 0 || !rel.startsWith(folder + "/", slash + 1) || !rel.endsWith(".json")) continue;
                String path = rel.substring(slash + folder.length() + 2, rel.length() - 5);
                loader.accept(ResourceLocation.fromNamespaceAndPath(rel.substring(0, slash), path), file);
            }
        } catch (IOException e) {
            errors.add(root + ": " + e.getMessage());
        }
    }

    private void loadTag(ResourceLocation id, Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            // Only plain item ids are read and entries always add up, unlike Minecraft, where a
            // tag file may list other tags with #, objects with required false, and a replace flag
            // that drops earlier entries; such entries here fail or are ignored.
            for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                Item item = Items.get(ResourceLocation.parse(value.getAsString()));
                if (item == null) throw new IllegalArgumentException("Unknown item " + value.getAsString());
                ItemTags.add(id, item);
            }
        } catch (RuntimeException | IOException e) {
            errors.add("Couldn't load tag " + id + ": " + e.getMessage());
        }
    }

    private void loadFile(ResourceLocation id, Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
            Serializer serializer = SERIALIZERS.get(type);
            // A type with no registered serializer is skipped without any error here, whereas
            // Minecraft reports a parsing error for an unknown recipe type.
            if (serializer == null) return;
            byType.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(id, serializer.read(id, json, CONTEXT));
        } catch (RuntimeException | IOException e) {
            // Minecraft logs this message instead of keeping it in a list.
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
