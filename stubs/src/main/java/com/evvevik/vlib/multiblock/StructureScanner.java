// Stand-in for VLib's multiblock scanner: where each component of a formed structure stands.
package com.evvevik.vlib.multiblock;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.evvevik.vlib.multiblock.component.Component;

import net.minecraft.core.BlockPos;

public class StructureScanner {
    private Map<Component, Collection<BlockPos>> found = Map.of();

    public void set(Map<Component, Collection<BlockPos>> found) { this.found = found == null ? Map.of() : found; }

    /** The positions of the component, empty when it has none or nothing is formed. */
    public Collection<BlockPos> getAllOfType(Component component) { return found.getOrDefault(component, List.of()); }
}
