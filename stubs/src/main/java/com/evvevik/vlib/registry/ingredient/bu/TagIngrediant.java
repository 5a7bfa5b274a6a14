// Stand-in for VLib's TagIngrediant: an ingredient for the items of a tag, picked by a selector.
package com.evvevik.vlib.registry.ingredient.bu;

import java.util.List;

import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.ingredient.Ingredient;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TagIngrediant implements Ingredient<ItemStack> {
    private final ResourceLocation tag;
    private final List<Item> entries;
    private final Selector selector;
    private final int count;

    /** Which of a tag's entries an ingredient stands for. */
    public enum Selector {
        FIRST(false), ALL(true);

        private final boolean multiple;

        Selector(boolean multiple) { this.multiple = multiple; }

        public boolean hasMultiple() { return multiple; }
    }

    public TagIngrediant(ResourceLocation tag, List<Item> entries, Selector selector, int count) {
        this.tag = tag;
        this.entries = entries;
        this.selector = selector;
        this.count = count;
    }

    public Selector getSelector() { return selector; }

    public int getTotalTagEntries() { return entries.size(); }

    @Override
    public boolean isValid() { return !entries.isEmpty(); }

    @Override
    public List<ItemStack> request(ConditionContainerProvider ccp) {
        List<Item> picked = selector.hasMultiple() ? entries : entries.subList(0, Math.min(1, entries.size()));
        return picked.stream().map(i -> new ItemStack(i, count)).toList();
    }

    @Override
    public String toString() { return "#" + tag + " " + selector; }
}
