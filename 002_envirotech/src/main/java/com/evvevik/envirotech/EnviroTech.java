/*
 * Mod entry point: passes its name parts and MODID to the VLForgeMod base, adds an MVoidMiner
 * child during setup, and builds MODID-namespaced ids through VLID.of.
 */
package com.evvevik.envirotech;

import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.modloader.VLForgeMod;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.common.Mod;

@Mod(EnviroTech.MODID)
public class EnviroTech extends VLForgeMod {

    public static final String MODID = "envirotech";

    public EnviroTech() {
        super("environmental", "tech", MODID);
    }

    @Override
    public void setupMod() {
        addChild(new MVoidMiner());
    }

    public static ResourceLocation id(String id) {
        return VLID.of(MODID, id);
    }

}
