// Stand-in for VLib's item ingredient: a stack of one item.
package com.evvevik.vlib.registry.ingredient;

import java.util.List;

import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;

import net.minecraft.world.item.ItemStack;

public class ItemIngrediant implements Ingredient<ItemStack> {
    private final ItemStack stack;

    public ItemIngrediant(ItemStack stack) { this.stack = stack; }

    @Override
    public boolean isValid() { return !stack.isEmpty(); }

    @Override
    public List<ItemStack> request(ConditionContainerProvider ccp) { return List.of(stack.copy()); }

    @Override
    public String toString() { return stack.toString(); }
}
