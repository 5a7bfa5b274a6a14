/*
 * Defines the parent module named "nanobot"; its setup step attaches two child modules, the
 * fabricator first and then the beacon.
 */
package com.evvevik.envirotech.m_nanobot;

import com.evvevik.envirotech.m_nanobot.m_beacon.MBeacon;
import com.evvevik.envirotech.m_nanobot.m_fabricator.MFabricator;
import com.evvevik.vlib.module.base.VLModule;

/**
 * Module for the Nanobot Crafting system.
 */
public class MNanobot extends VLModule {

   public MNanobot() {
      super("nanobot");
   }

   @Override
   public void setupModule() {
      addChild(new MFabricator());
      addChild(new MBeacon());
   }

}
