// Stand-in for EnviroCore's modifier handler: the attributes a controller reads from the modifier blocks of its structure.
package com.evvevik.envirocore.m_comp.m_modifier;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModifierHandler {
    private final Map<ResourceLocation, Object> values = new LinkedHashMap<>();

    /** Registers an attribute the controller reads; it has no value until a modifier sets one. */
    public void addScannable(ResourceLocation attribute) { values.putIfAbsent(attribute, null); }

    /** The attribute's value from the structure's modifiers, or null when none changes it. */
    public Object getFinalValue(ResourceLocation attribute) { return values.get(attribute); }
}
