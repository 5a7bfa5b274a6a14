// Stand-in for Minecraft's DimensionType: the dimension's id, build floor, height and logical height.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public record DimensionType(ResourceLocation id, int minY, int height, int logicalHeight) {
}
