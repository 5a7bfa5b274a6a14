// Stand-in for EnviroCore's frames module: the structure frame block of each tier and its component.
package com.evvevik.envirocore.m_comp.m_frame;

import com.evvevik.vlib.multiblock.component.Component;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class CFramesModule {
    private CFramesModule() { }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("envirocore", path); }

    public static final Block TIER_1_FRAME = new Block(id("litherite_frame"));
    public static final Block TIER_2_FRAME = new Block(id("erodium_frame"));
    public static final Block TIER_3_FRAME = new Block(id("kyronite_frame"));
    public static final Block TIER_4_FRAME = new Block(id("pladium_frame"));
    public static final Block TIER_5_FRAME = new Block(id("ionite_frame"));
    public static final Block TIER_6_FRAME = new Block(id("aethium_frame"));
    public static final Block TIER_7_FRAME = new Block(id("nanorite_frame"));
    public static final Block TIER_8_FRAME = new Block(id("xerothium_frame"));

    public static final Component COMPONENT_FRAME_TIER_1 = new Component(id("frame_tier_1"), TIER_1_FRAME);
    public static final Component COMPONENT_FRAME_TIER_2 = new Component(id("frame_tier_2"), TIER_2_FRAME);
    public static final Component COMPONENT_FRAME_TIER_3 = new Component(id("frame_tier_3"), TIER_3_FRAME);
    public static final Component COMPONENT_FRAME_TIER_4 = new Component(id("frame_tier_4"), TIER_4_FRAME);
    public static final Component COMPONENT_FRAME_TIER_5 = new Component(id("frame_tier_5"), TIER_5_FRAME);
    public static final Component COMPONENT_FRAME_TIER_6 = new Component(id("frame_tier_6"), TIER_6_FRAME);
    public static final Component COMPONENT_FRAME_TIER_7 = new Component(id("frame_tier_7"), TIER_7_FRAME);
    public static final Component COMPONENT_FRAME_TIER_8 = new Component(id("frame_tier_8"), TIER_8_FRAME);
}
