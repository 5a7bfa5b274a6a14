/*
 * Runs a multiblock void miner that fires a laser beam from its furthest forward laser core and
 * produces random item drops while the beam ends on a valid target. Forming the structure sets the
 * dimension, finds the beam tip, starts the beam scanner and picks up a lens holder. Every 80 game
 * ticks the program slot, amplification, lens focus and drop-target modifiers are re-checked, and
 * the drop list is rebuilt whenever one of them or the biome at the beam end changes. A tracker
 * module gates each process on beam path, output space, program and drop list, and energy. It
 * drains potential energy per sub-tick and writes one random drop into the output slots on
 * completion.
 */
package com.evvevik.envirotech.m_voidminer.tile;

import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirocore.core.energy.UniPotentialBattery;
import com.evvevik.envirocore.core.tile.ccu.PotEnergyCCUTile;
import com.evvevik.envirocore.m_comp.m_io.tile.IIOTile;
import com.evvevik.envirocore.m_comp.m_laser.CLaserModule;
import com.evvevik.envirocore.m_comp.m_laser.lens.ILaserLensHolderTile;
import com.evvevik.envirocore.m_comp.m_modifier.CModifiersModule;
import com.evvevik.envirocore.m_machines.m_mem_progrm.obj.IContainProgramID;
import com.evvevik.envirocore.m_tools.m_rgb_controller.obj.RGBControllerItem;
import com.evvevik.envirocore.multiblock.io.IForgeEnergyIO;
import com.evvevik.envirocore.multiblock.io.IItemIO;
import com.evvevik.enviroenergyapi.util.EnergyUtil;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.envirotech.m_voidminer.datapack.program.VoidMinerProgram;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerDataRegistry;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.Drop;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropList;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropTarget;
import com.evvevik.envirotech.m_voidminer.ui.VoidMinerContainer;
import com.evvevik.vlib.core.obj.container.item.VLInventory;
import com.evvevik.vlib.core.obj.container.item.base.IVLInventory;
import com.evvevik.vlib.core.obj.tileentity.base.IFacing;
import com.evvevik.vlib.core.obj.tileentity.base.IOnPlayerWillDestroy;
import com.evvevik.vlib.core.obj.tileentity.base.SaveDataType;
import com.evvevik.vlib.core.obj.tileentity.module.ModuleBuilders;
import com.evvevik.vlib.core.obj.tileentity.module.TrackerModule;
import com.evvevik.vlib.core.util.DimensionUtil;
import com.evvevik.vlib.core.util.annotations.NotNull;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.core.util.color.Color4;
import com.evvevik.vlib.core.util.math.BlockPosUtil;
import com.evvevik.vlib.core.util.math.MathUtil;
import com.evvevik.vlib.core.util.math.RelativeDirection;
import com.evvevik.vlib.core.util.math.XYZOrientation;
import com.evvevik.vlib.core.util.obj.IOMode;
import com.evvevik.vlib.core.util.obj.InventoryUtils;
import com.evvevik.vlib.core.util.scanner.BlockLineScanner;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.multiblock.StructureMap;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;

import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public abstract class VoidMinerCCUTile extends PotEnergyCCUTile<VoidMinerContainer>
		implements IForgeEnergyIO, IFacing, IItemIO,
		IOnPlayerWillDestroy {
	private static VoidMinerDataRegistry REGISTRY = MVoidMiner.DROP_REGISTRY;

	@Override
	public VoidMinerContainer createContainer(int containerId, Player playerEntity, BlockEntity tileEntity) {
		// Returns null when either stack read from the player is an RGB controller, so no menu
		// opens in that case; otherwise a container is built only for a tile of this type.
		ItemStack mhi = playerEntity.m_21205_();
		ItemStack ohi = playerEntity.m_21206_();
		if (mhi.m_41720_() instanceof RGBControllerItem || ohi.m_41720_() instanceof RGBControllerItem) {
			return null;
		}

		return (tileEntity instanceof VoidMinerCCUTile) ?
				new VoidMinerContainer(containerId, playerEntity.m_150109_(),
						(VoidMinerCCUTile) tileEntity) : null;
	}

	private Random rand;

	// -----------------------------------------------------------------------
	// Laser Beam
	// -----------------------------------------------------------------------
	private BlockPos laserTipPos;
	private BlockLineScanner laserBeamScanner;
	private BlockPos lensHolderPosition;
	@NotNull
	private Color4 lensColor = Color4.WHITE;
	@Nullable
	private VLID focus = null;

	// -----------------------------------------------------------------------
	// Program settings
	// -----------------------------------------------------------------------
	private VLInventory programSlot;
	private VLInventory outputSlots;
	private VLID dim;
	private VLID biome;
	private VoidMinerProgram voidMinerProgram;
	private DropList dropList;
	private float lastFocusMultiplier = 1;
	private DropTarget lastDropTarget = null;

	protected TrackerModule tracker;
	private int rftick = 0;

	public VoidMinerCCUTile(BlockEntityType<?> tileEntityTypeIn, UniPotentialBattery battery, BlockPos pos,
			BlockState state) {
		super((BlockEntityType) tileEntityTypeIn, battery, pos, state);

		this.programSlot = new VLInventory(IOMode.IN);
		this.outputSlots = new VLInventory(IOMode.OUT);
		// The scanner walks along the beam, asking canBeamPenetrate whether to continue and
		// reporting positions to onBeamUpdate, which tracks the beam end and its biome.
		this.laserBeamScanner = new BlockLineScanner(6, scanPos -> canBeamPenetrate((BlockPos) scanPos),
				scanPos -> onBeamUpdate((BlockPos) scanPos));

		// Registers each modifier attribute this class reads later, covering energy cost,
		// amplification, output count, duration and drop target.
		modifierHandler.addScannable(CModifiersModule.ENERGY_MULTIPLIER_ATTRIBUTE.getID());
		modifierHandler.addScannable(CModifiersModule.AMPLIFICATION_ATTRIBUTE.getID());
		modifierHandler.addScannable(CModifiersModule.BANDWIDTH_ATTRIBUTE.getID());
		modifierHandler.addScannable(CModifiersModule.FREQUENCY_ATTRIBUTE.getID());
		modifierHandler.addScannable(CModifiersModule.DIMENSIONAL_ATTRIBUTE.getID());
		modifierHandler.addScannable(CModifiersModule.INTERDIMENSIONAL_ATTRIBUTE.getID());

		rand = new Random();

		setupMainModule();

		// The tracker cannot start unless all four checks pass: the beam path is valid, an output
		// slot is empty, a program and drop list exist, and the battery holds more than one tick's
		// cost. Each tick it clamps the requested sub-ticks to what the battery can pay. For
		// example, 5 sub-ticks with energy for 3 runs 3, and an invalid path runs 0. On completion
		// it adds one drop.
		setupCCUModule(((TrackerModule.Builder) (Object) ((TrackerModule.Builder) (Object) ((TrackerModule.Builder) (Object) ((TrackerModule.Builder) (Object) ((TrackerModule.Builder) (Object) ((TrackerModule.Builder) (Object) ((TrackerModule.Builder) (Object) ((TrackerModule.Builder) (Object) ((TrackerModule.Builder) (Object) ModuleBuilders.tracker()
				.init(trackerModule -> tracker = (TrackerModule) trackerModule))
				.validSaveDataType(saveDataType -> true))
				.canStartProcess(
						() -> isLaserPathValid() && inventoryHasSpace() && isProgramAndFocusListReady()
								&& hasEnoughEnergy(1)))
						.onProcessStarted(() -> m_6596_()))
						.checkAndValidateProcessable(subTicks -> isLaserPathValid()
								? MathUtil.clamp(getMaxTicksFromEnergy(), 0, (int) subTicks)
								: 0))
								.canCompleteProcess(() -> isLaserPathValid() && isProgramAndFocusListReady()))
								.onProcessTick(subTicks -> {
									// Pays for exactly the sub-ticks that
									// checkAndValidateProcessable allowed, so the energy drawn
									// matches the progress made.
									this.battery.extractPotential(
											getEnergyCost((int) subTicks), false);
									m_6596_();
								}))
								.onComplete(() -> {
									// The bandwidth modifier, defaulting to 1, sets the upper
									// bound of the random stack size.
									int maxStackSize = CModifiersModule.BANDWIDTH_ATTRIBUTE
											.getModifiedValue(this.modifierHandler, 1);
									Drop d = this.dropList.getRandom(this.rand);

									// The drop's item is copied before its count is changed, so
									// the stack held by the drop list is not altered.
									ItemStack stack = d.getItem(conditionContainerProvider).m_41777_();
									int stackSize = MathUtil.getRandomRange(this.rand, 1, maxStackSize);
									// Caps the count at 64. For example, a bandwidth value of 100
									// with a roll of 80 yields 64.
									stack.m_41764_(Math.min(stackSize, 64));
									InventoryUtils.putStackInInventoryAllSlots(outputSlots, stack);
								}))
								.maxTickRate(() -> 1))
								.processDuration(this::getProcessDuration));
	}

	public ConditionContainerProvider getCCP() {
		return conditionContainerProvider;
	}

	public boolean canRender() {
		return modifierHandler != null;
	}

	public final StructureMap getStructureList() {
		return MVoidMiner.VOID_MINER_MAP;
	}

	public void queueValidOrientations(Queue<XYZOrientation> orientationQueue) {
		orientationQueue.addAll(XYZOrientation.getAllWith(direction, RelativeDirection.FORWARD));
	}

	@Override
	public void onPlayerWillDestroy(Player playerEntity) {
		// Drops the program item and the first output slot as item entities at the controller
		// position, then clears both slots.
		ItemStack program = this.programSlot.m_8020_(0);
		if (program != ItemStack.f_41583_) {
			m_58904_().m_7967_(
					new ItemEntity(m_58904_(), this.f_58858_.m_123341_(), this.f_58858_.m_123342_(),
							this.f_58858_.m_123343_(), program));
			this.programSlot.m_6836_(0, ItemStack.f_41583_);
		}

		ItemStack output = this.outputSlots.m_8020_(0);
		if (!output.m_41619_()) {
			m_58904_().m_7967_(
					new ItemEntity(m_58904_(), this.f_58858_.m_123341_(), this.f_58858_.m_123342_(),
							this.f_58858_.m_123343_(), output));
			this.outputSlots.m_6836_(0, ItemStack.f_41583_);
		}

	}

	@NotNull
	public List<XYZOrientation> getValid() {
		return XYZOrientation.getAllWith(direction, RelativeDirection.FORWARD);
	}

	/**
	 * Keeps the forward laser core whose distance from the controller along the forward axis is
	 * largest. Ties keep the first one found. If every core is at distance 0, or none exist,
	 * laserTipPos is left unchanged.
	 */
	private void findLaserTip() {
		Collection<BlockPos> positions = this.scanner.getAllOfType(CLaserModule.FORWARD_LASER_CORE_COMPONENT);
		int furthest = 0;
		for (BlockPos pos : positions) {
			int dist = Math.abs(BlockPosUtil.getDirectionDistance(this.f_58858_, pos,
					getOrientation().getDirectionFrom(RelativeDirection.FORWARD)));
			if (dist > furthest) {
				furthest = dist;
				this.laserTipPos = pos;
			}

		}

	}

	/**
	 * The beam starts one block past the tip in the forward direction and runs for the
	 * tier-specific range. Nothing starts until findLaserTip has set a tip.
	 */
	private void initiateLaserBeamScanner() {
		if (this.laserTipPos == null) {
			return;
		}
		Direction down = getOrientation().getDirectionFrom(RelativeDirection.FORWARD);
		this.laserBeamScanner.setup(this.laserTipPos.m_121945_(down), down, getBeamRange(down));
		this.laserBeamScanner.start();
	}

	/**
	 * Clearing the drop list also makes isProgramAndFocusListReady false, so the tracker cannot
	 * start or complete until the list is rebuilt.
	 */
	private void resetMiner() {
		this.dropList = null;
		this.tracker.reset();
	}

	private void updateDropList() {
		if (this.voidMinerProgram == null) {
			resetMiner();
			return;
		}

		this.dropList = getDropList();
		m_6596_();
	}

	@Nullable
	public DropList getDropList() {
		// Returns null without a program item ID or a level. Otherwise the registry lookup
		// combines the program, tier, lens focus, amplification, drop target, dimension and
		// beam-end biome.
		VLID programID = getProgramID();
		if (programID == null) {
			return null;
		}

		return this.f_58857_ == null ? null
				: MVoidMiner.DROP_REGISTRY.getDropList(this.f_58857_.m_7465_(), programID, getTier().getTier(),
						this.focus, getAmplificationMultiplier(), getDropTarget(), getDimension(), this.biome);
	}

	private VLID getDimension() {
		return this.dim;
	}

	private DropTarget getDropTarget() {
		// Maps the two boolean modifiers to a target: both give ANY, dimensional alone gives
		// ANY_BIOME, interdimensional alone gives ANY_DIMENSION, and neither gives NONE.
		Boolean dimMod = CModifiersModule.DIMENSIONAL_ATTRIBUTE
				.getModifiedValue(this.modifierHandler, false);
		Boolean iDimMod = CModifiersModule.INTERDIMENSIONAL_ATTRIBUTE
				.getModifiedValue(this.modifierHandler, false);

		if (dimMod && iDimMod) {
			return DropTarget.ANY;
		}
		if (dimMod) {
			return DropTarget.ANY_BIOME;
		}
		if (iDimMod) {
			return DropTarget.ANY_DIMENSION;
		}
		return DropTarget.NONE;
	}

	/**
	 * The path counts as valid only when the beam stopped on a world edge row or on the same block
	 * type that canBeamPenetrate refuses. Any other stopping block, or no end at all, blocks the
	 * miner.
	 */
	private boolean isLaserPathValid() {
		if (getBeamEnd() == null) {
			return false;
		}
		BlockPos bep = getBeamEnd();
		BlockState bs = this.m_58904_().m_8055_(bep);
		return isWorldEdge(bep) || bs.m_60734_() == Blocks.f_50752_;
	}

	private boolean isProgramAndFocusListReady() {
		return this.voidMinerProgram != null && this.dropList != null;
	}

	protected abstract TierInfo getTier();

	public boolean hasLens() {
		return this.focus != null;
	}

	public BlockPos getLensHolderPos() {
		return this.lensHolderPosition;
	}

	public Color4 getLensColor() {
		return this.lensColor;
	}

	public BlockPos getBeamEnd() {
		return this.laserBeamScanner.getEndPos();
	}

	// -----------------------------------------------------------------------
	// REQUIRED NOTIFICATION
	// -----------------------------------------------------------------------
	private void checkRequired() {
		// All four checks run before they are combined, because each one updates its own cached
		// value. Short-circuiting would leave later caches stale and hide their changes on the
		// next pass.
		boolean programChanged = checkProgram();
		boolean focusChanged = checkFocusMultiplier();
		boolean lensChanged = checkLensHolder();
		boolean targetChanged = checkDropTarget();

		if (programChanged || focusChanged || lensChanged || targetChanged) {
			updateDropList();
			m_6596_();
		}
	}

	private boolean checkProgram() {
		// When no program is loaded, updateProgram reports a change on every call, so the tracker
		// is reset at each check until a program is found.
		if (updateProgram()) {
			resetMiner();
			return true;
		}
		return false;
	}

	private boolean checkLensHolder() {
		// The first call only looks up the lens holder and reports no change; the focus is read on
		// the next check.
		if (this.lensHolderPosition != null) {
			if (updateFocus()) {
				return true;
			}
		} else {
			acquireLensHolderPosition();
		}
		return false;
	}

	private boolean checkFocusMultiplier() {
		float newFocusMultiplier = CModifiersModule.AMPLIFICATION_ATTRIBUTE
				.getModifiedValue(this.modifierHandler, 1.0F);
		if (this.lastFocusMultiplier != newFocusMultiplier) {
			this.lastFocusMultiplier = newFocusMultiplier;
			return true;
		}
		return false;
	}

	private boolean checkDropTarget() {
		DropTarget newDropTarget = getDropTarget();
		if (this.lastDropTarget != newDropTarget) {
			this.lastDropTarget = newDropTarget;
			return true;
		}
		return false;
	}

	private boolean updateFocus() {
		// Only a lens holder tile at the stored position counts; any other block leaves focus and
		// colour as they are.
		BlockEntity tile = this.m_58904_().m_7702_(this.lensHolderPosition);
		if (tile instanceof ILaserLensHolderTile) {
			VLID newFocus = ((ILaserLensHolderTile) tile).getFocus();

			// Lens is different
			if ((newFocus != null) && (!newFocus.equals(this.focus))) {
				this.lensColor = ((ILaserLensHolderTile) tile).getLensColor();
				this.focus = newFocus;
				return true;
			}

			// Removing the lens resets the colour to white. If both the old and new focus are
			// null, no change is reported.
			if ((newFocus == null) && (this.focus != null)) {
				this.lensColor = Color4.WHITE;
				this.focus = null;
				return true;
			}
		}
		return false;
	}

	private void acquireLensHolderPosition() {
		// When several holders exist, the first one the collection yields is used.
		Collection<BlockPos> lensHolders = this.scanner.getAllOfType(CLaserModule.FORWARD_LASER_HOLDER_COMPONENT);
		if (lensHolders.size() > 0) {
			this.lensHolderPosition = (BlockPos) lensHolders.iterator().next();
		}
	}

	protected void serverTickFormed() {
		this.laserBeamScanner.tick();

		// The required-state check runs only when game time is a multiple of 80, which limits
		// registry lookups.
		if (m_58904_().m_46467_() % 80L == 0L) {
			checkRequired();
		}

		// rftick caches one tick's cost in FE for getFETickCost. It is refreshed only while
		// program tier settings exist, and is otherwise left at its last value.
		if (getProgramTierSettings() != null) {
			this.rftick = (Integer) EnergyUtil.FE_CONVERTER.convertFromPotential(getEnergyCost(1));
		}
		super.serverTickFormed();
	}

	protected void serverTickUnformed() {
		super.serverTickUnformed();

		this.rftick = 0;
		// Clearing the holder position forces acquireLensHolderPosition to run again after the
		// structure reforms.
		this.lensHolderPosition = null;
	}

	public void setFacing(Direction direction) {
		super.setDirection(direction);
		m_6596_();
	}

	public CompoundTag save(CompoundTag nbt, SaveDataType type) {
		super.save(nbt, type);

		// The program slot is written for every save type. Status goes only to clients, output
		// slots only into tile saves, and beam and lens state into everything except item saves.
		nbt.m_128365_("program_slot", this.programSlot.serializeNBT());

		if (type == SaveDataType.TO_CLIENT) {
			nbt.m_128359_("status", getStatus());
		}

		if (type == SaveDataType.TILE) {
			nbt.m_128365_("output_slots", this.outputSlots.serializeNBT());
		}

		if (type != SaveDataType.ITEM) {
			if (this.lensHolderPosition != null) {
				nbt.m_128405_("lens_x", this.lensHolderPosition.m_123341_());
				nbt.m_128405_("lens_y", this.lensHolderPosition.m_123342_());
				nbt.m_128405_("lens_z", this.lensHolderPosition.m_123343_());
			}

			if (this.laserTipPos != null) {
				nbt.m_128405_("tip_x", this.laserTipPos.m_123341_());
				nbt.m_128405_("tip_y", this.laserTipPos.m_123342_());
				nbt.m_128405_("tip_z", this.laserTipPos.m_123343_());
			}
			nbt.m_128365_("beam", this.laserBeamScanner.serializeNBT());

			if (this.lensColor != null) {
				nbt.m_128405_("lens_color", this.lensColor.getRGBA());
			}
			nbt.m_128405_("rftick", this.rftick);

			if (this.biome != null) {
				nbt.m_128359_("biome", this.biome.toString());
			}
			if (this.focus != null) {
				nbt.m_128359_("focus", this.focus.toString());
			}
			if (this.dim != null) {
				nbt.m_128359_("dim", this.dim.toString());
			}
		}

		return nbt;
	}

	public void load(CompoundTag nbt, SaveDataType type) {
		super.load(nbt, type);

		// Status is taken only from server sync. It feeds getClientStatus and is never recomputed
		// on the client.
		if (type == SaveDataType.FROM_SERVER) {
			this.clientStatus = nbt.m_128461_("status");
		}
		if (nbt.m_128441_("program_slot")) {
			this.programSlot.deserializeNBT(nbt.m_128469_("program_slot"));
		}

		if (nbt.m_128441_("output_slots")) {
			this.outputSlots.deserializeNBT(nbt.m_128469_("output_slots"));
		}

		if (type != SaveDataType.ITEM) {
			// A position is restored only when all three coordinates are present; otherwise it is
			// cleared so no stale position survives.
			if ((nbt.m_128441_("lens_x")) && (nbt.m_128441_("lens_y")) && (nbt.m_128441_("lens_z"))) {
				this.lensHolderPosition = new BlockPos(nbt.m_128451_("lens_x"), nbt.m_128451_("lens_y"),
						nbt.m_128451_("lens_z"));
			} else {
				this.lensHolderPosition = null;
			}

			if ((nbt.m_128441_("tip_x")) && (nbt.m_128441_("tip_y")) && (nbt.m_128441_("tip_z"))) {
				this.laserTipPos = new BlockPos(nbt.m_128451_("tip_x"), nbt.m_128451_("tip_y"),
						nbt.m_128451_("tip_z"));
			} else {
				this.laserTipPos = null;
			}

			if (nbt.m_128441_("beam")) {
				this.laserBeamScanner.deserializeNBT(nbt.m_128469_("beam"));
			}

			if (nbt.m_128441_("lens_color")) {
				this.lensColor = new Color4(nbt.m_128451_("lens_color"));
			}

			this.rftick = nbt.m_128451_("rftick");

			if (nbt.m_128441_("biome")) {
				this.biome = VLID.from(nbt.m_128461_("biome"));
			} else {
				this.biome = null;
			}

			if (nbt.m_128441_("focus")) {
				this.focus = VLID.from(nbt.m_128461_("focus"));
			} else {
				this.focus = null;
			}

			if (nbt.m_128441_("dim")) {
				this.dim = VLID.from(nbt.m_128461_("dim"));
			} else {
				this.dim = null;
			}
		}
	}

	private BlockPos oldEndPos;

	private void onBeamUpdate(BlockPos newPos) {
		// Work runs only when the end position moves. The drop list is rebuilt only if the biome
		// at the new end differs from the cached one.
		if ((this.oldEndPos == null) || (!this.oldEndPos.equals(newPos))) {
			this.oldEndPos = newPos;
			VLID newBiome = VLID.from(this.m_58904_().m_204166_(newPos));

			if ((this.biome == null) || (!this.biome.equals(newBiome))) {
				this.biome = newBiome;
				updateDropList();
			}
		}

		m_6596_();
	}

	private boolean canBeamPenetrate(BlockPos pos) {
		// The beam stops at either world edge row, and also at any block that fails m_60631_ or is
		// the block compared here. isLaserPathValid accepts the last of these as a valid end.
		if (isWorldEdge(pos)) {
			return false;
		}
		BlockState bs = this.m_58904_().m_8055_(pos);
		return (bs.m_60631_(this.f_58857_, pos)) && (bs.m_60734_() != Blocks.f_50752_);
	}

	protected abstract int getBeamRange(Direction direction);

	protected int getVerticalBeamRange() {
		// Falls back to 384 when no level is attached.
		return this.f_58857_ != null ? this.f_58857_.m_141928_() : 384;
	}

	public float getBeamWidthMultiplier() {
		if (this.modifierHandler == null) {
			return 0;
		}
		// The bandwidth value is cut to its integer part before being returned as a float, and the
		// method returns 0 while no modifier handler exists.
		return CModifiersModule.BANDWIDTH_ATTRIBUTE.getModifiedValue(this.modifierHandler, 0).intValue();
	}

	public float getFrequencyMultiplier() {
		Object o = this.modifierHandler.getFinalValue(CModifiersModule.FREQUENCY_ATTRIBUTE.getID());

		return o != null ? (Float) o
				: 0.0F;
	}

	public float getAmplificationMultiplier() {
		if (this.modifierHandler == null) {
			return 1.0F;
		}
		return CModifiersModule.AMPLIFICATION_ATTRIBUTE.getModifiedValue(this.modifierHandler, 1.0F);
	}

	private boolean hasEnoughEnergy(int ticks) {
		// The comparison is strict, so a battery holding exactly one tick's cost still counts as
		// too low.
		return this.battery.getPotentialStored() > getEnergyCost(ticks);
	}

	public int getFETickCost() {
		return this.rftick;
	}

	private long getEnergyCost(int ticks) {
		// The cost doubles when the frequency modifier pushes the duration below the program's
		// minimum. For example, 50 per tick over 3 ticks costs 150, or 300 with the doubling.
		float multiplier = getProcessDuration() < getMinDuration() ? 2.0F : 1.0F;

		long energy = CModifiersModule.ENERGY_MULTIPLIER_ATTRIBUTE.getModifiedValue(this.modifierHandler,
				getProgramTierSettings().getTickEnergyPotential());
		return (long) ((double) energy * ticks * multiplier);
	}

	/**
	 * Stored potential divided by the per-tick energy, with the doubling that getEnergyCost may
	 * apply. For example, 1000 stored at 300 per tick gives 3.
	 */
	private int getMaxTicksFromEnergy() {
		long energy = getEnergyCost(1);
		int sub = (int) (this.battery.getPotentialStored() / energy);
		return sub;
	}

	@Nullable
	public Container getInternalInventory(@NotNull IIOTile iSlave) {
		// Every non-null IO tile is given the output slots; a null tile gets null.
		return iSlave != null ? this.outputSlots : null;
	}

	protected void onMultiblockFormed() {
		// The dimension is recorded before the beam and drop list are set up, because getDropList
		// reads it.
		this.dim = DimensionUtil.getTypeID(this.m_58904_());

		super.onMultiblockFormed();
		// The tip must be found before the scanner starts, and the lens holder located before
		// checkRequired builds the drop list.
		findLaserTip();
		initiateLaserBeamScanner();
		acquireLensHolderPosition();
		checkRequired();
	}

	protected void onMultiblockDeform() {
		super.onMultiblockDeform();
		// Stopping the scanner keeps beam updates from running while the structure is broken.
		this.laserBeamScanner.stop();
	}

	private boolean inventoryHasSpace() {
		// A slot counts as space only when its whole stack passes m_41619_; a partly filled slot
		// does not.
		for (int i = 0; i < this.outputSlots.m_6643_(); i++) {
			if (this.outputSlots.m_8020_(i).m_41619_()) {
				return true;
			}
		}

		return false;
	}

	protected int getProcessDuration() {
		// Frequency lowers the duration from the maximum, clamped to the range 1 to max. For
		// example, with a max of 400, 150 stays 150, 0 becomes 1 and 500 becomes 400.
		return MathUtil.clamp(
				CModifiersModule.FREQUENCY_ATTRIBUTE.getModifiedValue(this.modifierHandler,
						getMaxDuration()).intValue(),
				1, getMaxDuration());
	}

	protected void onProcessIdleTick() {
	}

	protected final int getMaxDuration() {
		// Without a program both bounds are 400, so getEnergyCost never applies the doubling.
		if (getProgramTierSettings() == null) {
			return 400;
		}

		return getProgramTierSettings().getMaxDuration();
	}

	protected final int getMinDuration() {
		if (getProgramTierSettings() == null) {
			return 400;
		}

		return getProgramTierSettings().getMinDuration();
	}

	@OnlyIn(Dist.CLIENT)
	public AABB getRenderBoundingBox() {
		return INFINITE_EXTENT_AABB;
	}

	public IVLInventory getProgramInventory() {
		return this.programSlot;
	}

	public Component getDisplayName() {
		return m_58900_().m_60734_().m_49954_();
	}

	public float getProgressScale() {
		return this.tracker.getProgressScale();
	}

	private String clientStatus = "unformed";

	/**
	 * The first failing condition wins, in this order: formed, program and drop list, beam path,
	 * output space, energy.
	 */
	private String getStatus() {
		if (!isFormed()) {
			return "unformed";
		}

		if (!isProgramAndFocusListReady()) {
			return "no_program";
		}

		if (!isLaserPathValid()) {
			return "blocked";
		}

		if (!inventoryHasSpace()) {
			return "full";
		}

		return hasEnoughEnergy(1) ? "running" : "no_energy";
	}

	public String getClientStatus() {
		return this.clientStatus;
	}

	public int getDuration() {
		return this.tracker.getCurrentDuration();
	}

	private boolean updateProgram() {
		// An unchanged program ID keeps the loaded program. Otherwise the program is looked up
		// again, and a missing level or unknown ID leaves it null.
		VLID memeoryProgram = IContainProgramID.getProgram(this.programSlot.m_8020_(0));

		if ((this.voidMinerProgram != null) && (this.voidMinerProgram.getRecipeID().equals(memeoryProgram))) {
			return false;
		}

		this.voidMinerProgram = this.f_58857_ == null ? null
				: MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(this.f_58857_.m_7465_(), memeoryProgram);

		return true;
	}

	@Nullable
	private VoidMinerProgram.MinerSettings getProgramTierSettings() {
		return this.voidMinerProgram != null ? this.voidMinerProgram.getSettings(getTier()) : null;
	}

	@Nullable
	private VLID getProgramID() {
		return IContainProgramID.getProgram(this.programSlot.m_8020_(0));
	}

	@Nullable
	private VoidMinerProgram getProgram() {
		return this.f_58857_ == null ? null
				: MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(this.f_58857_.m_7465_(), getProgramID());
	}

	private boolean isWorldEdge(BlockPos pos) {
		// The two edge rows are the floor value and the floor plus the dimension type's f_63865_.
		// For example, with -64 and 384 these are rows -64 and 320.
		int floor = m_58904_().m_141937_();
		return (pos.m_123342_() == floor)
				|| (pos.m_123342_() == (floor + m_58904_().m_6042_().f_63865_()));
	}
}
