// Stand-in for VLib's guide constructor base: a guide's id, its page class and its main-menu button.
package com.evvevik.vlib.core.infotablet.client.guide;

import com.evvevik.vlib.core.infotablet.client.button.MainMenuButton;
import com.evvevik.vlib.core.infotablet.client.page.AbstractInfoTabletPage;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractGuideConstructor {
    private final ResourceLocation guideID;

    public AbstractGuideConstructor(ResourceLocation guideID) { this.guideID = guideID; }

    public abstract Class<? extends AbstractInfoTabletPage> getPageClass();

    public abstract MainMenuButton constructButton();
}
