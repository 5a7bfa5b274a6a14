/*
 * Forge mod entry point that hands two name parts and the mod id to its base class, and adds the
 * void-miner module as a child during setup.
 */
package com.evvevik.envirotech;

import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.modloader.VLForgeMod;

import net.minecraftforge.fml.common.Mod;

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

    public static VLID id(String id) {
        return new VLID(MODID, id);
    }

}
