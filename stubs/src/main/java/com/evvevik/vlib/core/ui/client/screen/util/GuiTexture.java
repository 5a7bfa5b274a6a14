// Stand-in for VLib's GuiTexture: a region of a texture sheet.
package com.evvevik.vlib.core.ui.client.screen.util;

import net.minecraft.resources.ResourceLocation;

public record GuiTexture(ResourceLocation sheet, int x, int y, int width, int height) {
    public static GuiTexture create(ResourceLocation sheet, int x, int y, int width, int height) {
        return new GuiTexture(sheet, x, y, width, height);
    }
}
