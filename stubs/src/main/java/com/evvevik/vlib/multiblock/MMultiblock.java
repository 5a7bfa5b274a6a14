// Stand-in for VLib's multiblock module: the shared modifier slot component.
package com.evvevik.vlib.multiblock;

import com.evvevik.envirocore.m_comp.m_modifier.CModifiersModule;
import com.evvevik.vlib.multiblock.component.Component;

import net.minecraft.resources.ResourceLocation;

public final class MMultiblock {
    private MMultiblock() { }

    public static final Component MODIFIER_COMPONENT = new Component(ResourceLocation.fromNamespaceAndPath("vlib", "modifier"), CModifiersModule.NULL_MODIFIER);
}
