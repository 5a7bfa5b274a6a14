// Stand-in for EnviroCore's main class: the creative list of control units other mods add to.
package com.evvevik.envirocore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class EnviroCore {
    private EnviroCore() { }

    public static final ItemList CCUS = new ItemList();

    /** An ordered list of items shown together. */
    public static final class ItemList {
        private final List<ItemStack> items = new ArrayList<>();

        public void addItem(ItemLike item) { items.add(new ItemStack(item)); }

        public List<ItemStack> getItems() { return items; }
    }
}
