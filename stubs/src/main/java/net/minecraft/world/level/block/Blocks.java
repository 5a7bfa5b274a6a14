// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the start use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block AIR = new Block(ResourceLocation.parse("minecraft:air"), false);
    public static final Block BEDROCK = new Block(ResourceLocation.parse("minecraft:bedrock"));
    public static final Block STONE = new Block(ResourceLocation.parse("minecraft:stone"));
    public static final Block GLASS = new Block(ResourceLocation.parse("minecraft:glass"), false);
}
