// Stand-in for Minecraft's RenderType: names a texture and a blend mode.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture, boolean translucent) {
    public static RenderType beaconBeam(ResourceLocation texture, boolean translucent) {
        return new RenderType("beacon_beam", texture, translucent);
    }
}
