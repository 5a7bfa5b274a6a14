// Stand-in for VLib's ThemeRegistryClient: the textures registered for each theme, by asset id.
package com.evvevik.vlib.core.ui.theme.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.evvevik.vlib.core.ui.client.screen.util.GuiTexture;

import net.minecraft.resources.ResourceLocation;

public class ThemeRegistryClient {
    private static final ThemeRegistryClient INSTANCE = new ThemeRegistryClient();

    private final Map<ResourceLocation, Map<AssetID, GuiTexture>> textures = new LinkedHashMap<>();

    public static ThemeRegistryClient getInstance() { return INSTANCE; }

    public void registerTexture(ResourceLocation theme, AssetID id, GuiTexture texture) {
        textures.computeIfAbsent(theme, t -> new LinkedHashMap<>()).put(id, texture);
    }

    public Map<AssetID, GuiTexture> getTextures(ResourceLocation theme) { return textures.getOrDefault(theme, Map.of()); }
}
