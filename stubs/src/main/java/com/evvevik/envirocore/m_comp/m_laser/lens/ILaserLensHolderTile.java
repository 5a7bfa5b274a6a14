// Stand-in for EnviroCore's ILaserLensHolderTile: a tile holding a lens, with the lens's focus and colour.
package com.evvevik.envirocore.m_comp.m_laser.lens;

import com.evvevik.vlib.core.util.color.Color4;

import net.minecraft.resources.ResourceLocation;

public interface ILaserLensHolderTile {
    /** The held lens's focus, or null with no lens. */
    ResourceLocation getFocus();

    Color4 getLensColor();
}
