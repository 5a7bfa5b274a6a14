// Stand-in for EnviroCore's main class: the creative list of control units other mods add to.
package com.evvevik.envirocore;

import java.util.ArrayList;
import java.util.List;

import com.evvevik.envirocore.m_machines.m_lens_grinder.MLensGrinderModule;
import com.evvevik.envirocore.m_machines.m_mem_progrm.MMemProgrammer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class EnviroCore {
    private EnviroCore() { }

    public static final ItemList CCUS = new ItemList();

    static {
        // The library registers its recipe types when it loads, before any datapack is read.
        MMemProgrammer.MEM_PROGRM_REGISTRY.getId();
        MLensGrinderModule.LENS_GRINDER_RECIPE_REGISTRY.getId();
    }

    /** An ordered list of items shown together. */
    public static final class ItemList {
        private final List<ItemStack> items = new ArrayList<>();

        public void addItem(ItemLike item) { items.add(new ItemStack(item)); }

        public List<ItemStack> getItems() { return items; }
    }
}
