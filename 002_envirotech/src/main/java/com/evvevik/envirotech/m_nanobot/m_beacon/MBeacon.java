/*
 * Defines a child module named "beacon" whose setup step does nothing.
 */
package com.evvevik.envirotech.m_nanobot.m_beacon;

import com.evvevik.vlib.module.base.VLModule;

public class MBeacon extends VLModule {

    public MBeacon() {
        super("beacon");
    }

    @Override
    public void setupModule() {
    }

}
