// Stand-in for Minecraft's Item: an item kind with an id, kept in a registry by id.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private static final Map<ResourceLocation, Item> REGISTRY = new LinkedHashMap<>();

    private final ResourceLocation id;
    private final String descriptionId;

    public Item(ResourceLocation id) { this(id, "item." + id.getNamespace() + "." + id.getPath()); }

    protected Item(ResourceLocation id, String descriptionId) {
        this.id = id;
        this.descriptionId = descriptionId;
        // Constructing an item registers it here, replacing any earlier item with that id; in
        // Minecraft, registration is a separate step.
        REGISTRY.put(id, this);
    }

    /** The item registered under the id, or null. */
    public static Item byId(ResourceLocation id) { return REGISTRY.get(id); }

    public ResourceLocation getId() { return id; }

    public String getDescriptionId() { return descriptionId; }

    @Override
    public Item asItem() { return this; }

    @Override
    public String toString() { return id.toString(); }
}
