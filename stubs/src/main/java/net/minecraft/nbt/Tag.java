// Stand-in for Minecraft's NBT Tag: the supertype of every saved value.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
