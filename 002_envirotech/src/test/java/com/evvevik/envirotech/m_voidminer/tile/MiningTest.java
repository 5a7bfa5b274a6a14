/*
 * Drives the void-miner controller tile through whole runs in a flat test world. Each test builds
 * a fresh Miner from the FAST or a custom program plus two equal-weight drops, feeds it energy and
 * ticks it. It then checks status, energy, duration, progress, beam end, lens state, saving and
 * loading, and what breaking the block spills. Status strings come from the client save tag, so
 * several asserts see a change without any ticking.
 */
package com.evvevik.envirotech.m_voidminer.tile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import com.evvevik.envirotech.Miner;
import com.evvevik.vlib.core.obj.tileentity.base.SaveDataType;
import com.evvevik.vlib.core.util.color.Color4;
import com.mojang.authlib.GameProfile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class MiningTest {
    /**
     * Duration 5 to 10 ticks at 100 tick energy, which the tests expect as 1000 potential per
     * tick.
     */
    private static final String FAST = "{'min_duration':5,'max_duration':10,'tick_energy':100}";
    /**
     * Two drops of equal weight, so either item may come out first.
     */
    private static final String[] DROPS = {"'item':{'item':'minecraft:coal'},'config':[{'weight':1}]",
            "'item':{'item':'minecraft:iron_ingot'},'config':[{'weight':1}]"};

    @TempDir
    Path dir;

    /**
     * Every call rewrites the same datapack files in this test's folder and builds a new level.
     */
    private Miner miner(String settings) { return new Miner(Miner.recipes(dir, settings, DROPS), Direction.DOWN); }

    @Test
    void aBuiltMinerMinesItemsOfItsProgramsDropListWithItsEnergy() {
        Miner m = miner(FAST).withMemory();
        m.tile.receiveEnergy(100_000, false);
        m.tick(60);

        assertEquals("full", m.status());
        assertTrue(Set.of("minecraft:coal", "minecraft:iron_ingot").contains(m.output().getItem(0).getItem().getId().toString()));
        // Receiving 100_000 is expected to store 1_000_000 potential. One 10-tick run at 1000 per
        // tick leaves 990_000, and "full" then stops further runs.
        assertEquals(1_000_000 - 10 * 1000, m.tile.getPotentialStored());
        // The beam runs down to the bedrock floor at y -64.
        assertEquals(new BlockPos(0, -64, 0), m.tile.getBeamEnd());
        assertEquals(2, m.tile.getDropList().getTotalDrops());
    }

    @Test
    void aSavedMinerReloadsAndABrokenOneDropsProgramAndOutput() {
        Miner m = miner(FAST).withMemory();
        m.tile.receiveEnergy(100_000, false);
        m.tick(60);
        ItemStack program = m.tile.getProgramInventory().getItem(0), output = m.output().getItem(0);

        // A new tile is loaded from the TILE save and swapped into the level, so later calls reach
        // the reloaded copy.
        VoidMinerCCUTile reloaded = (VoidMinerCCUTile) m.tile.getType().create(m.pos, m.tile.getBlockState());
        reloaded.load(m.tile.save(new CompoundTag(), SaveDataType.TILE), SaveDataType.TILE);
        m.level.setBlockEntity(reloaded);
        assertEquals(program.save(), reloaded.getProgramInventory().getItem(0).save());
        assertEquals(output.save(), reloaded.getInternalInventory(Miner.PORT).getItem(0).save());
        assertEquals(m.tile.getLensHolderPos(), reloaded.getLensHolderPos());
        assertEquals(m.tile.getBeamEnd(), reloaded.getBeamEnd());
        assertEquals(100, reloaded.getFETickCost());

        BlockState state = m.level.getBlockState(m.pos);
        // Breaking the block spills the program, then the output, as item entities in that order,
        // and leaves both slots of the tile now in the level empty.
        state.getBlock().playerWillDestroy(m.level, m.pos, state, new Player(m.level, new GameProfile(null, "p")));
        List<String> dropped = m.level.getEntities().stream().map(e -> ((ItemEntity) e).getItem().save().toString()).toList();
        assertEquals(List.of(program.save().toString(), output.save().toString()), dropped);
        assertTrue(reloaded.getProgramInventory().getItem(0).isEmpty() && reloaded.getInternalInventory(Miner.PORT).getItem(0).isEmpty());
    }

    @Test
    void theFirstFailingCheckIsTheStatus() {
        Miner m = miner(FAST);
        // A missing structure block is seen after one tick.
        m.level.removeBlock(m.pos.below(1).relative(Direction.NORTH));
        m.tick(1);
        assertEquals("unformed", m.status());

        m = miner(FAST);
        // Stone in the beam path at y 0 and a full output slot are set up, so each later step
        // clears one cause and reveals the next.
        m.level.setBlock(new BlockPos(0, 0, 0), Blocks.STONE.defaultBlockState());
        m.output().setItem(0, new ItemStack(Blocks.STONE));
        m.tick(40);
        assertEquals("no_program", m.status());
        // The program check only runs on the 80-tick cycle, so the test ticks past it before
        // expecting "blocked".
        m.withMemory().tickPastCheck();
        assertEquals("blocked", m.status());
        m.level.removeBlock(new BlockPos(0, 0, 0));
        m.tick(40);
        assertEquals("full", m.status());
        // No tick follows, so clearing the output and adding energy change the status at once.
        m.output().setItem(0, ItemStack.EMPTY);
        assertEquals("no_energy", m.status());
        m.tile.receiveEnergy(1000, false);
        assertEquals("running", m.status());
    }

    @Test
    void energyIsDoubledBelowTheMinimumDurationCheckedStrictlyAndPaidPerTick() {
        // Max 40 is below min 50, so the 40-tick duration is expected to double the cost from 100
        // to 200. FAST's 10 is not below its 5, so it stays at 100.
        Miner doubled = miner("{'min_duration':50,'max_duration':40,'tick_energy':100}").withMemory().tick(40);
        assertEquals(200, doubled.tile.getFETickCost());

        Miner m = miner(FAST).withMemory().tick(40);
        assertEquals(100, m.tile.getFETickCost());
        // This adds 1000 potential, exactly one tick's cost, and the status still reads
        // "no_energy".
        m.tile.receiveEnergy(100, false);
        assertEquals("no_energy", m.status());
        // Adding 1500 more makes 2500, which pays two ticks: progress is 2 of 10 = 0.2, and 500 is
        // left, too little for a third tick.
        m.tile.receiveEnergy(150, false);
        m.tick(20);
        assertEquals(0.2f, m.tile.getProgressScale());
        assertEquals(500, m.tile.getPotentialStored());
    }

    @Test
    void theDurationIsTheProgramsMaximumKeptAtLeastOne() {
        // With a max of 0 the duration is expected to be 1, not 0.
        Miner m = miner("{'min_duration':0,'max_duration':0,'tick_energy':1}").withMemory();
        m.tile.receiveEnergy(1000, false);
        m.tick(40);
        assertEquals(1, m.tile.getDuration());
        Miner fast = miner(FAST).withMemory();
        fast.tile.receiveEnergy(1000, false);
        assertEquals(10, fast.tick(40).tile.getDuration());
    }

    @Test
    void theBeamStopsAtBedrockOrTheWorldEdgeAndIsBlockedByOtherBlocks() {
        Miner m = miner(FAST).withMemory();
        // Bedrock at y 0 ends the beam there, while glass at y 30 in between leaves the status
        // "running".
        m.level.setBlock(new BlockPos(0, 0, 0), Blocks.BEDROCK.defaultBlockState());
        m.level.setBlock(new BlockPos(0, 30, 0), Blocks.GLASS.defaultBlockState());
        m.tile.receiveEnergy(100_000, false);
        m.tick(15);
        assertEquals(new BlockPos(0, 0, 0), m.tile.getBeamEnd());
        assertEquals("running", m.status());

        m.level.removeBlock(new BlockPos(0, 0, 0));
        // With both bedrock blocks gone the beam reaches the world floor at y -64.
        m.level.removeBlock(new BlockPos(0, -64, 0));
        m.tick(40);
        // The output is cleared so that a filled slot does not mask the running status.
        m.output().setItem(0, ItemStack.EMPTY);
        assertEquals(new BlockPos(0, -64, 0), m.tile.getBeamEnd());
        assertEquals("running", m.status());

        Miner up = new Miner(Miner.recipes(dir, FAST, DROPS), Direction.UP).withMemory();
        up.tile.receiveEnergy(100_000, false);
        up.tick(60);
        up.output().setItem(0, ItemStack.EMPTY);
        // Facing up, the beam is expected to end at y 320.
        assertEquals(new BlockPos(0, 320, 0), up.tile.getBeamEnd());
        assertEquals("running", up.status());
    }

    @Test
    void aLensSetsTheFocusAndColourAndTakingItOutClearsThem() {
        Miner m = miner(FAST).withMemory().tick(1);
        m.lensHolder().setLens(m.lens());
        // The lens is only seen at a check, so each lens change is followed by tickPastCheck.
        m.tickPastCheck();
        assertTrue(m.tile.hasLens());
        assertEquals(new Color4(255, 0, 0), m.tile.getLensColor());
        m.lensHolder().setLens(ItemStack.EMPTY);
        m.tickPastCheck();
        assertFalse(m.tile.hasLens());
        assertEquals(Color4.WHITE, m.tile.getLensColor());
    }

    @Test
    void progressSurvivesACheckWithNoChangeAndResetsWhenTheProgramGoes() {
        Miner m = miner("{'min_duration':5,'max_duration':300,'tick_energy':1}").withMemory();
        m.tile.receiveEnergy(100_000, false);
        // With a 300-tick run, ticking 159 then 2 passes the check at 160 mid-run, and progress
        // keeps growing instead of restarting.
        m.tick(159);
        float before = m.tile.getProgressScale();
        m.tick(2);
        assertTrue(m.tile.getProgressScale() > before);
        m.tile.getProgramInventory().setItem(0, ItemStack.EMPTY);
        // At the next check the missing program resets progress to 0 and sets the "no_program"
        // status.
        m.tickPastCheck();
        assertEquals(0f, m.tile.getProgressScale());
        assertEquals("no_program", m.status());
    }

    @Test
    void eachSaveTypeKeepsItsOwnKeys() {
        Miner m = miner(FAST).withMemory().tick(40);
        CompoundTag client = m.tile.save(new CompoundTag(), SaveDataType.TO_CLIENT);
        CompoundTag tile = m.tile.save(new CompoundTag(), SaveDataType.TILE);
        CompoundTag item = m.tile.save(new CompoundTag(), SaveDataType.ITEM);
        // Each save type writes its own keys: the client tag has status and lens position, the
        // tile tag has outputs and beam, and the item tag has the program slot but no lens, beam
        // or energy cost.
        assertTrue(client.contains("status") && client.contains("lens_x") && !client.contains("output_slots"));
        assertTrue(tile.contains("output_slots") && tile.contains("beam") && !tile.contains("status"));
        assertTrue(item.contains("program_slot") && !item.contains("lens_x") && !item.contains("beam") && !item.contains("rftick"));

        VoidMinerCCUTile copy = (VoidMinerCCUTile) m.tile.getType().create(m.pos, m.tile.getBlockState());
        // A TILE load ignores the client status, so the copy keeps "unformed"; only a FROM_SERVER
        // load reads it.
        copy.load(client, SaveDataType.TILE);
        assertEquals("unformed", copy.getClientStatus());
        copy.load(client, SaveDataType.FROM_SERVER);
        assertEquals("no_energy", copy.getClientStatus());
        copy.load(item, SaveDataType.ITEM);
        // The lens position is checked after loading the item tag, which holds no lens_x, and it
        // still equals the source's.
        assertEquals(m.tile.getLensHolderPos(), copy.getLensHolderPos());
        copy.load(tile, SaveDataType.TILE);
        assertEquals(m.tile.getBeamEnd(), copy.getBeamEnd());
    }
}
