// Stand-in for EnviroCore's IO module: the item output port and, per tier, the slot that takes a port or a frame of that tier.
package com.evvevik.envirocore.m_comp.m_io;

import com.evvevik.envirocore.m_comp.m_frame.CFramesModule;
import com.evvevik.vlib.multiblock.component.Component;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class CIOModule {
    private CIOModule() { }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("envirocore", path); }

    public static final Block ITEM_OUTPUT = new Block(id("item_output"));

    public static final Component COMPONENT_IO_FRAME_TIER_1 = new Component(id("io_frame_tier_1"), ITEM_OUTPUT, CFramesModule.TIER_1_FRAME);
    public static final Component COMPONENT_IO_FRAME_TIER_2 = new Component(id("io_frame_tier_2"), ITEM_OUTPUT, CFramesModule.TIER_2_FRAME);
    public static final Component COMPONENT_IO_FRAME_TIER_3 = new Component(id("io_frame_tier_3"), ITEM_OUTPUT, CFramesModule.TIER_3_FRAME);
    public static final Component COMPONENT_IO_FRAME_TIER_4 = new Component(id("io_frame_tier_4"), ITEM_OUTPUT, CFramesModule.TIER_4_FRAME);
    public static final Component COMPONENT_IO_FRAME_TIER_5 = new Component(id("io_frame_tier_5"), ITEM_OUTPUT, CFramesModule.TIER_5_FRAME);
    public static final Component COMPONENT_IO_FRAME_TIER_6 = new Component(id("io_frame_tier_6"), ITEM_OUTPUT, CFramesModule.TIER_6_FRAME);
    public static final Component COMPONENT_IO_FRAME_TIER_7 = new Component(id("io_frame_tier_7"), ITEM_OUTPUT, CFramesModule.TIER_7_FRAME);
    public static final Component COMPONENT_IO_FRAME_TIER_8 = new Component(id("io_frame_tier_8"), ITEM_OUTPUT, CFramesModule.TIER_8_FRAME);
}
