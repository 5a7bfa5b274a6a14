/*
 * Ties a library guide constructor to the guide ID it is given; both hooks return null, so it
 * supplies neither a page type nor a main-menu button.
 */
package com.evvevik.envirotech.m_guide.ui;

import com.evvevik.vlib.core.infotablet.client.button.MainMenuButton;
import com.evvevik.vlib.core.infotablet.client.guide.AbstractGuideConstructor;
import com.evvevik.vlib.core.infotablet.client.page.AbstractInfoTabletPage;

import net.minecraft.resources.ResourceLocation;

/**
 * Constructs EnviroTech's guide. It provides no page class and no main-menu button yet.
 */
public class GuideConstructor extends AbstractGuideConstructor {

    /**
     * Passes the guide ID straight to the superclass unchanged.
     */
    public GuideConstructor(ResourceLocation guideID) {
        super(guideID);
    }

    @Override
    public Class<? extends AbstractInfoTabletPage> getPageClass() {
        return null;
    }

    @Override
    public MainMenuButton constructButton() {
        return null;
    }
}
