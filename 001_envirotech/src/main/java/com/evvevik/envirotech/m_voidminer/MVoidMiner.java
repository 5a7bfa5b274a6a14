/*
 * Registers the void miner module: a menu type, eight tiered CCU blocks with their block entity
 * types and colors, the client screen, renderers and GUI textures, and an eight-tier multiblock
 * layout map. The work runs through three callbacks. registerAssets creates the common objects and
 * stores them in public static volatile fields. registerAssetsClient reads those fields to bind
 * client-side factories, so it relies on registerAssets having assigned them first. finalInit
 * builds the StructureMap from component constants owned by other modules. Other code reaches the
 * results through the static fields, the two final registries and getStructureList.
 */
package com.evvevik.envirotech.m_voidminer;

import com.evvevik.envirocore.EnviroCore;
import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirocore.m_comp.m_frame.CFramesModule;
import com.evvevik.envirocore.m_comp.m_io.CIOModule;
import com.evvevik.envirocore.m_comp.m_laser.CLaserModule;
import com.evvevik.envirocore.m_comp.m_modifier.CModifiersModule;
import com.evvevik.envirocore.m_comp.m_panel.CPanelModule;
import com.evvevik.envirotech.m_voidminer.block.VoidMinerCCUBlock;
import com.evvevik.envirotech.m_voidminer.datapack.program.VoidMinerProgramRegistry;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerDataRegistry;
import com.evvevik.envirotech.m_voidminer.render.TileVoidMinerRenderer;
import com.evvevik.envirotech.m_voidminer.tile.VMCCU1;
import com.evvevik.envirotech.m_voidminer.tile.VMCCU2;
import com.evvevik.envirotech.m_voidminer.tile.VMCCU3;
import com.evvevik.envirotech.m_voidminer.tile.VMCCU4;
import com.evvevik.envirotech.m_voidminer.tile.VMCCU5;
import com.evvevik.envirotech.m_voidminer.tile.VMCCU6;
import com.evvevik.envirotech.m_voidminer.tile.VMCCU7;
import com.evvevik.envirotech.m_voidminer.tile.VMCCU8;
import com.evvevik.envirotech.m_voidminer.ui.VoidMinerContainer;
import com.evvevik.envirotech.m_voidminer.ui.VoidMinerGUI;
import com.evvevik.vlib.core.ui.client.screen.util.GuiTexture;
import com.evvevik.vlib.core.ui.theme.client.AssetID;
import com.evvevik.vlib.core.ui.theme.client.ThemeRegistryClient;
import com.evvevik.vlib.core.ui.theme.common.ThemeRegistry;
import com.evvevik.vlib.core.util.color.Color4;
import com.evvevik.vlib.core.util.math.XYZOrientation;
import com.evvevik.vlib.core.util.wrapped.VLContainerType;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.core.util.wrapped.VLRegistry;
import com.evvevik.vlib.core.util.wrapped.VLRegistryClient;
import com.evvevik.vlib.core.util.wrapped.VLTileType;
import com.evvevik.vlib.module.base.VLModule;
import com.evvevik.vlib.module.config.IConfig;
import com.evvevik.vlib.module.interfaces.IFinalInitializer;
import com.evvevik.vlib.module.interfaces.IRegisterAssets;
import com.evvevik.vlib.module.interfaces.IRegisterAssetsClient;
import com.evvevik.vlib.multiblock.MMultiblock;
import com.evvevik.vlib.multiblock.Structure;
import com.evvevik.vlib.multiblock.StructureMap;
import com.evvevik.vlib.multiblock.component.Component;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Besides VLModule, implements three vlib callback interfaces: IRegisterAssets supplies
 * registerAssets, IRegisterAssetsClient supplies registerAssetsClient, and IFinalInitializer
 * supplies finalInit. Everything the module creates is kept in static fields, so there is one set
 * of blocks, types and structures per class, not per instance; running the callbacks of a second
 * MVoidMiner would reassign all of them.
 */
public class MVoidMiner extends VLModule implements IRegisterAssets, IRegisterAssetsClient, IFinalInitializer {
    // Registries

    public static final VoidMinerProgramRegistry PROGRAM_REGISTRY = new VoidMinerProgramRegistry();

    /**
     * Both registries are final and created when the class is initialised, unlike the volatile
     * fields below, so they exist before any registration callback runs and are never replaced.
     */
    public static final VoidMinerDataRegistry DROP_REGISTRY = new VoidMinerDataRegistry();

    // Void Miner Interface

    public static volatile MenuType<VoidMinerContainer> VOID_MINER_CONTAINER_TYPE;

    // CCUs

    public static volatile VoidMinerCCUBlock LITHERITE_VOID_MINER_CCU;
    /**
     * Each tier has a block field and a block entity type field whose generic parameter is that
     * tier's VMCCU class. Both stay null until registerAssets assigns them, and volatile makes
     * those writes visible to threads that read the fields afterwards. Tier 1 is Litherite with
     * VMCCU1.
     */
    public static volatile BlockEntityType<VMCCU1> LITHERITE_VOID_MINER_CCU_TYPE;

    /**
     * Tier 2, Erodium, pairs with VMCCU2. Throughout the class, the numeric suffix of each VMCCU
     * class matches the tier's position in the registration order.
     */
    public static volatile VoidMinerCCUBlock ERODIUM_VOID_MINER_CCU;
    public static volatile BlockEntityType<VMCCU2> ERODIUM_VOID_MINER_CCU_TYPE;

    public static volatile VoidMinerCCUBlock KYRONITE_VOID_MINER_CCU;
    public static volatile BlockEntityType<VMCCU3> KYRONITE_VOID_MINER_CCU_TYPE;

    public static volatile VoidMinerCCUBlock PLADIUM_VOID_MINER_CCU;
    public static volatile BlockEntityType<VMCCU4> PLADIUM_VOID_MINER_CCU_TYPE;

    public static volatile VoidMinerCCUBlock IONITE_VOID_MINER_CCU;
    public static volatile BlockEntityType<VMCCU5> IONITE_VOID_MINER_CCU_TYPE;

    public static volatile VoidMinerCCUBlock AETHIUM_VOID_MINER_CCU;
    public static volatile BlockEntityType<VMCCU6> AETHIUM_VOID_MINER_CCU_TYPE;

    public static volatile VoidMinerCCUBlock NANORITE_VOID_MINER_CCU;
    public static volatile BlockEntityType<VMCCU7> NANORITE_VOID_MINER_CCU_TYPE;

    /**
     * Tier 8, Xerothium with VMCCU8, is the last tier registered. It is the only CCU block that
     * registerAssets also adds to EnviroCore.CCUS.
     */
    public static volatile VoidMinerCCUBlock XEROTHIUM_VOID_MINER_CCU;
    public static volatile BlockEntityType<VMCCU8> XEROTHIUM_VOID_MINER_CCU_TYPE;

    public MVoidMiner() {
        // The same word also appears in the menu's VLID and in the StructureMap's VLID, but those
        // ids are written out separately rather than built from this value.
        super("void_miner");
    }

    @Override
    public void setupModule() {

    }

    /**
     * Registers the module's common objects in a fixed order. The menu type comes first, then for
     * each of the eight tiers a block, its block entity type and its colors, and last the
     * Xerothium block's entry in EnviroCore.CCUS. Per-tier settings come from the sub-config named
     * after the tier (litherite through xerothium) inside ccus, and only loadColors uses them.
     * Each static field is assigned inside the register call's argument, so the field already
     * holds the registered object when the next line reads it.
     */
    @Override
    public void registerAssets(IConfig config, VLRegistry reg) {

        // Register Container Type
        IConfig ccus = config.getSubConfig("ccus");

        // VLContainerType.create builds the menu type from the VoidMinerContainer constructor and
        // a fixed envirotech:void_miner id. Storing it in VOID_MINER_CONTAINER_TYPE is what lets
        // registerAssetsClient attach VoidMinerGUI to this same instance.
        reg.registerContainerType(VOID_MINER_CONTAINER_TYPE = VLContainerType.create(VoidMinerContainer::new, VLID.from("envirotech:void_miner")));

        // One Color4 is shared as the core color by all eight tiers. Changing these three values
        // (120, 232, 255) changes the core color passed to every tier's loadColors, while the
        // structure color still varies per tier through TierInfo.getStructureColor.
        final Color4 coreColor = new Color4(120, 232, 255);

        // Register Litherite Void Miner CCU
        IConfig ccu_1 = ccus.getSubConfig("litherite");
        // The block receives both its TierInfo and a block entity class. That class must be the
        // same VMCCU class whose constructor goes to VLTileType.create on the next line; otherwise
        // the block and its type would refer to different classes.
        reg.registerBlock(LITHERITE_VOID_MINER_CCU = new VoidMinerCCUBlock(TierInfo.LITHERITE, VMCCU1.class));
        // The type's id comes from VLID.from applied to the block, not from a literal, and the
        // block itself is the third argument. Both uses depend on the previous line having already
        // stored the block in the field.
        reg.registerTileType(LITHERITE_VOID_MINER_CCU_TYPE = VLTileType.create(VMCCU1::new, VLID.from(LITHERITE_VOID_MINER_CCU), LITHERITE_VOID_MINER_CCU));
        LITHERITE_VOID_MINER_CCU.loadColors(ccu_1, TierInfo.LITHERITE.getStructureColor(), coreColor);

        // Register Erodium Void Miner CCU
        IConfig ccu_2 = ccus.getSubConfig("erodium");
        // Tiers 2 to 8 repeat the tier 1 steps, each with its own sub-config name, TierInfo
        // constant, VMCCU class and pair of fields. When adding or editing a tier, all four must
        // stay in step, because nothing here checks that they agree.
        reg.registerBlock(ERODIUM_VOID_MINER_CCU = new VoidMinerCCUBlock(TierInfo.ERODIUM, VMCCU2.class));
        reg.registerTileType(ERODIUM_VOID_MINER_CCU_TYPE = VLTileType.create(VMCCU2::new, VLID.from(ERODIUM_VOID_MINER_CCU), ERODIUM_VOID_MINER_CCU));
        ERODIUM_VOID_MINER_CCU.loadColors(ccu_2, TierInfo.ERODIUM.getStructureColor(), coreColor);

        // Register Kyronite Void Miner CCU
        IConfig ccu_3 = ccus.getSubConfig("kyronite");
        reg.registerBlock(KYRONITE_VOID_MINER_CCU = new VoidMinerCCUBlock(TierInfo.KYRONITE, VMCCU3.class));
        reg.registerTileType(KYRONITE_VOID_MINER_CCU_TYPE = VLTileType.create(VMCCU3::new, VLID.from(KYRONITE_VOID_MINER_CCU), KYRONITE_VOID_MINER_CCU));
        KYRONITE_VOID_MINER_CCU.loadColors(ccu_3, TierInfo.KYRONITE.getStructureColor(), coreColor);

        // Register Pladium Void Miner CCU
        IConfig ccu_4 = ccus.getSubConfig("pladium");
        reg.registerBlock(PLADIUM_VOID_MINER_CCU = new VoidMinerCCUBlock(TierInfo.PLADIUM, VMCCU4.class));
        reg.registerTileType(PLADIUM_VOID_MINER_CCU_TYPE = VLTileType.create(VMCCU4::new, VLID.from(PLADIUM_VOID_MINER_CCU), PLADIUM_VOID_MINER_CCU));
        PLADIUM_VOID_MINER_CCU.loadColors(ccu_4, TierInfo.PLADIUM.getStructureColor(), coreColor);

        // Register Ionite Void Miner CCU
        IConfig ccu_5 = ccus.getSubConfig("ionite");
        reg.registerBlock(IONITE_VOID_MINER_CCU = new VoidMinerCCUBlock(TierInfo.IONITE, VMCCU5.class));
        reg.registerTileType(IONITE_VOID_MINER_CCU_TYPE = VLTileType.create(VMCCU5::new, VLID.from(IONITE_VOID_MINER_CCU), IONITE_VOID_MINER_CCU));
        IONITE_VOID_MINER_CCU.loadColors(ccu_5, TierInfo.IONITE.getStructureColor(), coreColor);

        // Register Aethium Void Miner CCU
        IConfig ccu_6 = ccus.getSubConfig("aethium");
        reg.registerBlock(AETHIUM_VOID_MINER_CCU = new VoidMinerCCUBlock(TierInfo.AETHIUM, VMCCU6.class));
        reg.registerTileType(AETHIUM_VOID_MINER_CCU_TYPE = VLTileType.create(VMCCU6::new, VLID.from(AETHIUM_VOID_MINER_CCU), AETHIUM_VOID_MINER_CCU));
        AETHIUM_VOID_MINER_CCU.loadColors(ccu_6, TierInfo.AETHIUM.getStructureColor(), coreColor);

        // Register Nanorite Void Miner CCU
        IConfig ccu_7 = ccus.getSubConfig("nanorite");
        reg.registerBlock(NANORITE_VOID_MINER_CCU = new VoidMinerCCUBlock(TierInfo.NANORITE, VMCCU7.class));
        reg.registerTileType(NANORITE_VOID_MINER_CCU_TYPE = VLTileType.create(VMCCU7::new, VLID.from(NANORITE_VOID_MINER_CCU), NANORITE_VOID_MINER_CCU));
        NANORITE_VOID_MINER_CCU.loadColors(ccu_7, TierInfo.NANORITE.getStructureColor(), coreColor);

        // Register Xerothium Void Miner CCU
        IConfig ccu_8 = ccus.getSubConfig("xerothium");
        // Xerothium is the eighth and last tier set up here, paired with VMCCU8 and the xerothium
        // sub-config.
        reg.registerBlock(XEROTHIUM_VOID_MINER_CCU = new VoidMinerCCUBlock(TierInfo.XEROTHIUM, VMCCU8.class));
        reg.registerTileType(XEROTHIUM_VOID_MINER_CCU_TYPE = VLTileType.create(VMCCU8::new, VLID.from(XEROTHIUM_VOID_MINER_CCU), XEROTHIUM_VOID_MINER_CCU));
        XEROTHIUM_VOID_MINER_CCU.loadColors(ccu_8, TierInfo.XEROTHIUM.getStructureColor(), coreColor);

        // Of the eight CCU blocks, only the Xerothium one is passed to EnviroCore.CCUS.addItem,
        // and only after its block, type and colors have been set up above.
        EnviroCore.CCUS.addItem(XEROTHIUM_VOID_MINER_CCU);
    }

    /**
     * Both theme textures below are cut from this one sheet. It is a plain VLID path in the
     * envirotech namespace, while the two AssetIDs that name the cut regions use the envirocore
     * namespace.
     */
    public static final VLID VOID_MINER_TEXTURE = new VLID("envirotech:textures/gui/themes/default/void_miner.png");

    /**
     * These AssetIDs are the keys under which registerAssetsClient registers the two sheet regions
     * in ThemeRegistry.DEFAULT.
     */
    public static final AssetID VOID_MINER_OVERLAY = new AssetID(AssetID.AssetType.TEXTURE, "envirocore", "void_miner_overlay");
    public static final AssetID DROPS_MENU_ICON = new AssetID(AssetID.AssetType.TEXTURE, "envirocore", "void_miner_drops");

    /**
     * Client-side counterpart of registerAssets. It reads VOID_MINER_CONTAINER_TYPE and the eight
     * tile type fields, so registerAssets must have assigned them first; before that they are
     * null, and null would be passed on. It binds the screen first, then one TileVoidMinerRenderer
     * constructor per tier, then the two GUI textures.
     */
    @Override
    public void registerAssetsClient(IConfig config, VLRegistryClient reg) {
        // Void Miner Container
        reg.registerScreenFactory(VOID_MINER_CONTAINER_TYPE, VoidMinerGUI::new);

        // CCU TESR Rendering
        BlockEntityRenderers.m_173590_(LITHERITE_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        // Tiers 2 to 8 get the same TileVoidMinerRenderer constructor as tier 1, so one renderer
        // class serves every CCU. A new tier needs its own line here as well as its registration
        // in registerAssets.
        BlockEntityRenderers.m_173590_(ERODIUM_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.m_173590_(KYRONITE_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.m_173590_(PLADIUM_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.m_173590_(IONITE_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.m_173590_(AETHIUM_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.m_173590_(NANORITE_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.m_173590_(XEROTHIUM_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);

        ThemeRegistryClient trc = ThemeRegistryClient.getInstance();

        trc.registerTexture(ThemeRegistry.DEFAULT, VOID_MINER_OVERLAY, GuiTexture.create(VOID_MINER_TEXTURE, 0, 0, 176, 168));
        // Both regions are registered only under ThemeRegistry.DEFAULT. The icon's arguments (176,
        // 0, 12, 12) begin at the value the overlay passes as its third argument, 176.
        trc.registerTexture(ThemeRegistry.DEFAULT, DROPS_MENU_ICON, GuiTexture.create(VOID_MINER_TEXTURE, 176, 0, 12, 12));
    }

    /**
     * Each tier's Structure is kept in its own field as well as being passed to VOID_MINER_MAP.
     * finalInit assigns all eight inside the addTier calls, so each field holds the Structure
     * given to addTier for that tier, and all eight are null before finalInit runs.
     */
    public static volatile Structure TIER_1;
    public static volatile Structure TIER_2;
    public static volatile Structure TIER_3;
    public static volatile Structure TIER_4;
    public static volatile Structure TIER_5;
    public static volatile Structure TIER_6;
    public static volatile Structure TIER_7;
    public static volatile Structure TIER_8;

    /**
     * Assigned once by finalInit, only after all eight tiers have been built. The map's id is
     * envirocore:void_miner.
     */
    public static volatile StructureMap VOID_MINER_MAP;

    /**
     * Returns the current value of VOID_MINER_MAP without building anything, so it yields null
     * when called before finalInit.
     */
    public static StructureMap getStructureList(){
        return VOID_MINER_MAP;
    }

    /**
     * Builds the layout map from components owned by CFramesModule, CIOModule, CPanelModule,
     * MMultiblock and CLaserModule, so those constants must be set before this runs. Tiers are
     * numbered 1 to 8. Each gets a Structure.Builder chain that accepts every orientation from
     * XYZOrientation.getAll, places components at integer offsets, and pairs each of its six
     * component kinds with the state from m_49966_ on a block through addCreativeState. The map is
     * built in one expression; the TIER_n fields are set during it, and VOID_MINER_MAP only at the
     * end.
     */
    @Override
    public void finalInit(IConfig config) {
        // Frame aliases, one per tier. Tier n uses only SFTn, whose creative state comes from
        // CFramesModule.TIER_n_FRAME, so no structure mixes frames of different tiers.
        Component SFT1 = CFramesModule.COMPONENT_FRAME_TIER_1;
        Component SFT2 = CFramesModule.COMPONENT_FRAME_TIER_2;
        Component SFT3 = CFramesModule.COMPONENT_FRAME_TIER_3;
        Component SFT4 = CFramesModule.COMPONENT_FRAME_TIER_4;
        Component SFT5 = CFramesModule.COMPONENT_FRAME_TIER_5;
        Component SFT6 = CFramesModule.COMPONENT_FRAME_TIER_6;
        Component SFT7 = CFramesModule.COMPONENT_FRAME_TIER_7;
        Component SFT8 = CFramesModule.COMPONENT_FRAME_TIER_8;
        // IO frame aliases, again one per tier, and each tier places its IO frame with a single
        // call. Every tier maps it to the same creative state, CIOModule.ITEM_OUTPUT. In tiers 1
        // to 4 the IO frame is on the tier's top layer; from tier 5 on it sits one layer lower,
        // level with the lens, for example at 5, 0, 6 in tier 5, whose top layer is 7.
        Component IOT1 = CIOModule.COMPONENT_IO_FRAME_TIER_1;
        Component IOT2 = CIOModule.COMPONENT_IO_FRAME_TIER_2;
        Component IOT3 = CIOModule.COMPONENT_IO_FRAME_TIER_3;
        Component IOT4 = CIOModule.COMPONENT_IO_FRAME_TIER_4;
        Component IOT5 = CIOModule.COMPONENT_IO_FRAME_TIER_5;
        Component IOT6 = CIOModule.COMPONENT_IO_FRAME_TIER_6;
        Component IOT7 = CIOModule.COMPONENT_IO_FRAME_TIER_7;
        Component IOT8 = CIOModule.COMPONENT_IO_FRAME_TIER_8;
        // SPAN, MDFR, LENS and CORE are shared by all eight tiers; only their positions and counts
        // change. Tier 1 is the only layout that also uses plain addComponent: it places MDFR at
        // -1, -1, 3 and 1, -1, 3, and SPAN at 1, 1, 3 and -1, 1, 3, one position per call, next to
        // its symmetrical calls.
        Component SPAN = CPanelModule.COMPONENT_PANEL;
        // Modifier slots come from MMultiblock rather than a component module, and their creative
        // state is NULL_MODIFIER in every tier. Symmetrical MDFR calls per tier: one in tiers 2
        // and 3, two in tiers 4 and 5, and three in tiers 6 to 8; tier 1 uses two plain
        // addComponent calls instead.
        Component MDFR = MMultiblock.MODIFIER_COMPONENT;
        // Each tier makes exactly one LENS call, at offset 0, 0 on the third-coordinate value one
        // below that tier's highest. For example, tier 4 runs up to 6, so its lens is at 0, 0, 5.
        Component LENS = CLaserModule.FORWARD_LASER_HOLDER_COMPONENT;
        // CORE fills every other step of the 0, 0 column from 1 up to the tier's highest third
        // coordinate, so the column is unbroken apart from the lens. Traced for tier 3: CORE at 1,
        // 2 and 3, LENS at 4, CORE at 5, with panels, frames, the IO frame and one modifier call
        // filling the rest of layer 5. Tiers 5 and 6 both top out at 7 and tiers 7 and 8 at 8, so
        // each pair differs only away from the central column.
        Component CORE = CLaserModule.FORWARD_LASER_CORE_COMPONENT;

        VOID_MINER_MAP =
                new StructureMap(new VLID("envirocore", "void_miner"))
                        .addTier(1,
                                TIER_1 = Structure.Builder.create()
                                        .addValidOrientation(XYZOrientation.getAll())
                                        .addComponentSymmetricalXY(SFT1, 0, 1, 1)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 1)
                                        .addComponentSymmetricalXY(SFT1, 0, 2, 2)
                                        .addComponentSymmetricalXY(LENS, 0, 0, 2)
                                        .addComponentSymmetricalXY(IOT1, 0, 3, 3)
                                        .addComponentSymmetricalXY(SFT1, 1, 3, 3)
                                        .addComponentSymmetricalXY(SFT1, 2, 2, 3)
                                        .addComponentSymmetricalXY(SPAN, 0, 1, 3)
                                        .addComponentSymmetricalXY(SPAN, 0, 2, 3)
                                        .addComponentSymmetricalXY(SPAN, 1, 2, 3)
                                        .addComponent(MDFR, -1, -1, 3)
                                        .addComponent(MDFR, 1, -1, 3)
                                        .addComponent(SPAN, 1, 1, 3)
                                        .addComponent(SPAN, -1, 1, 3)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 3)
                                        .addCreativeState(SFT1, CFramesModule.TIER_1_FRAME.m_49966_())
                                        .addCreativeState(IOT1, CIOModule.ITEM_OUTPUT.m_49966_())
                                        .addCreativeState(CORE, CLaserModule.LASER_CORE.m_49966_())
                                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.m_49966_())
                                        .addCreativeState(SPAN, CPanelModule.PANEL.m_49966_())
                                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.m_49966_())
                                        .build()
                        )
                        .addTier(2,
                                TIER_2 = Structure.Builder.create()
                                        .addValidOrientation(XYZOrientation.getAll())
                                        .addComponentSymmetricalXY(CORE, 0, 0, 1)
                                        .addComponentSymmetricalXY(SFT2, 1, 0, 1)
                                        .addComponentSymmetricalXY(SFT2, 2, 0, 1)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 2)
                                        .addComponentSymmetricalXY(SFT2, 3, 0, 2)
                                        .addComponentSymmetricalXY(LENS, 0, 0, 3)
                                        .addComponentSymmetricalXY(SFT2, 3, 0, 3)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 4)
                                        .addComponentSymmetricalXY(IOT2, 3, 0, 4)
                                        .addComponentSymmetricalXY(SFT2, 3, 1, 4)
                                        .addComponentSymmetricalXY(SFT2, 2, 2, 4)
                                        .addComponentSymmetricalXY(SPAN, 1, 0, 4)
                                        .addComponentSymmetricalXY(SPAN, 1, 1, 4)
                                        .addComponentSymmetricalXY(SPAN, 2, 1, 4)
                                        .addComponentSymmetricalXY(MDFR, 2, 0, 4)
                                        .addCreativeState(SFT2, CFramesModule.TIER_2_FRAME.m_49966_())
                                        .addCreativeState(IOT2, CIOModule.ITEM_OUTPUT.m_49966_())
                                        .addCreativeState(CORE, CLaserModule.LASER_CORE.m_49966_())
                                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.m_49966_())
                                        .addCreativeState(SPAN, CPanelModule.PANEL.m_49966_())
                                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.m_49966_())
                                        .build()
                        )
                        .addTier(3,
                                TIER_3 = Structure.Builder.create()
                                        .addValidOrientation(XYZOrientation.getAll())
                                        .addComponentSymmetricalXY(CORE, 0, 0, 1)
                                        .addComponentSymmetricalXY(SFT3, 1, 0, 1)
                                        .addComponentSymmetricalXY(SFT3, 2, 0, 1)
                                        .addComponentSymmetricalXY(SFT3, 3, 0, 1)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 2)
                                        .addComponentSymmetricalXY(SFT3, 4, 0, 2)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 3)
                                        .addComponentSymmetricalXY(SFT3, 4, 0, 3)
                                        .addComponentSymmetricalXY(LENS, 0, 0, 4)
                                        .addComponentSymmetricalXY(SFT3, 4, 0, 4)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 5)
                                        .addComponentSymmetricalXY(SPAN, 1, 0, 5)
                                        .addComponentSymmetricalXY(SPAN, 2, 0, 5)
                                        .addComponentSymmetricalXY(SPAN, 3, 0, 5)
                                        .addComponentSymmetricalXY(SPAN, 1, 1, 5)
                                        .addComponentSymmetricalXY(SPAN, 2, 1, 5)
                                        .addComponentSymmetricalXY(SPAN, 2, 2, 5)
                                        .addComponentSymmetricalXY(SPAN, 3, 2, 5)
                                        .addComponentSymmetricalXY(SFT3, 3, 3, 5)
                                        .addComponentSymmetricalXY(IOT3, 4, 0, 5)
                                        .addComponentSymmetricalXY(SFT3, 4, 1, 5)
                                        .addComponentSymmetricalXY(SFT3, 4, 2, 5)
                                        .addComponentSymmetricalXY(MDFR, 3, 1, 5)
                                        .addCreativeState(SFT3, CFramesModule.TIER_3_FRAME.m_49966_())
                                        .addCreativeState(IOT3, CIOModule.ITEM_OUTPUT.m_49966_())
                                        .addCreativeState(CORE, CLaserModule.LASER_CORE.m_49966_())
                                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.m_49966_())
                                        .addCreativeState(SPAN, CPanelModule.PANEL.m_49966_())
                                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.m_49966_())
                                        .build()
                        )
                        .addTier(4,
                                TIER_4 = Structure.Builder.create()
                                        .addValidOrientation(XYZOrientation.getAll())
                                        .addComponentSymmetricalXY(CORE, 0, 0, 1)
                                        .addComponentSymmetricalXY(SFT4, 1, 0, 1)
                                        .addComponentSymmetricalXY(SFT4, 2, 0, 1)
                                        .addComponentSymmetricalXY(SFT4, 3, 0, 1)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 2)
                                        .addComponentSymmetricalXY(SFT4, 4, 0, 2)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 3)
                                        .addComponentSymmetricalXY(SFT4, 5, 0, 3)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 4)
                                        .addComponentSymmetricalXY(SFT4, 5, 0, 4)
                                        .addComponentSymmetricalXY(LENS, 0, 0, 5)
                                        .addComponentSymmetricalXY(SFT4, 5, 0, 5)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 6)
                                        .addComponentSymmetricalXY(IOT4, 5, 0, 6)
                                        .addComponentSymmetricalXY(SFT4, 5, 1, 6)
                                        .addComponentSymmetricalXY(SFT4, 5, 2, 6)
                                        .addComponentSymmetricalXY(SFT4, 4, 3, 6)
                                        .addComponentSymmetricalXY(SPAN, 1, 0, 6)
                                        .addComponentSymmetricalXY(SPAN, 2, 0, 6)
                                        .addComponentSymmetricalXY(SPAN, 3, 0, 6)
                                        .addComponentSymmetricalXY(SPAN, 1, 1, 6)
                                        .addComponentSymmetricalXY(SPAN, 2, 1, 6)
                                        .addComponentSymmetricalXY(SPAN, 3, 1, 6)
                                        .addComponentSymmetricalXY(SPAN, 2, 2, 6)
                                        .addComponentSymmetricalXY(SPAN, 3, 2, 6)
                                        .addComponentSymmetricalXY(SPAN, 4, 2, 6)
                                        .addComponentSymmetricalXY(SPAN, 3, 3, 6)
                                        .addComponentSymmetricalXY(MDFR, 4, 0, 6)
                                        .addComponentSymmetricalXY(MDFR, 4, 1, 6)
                                        .addCreativeState(SFT4, CFramesModule.TIER_4_FRAME.m_49966_())
                                        .addCreativeState(IOT4, CIOModule.ITEM_OUTPUT.m_49966_())
                                        .addCreativeState(CORE, CLaserModule.LASER_CORE.m_49966_())
                                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.m_49966_())
                                        .addCreativeState(SPAN, CPanelModule.PANEL.m_49966_())
                                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.m_49966_())
                                        .build()
                        )
                        .addTier(5,
                                TIER_5 = Structure.Builder.create()
                                        .addValidOrientation(XYZOrientation.getAll())
                                        .addComponentSymmetricalXY(CORE, 0, 0, 1)
                                        .addComponentSymmetricalXY(SFT5, 1, 0, 1)
                                        .addComponentSymmetricalXY(SFT5, 2, 0, 1)
                                        .addComponentSymmetricalXY(SFT5, 3, 0, 1)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 2)
                                        .addComponentSymmetricalXY(SFT5, 4, 0, 2)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 3)
                                        .addComponentSymmetricalXY(SFT5, 5, 0, 3)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 4)
                                        .addComponentSymmetricalXY(SFT5, 5, 0, 4)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 5)
                                        .addComponentSymmetricalXY(SFT5, 5, 0, 5)
                                        .addComponentSymmetricalXY(LENS, 0, 0, 6)
                                        .addComponentSymmetricalXY(IOT5, 5, 0, 6)
                                        .addComponentSymmetricalXY(SFT5, 5, 1, 6)
                                        .addComponentSymmetricalXY(SFT5, 5, 2, 6)
                                        .addComponentSymmetricalXY(SFT5, 4, 3, 6)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 7)
                                        .addComponentSymmetricalXY(SFT5, 1, 0, 7)
                                        .addComponentSymmetricalXY(SFT5, 2, 0, 7)
                                        .addComponentSymmetricalXY(SFT5, 3, 0, 7)
                                        .addComponentSymmetricalXY(SFT5, 4, 0, 7)
                                        .addComponentSymmetricalXY(SPAN, 1, 1, 7)
                                        .addComponentSymmetricalXY(SPAN, 1, 4, 7)
                                        .addComponentSymmetricalXY(SPAN, 2, 2, 7)
                                        .addComponentSymmetricalXY(SPAN, 2, 3, 7)
                                        .addComponentSymmetricalXY(SPAN, 2, 4, 7)
                                        .addComponentSymmetricalXY(SPAN, 3, 3, 7)
                                        .addComponentSymmetricalXY(MDFR, 1, 2, 7)
                                        .addComponentSymmetricalXY(MDFR, 1, 3, 7)
                                        .addCreativeState(SFT5, CFramesModule.TIER_5_FRAME.m_49966_())
                                        .addCreativeState(IOT5, CIOModule.ITEM_OUTPUT.m_49966_())
                                        .addCreativeState(CORE, CLaserModule.LASER_CORE.m_49966_())
                                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.m_49966_())
                                        .addCreativeState(SPAN, CPanelModule.PANEL.m_49966_())
                                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.m_49966_())
                                        .build()
                        )
                        .addTier(6,
                                TIER_6 = Structure.Builder.create()
                                        .addValidOrientation(XYZOrientation.getAll())
                                        .addComponentSymmetricalXY(CORE, 0, 0, 1)
                                        .addComponentSymmetricalXY(SFT6, 1, 0, 1)
                                        .addComponentSymmetricalXY(SFT6, 2, 0, 1)
                                        .addComponentSymmetricalXY(SFT6, 3, 0, 1)
                                        .addComponentSymmetricalXY(SFT6, 4, 0, 1)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 2)
                                        .addComponentSymmetricalXY(SFT6, 5, 0, 2)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 3)
                                        .addComponentSymmetricalXY(SFT6, 6, 0, 3)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 4)
                                        .addComponentSymmetricalXY(SFT6, 6, 0, 4)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 5)
                                        .addComponentSymmetricalXY(SFT6, 6, 0, 5)
                                        .addComponentSymmetricalXY(LENS, 0, 0, 6)
                                        .addComponentSymmetricalXY(IOT6, 6, 0, 6)
                                        .addComponentSymmetricalXY(SFT6, 6, 1, 6)
                                        .addComponentSymmetricalXY(SFT6, 6, 2, 6)
                                        .addComponentSymmetricalXY(SFT6, 5, 3, 6)
                                        .addComponentSymmetricalXY(SFT6, 5, 4, 6)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 7)
                                        .addComponentSymmetricalXY(SFT6, 1, 0, 7)
                                        .addComponentSymmetricalXY(SFT6, 1, 1, 7)
                                        .addComponentSymmetricalXY(SFT6, 2, 0, 7)
                                        .addComponentSymmetricalXY(SFT6, 3, 0, 7)
                                        .addComponentSymmetricalXY(SFT6, 4, 0, 7)
                                        .addComponentSymmetricalXY(SFT6, 5, 0, 7)
                                        .addComponentSymmetricalXY(SPAN, 1, 4, 7)
                                        .addComponentSymmetricalXY(SPAN, 1, 5, 7)
                                        .addComponentSymmetricalXY(SPAN, 2, 3, 7)
                                        .addComponentSymmetricalXY(SPAN, 2, 4, 7)
                                        .addComponentSymmetricalXY(SPAN, 2, 5, 7)
                                        .addComponentSymmetricalXY(SPAN, 3, 3, 7)
                                        .addComponentSymmetricalXY(SPAN, 3, 4, 7)
                                        .addComponentSymmetricalXY(SPAN, 4, 4, 7)
                                        .addComponentSymmetricalXY(MDFR, 1, 2, 7)
                                        .addComponentSymmetricalXY(MDFR, 1, 3, 7)
                                        .addComponentSymmetricalXY(MDFR, 2, 2, 7)
                                        .addCreativeState(SFT6, CFramesModule.TIER_6_FRAME.m_49966_())
                                        .addCreativeState(IOT6, CIOModule.ITEM_OUTPUT.m_49966_())
                                        .addCreativeState(CORE, CLaserModule.LASER_CORE.m_49966_())
                                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.m_49966_())
                                        .addCreativeState(SPAN, CPanelModule.PANEL.m_49966_())
                                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.m_49966_())
                                        .build()
                        )
                        .addTier(7,
                                TIER_7 = Structure.Builder.create()
                                        .addValidOrientation(XYZOrientation.getAll())
                                        .addComponentSymmetricalXY(CORE, 0, 0, 1)
                                        .addComponentSymmetricalXY(SFT7, 1, 0, 1)
                                        .addComponentSymmetricalXY(SFT7, 2, 0, 1)
                                        .addComponentSymmetricalXY(SFT7, 3, 0, 1)
                                        .addComponentSymmetricalXY(SFT7, 4, 0, 1)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 2)
                                        .addComponentSymmetricalXY(SFT7, 5, 0, 2)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 3)
                                        .addComponentSymmetricalXY(SFT7, 6, 0, 3)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 4)
                                        .addComponentSymmetricalXY(SFT7, 6, 0, 4)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 5)
                                        .addComponentSymmetricalXY(SFT7, 6, 0, 5)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 6)
                                        .addComponentSymmetricalXY(SFT7, 6, 0, 6)
                                        .addComponentSymmetricalXY(LENS, 0, 0, 7)
                                        .addComponentSymmetricalXY(IOT7, 6, 0, 7)
                                        .addComponentSymmetricalXY(SFT7, 6, 1, 7)
                                        .addComponentSymmetricalXY(SFT7, 6, 2, 7)
                                        .addComponentSymmetricalXY(SFT7, 5, 3, 7)
                                        .addComponentSymmetricalXY(SFT7, 5, 4, 7)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 8)
                                        .addComponentSymmetricalXY(SFT7, 1, 0, 8)
                                        .addComponentSymmetricalXY(SFT7, 1, 1, 8)
                                        .addComponentSymmetricalXY(SFT7, 2, 0, 8)
                                        .addComponentSymmetricalXY(SFT7, 3, 0, 8)
                                        .addComponentSymmetricalXY(SFT7, 4, 0, 8)
                                        .addComponentSymmetricalXY(SFT7, 5, 0, 8)
                                        .addComponentSymmetricalXY(SPAN, 4, 1, 8)
                                        .addComponentSymmetricalXY(SPAN, 5, 1, 8)
                                        .addComponentSymmetricalXY(SPAN, 3, 2, 8)
                                        .addComponentSymmetricalXY(SPAN, 4, 2, 8)
                                        .addComponentSymmetricalXY(SPAN, 5, 2, 8)
                                        .addComponentSymmetricalXY(SPAN, 3, 3, 8)
                                        .addComponentSymmetricalXY(SPAN, 4, 3, 8)
                                        .addComponentSymmetricalXY(SPAN, 4, 4, 8)
                                        .addComponentSymmetricalXY(MDFR, 1, 2, 8)
                                        .addComponentSymmetricalXY(MDFR, 1, 3, 8)
                                        .addComponentSymmetricalXY(MDFR, 2, 2, 8)
                                        .addCreativeState(SFT7, CFramesModule.TIER_7_FRAME.m_49966_())
                                        .addCreativeState(IOT7, CIOModule.ITEM_OUTPUT.m_49966_())
                                        .addCreativeState(CORE, CLaserModule.LASER_CORE.m_49966_())
                                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.m_49966_())
                                        .addCreativeState(SPAN, CPanelModule.PANEL.m_49966_())
                                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.m_49966_())
                                        .build()
                        )
                        .addTier(8,
                                TIER_8 = Structure.Builder.create()
                                        .addValidOrientation(XYZOrientation.getAll())
                                        .addComponentSymmetricalXY(CORE, 0, 0, 1)
                                        .addComponentSymmetricalXY(SFT8, 1, 0, 1)
                                        .addComponentSymmetricalXY(SFT8, 2, 0, 1)
                                        .addComponentSymmetricalXY(SFT8, 3, 0, 1)
                                        .addComponentSymmetricalXY(SFT8, 4, 0, 1)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 2)
                                        .addComponentSymmetricalXY(SFT8, 5, 0, 2)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 3)
                                        .addComponentSymmetricalXY(SFT8, 6, 0, 3)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 4)
                                        .addComponentSymmetricalXY(SFT8, 7, 0, 4)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 5)
                                        .addComponentSymmetricalXY(SFT8, 7, 0, 5)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 6)
                                        .addComponentSymmetricalXY(SFT8, 7, 0, 6)
                                        .addComponentSymmetricalXY(LENS, 0, 0, 7)
                                        .addComponentSymmetricalXY(IOT8, 7, 0, 7)
                                        .addComponentSymmetricalXY(SFT8, 7, 1, 7)
                                        .addComponentSymmetricalXY(SFT8, 7, 2, 7)
                                        .addComponentSymmetricalXY(SFT8, 6, 3, 7)
                                        .addComponentSymmetricalXY(SFT8, 6, 4, 7)
                                        .addComponentSymmetricalXY(SFT8, 5, 5, 7)
                                        .addComponentSymmetricalXY(CORE, 0, 0, 8)
                                        .addComponentSymmetricalXY(SFT8, 1, 0, 8)
                                        .addComponentSymmetricalXY(SFT8, 1, 1, 8)
                                        .addComponentSymmetricalXY(SFT8, 2, 0, 8)
                                        .addComponentSymmetricalXY(SFT8, 3, 0, 8)
                                        .addComponentSymmetricalXY(SFT8, 4, 0, 8)
                                        .addComponentSymmetricalXY(SFT8, 5, 0, 8)
                                        .addComponentSymmetricalXY(SFT8, 6, 0, 8)
                                        .addComponentSymmetricalXY(SPAN, 4, 1, 8)
                                        .addComponentSymmetricalXY(SPAN, 5, 1, 8)
                                        .addComponentSymmetricalXY(SPAN, 6, 1, 8)
                                        .addComponentSymmetricalXY(SPAN, 3, 2, 8)
                                        .addComponentSymmetricalXY(SPAN, 4, 2, 8)
                                        .addComponentSymmetricalXY(SPAN, 5, 2, 8)
                                        .addComponentSymmetricalXY(SPAN, 6, 2, 8)
                                        .addComponentSymmetricalXY(SPAN, 3, 3, 8)
                                        .addComponentSymmetricalXY(SPAN, 4, 3, 8)
                                        .addComponentSymmetricalXY(SPAN, 5, 3, 8)
                                        .addComponentSymmetricalXY(SPAN, 4, 4, 8)
                                        .addComponentSymmetricalXY(SPAN, 5, 4, 8)
                                        .addComponentSymmetricalXY(MDFR, 1, 2, 8)
                                        .addComponentSymmetricalXY(MDFR, 1, 3, 8)
                                        .addComponentSymmetricalXY(MDFR, 2, 2, 8)
                                        .addCreativeState(SFT8, CFramesModule.TIER_8_FRAME.m_49966_())
                                        .addCreativeState(IOT8, CIOModule.ITEM_OUTPUT.m_49966_())
                                        .addCreativeState(CORE, CLaserModule.LASER_CORE.m_49966_())
                                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.m_49966_())
                                        .addCreativeState(SPAN, CPanelModule.PANEL.m_49966_())
                                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.m_49966_())
                                        .build()
                        );
    }
}
