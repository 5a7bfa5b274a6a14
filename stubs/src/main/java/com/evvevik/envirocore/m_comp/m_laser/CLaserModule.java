// Stand-in for EnviroCore's laser module: the laser core and lens holder blocks, their components, and the lens holder's tile type.
package com.evvevik.envirocore.m_comp.m_laser;

import java.util.Set;

import com.evvevik.envirocore.m_comp.m_laser.lens.LaserLensHolderTile;
import com.evvevik.vlib.multiblock.component.Component;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class CLaserModule {
    private CLaserModule() { }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("envirocore", path); }

    public static final Block LASER_CORE = new Block(id("laser_core"));
    public static final Block LASER_LENS_HOLDER = new Block(id("laser_lens_holder"));

    public static final BlockEntityType<LaserLensHolderTile> LASER_LENS_HOLDER_TYPE =
            new BlockEntityType<>(LaserLensHolderTile::new, id("laser_lens_holder"), Set.of(LASER_LENS_HOLDER));

    public static final Component FORWARD_LASER_CORE_COMPONENT = new Component(id("forward_laser_core"), LASER_CORE);
    public static final Component FORWARD_LASER_HOLDER_COMPONENT = new Component(id("forward_laser_holder"), LASER_LENS_HOLDER);
}
