// Stand-in for VLib's VLForgeMod: the root of a mod's module tree, walked through the loader's phases.
package com.evvevik.vlib.modloader;

import com.evvevik.vlib.core.util.wrapped.VLRegistry;
import com.evvevik.vlib.core.util.wrapped.VLRegistryClient;
import com.evvevik.vlib.module.base.VLModule;
import com.evvevik.vlib.module.config.MemoryConfig;

public abstract class VLForgeMod extends VLModule {
    private final String modId;
    private final String displayName;
    private final MemoryConfig config = new MemoryConfig();
    private final VLRegistry registry;
    private final VLRegistryClient registryClient;

    public VLForgeMod(String firstName, String lastName, String modId) {
        super(modId);
        this.modId = modId;
        this.displayName = firstName + " " + lastName;
        this.registry = new VLRegistry(modId);
        this.registryClient = new VLRegistryClient(modId);
    }

    public abstract void setupMod();

    @Override
    public final void setupModule() { setupMod(); }

    public String getModId() { return modId; }

    public String getDisplayName() { return displayName; }

    public VLRegistry getRegistry() { return registry; }

    public VLRegistryClient getRegistryClient() { return registryClient; }

    /** Common setup: the module tree is built. */
    public void onSetup() { runSetup(); }

    /** Registry events: every module registers its assets. */
    public void onRegister() { runRegisterAssets(config, registry); }

    /** Client setup: every module registers its client assets. */
    public void onClientSetup() { runRegisterAssetsClient(config, registryClient); }

    /** Load complete: every module's final init. */
    public void onLoadComplete() { runFinalInit(config); }
}
