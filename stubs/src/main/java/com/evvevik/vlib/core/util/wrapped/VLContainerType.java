// Stand-in for VLib's VLContainerType: makes a menu type from a buffer factory.
package com.evvevik.vlib.core.util.wrapped;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class VLContainerType {
    private VLContainerType() { }

    public static <T extends AbstractContainerMenu> MenuType<T> create(MenuType.Factory<T> factory, ResourceLocation id) {
        return new MenuType<>(id, factory);
    }
}
