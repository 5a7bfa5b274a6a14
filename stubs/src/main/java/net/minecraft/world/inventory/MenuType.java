// Stand-in for Minecraft's MenuType: an id and the client-side factory that builds the menu from a network buffer.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final ResourceLocation id;
    private final Factory<T> factory;

    public MenuType(ResourceLocation id, Factory<T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public ResourceLocation getId() { return id; }

    /** Builds the client's menu from the data the server wrote. */
    public T create(int windowId, Inventory inventory, FriendlyByteBuf data) { return factory.create(windowId, inventory, data); }

    @Override
    public String toString() { return "MenuType{" + id + "}"; }

    @FunctionalInterface
    public interface Factory<T extends AbstractContainerMenu> {
        T create(int windowId, Inventory inventory, FriendlyByteBuf data);
    }
}
