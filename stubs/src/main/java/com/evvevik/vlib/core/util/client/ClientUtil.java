// Stand-in for VLib's ClientUtil: the client level's recipe manager.
package com.evvevik.vlib.core.util.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.crafting.RecipeManager;

public final class ClientUtil {
    private ClientUtil() { }

    public static RecipeManager getRecipeManager() { return Minecraft.getInstance().level.getRecipeManager(); }
}
