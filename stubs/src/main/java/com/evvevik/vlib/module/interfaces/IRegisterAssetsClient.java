// Stand-in for VLib's IRegisterAssetsClient: the phase where a module registers its screens, renderers and textures.
package com.evvevik.vlib.module.interfaces;

import com.evvevik.vlib.core.util.wrapped.VLRegistryClient;
import com.evvevik.vlib.module.config.IConfig;

public interface IRegisterAssetsClient {
    void registerAssetsClient(IConfig config, VLRegistryClient registry);
}
