/*
 * Checks the beam drawn by the controller's block-entity renderer. Each test builds a miner
 * through the Miner rig, renders its tile once into a recording buffer and inspects the flattened
 * vertices. A formed miner with a lens should give a white tube from the controller to the lens
 * and a tube in the lens colour from the lens to the beam end; an unformed miner should give
 * nothing.
 */
package com.evvevik.envirotech.m_voidminer.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.evvevik.envirotech.Miner;
import com.evvevik.envirotech.m_voidminer.tile.VoidMinerCCUTile;
import com.mojang.blaze3d.vertex.PoseStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;

class BeamRendererTest {
    /**
     * This is an instance field, so each test writes its datapack into a folder of its own.
     */
    @TempDir
    Path dir;

    /**
     * The renderer comes from the tile's own type, and vertices from every buffer are joined in
     * the order the recording source returns them.
     */
    private static List<RecordingBufferSource.Vertex> render(VoidMinerCCUTile tile) {
        BlockEntityRenderer<VoidMinerCCUTile> renderer = BlockEntityRenderers.create(tile.getType());
        RecordingBufferSource buffer = new RecordingBufferSource();
        renderer.render(tile, 0f, new PoseStack(), buffer, 0, OverlayTexture.NO_OVERLAY);
        return buffer.getVertices().values().stream().flatMap(List::stream).toList();
    }

    private static float minY(List<RecordingBufferSource.Vertex> tube) { return (float) tube.stream().mapToDouble(v -> v.pos.y).min().orElseThrow(); }

    private static float maxY(List<RecordingBufferSource.Vertex> tube) { return (float) tube.stream().mapToDouble(v -> v.pos.y).max().orElseThrow(); }

    @Test
    void aFormedMinerDrawsAWhiteTubeToTheLensAndALensColouredTubeToTheBeamEnd() {
        // One tick runs before the lens holder is looked up, and the following check period lets
        // the tile pick up the lens.
        Miner m = new Miner(Miner.recipes(dir, "{'min_duration':5,'max_duration':10}"), Direction.DOWN).withMemory().tick(1);
        m.lensHolder().setLens(m.lens());
        m.tickPastCheck();

        List<RecordingBufferSource.Vertex> all = render(m.tile);
        // The 32 vertices are 16 per tube, white first, then coloured.
        assertEquals(32, all.size());
        List<RecordingBufferSource.Vertex> white = all.subList(0, 16), coloured = all.subList(16, 32);
        assertTrue(white.stream().allMatch(v -> v.r == 1f && v.g == 1f && v.b == 1f));
        assertTrue(coloured.stream().allMatch(v -> v.r == 1f && v.g == 0f && v.b == 0f));
        // block-relative: the lens holder's centre is 1.5 below the miner's, the beam end's 127.5
        float lensCentre = m.tile.getLensHolderPos().getY() - m.pos.getY() + 0.5f;
        float beamEndCentre = m.tile.getBeamEnd().getY() - m.pos.getY() + 0.5f;
        assertEquals(lensCentre, minY(white), 1e-4);
        // The white tube tops out at y 0 in the controller's local space.
        assertEquals(0f, maxY(white), 1e-4);
        assertEquals(beamEndCentre, minY(coloured), 1e-4);
        assertEquals(lensCentre, maxY(coloured), 1e-4);
    }

    @Test
    void anUnformedMinerDrawsNothing() {
        // Thirty ticks let the structure run before one of its blocks is removed.
        Miner m = new Miner(Miner.recipes(dir, "{'min_duration':5,'max_duration':10}"), Direction.DOWN).withMemory().tick(30);
        m.level.removeBlock(m.pos.below(1).relative(Direction.NORTH));
        // A single tick is enough to see the missing block, as in MiningTest, so the renderer has
        // nothing to draw.
        m.tick(1);
        assertEquals(List.of(), render(m.tile));
    }
}
