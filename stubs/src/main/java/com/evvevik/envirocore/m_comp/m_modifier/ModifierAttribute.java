// Stand-in for EnviroCore's modifier attribute: a value that modifier blocks in a structure can change.
package com.evvevik.envirocore.m_comp.m_modifier;

import net.minecraft.resources.ResourceLocation;

public class ModifierAttribute<V> {
    private final ResourceLocation id;

    public ModifierAttribute(ResourceLocation id) { this.id = id; }

    public ResourceLocation getID() { return id; }

    /** The base value changed by the handler's modifiers; with no modifier for this attribute, the base. */
    @SuppressWarnings("unchecked")
    public V getModifiedValue(ModifierHandler handler, V base) {
        Object v = handler.getFinalValue(id);
        return v != null ? (V) v : base;
    }
}
