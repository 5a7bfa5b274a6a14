/*
 * Declares a module that takes its mod ID from the caller and joins the final-initialization
 * phase, with empty setup and final-init hooks.
 */
package com.evvevik.envirotech.m_guide;

import com.evvevik.vlib.module.base.VLModule;
import com.evvevik.vlib.module.config.IConfig;
import com.evvevik.vlib.module.interfaces.IFinalInitializer;

/**
 * Module for the EnviroTech Guide.
 */
public class MGuide extends VLModule implements IFinalInitializer {

   public MGuide(String modID) {
      super(modID);
   }

   @Override
   public void setupModule() {
   }

   @Override
   public void finalInit(IConfig config) {
   }

}
