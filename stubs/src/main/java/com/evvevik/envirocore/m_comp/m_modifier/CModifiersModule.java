// Stand-in for EnviroCore's modifiers module: the null modifier block (changes nothing) and the attributes modifiers act on.
package com.evvevik.envirocore.m_comp.m_modifier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class CModifiersModule {
    private CModifiersModule() { }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("envirocore", path); }

    public static final Block NULL_MODIFIER = new Block(id("null_modifier"));

    public static final ModifierAttribute<Long> ENERGY_MULTIPLIER_ATTRIBUTE = new ModifierAttribute<>(id("energy_multiplier"));
    public static final ModifierAttribute<Float> AMPLIFICATION_ATTRIBUTE = new ModifierAttribute<>(id("amplification"));
    public static final ModifierAttribute<Integer> BANDWIDTH_ATTRIBUTE = new ModifierAttribute<>(id("bandwidth"));
    public static final ModifierAttribute<Integer> FREQUENCY_ATTRIBUTE = new ModifierAttribute<>(id("frequency"));
    public static final ModifierAttribute<Boolean> DIMENSIONAL_ATTRIBUTE = new ModifierAttribute<>(id("dimensional"));
    public static final ModifierAttribute<Boolean> INTERDIMENSIONAL_ATTRIBUTE = new ModifierAttribute<>(id("interdimensional"));
}
