// Stand-in for VLib's IRegisterAssets: the phase where a module registers its blocks, tiles and menus.
package com.evvevik.vlib.module.interfaces;

import com.evvevik.vlib.core.util.wrapped.VLRegistry;
import com.evvevik.vlib.module.config.IConfig;

public interface IRegisterAssets {
    void registerAssets(IConfig config, VLRegistry registry);
}
