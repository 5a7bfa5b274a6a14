// Stand-in for VLib's multiblock Structure: components at offsets from the controller (x right, y up, z forward), the valid orientations and creative states.
package com.evvevik.vlib.multiblock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.evvevik.vlib.core.util.math.XYZOrientation;
import com.evvevik.vlib.multiblock.component.Component;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Structure {
    private final Map<BlockPos, Component> components;
    private final List<XYZOrientation> orientations;
    private final Map<Component, BlockState> creativeStates;

    private Structure(Builder b) {
        this.components = b.components;
        this.orientations = b.orientations;
        this.creativeStates = b.creativeStates;
    }

    /** Local offset to component. */
    public Map<BlockPos, Component> getComponents() { return components; }

    public List<XYZOrientation> getValidOrientations() { return orientations; }

    /** The state a creative build places for the component. */
    public BlockState getCreativeState(Component c) { return creativeStates.getOrDefault(c, c.getDefaultState()); }

    /** Creative build: places every component's creative state around the origin in the orientation. */
    public void buildCreative(Level level, BlockPos origin, XYZOrientation o) {
        components.forEach((local, c) -> level.setBlock(o.apply(origin, local.getX(), local.getY(), local.getZ()), getCreativeState(c)));
    }

    /**
     * The positions of each component when the structure stands at the origin in the orientation,
     * or null when a block does not fit.
     */
    public Map<Component, Collection<BlockPos>> match(Level level, BlockPos origin, XYZOrientation o) {
        if (!orientations.contains(o)) return null;
        Map<Component, Collection<BlockPos>> found = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Component> e : components.entrySet()) {
            BlockPos local = e.getKey();
            BlockPos pos = o.apply(origin, local.getX(), local.getY(), local.getZ());
            if (!e.getValue().accepts(level.getBlockState(pos))) return null;
            found.computeIfAbsent(e.getValue(), c -> new ArrayList<>()).add(pos);
        }
        return found;
    }

    /** Collects a structure. */
    public static class Builder {
        private final Map<BlockPos, Component> components = new LinkedHashMap<>();
        private final List<XYZOrientation> orientations = new ArrayList<>();
        private final Map<Component, BlockState> creativeStates = new LinkedHashMap<>();

        public static Builder create() { return new Builder(); }

        public Builder addValidOrientation(Collection<XYZOrientation> valid) {
            orientations.addAll(valid);
            return this;
        }

        public Builder addComponent(Component c, int x, int y, int z) {
            components.put(new BlockPos(x, y, z), c);
            return this;
        }

        /** The component at (x, y) mirrored on both axes and swapped: (±x, ±y) and (±y, ±x). */
        public Builder addComponentSymmetricalXY(Component c, int x, int y, int z) {
            for (int sx : new int[] {1, -1})
                for (int sy : new int[] {1, -1}) {
                    addComponent(c, sx * x, sy * y, z);
                    addComponent(c, sx * y, sy * x, z);
                }
            return this;
        }

        public Builder addCreativeState(Component c, BlockState state) {
            creativeStates.put(c, state);
            return this;
        }

        public Structure build() { return new Structure(this); }
    }
}
