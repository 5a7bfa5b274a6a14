// Stand-in for VLib's IFinalInitializer: a module's last load phase.
package com.evvevik.vlib.module.interfaces;

import com.evvevik.vlib.module.config.IConfig;

public interface IFinalInitializer {
    void finalInit(IConfig config);
}
