// Stand-in for Minecraft's player Inventory: 36 slots (9 hotbar first, then 27 main), the selected hotbar slot and the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    private ItemStack offhand = ItemStack.EMPTY;
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        // Only the 36 main slots are in the container, so the offhand lies outside it, unlike
        // Minecraft, where the container size also counts armor and offhand.
        super(36);
        this.player = player;
    }

    public ItemStack getSelected() { return getItem(selected); }

    public ItemStack getOffhand() { return offhand; }

    public void setOffhand(ItemStack stack) { offhand = stack; }
}
