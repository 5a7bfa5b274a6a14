// Stand-in for Minecraft's item tags: the entries of each tag, loaded from data/<namespace>/tags/item/**.json.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private static final Map<ResourceLocation, List<Item>> TAGS = new HashMap<>();

    private ItemTags() { }

    public static void clear() { TAGS.clear(); }

    public static void add(ResourceLocation tag, Item item) { TAGS.computeIfAbsent(tag, t -> new ArrayList<>()).add(item); }

    /** The tag's items, empty for an unknown tag. */
    public static List<Item> getEntries(ResourceLocation tag) { return TAGS.getOrDefault(tag, List.of()); }
}
