// Stand-in for EnviroCore's RGB controller item, used to recolour structures.
package com.evvevik.envirocore.m_tools.m_rgb_controller.obj;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class RGBControllerItem extends Item {
    public static final RGBControllerItem INSTANCE = new RGBControllerItem();

    private RGBControllerItem() { super(ResourceLocation.fromNamespaceAndPath("envirocore", "rgb_controller")); }
}
