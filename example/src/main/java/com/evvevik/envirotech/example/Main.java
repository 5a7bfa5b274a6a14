package com.evvevik.envirotech.example;

import java.util.Map;

import com.evvevik.envirocore.EnviroCore;
import com.evvevik.envirotech.EnviroTech;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.ui.theme.client.ThemeRegistryClient;
import com.evvevik.vlib.core.ui.theme.common.ThemeRegistry;
import com.evvevik.vlib.core.util.wrapped.VLRegistry;
import com.evvevik.vlib.core.util.wrapped.VLRegistryClient;
import com.evvevik.vlib.modloader.VLForgeMod;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.neoforged.fml.common.Mod;

/**
 * Plays the host's part for the mod: the loader, the server and the client with its player, and
 * JEI. Each step prints what the mod's own code produced.
 */
public final class Main {
    private Main() { }

    public static void main(String[] args) throws Exception {
        VLForgeMod mod = loadMod(EnviroTech.class);
        printRegistrations(mod);
    }

    /** Constructs the @Mod class as the loader does, then fires the load phases in order. */
    static VLForgeMod loadMod(Class<? extends VLForgeMod> modClass) throws ReflectiveOperationException {
        Mod annotation = modClass.getAnnotation(Mod.class);
        VLForgeMod mod = modClass.getDeclaredConstructor().newInstance();
        System.out.println("== Loaded mod " + annotation.value() + " (" + mod.getDisplayName() + ")");
        mod.onSetup();
        mod.onRegister();
        mod.onClientSetup();
        mod.onLoadComplete();
        return mod;
    }

    private static void printRegistrations(VLForgeMod mod) {
        VLRegistry registry = mod.getRegistry();
        VLRegistryClient client = mod.getRegistryClient();
        System.out.println("-- Blocks and tile types");
        registry.getBlocks().forEach((id, block) ->
                System.out.println("  " + id + " -> " + block.getEntityType()
                        + " renderer " + rendererName(block.getEntityType())));
        System.out.println("-- Menu types and screen factories");
        registry.getContainerTypes().forEach((id, type) ->
                System.out.println("  " + id + " -> screen factory " + (client.getScreenFactories().containsKey(type) ? "registered" : "missing")));
        System.out.println("-- Theme textures (" + ThemeRegistry.DEFAULT + ")");
        ThemeRegistryClient.getInstance().getTextures(ThemeRegistry.DEFAULT).forEach((id, tex) ->
                System.out.println("  " + id + " -> " + tex.sheet() + " [" + tex.x() + "," + tex.y() + " " + tex.width() + "x" + tex.height() + "]"));
        System.out.println("-- Structure tiers of " + MVoidMiner.VOID_MINER_MAP.getId());
        MVoidMiner.VOID_MINER_MAP.getTiers().forEach((tier, s) ->
                System.out.println("  tier " + tier + ": " + s.getComponents().size() + " components, " + s.getValidOrientations().size() + " orientations"));
        System.out.println("-- EnviroCore.CCUS: " + EnviroCore.CCUS.getItems());
    }

    private static String rendererName(net.minecraft.world.level.block.entity.BlockEntityType<?> type) {
        Object r = BlockEntityRenderers.create(type);
        return r == null ? "none" : r.getClass().getSimpleName();
    }
}
