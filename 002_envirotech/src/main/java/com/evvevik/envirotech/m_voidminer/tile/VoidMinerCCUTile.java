/*
 * Runs the controller of a void-mining multiblock that fires a laser forward and turns energy into
 * random item drops. Once formed, it finds the furthest forward laser core, starts a line scanner
 * one block past it, and counts the path as valid only while the beam ends on bedrock or at the
 * world's edge. Every 80 game ticks checkRequired compares the program item, amplification value,
 * lens focus and dimensional modifiers against cached copies and rebuilds the drop list when any
 * of them changed. A biome change at the beam end also rebuilds the list. A tracker module drains
 * potential energy each tick and, on completion, puts one random drop into the output slots.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Abstract so that subclasses supply the tier, which selects program settings and drop lists, and
 * the beam range per direction.
 */
public abstract class VoidMinerCCUTile extends PotEnergyCCUTile<VoidMinerContainer> implements IForgeEnergyIO, IFacing, IItemIO, IOnPlayerWillDestroy {

    @Override
    public VoidMinerContainer createContainer( int containerId, Player playerEntity, BlockEntity tileEntity )
    {
        // If the player holds an RGB controller in either hand, no container is created and null
        // is returned, as it is for any tile of another type.
        ItemStack mainHand = playerEntity.getMainHandItem();
        ItemStack offHand = playerEntity.getOffhandItem();
        if( mainHand.getItem() instanceof RGBControllerItem || offHand.getItem() instanceof RGBControllerItem )
            return null;
        if( tileEntity instanceof VoidMinerCCUTile ) return new VoidMinerContainer( containerId, playerEntity.getInventory(), ( VoidMinerCCUTile ) tileEntity );
        return null;
    }

    private static VoidMinerDataRegistry REGISTRY = MVoidMiner.DROP_REGISTRY;

    /**
     * General
     */
    private Random rand;

    // laser beam
    private BlockPos laserTipPos;
    /**
     * Built with canBeamPenetrate as the per-block pass test and onBeamUpdate as the callback for
     * the end position. Its end position is what isLaserPathValid and getBeamEnd read.
     */
    private BlockLineScanner laserBeamScanner;

    //  Lens related
    private BlockPos lensHolderPosition;
    /**
     * Taken from the lens holder when a new focus is read, and reset to white when the focus is
     * removed.
     */
    private Color4 lensColor = Color4.WHITE;
    /**
     * Null means no lens is fitted (hasLens). The focus is one of the keys for the drop list
     * lookup.
     */
    private ResourceLocation focus = null;

    // Program items
    private VLInventory programSlot;
    private VLInventory outputSlots;
    /**
     * Set from the level's dimension type when the multiblock forms. The biome is taken from the
     * block at the beam end in onBeamUpdate.
     */
    private ResourceLocation dim;
    private ResourceLocation biome;

    /**
     * Replaced only by updateProgram, and only when the program ID in the slot differs from this
     * program's recipe ID.
     */
    private VoidMinerProgram voidMinerProgram;

    // Creates collection for current drops of structure
    //  This is what can drop from void miner
    private DropList dropList;

    // Assists in keeping updates of registry only when it's required
    private float lastFocusMultiplier = 1.0f;
    /**
     * Starting at null makes the first checkDropTarget report a change. lastFocusMultiplier starts
     * at 1, the same as the amplification default, so an unmodified value counts as unchanged.
     */
    private DropTarget lastDropTarget = null;

    /**
     * Tracker Module
     */
    protected TrackerModule tracker;

    // FE cost per tick, converted from the potential energy cost
    private int rftick = 0;


    /**
     * The last beam end seen, so that the biome is looked up only when the end actually moves.
     */
    private BlockPos oldEndPos;
    /**
     * Client-side copy of getStatus, filled only from FROM_SERVER data. It reads "unformed" until
     * the first sync.
     */
    private String clientStatus = "unformed";

    public VoidMinerCCUTile( BlockEntityType<?> tileEntityTypeIn, UniPotentialBattery battery, BlockPos pos, BlockState state )
    {
        super( tileEntityTypeIn, battery, pos, state );

        programSlot = new VLInventory( IOMode.IN );
        outputSlots = new VLInventory( IOMode.OUT );
        laserBeamScanner = new BlockLineScanner( 6, this::canBeamPenetrate, this::onBeamUpdate );

        // Registers the six modifier attributes that this class reads later for energy,
        // amplification, bandwidth, frequency and the two dimensional flags.
        modifierHandler.addScannable( CModifiersModule.ENERGY_MULTIPLIER_ATTRIBUTE.getID() );
        modifierHandler.addScannable( CModifiersModule.AMPLIFICATION_ATTRIBUTE.getID() );
        modifierHandler.addScannable( CModifiersModule.BANDWIDTH_ATTRIBUTE.getID() );
        modifierHandler.addScannable( CModifiersModule.FREQUENCY_ATTRIBUTE.getID() );
        modifierHandler.addScannable( CModifiersModule.DIMENSIONAL_ATTRIBUTE.getID() );
        modifierHandler.addScannable( CModifiersModule.INTERDIMENSIONAL_ATTRIBUTE.getID() );

        this.rand = new Random();

        setupMainModule();
        // Tracker rules: a process starts only when the beam is valid, an output slot is empty, a
        // program and drop list exist, and stored energy exceeds one tick's cost. Each update it
        // may advance at most as many sub-ticks as the battery can pay for. For example, a request
        // of 1 with 3 affordable ticks gives 1, and a blocked beam gives 0.
        setupCCUModule(
                ModuleBuilders.tracker()
                        .init( m -> tracker = ( TrackerModule ) m )
                        .validSaveDataType( sdt -> true )
                        .canStartProcess( () -> isLaserPathValid() && inventoryHasSpace() && isProgramAndFocusListReady() && hasEnoughEnergy( 1 ) )
                        .onProcessStarted( this::setChanged )
                        .checkAndValidateProcessable( subTicks -> isLaserPathValid() ? MathUtil.clamp( getMaxTicksFromEnergy(), 0, subTicks ) : 0 )
                        .canCompleteProcess( () -> isLaserPathValid() && isProgramAndFocusListReady() )
                        .onProcessTick( subTicks -> {
                            // Pays for exactly the sub-ticks granted above, at the possibly
                            // doubled rate from getEnergyCost.
                            battery.extractPotential( getEnergyCost( subTicks ), false );
                            setChanged();
                        } )
                        .onComplete( () -> {
                            // Bandwidth starts from a base of 1 here and sets the upper bound of
                            // the stack size.
                            int maxStackSize = CModifiersModule.BANDWIDTH_ATTRIBUTE.getModifiedValue( modifierHandler, 1 );

                            // canCompleteProcess requires a non-null drop list, which this draw
                            // depends on.
                            Drop d = dropList.getRandom( rand );
                            // Copies the registry's stack so that changing the count does not
                            // alter the shared drop definition.
                            ItemStack stack = d.getItem( conditionContainerProvider ).copy();
                            int stackSize = MathUtil.getRandomRange( rand, 1, maxStackSize );
                            // Whatever bandwidth allows, at most 64 items are produced. For
                            // example, a bound of 100 that draws 90 yields 64.
                            stack.setCount( Math.min( stackSize, 64 ) );
                            // Spreads the stack over any slots. The process only started while at
                            // least one slot was empty.
                            InventoryUtils.putStackInInventoryAllSlots( outputSlots, stack );
                        } )
                        .maxTickRate( () -> 1 )
                        .processDuration( this::getProcessDuration )
        );
    }

    /**
     * Exposes the condition provider against which drop items are resolved in onComplete.
     */
    public ConditionContainerProvider getCCP()
    {
        return conditionContainerProvider;
    }

    @Override
    public boolean canRender()
    {
        // Rendering waits until the modifier handler exists, because the beam width and frequency
        // getters read it.
        return this.modifierHandler != null;
    }

    @Override
    public final StructureMap getStructureList()
    {
        return MVoidMiner.VOID_MINER_MAP;
    }

    @Override
    public void queueValidOrientations( Queue<XYZOrientation> orientationQueue )
    {
        // Offers only orientations whose forward side is the block's facing, the same list that
        // getValid returns.
        orientationQueue.addAll( XYZOrientation.getAllWith( this.direction, RelativeDirection.FORWARD ) );
    }

    /**
     * Used for when the tile will destroy
     * To stop program deleting on break
     */
    @Override
    public void onPlayerWillDestroy( Player playerEntity )
    {
        // Only slot 0 of each inventory is dropped as an item entity at the controller. Each slot
        // is emptied after its drop so the stack is not kept twice.
        ItemStack program = programSlot.getItem( 0 );
        if( !program.isEmpty() )
        {
            getLevel().addFreshEntity( new ItemEntity( getLevel(), worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), program ) );
            programSlot.setItem( 0, ItemStack.EMPTY );
        }
        ItemStack output = outputSlots.getItem( 0 );
        if( !output.isEmpty() )
        {
            getLevel().addFreshEntity( new ItemEntity( getLevel(), worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), output ) );
            outputSlots.setItem( 0, ItemStack.EMPTY );
        }
    }

    @Override
    public @NotNull
    List<XYZOrientation> getValid()
    {
        return XYZOrientation.getAllWith( this.direction, RelativeDirection.FORWARD );
    }

    /**
     * The tip of the laser will be used as the starting position of the
     * block analyzer that creates the laser.
     */
    private void findLaserTip()
    {
        // Picks the laser core furthest from the controller along the forward axis. For cores 1, 2
        // and 3 blocks ahead, the tip is the one 3 blocks ahead. Ties keep the first one found. If
        // there are no cores, or all are at distance 0, laserTipPos keeps its previous value.
        Collection<BlockPos> positions = scanner.getAllOfType( CLaserModule.FORWARD_LASER_CORE_COMPONENT );
        // gets the direction from the structure orientation.
        int furthest = 0;
        for( BlockPos pos : positions )
        {
            int dist = Math.abs( BlockPosUtil.getDirectionDistance( this.worldPosition, pos, this.getOrientation().getDirectionFrom( RelativeDirection.FORWARD ) ) );
            if( dist > furthest )
            {
                furthest = dist;
                this.laserTipPos = pos;
            }
        }
    }

    private void initiateLaserBeamScanner()
    {
        // Without a tip the scanner is not started.
        if( laserTipPos == null ) return;
        Direction down = getOrientation().getDirectionFrom( RelativeDirection.FORWARD );
        // Scanning starts one block beyond the tip and runs along the forward direction (named
        // down here) for the range the subclass gives.
        laserBeamScanner.setup( laserTipPos.relative( down ), down, getBeamRange( down ) );
        laserBeamScanner.start();
    }

    private void resetMiner()
    {
        // Clearing the drop list makes canStartProcess and canCompleteProcess fail until
        // updateDropList rebuilds it. The tracker's progress is reset as well.
        dropList = null;
        tracker.reset();
    }

    private void updateDropList()
    {
        if( voidMinerProgram == null )
        {
            resetMiner();
            return;
        }
        // The result can still be null, when the slot holds no program ID or there is no level.
        dropList = getDropList();
        setChanged();
    }

    @Nullable
    public DropList getDropList()
    {
        // Keyed on the slot item's program ID rather than on the loaded voidMinerProgram, plus
        // tier, focus, amplification, drop target, dimension and biome.
        ResourceLocation programID = getProgramID();
        if( programID == null ) return null;

        return level == null ? null
                : MVoidMiner.DROP_REGISTRY.getDropList(
                level.getRecipeManager(),
                programID,
                this.getTier().getTier(),
                this.focus,
                this.getAmplificationMultiplier(),
                this.getDropTarget(),
                this.getDimension(),
                this.biome

        );
    }


    private ResourceLocation getDimension()
    {
        return this.dim;
    }

    private DropTarget getDropTarget()
    {
        // Both attributes are boolean modifiers that default to false. Both together give ANY, the
        // dimensional one alone gives ANY_BIOME, and the interdimensional one alone gives
        // ANY_DIMENSION.
        Boolean dimMod = CModifiersModule.DIMENSIONAL_ATTRIBUTE.getModifiedValue( modifierHandler, false );
        Boolean iDimMod = CModifiersModule.INTERDIMENSIONAL_ATTRIBUTE.getModifiedValue( modifierHandler, false );

        if( dimMod && iDimMod ) return DropTarget.ANY;
        if( dimMod ) return DropTarget.ANY_BIOME;
        if( iDimMod ) return DropTarget.ANY_DIMENSION;

        return DropTarget.NONE;
    }

    private boolean isLaserPathValid()
    {
        if( getBeamEnd() == null ) return false;
        BlockPos bep = getBeamEnd();
        BlockState bs = getLevel().getBlockState( bep );

        // A beam that stopped on any other block, one that lets no skylight through, counts as
        // blocked.
        return isWorldEdge( bep ) || bs.getBlock() == Blocks.BEDROCK;
    }

    private boolean isProgramAndFocusListReady()
    {
        return voidMinerProgram != null
                && dropList != null;
    }

    protected abstract TierInfo getTier();

    public boolean hasLens()
    {
        return this.focus != null;
    }

    public BlockPos getLensHolderPos()
    {
        return this.lensHolderPosition;
    }

    public Color4 getLensColor()
    {
        return this.lensColor;
    }

    public BlockPos getBeamEnd()
    {
        return this.laserBeamScanner.getEndPos();
    }

    /**
     * Run checks at regular tick update to ascertain that all
     * necessary elements are in place or modifications have been made.
     * <p>
     * Add to the server tick.
     */
    private void checkRequired()
    {
        // Each check is stored in its own variable so that all four run every time. A
        // short-circuiting || would skip later checks and leave their cached values stale.
        boolean programChanged = checkProgram();
        boolean focusChanged = checkFocusMultiplier();
        boolean lensChanged = checkLensHolder();
        boolean targetChanged = checkDropTarget();

        if( programChanged || focusChanged || lensChanged || targetChanged )
        {
            updateDropList();

            setChanged();
        }
    }

    private boolean checkProgram()
    {
        // A new program first clears the drop list and progress, then checkRequired rebuilds the
        // list.
        if( updateProgram() )
        {
            resetMiner();
            return true;
        }
        return false;
    }

    private boolean checkLensHolder()
    {
        // When the holder position is unknown, it is looked up but no change is reported. Its
        // focus is first read on the next check, 80 ticks later.
        if( lensHolderPosition != null )
        {
            if( updateFocus() ) return true;
        } else acquireLensHolderPosition();

        return false;
    }

    private boolean checkFocusMultiplier()
    {
        float newFocusMultiplier = CModifiersModule.AMPLIFICATION_ATTRIBUTE.getModifiedValue( modifierHandler, 1.f );

        // Exact float comparison, so any change to the amplification value triggers a rebuild.
        if( lastFocusMultiplier != newFocusMultiplier )
        {
            lastFocusMultiplier = newFocusMultiplier;
            return true;
        }

        return false;
    }

    private boolean checkDropTarget()
    {
        DropTarget newDropTarget = getDropTarget();

        if( lastDropTarget != newDropTarget )
        {
            lastDropTarget = newDropTarget;
            return true;
        }

        return false;
    }



    private boolean updateFocus()
    {

        // If the block there is not a lens holder, false is returned and the current focus and
        // color stay as they are.
        BlockEntity tile = getLevel().getBlockEntity( lensHolderPosition );


        if( tile instanceof ILaserLensHolderTile )
        {
            ResourceLocation newFocus = ( ( ILaserLensHolderTile ) tile ).getFocus();

            // The color is only refreshed when the focus itself changes. The same focus with a
            // different lens color is not seen.
            if( newFocus != null
                    && !newFocus.equals( this.focus ) )
            {
                this.lensColor = ( ( ILaserLensHolderTile ) tile ).getLensColor();
                this.focus = newFocus;
                return true;
            } else if( newFocus == null
                    && this.focus != null )
            {
                this.lensColor = Color4.WHITE;
                this.focus = null;
                return true;
            }
        }

        return false;
    }

    private void acquireLensHolderPosition()
    {
        Collection<BlockPos> lensHolders = scanner.getAllOfType( CLaserModule.FORWARD_LASER_HOLDER_COMPONENT );

        // Takes whichever holder the collection yields first. With none found, the position stays
        // null and is retried on the next check.
        if( lensHolders.size() > 0 ) this.lensHolderPosition = lensHolders.iterator().next();
    }

    @Override
    protected void serverTickFormed()
    {
        // The beam scanner advances on every formed server tick, while the requirement checks run
        // only on game ticks that are multiples of 80.
        laserBeamScanner.tick();
        if( getLevel().getGameTime() % 80 == 0 ) checkRequired();



        // Without tier settings for the loaded program, the displayed FE cost keeps its last
        // value. With settings, it is the one-tick potential cost, including any doubling,
        // converted to FE.
        if( this.getProgramTierSettings() != null )
            rftick = ( int ) EnergyUtil.FE_CONVERTER.convertFromPotential( this.getEnergyCost( 1 ) );

        super.serverTickFormed();
    }

    @Override
    protected void serverTickUnformed()
    {
        // Zeroes the displayed cost and forgets the lens holder, so it is found again after the
        // next formation.
        super.serverTickUnformed();
        rftick = 0;
        lensHolderPosition = null;
    }

    @Override
    public void setFacing( Direction direction )
    {
        super.setDirection( direction );
        setChanged();
    }

    /////////////////////////////////////////////////////////////////////////////
    //
    // NBT METHODS
    //
    /////////////////////////////////////////////////////////////////////////////
    @Override
    public CompoundTag save( CompoundTag nbt, SaveDataType type )
    {
        // The program slot is saved for every type. The status goes only to clients, the output
        // slots only into TILE data, and ITEM data skips all of the positional and laser state
        // below.
        super.save( nbt, type );
        nbt.put( "program_slot", programSlot.serializeNBT() );
        if( type == SaveDataType.TO_CLIENT )
        {
            nbt.putString( "status", getStatus() );
        }
        if( type == SaveDataType.TILE )
            nbt.put( "output_slots", outputSlots.serializeNBT() );

        if( type != SaveDataType.ITEM )
        {
            if( lensHolderPosition != null )
            {
                nbt.putInt( "lens_x", lensHolderPosition.getX() );
                nbt.putInt( "lens_y", lensHolderPosition.getY() );
                nbt.putInt( "lens_z", lensHolderPosition.getZ() );
            }
            if( laserTipPos != null )
            {
                nbt.putInt( "tip_x", laserTipPos.getX() );
                nbt.putInt( "tip_y", laserTipPos.getY() );
                nbt.putInt( "tip_z", laserTipPos.getZ() );
            }
            nbt.put( "beam", laserBeamScanner.serializeNBT() );
            if( this.lensColor != null )
                nbt.putInt( "lens_color", this.lensColor.getRGBA() );

            nbt.putInt( "rftick", rftick );
            if( this.biome != null ) nbt.putString( "biome", this.biome.toString() );
            if( this.focus != null ) nbt.putString( "focus", this.focus.toString() );
            if( this.dim != null ) nbt.putString( "dim", this.dim.toString() );
        }
        return nbt;
    }

    @Override
    public void load( CompoundTag nbt, SaveDataType type )
    {
        super.load( nbt, type );
        // The status is only read from server sync data. Other loads keep the current client
        // status.
        if(type == SaveDataType.FROM_SERVER)
            clientStatus = nbt.getString( "status" );

        if( nbt.contains( "program_slot" ) )
            programSlot.deserializeNBT( nbt.getCompound( "program_slot" ) );


        if( nbt.contains( "output_slots" ) )
            outputSlots.deserializeNBT( nbt.getCompound( "output_slots" ) );


        if( type != SaveDataType.ITEM )
        {
            // A missing key clears the position instead of keeping a stale one from earlier data.
            if( nbt.contains( "lens_x" ) && nbt.contains( "lens_y" ) && nbt.contains( "lens_z" ) )
            {
                this.lensHolderPosition = new BlockPos( nbt.getInt( "lens_x" ), nbt.getInt( "lens_y" ), nbt.getInt( "lens_z" ) );
            } else
                this.lensHolderPosition = null;
            if( nbt.contains( "tip_x" ) && nbt.contains( "tip_y" ) && nbt.contains( "tip_z" ) )
            {
                this.laserTipPos = new BlockPos( nbt.getInt( "tip_x" ), nbt.getInt( "tip_y" ), nbt.getInt( "tip_z" ) );
            } else
                this.laserTipPos = null;

            if( nbt.contains( "beam" ) )
                laserBeamScanner.deserializeNBT( nbt.getCompound( "beam" ) );

            if( nbt.contains( "lens_color" ) )
                this.lensColor = new Color4( nbt.getInt( "lens_color" ) );

            // Reads as 0 when the key is absent, as CompoundTag does for any missing int.
            this.rftick = nbt.getInt( "rftick" );
            // Biome, focus and dimension are likewise cleared when their keys are absent.
            if( nbt.contains( "biome" ) )
                this.biome = VLID.from( nbt.getString( "biome" ) );
            else
                this.biome = null;
            if( nbt.contains( "focus" ) )
                this.focus = VLID.from( nbt.getString( "focus" ) );
            else
                this.focus = null;
            if( nbt.contains( "dim" ) )
                this.dim = VLID.from( nbt.getString( "dim" ) );
            else
                this.dim = null;
        }
    }

    /**
     * Called by the beam scanner with its end position. The tile is marked changed on every call,
     * even when the end did not move.
     */
    private void onBeamUpdate( BlockPos newPos )
    {
        if( this.oldEndPos == null || !this.oldEndPos.equals( newPos ) )
        {
            this.oldEndPos = newPos;
            // The biome lookup happens only when the end moved, and the drop list is rebuilt only
            // if that biome differs from the stored one.
            ResourceLocation newBiome = VLID.from( getLevel().getBiome( newPos ) );
            if( this.biome == null || !this.biome.equals( newBiome ) )
            {
                this.biome = newBiome;
                this.updateDropList();
            }
        }

        setChanged();
    }

    private boolean canBeamPenetrate( BlockPos pos )
    {
        // World-edge rows stop the beam, so their positions can become the end that
        // isLaserPathValid accepts.
        if( isWorldEdge( pos ) ) return false;

        BlockState bs = getLevel().getBlockState( pos );


        // The beam passes only blocks that let skylight down and are not bedrock. It stops at
        // bedrock or at any opaque block.
        return bs.propagatesSkylightDown( level, pos ) && bs.getBlock() != Blocks.BEDROCK;

    }

    protected abstract int getBeamRange( Direction dir );

    protected int getVerticalBeamRange()
    {
        // Falls back to 384 when no level is present.
        return level != null ? level.getHeight() : 384;
    }

    public float getBeamWidthMultiplier()
    {
        // Uses a base of 0 here, unlike the base of 1 used for the drop stack size.
        if( modifierHandler == null ) return 0;

        return CModifiersModule.BANDWIDTH_ATTRIBUTE.getModifiedValue( modifierHandler, 0 );
    }


    public float getFrequencyMultiplier()
    {
        // Reads the raw final value for frequency, with 0 when the handler has none.
        Object o = modifierHandler.getFinalValue( CModifiersModule.FREQUENCY_ATTRIBUTE.getID() );
        return o != null ? ( float ) o : 0;
    }

    public float getAmplificationMultiplier()
    {
        if( modifierHandler == null ) return 1;

        return CModifiersModule.AMPLIFICATION_ATTRIBUTE.getModifiedValue( modifierHandler, 1.f );
    }

    private boolean hasEnoughEnergy( int ticks )
    {
        // Strictly greater, so stored energy exactly equal to the cost does not count as enough.
        return battery.getPotentialStored() > this.getEnergyCost( ticks );
    }

    public int getFETickCost()
    {
        return this.rftick;
    }

    /**
     * Needs program tier settings, because getProgramTierSettings() is used without a null check.
     * Callers in the tracker reach it only once a program is loaded.
     */
    private long getEnergyCost( int ticks )
    {
        // running faster than the program's minimum duration doubles the cost
        float multiplier =
                getProcessDuration() < getMinDuration() ?
                        2.f : 1.f;

        // The energy attribute is applied to the tier's per-tick potential. For example, 150
        // modified to 150, over 3 ticks with the doubling, costs 150*3*2 = 900.
        long energy = CModifiersModule.ENERGY_MULTIPLIER_ATTRIBUTE.getModifiedValue( modifierHandler, getProgramTierSettings().getTickEnergyPotential() );

        return ( long ) ( ( double ) energy * ticks * multiplier );
    }

    private int getMaxTicksFromEnergy()
    {
        long energy = getEnergyCost( 1 );


        // Whole ticks the stored potential can pay for at the modified per-tick cost, doubled as
        // getEnergyCost doubles it, rounded down. For example, 1000 stored at 300 per tick gives 3.
        return ( int ) ( battery.getPotentialStored() / energy );
    }


    @Nullable
    @Override
    public Container getInternalInventory( @NotNull IIOTile iSlave )
    {
        // Any non-null IO tile gets the output slots, whatever kind of tile it is.
        return iSlave != null ? outputSlots : null;
    }

    @Override
    protected void onMultiblockFormed()
    {
        // The dimension is recorded first. The tip must be found before the scanner that starts
        // from it, and checkRequired runs last so the drop list sees the dimension and the lens.
        dim = DimensionUtil.getTypeID( getLevel() );
        super.onMultiblockFormed();
        findLaserTip();
        initiateLaserBeamScanner();
        acquireLensHolderPosition();
        checkRequired();

    }

    @Override
    protected void onMultiblockDeform()
    {
        super.onMultiblockDeform();
        // Stopping the scanner ends beam updates while the structure is broken.
        laserBeamScanner.stop();
    }

    private boolean inventoryHasSpace()
    {
        // Only a fully empty slot counts as space. A partly filled stack does not let a new
        // process start.
        for( int i = 0; i < outputSlots.getContainerSize(); i++ )
        {
            if( outputSlots.getItem( i ).isEmpty() )
                return true;
        }
        return false;
    }

    protected int getProcessDuration()
    {

        // Frequency modifies the program's maximum duration, and the result is clamped to 1..max.
        // For example, a max of 400 modified to 100 gives 100 ticks, and if 100 is below the
        // minimum, getEnergyCost doubles the cost.
        return MathUtil.clamp(
                CModifiersModule.FREQUENCY_ATTRIBUTE.getModifiedValue(
                        modifierHandler, this.getMaxDuration() ), 1, getMaxDuration() );
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void onProcessIdleTick()
    {

    }

    protected final int getMaxDuration()
    {
        // Without settings, both the minimum and the maximum are 400, so the duration never falls
        // below the minimum and the cost is never doubled.
        if( this.getProgramTierSettings() == null ) return 400;
        return this.getProgramTierSettings().getMaxDuration();
    }

    protected final int getMinDuration()
    {
        if( this.getProgramTierSettings() == null ) return 400;
        return this.getProgramTierSettings().getMinDuration();
    }

    public IVLInventory getProgramInventory()
    {
        return programSlot;
    }

    @Override
    public Component getDisplayName()
    {
        return getBlockState().getBlock().getName();
    }

    @Override
    public float getProgressScale()
    {
        return tracker.getProgressScale();
    }

    private String getStatus()
    {
        // Checks run in a fixed order, and the first unmet requirement decides the status shown to
        // the client.
        if( !this.isFormed() ) return "unformed";
        if( !isProgramAndFocusListReady() ) return "no_program";
        if( !isLaserPathValid() ) return "blocked";
        if( !inventoryHasSpace() ) return "full";
        if( !hasEnoughEnergy( 1 ) ) return "no_energy";
        return "running";
    }

    public String getClientStatus()
    {
        return clientStatus;
    }

    public int getDuration()
    {
        return tracker.getCurrentDuration();
    }

    private boolean updateProgram()
    {
        // The loaded program is kept when its recipe ID equals the slot's ID. Otherwise it is
        // looked up again and true is returned. This includes the case where no program is loaded,
        // so an empty slot reports a change on each check.
        ResourceLocation memoryProgram = IContainProgramID.getProgram( programSlot.getItem( 0 ) );
        if( voidMinerProgram != null
                && voidMinerProgram.getRecipeID().equals( memoryProgram ) )
            return false;

        voidMinerProgram = level == null ? null
                : MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(
                level.getRecipeManager(),
                memoryProgram
        );
        return true;
    }

    @Nullable
    private VoidMinerProgram.MinerSettings getProgramTierSettings()
    {
        // Settings depend on the tier, so the same program can have different durations and costs
        // on different controllers.
        return voidMinerProgram != null ? voidMinerProgram.getSettings( this.getTier() ) : null;
    }

    @Nullable
    private ResourceLocation getProgramID()
    {
        // Read straight from the slot item on each call, not from the cached program.
        return IContainProgramID.getProgram( programSlot.getItem( 0 ) );
    }

    @Nullable
    private VoidMinerProgram getProgram()
    {
        // Does a fresh registry lookup on each call, with no caching.
        return level == null ? null
                : MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(
                level.getRecipeManager(),
                this.getProgramID()
        );
    }

    //utility
    private boolean isWorldEdge( BlockPos pos )
    {
        // Edge means exactly the minimum build height or the height one logical height above it.
        // For example, with a minimum of -64 and a logical height of 384, that is y -64 or y 320.
        int floor = getLevel().getMinBuildHeight();
        return pos.getY() == floor || pos.getY() == floor + getLevel().dimensionType().logicalHeight();
    }
}
