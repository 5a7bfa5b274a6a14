/*
 * Runs the mod's construction and its four start phases once and hands the same instance to every
 * caller.
 */
package com.evvevik.envirotech;

import com.evvevik.vlib.modloader.VLForgeMod;

/** Loads the mod once per test run, as the loader does: construct, then the four phases. */
public final class TestMod {
    private static VLForgeMod mod;

    private TestMod() { }

    /**
     * Because the method is synchronized and checks for null, the phases run at most once even if
     * tests call it from several threads.
     */
    public static synchronized VLForgeMod load() {
        if (mod == null) {
            mod = new EnviroTech();
            mod.onSetup();
            mod.onRegister();
            mod.onClientSetup();
            mod.onLoadComplete();
        }
        return mod;
    }
}
