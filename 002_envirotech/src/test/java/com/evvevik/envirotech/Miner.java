/*
 * Provides a ready miner rig for tile and render tests. recipes() writes a datapack with one
 * program, its memory recipe, a lens recipe and any drop entries, and the constructor builds a
 * level from those recipes, lays the bedrock floor, places and orients the controller and builds
 * its tier-1 structure. Tests then chain withMemory() and tick()/tickPastCheck() to drive the
 * machine. They read its state through status(), output(), lensHolder() and lens().
 */
package com.evvevik.envirotech;

import java.nio.file.Path;

import com.evvevik.envirocore.m_comp.m_io.tile.IIOTile;
import com.evvevik.envirocore.m_comp.m_laser.lens.LaserLensHolderTile;
import com.evvevik.envirocore.m_machines.m_mem_progrm.MMemProgrammer;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.envirotech.m_voidminer.tile.VoidMinerCCUTile;
import com.evvevik.vlib.core.obj.tileentity.base.SaveDataType;
import com.evvevik.vlib.core.util.math.RelativeDirection;
import com.evvevik.vlib.core.util.math.XYZOrientation;
import com.evvevik.vlib.core.util.wrapped.VLID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;

/** A flat overworld (floor y -64, bedrock there under x,z in -4..4) with a tier-1 miner at y 64 facing down. */
public final class Miner {
    public static final DimensionType OVERWORLD = new DimensionType(VLID.from("minecraft:overworld"), -64, 384, 384);
    /**
     * An empty port object, used only as the key when asking the tile for its internal output
     * inventory.
     */
    public static final IIOTile PORT = new IIOTile() { };

    public final Level level;
    public final BlockPos pos = new BlockPos(0, 64, 0);
    public final VoidMinerCCUTile tile;

    /** Loads a datapack with the program test:prog (the given tier settings), its memory recipe, a ruby lens and drops. */
    public static RecipeManager recipes(Path dir, String tierSettings, String... drops) {
        // The program file lives at recipe/prog but is referred to as test:prog, so the lookup id
        // leaves out the recipe/ folder.
        Datapack pack = new Datapack(dir)
                .file("test:recipe/prog", Datapack.program(tierSettings))
                .file("test:recipe/memory", "{'type':'envirocore:memory_programmer','program':'test:prog'}")
                .file("test:recipe/lens", "{'type':'envirocore:lens_grinder','focus':'test:ruby','color':16711680}");
        // Each drop string is spliced in after the program field, so it must be bare fields with
        // no surrounding braces; the files are named drop0, drop1 and so on.
        for (int i = 0; i < drops.length; i++)
            pack.file("test:recipe/drop" + i, "{'type':'envirotech:void_miner_drops','program':'test:prog'," + drops[i] + "}");
        return pack.load();
    }

    public Miner(RecipeManager recipes, Direction facing) {
        // The floor loop runs before the controller is placed, so the beam always has bedrock to
        // end on straight below.
        level = new Level(OVERWORLD, recipes, VLID.from("minecraft:plains"));
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++)
                level.setBlock(new BlockPos(x, OVERWORLD.minY(), z), Blocks.BEDROCK.defaultBlockState());
        level.setBlock(pos, MVoidMiner.LITHERITE_VOID_MINER_CCU.defaultBlockState());
        // The cast holds because the block just placed is the controller, whose block entity is
        // this tile type.
        tile = (VoidMinerCCUTile) level.getBlockEntity(pos);
        // Facing is set before the structure is built, and the orientation passed in is the first
        // one whose forward side is that facing.
        tile.setFacing(facing);
        MVoidMiner.TIER_1.buildCreative(level, pos, XYZOrientation.getAllWith(facing, RelativeDirection.FORWARD).get(0));
    }

    public Miner withMemory() {
        // Takes the output of the first memory-programmer recipe found; recipes() writes one that
        // names test:prog, and the output is computed for this tile's CCP.
        tile.getProgramInventory().setItem(0, MMemProgrammer.MEM_PROGRM_REGISTRY.getAll(level.getRecipeManager()).iterator().next().getOutput(tile.getCCP()));
        return this;
    }

    public Miner tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
        return this;
    }

    /** Ticks past the next 80-tick check of program, lens and target. */
    public Miner tickPastCheck() { return tick(81 - (int) (level.getGameTime() % 80)); }

    /**
     * The status is read from the same tag the tile saves for clients, so it reflects whatever the
     * tile reports at that moment.
     */
    public String status() { return tile.save(new CompoundTag(), SaveDataType.TO_CLIENT).getString("status"); }

    public Container output() { return tile.getInternalInventory(PORT); }

    public LaserLensHolderTile lensHolder() { return (LaserLensHolderTile) level.getBlockEntity(tile.getLensHolderPos()); }

    /**
     * Takes the first lens-grinder recipe's output, which is the lens test:ruby defined in
     * recipes(), whose colour the tests expect to read back as (255, 0, 0).
     */
    public ItemStack lens() {
        return com.evvevik.envirocore.m_machines.m_lens_grinder.MLensGrinderModule.LENS_GRINDER_RECIPE_REGISTRY
                .getAll(level.getRecipeManager()).iterator().next().getOutput(tile.getCCP());
    }
}
