// Stand-in for EnviroCore's panel module: the panel block and its component.
package com.evvevik.envirocore.m_comp.m_panel;

import com.evvevik.vlib.multiblock.component.Component;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class CPanelModule {
    private CPanelModule() { }

    public static final Block PANEL = new Block(ResourceLocation.fromNamespaceAndPath("envirocore", "panel"));

    public static final Component COMPONENT_PANEL = new Component(ResourceLocation.fromNamespaceAndPath("envirocore", "panel"), PANEL);
}
