// Stand-in for EnviroCore's IIOTile: an IO port block of a multiblock.
package com.evvevik.envirocore.m_comp.m_io.tile;

public interface IIOTile {
}
