// Stand-in for EnviroCore's PotEnergyCCUTile: a tiered multiblock controller with a potential battery, modifiers and tile modules; it forms when its tier's structure stands in the level.
package com.evvevik.envirocore.core.tile.ccu;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import com.evvevik.enviroenergyapi.util.EnergyUtil;
import com.evvevik.envirocore.core.block.ECDirectionalColorCCUBlock;
import com.evvevik.envirocore.core.energy.UniPotentialBattery;
import com.evvevik.envirocore.m_comp.m_modifier.ModifierHandler;
import com.evvevik.vlib.core.obj.tileentity.base.SaveDataType;
import com.evvevik.vlib.core.obj.tileentity.module.TileModule;
import com.evvevik.vlib.core.obj.tileentity.module.TrackerModule;
import com.evvevik.vlib.core.util.math.XYZOrientation;
import com.evvevik.vlib.multiblock.Structure;
import com.evvevik.vlib.multiblock.StructureMap;
import com.evvevik.vlib.multiblock.StructureScanner;
import com.evvevik.vlib.multiblock.component.Component;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.conditiondata.ConditionDataContainerHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class PotEnergyCCUTile<C extends AbstractContainerMenu> extends BlockEntity implements TickingBlockEntity {
    protected final ModifierHandler modifierHandler = new ModifierHandler();
    protected final UniPotentialBattery battery;
    protected final ConditionContainerProvider conditionContainerProvider;
    protected final StructureScanner scanner = new StructureScanner();
    protected Direction direction = Direction.NORTH;
    private final List<TileModule> modules = new ArrayList<>();
    private boolean checksStructure;
    private boolean formed;
    private XYZOrientation orientation;

    public PotEnergyCCUTile(BlockEntityType<?> type, UniPotentialBattery battery, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.battery = battery;
        this.conditionContainerProvider = ConditionDataContainerHandler.getInstance()
                .getProvider(() -> level == null ? null : level.dimensionType(), () -> null);
    }

    /** Turns on the multiblock module: the structure is checked every tick. */
    protected void setupMainModule() { checksStructure = true; }

    /** Builds the tracker from its builder and ticks it while formed. */
    protected void setupCCUModule(TrackerModule.Builder builder) { modules.add(builder.build()); }

    public abstract C createContainer(int containerId, Player player, BlockEntity tile);

    public abstract boolean canRender();

    public abstract StructureMap getStructureList();

    /** Adds the orientations the structure is tried in, in order. */
    public abstract void queueValidOrientations(Queue<XYZOrientation> orientationQueue);

    public abstract net.minecraft.network.chat.Component getDisplayName();

    public abstract float getProgressScale();

    public XYZOrientation getOrientation() { return orientation; }

    public boolean isFormed() { return formed; }

    public void setDirection(Direction direction) { this.direction = direction; }

    public long getPotentialCapacity() { return battery.getPotentialCapacity(); }

    public long getPotentialStored() { return battery.getPotentialStored(); }

    public float getEnergyScaled() { return (float) battery.getPotentialStored() / battery.getPotentialCapacity(); }

    /** Takes FE through an energy port into the battery. */
    public int receiveEnergy(int energy, boolean simulate) {
        long potential = battery.receivePotential(EnergyUtil.FE_CONVERTER.convertToPotential(energy), simulate);
        return (int) EnergyUtil.FE_CONVERTER.convertFromPotential(potential);
    }

    private Structure getStructure() {
        StructureMap map = getStructureList();
        if (map == null || !(getBlockState().getBlock() instanceof ECDirectionalColorCCUBlock b)) return null;
        return map.getTier(b.getTierInfo().getTier());
    }

    /** Checks the structure (when the main module is on), then runs the formed or unformed tick. */
    @Override
    public void tick() {
        if (level == null) return;
        if (checksStructure) checkStructure();
        if (formed) serverTickFormed();
        else serverTickUnformed();
    }

    private void checkStructure() {
        Structure structure = getStructure();
        if (formed) {
            Map<Component, Collection<BlockPos>> found = structure == null ? null : structure.match(level, worldPosition, orientation);
            if (found != null) return;
            formed = false;
            orientation = null;
            scanner.set(null);
            onMultiblockDeform();
            return;
        }
        if (structure == null) return;
        Queue<XYZOrientation> queue = new ArrayDeque<>();
        queueValidOrientations(queue);
        for (XYZOrientation o : queue) {
            Map<Component, Collection<BlockPos>> found = structure.match(level, worldPosition, o);
            if (found == null) continue;
            orientation = o;
            scanner.set(found);
            formed = true;
            onMultiblockFormed();
            return;
        }
    }

    protected void onMultiblockFormed() { setChanged(); }

    protected void onMultiblockDeform() { setChanged(); }

    protected void serverTickFormed() { modules.forEach(TileModule::tick); }

    protected void serverTickUnformed() { }

    public CompoundTag save(CompoundTag tag, SaveDataType type) {
        tag.putLong("energy", battery.getPotentialStored());
        tag.putInt("facing", direction.ordinal());
        if (type == SaveDataType.TO_CLIENT) {
            tag.putBoolean("formed", formed);
            if (orientation != null) tag.putInt("orientation", XYZOrientation.getAll().indexOf(orientation));
        }
        modules.forEach(m -> m.save(tag, type));
        return tag;
    }

    public void load(CompoundTag tag, SaveDataType type) {
        battery.setPotentialStored(tag.getLong("energy"));
        if (tag.contains("facing")) direction = Direction.values()[tag.getInt("facing")];
        if (type == SaveDataType.FROM_SERVER) {
            formed = tag.getBoolean("formed");
            orientation = tag.contains("orientation") ? XYZOrientation.getAll().get(tag.getInt("orientation")) : null;
        }
        modules.forEach(m -> m.load(tag, type));
    }

    /** What the server sends the client. */
    public CompoundTag getUpdateTag() { return save(new CompoundTag(), SaveDataType.TO_CLIENT); }

    /** The client reads what the server sent. */
    public void handleUpdateTag(CompoundTag tag) { load(tag, SaveDataType.FROM_SERVER); }
}
