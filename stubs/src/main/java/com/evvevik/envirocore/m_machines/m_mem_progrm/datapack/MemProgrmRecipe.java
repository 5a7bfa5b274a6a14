// Stand-in for EnviroCore's memory programmer recipe: writes a program id onto a memory item.
package com.evvevik.envirocore.m_machines.m_mem_progrm.datapack;

import com.evvevik.envirocore.m_machines.m_mem_progrm.obj.IContainProgramID;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.recipe.VLRecipe;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MemProgrmRecipe extends VLRecipe {
    private final ResourceLocation programID;
    private final Item output;

    public MemProgrmRecipe(ResourceLocation id, ResourceLocation programID, Item output) {
        super(id);
        this.programID = programID;
        this.output = output;
    }

    public ResourceLocation getProgramID() { return programID; }

    /** A memory item carrying the program id. */
    public ItemStack getOutput(ConditionContainerProvider ccp) {
        ItemStack stack = new ItemStack(output);
        CompoundTag tag = new CompoundTag();
        tag.putString(IContainProgramID.PROGRAM_KEY, programID.toString());
        stack.setTag(tag);
        return stack;
    }
}
