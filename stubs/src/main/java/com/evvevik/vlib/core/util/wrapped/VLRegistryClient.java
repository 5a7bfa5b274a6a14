// Stand-in for VLib's VLRegistryClient: records the screen factory for each menu type.
package com.evvevik.vlib.core.util.wrapped;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class VLRegistryClient {
    private final String modId;
    private final Map<MenuType<?>, ScreenConstructor<?, ?>> screenFactories = new LinkedHashMap<>();

    public VLRegistryClient(String modId) { this.modId = modId; }

    public String getModId() { return modId; }

    public <M extends AbstractContainerMenu, U extends Screen> void registerScreenFactory(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        screenFactories.put(type, factory);
    }

    public Map<MenuType<?>, ScreenConstructor<?, ?>> getScreenFactories() { return screenFactories; }

    /** Opens a menu's screen as the client does: the factory registered for its type builds it. */
    @SuppressWarnings("unchecked")
    public <M extends AbstractContainerMenu> Screen createScreen(M menu, Inventory inventory, Component title) {
        ScreenConstructor<M, ?> f = (ScreenConstructor<M, ?>) screenFactories.get(menu.getType());
        return f == null ? null : f.create(menu, inventory, title);
    }

    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }
}
