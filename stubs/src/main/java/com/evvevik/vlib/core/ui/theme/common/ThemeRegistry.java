// Stand-in for VLib's ThemeRegistry: the id of the default theme.
package com.evvevik.vlib.core.ui.theme.common;

import net.minecraft.resources.ResourceLocation;

public final class ThemeRegistry {
    private ThemeRegistry() { }

    public static final ResourceLocation DEFAULT = ResourceLocation.fromNamespaceAndPath("vlib", "default");
}
