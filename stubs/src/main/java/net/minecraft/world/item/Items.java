// Stand-in for Minecraft's Items: the vanilla item registry; any minecraft: id is a vanilla item here.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class Items {
    private Items() { }

    /** The registered item, a vanilla item made on first use, or null for an unknown mod item. */
    public static Item get(ResourceLocation id) {
        Item item = Item.byId(id);
        // Minecraft's Items holds fixed fields and never creates an item on lookup.
        if (item == null && id.getNamespace().equals("minecraft")) item = new Item(id);
        return item;
    }
}
