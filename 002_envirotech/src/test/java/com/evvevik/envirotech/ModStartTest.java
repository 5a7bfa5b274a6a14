/*
 * Checks one full mod start. It loads the mod through TestMod and then asserts that the blocks,
 * block entity types, menu type, screen factory, renderer, theme texture, structure tiers and
 * creative tab entry are all registered. It also checks that they are the same objects the
 * MVoidMiner statics hold.
 */
package com.evvevik.envirotech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.evvevik.envirocore.EnviroCore;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.envirotech.m_voidminer.render.TileVoidMinerRenderer;
import com.evvevik.vlib.core.ui.theme.client.ThemeRegistryClient;
import com.evvevik.vlib.core.ui.theme.common.ThemeRegistry;
import com.evvevik.vlib.modloader.VLForgeMod;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

class ModStartTest {

    @Test
    void loadingTheModRegistersBlocksTilesMenuRenderersTexturesAndStructures() {
        // TestMod loads the mod once for the whole run, so this test sees the same instance other
        // tests may already have started.
        VLForgeMod mod = TestMod.load();

        // There are eight blocks, one controller per tier.
        assertEquals(8, mod.getRegistry().getBlocks().size());
        Block erodium = mod.getRegistry().getBlocks().get(ResourceLocation.parse("envirotech:erodium_void_miner_ccu"));
        assertSame(MVoidMiner.ERODIUM_VOID_MINER_CCU, erodium);
        // The block, its own entity type and the registry entry under the block id must all be one
        // object, not three equal ones.
        assertSame(MVoidMiner.ERODIUM_VOID_MINER_CCU_TYPE, erodium.getEntityType());
        assertSame(MVoidMiner.ERODIUM_VOID_MINER_CCU_TYPE, mod.getRegistry().getTileTypes().get(erodium.getId()));
        // Creating a renderer for the xerothium type shows that the renderer is bound to the tile
        // types, not just to one of them.
        assertInstanceOf(TileVoidMinerRenderer.class, BlockEntityRenderers.create(MVoidMiner.XEROTHIUM_VOID_MINER_CCU_TYPE));

        assertSame(MVoidMiner.VOID_MINER_CONTAINER_TYPE, mod.getRegistry().getContainerTypes().get(ResourceLocation.parse("envirotech:void_miner")));
        assertNotNull(mod.getRegistryClient().getScreenFactories().get(MVoidMiner.VOID_MINER_CONTAINER_TYPE));

        // The drops-menu icon must resolve in the default theme; only its x offset is pinned.
        assertEquals(176, ThemeRegistryClient.getInstance().getTextures(ThemeRegistry.DEFAULT).get(MVoidMiner.DROPS_MENU_ICON).x());
        assertEquals(8, MVoidMiner.VOID_MINER_MAP.getTiers().size());
        assertSame(MVoidMiner.TIER_3, MVoidMiner.getStructureList().getTier(3));
        // The shared CCUS list holds exactly one entry, and it is the xerothium controller's item.
        assertEquals(1, EnviroCore.CCUS.getItems().size());
        assertSame(MVoidMiner.XEROTHIUM_VOID_MINER_CCU.asItem(), EnviroCore.CCUS.getItems().get(0).getItem());
    }
}
