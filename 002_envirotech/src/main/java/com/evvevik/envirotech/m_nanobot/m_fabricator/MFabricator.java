/*
 * Defines a child module named "fabricator" whose setup step does nothing.
 */
package com.evvevik.envirotech.m_nanobot.m_fabricator;

import com.evvevik.vlib.module.base.VLModule;

public class MFabricator extends VLModule {

    public MFabricator() {
        super("fabricator");
    }

    @Override
    public void setupModule() {
    }

}
