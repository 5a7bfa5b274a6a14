// Stand-in for EnviroCore's IContainProgramID: reads the program id a memory item carries.
package com.evvevik.envirocore.m_machines.m_mem_progrm.obj;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IContainProgramID {
    String PROGRAM_KEY = "program";

    /** The program id on the stack, or null. */
    static ResourceLocation getProgram(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        return tag == null || !tag.contains(PROGRAM_KEY) ? null : ResourceLocation.tryParse(tag.getString(PROGRAM_KEY));
    }
}
