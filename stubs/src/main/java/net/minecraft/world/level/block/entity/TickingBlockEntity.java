// Stand-in for Minecraft's TickingBlockEntity: a block entity the level ticks each game tick.
package net.minecraft.world.level.block.entity;

public interface TickingBlockEntity {
    void tick();
}
