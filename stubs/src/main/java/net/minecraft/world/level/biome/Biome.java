// Stand-in for Minecraft's Biome: only its identity matters here.
package net.minecraft.world.level.biome;

public class Biome {
}
