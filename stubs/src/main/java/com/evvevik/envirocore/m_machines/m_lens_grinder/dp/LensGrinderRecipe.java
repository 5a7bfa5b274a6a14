// Stand-in for EnviroCore's lens grinder recipe: makes a lens with a focus and a colour.
package com.evvevik.envirocore.m_machines.m_lens_grinder.dp;

import com.evvevik.vlib.core.util.color.Color4;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.recipe.VLRecipe;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LensGrinderRecipe extends VLRecipe {
    private final ResourceLocation focus;
    private final Color4 color;
    private final Item output;

    public LensGrinderRecipe(ResourceLocation id, ResourceLocation focus, Color4 color, Item output) {
        super(id);
        this.focus = focus;
        this.color = color;
        this.output = output;
    }

    public ResourceLocation getFocus() { return focus; }

    /** A lens carrying the focus and colour. */
    public ItemStack getOutput(ConditionContainerProvider ccp) {
        ItemStack stack = new ItemStack(output);
        CompoundTag tag = new CompoundTag();
        tag.putString("focus", focus.toString());
        tag.putInt("color", color.getRGBA());
        stack.setTag(tag);
        return stack;
    }
}
