// Stand-in for VLib's ModuleBuilders: entry points for tile module builders.
package com.evvevik.vlib.core.obj.tileentity.module;

public final class ModuleBuilders {
    private ModuleBuilders() { }

    public static TrackerModule.Builder tracker() { return new TrackerModule.Builder(); }
}
