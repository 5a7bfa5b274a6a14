// Stand-in for VLib's VLModule: a named node of the mod's module tree that runs the load phases on itself and its children.
package com.evvevik.vlib.module.base;

import java.util.ArrayList;
import java.util.List;

import com.evvevik.vlib.core.util.wrapped.VLRegistry;
import com.evvevik.vlib.core.util.wrapped.VLRegistryClient;
import com.evvevik.vlib.module.config.MemoryConfig;
import com.evvevik.vlib.module.interfaces.IFinalInitializer;
import com.evvevik.vlib.module.interfaces.IRegisterAssets;
import com.evvevik.vlib.module.interfaces.IRegisterAssetsClient;

public abstract class VLModule {
    private final String name;
    private final List<VLModule> children = new ArrayList<>();

    public VLModule(String name) { this.name = name; }

    public String getName() { return name; }

    public List<VLModule> getChildren() { return children; }

    public abstract void setupModule();

    protected void addChild(VLModule child) { children.add(child); }

    /** Setup: this module adds its children, then each child is set up in turn. */
    public void runSetup() {
        setupModule();
        children.forEach(VLModule::runSetup);
    }

    public void runRegisterAssets(MemoryConfig config, VLRegistry registry) {
        MemoryConfig own = config.getSubConfig(name);
        if (this instanceof IRegisterAssets r) r.registerAssets(own, registry);
        children.forEach(c -> c.runRegisterAssets(own, registry));
    }

    public void runRegisterAssetsClient(MemoryConfig config, VLRegistryClient registry) {
        MemoryConfig own = config.getSubConfig(name);
        if (this instanceof IRegisterAssetsClient r) r.registerAssetsClient(own, registry);
        children.forEach(c -> c.runRegisterAssetsClient(own, registry));
    }

    public void runFinalInit(MemoryConfig config) {
        MemoryConfig own = config.getSubConfig(name);
        if (this instanceof IFinalInitializer f) f.finalInit(own);
        children.forEach(c -> c.runFinalInit(own));
    }
}
