/*
 * Registers the void miner's game content and builds its multiblock layouts. registerAssets
 * creates one shared container type and eight controller blocks, one per tier. Each block gets its
 * own tile entity type and is colored from its own sub-config. registerAssetsClient attaches the
 * screen, a renderer for every tile type and two GUI texture regions, so it depends on the static
 * fields that registerAssets fills in first. finalInit then builds eight Structure layouts from
 * components taken from other modules and stores them in VOID_MINER_MAP under tier keys 1 to 8,
 * which getStructureList hands out.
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
import com.evvevik.vlib.core.obj.tileentity.VLTileEntity;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Module whose three callbacks share state only through the static fields below. registerAssets
 * sets the container, block and tile fields. registerAssetsClient reads them. finalInit sets
 * TIER_1 to TIER_8 and VOID_MINER_MAP. Any field read before the callback that assigns it is still
 * null.
 */
public class MVoidMiner extends VLModule implements IRegisterAssets, IRegisterAssetsClient, IFinalInitializer {

    /**
     * Created once when the class loads and reached through this static field.
     */
    public static final VoidMinerProgramRegistry PROGRAM_REGISTRY = new VoidMinerProgramRegistry();
    /**
     * Created once when the class loads, like PROGRAM_REGISTRY, and reached statically.
     */
    public static final VoidMinerDataRegistry DROP_REGISTRY = new VoidMinerDataRegistry();

    /**
     * Passes "void_miner" to VLModule, the same path used later in the container ID
     * "envirotech:void_miner" and the structure map ID.
     */
    public MVoidMiner(){
        super("void_miner");
    }

    @Override
    public void setupModule() {

    }

    /**
     * Assigned only inside registerAssets. volatile makes the write visible to threads that read
     * it later, such as the client registration that passes it to registerScreenFactory.
     */
    public static volatile MenuType<VoidMinerContainer> VOID_MINER_CONTAINER_TYPE;

    /**
     * Each tier has a controller block field followed by a tile type field typed to that tier's
     * tile class. Tier 1 is LITHERITE with VMCCU1, and tier 8 is XEROTHIUM with VMCCU8.
     */
    public static volatile VoidMinerCCUBlock LITHERITE_VOID_MINER_CCU;
    /**
     * The generic parameter ties this type to VMCCU1. Pairing the wrong VMCCU class with a tier
     * would fail to compile at the VLTileType.create call.
     */
    public static volatile BlockEntityType<VMCCU1> LITHERITE_VOID_MINER_CCU_TYPE;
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
    public static volatile VoidMinerCCUBlock XEROTHIUM_VOID_MINER_CCU;
    public static volatile BlockEntityType<VMCCU8> XEROTHIUM_VOID_MINER_CCU_TYPE;


    /**
     * Runs the same three steps for every tier, in a fixed order. It builds and registers the
     * block, registers a tile type bound only to that block, and then loads the block's colors
     * from the tier's sub-config. The container type comes first and does not depend on any block.
     */
    @Override
    public void registerAssets(IConfig iConfig, VLRegistry vlRegistry) {

        // Every tier reads a child of this "ccus" section named after its material, for example
        // "litherite" for tier 1 and "xerothium" for tier 8.
        IConfig ccus = iConfig.getSubConfig("ccus");
        // The static field is assigned inside the argument, so it is already set when
        // registerContainerType receives it. registerAssetsClient relies on that value.
        vlRegistry.registerContainerType(VOID_MINER_CONTAINER_TYPE =
                VLContainerType.create(VoidMinerContainer::new, VLID.from("envirotech:void_miner")));

        // One Color4 instance is shared by all eight loadColors calls. Only the structure color,
        // taken from each TierInfo, differs between tiers.
        Color4 coreColor = new Color4(120, 232, 255);

        //Tier 1
        IConfig ccu_1 = ccus.getSubConfig("litherite");
        // The intermediate raw Class cast turns the conversion into an unchecked one, so the
        // compiler does not check VMCCU1 against VLTileEntity here. Any mismatch would only appear
        // at runtime. The field is assigned before registerBlock receives it.
        vlRegistry.registerBlock(LITHERITE_VOID_MINER_CCU =
                new VoidMinerCCUBlock(TierInfo.LITHERITE, (Class<? extends VLTileEntity>) (Class) VMCCU1.class));
        // This has to follow the block assignment, because both VLID.from and the one-element
        // valid-block array read LITHERITE_VOID_MINER_CCU. If the order were swapped, they would
        // see null. The tile type accepts only this single block.
        vlRegistry.registerTileType(LITHERITE_VOID_MINER_CCU_TYPE =
                VLTileType.create(VMCCU1::new, VLID.from(LITHERITE_VOID_MINER_CCU), new Block[]{LITHERITE_VOID_MINER_CCU}));
        // Gets the tier's "litherite" sub-config, TierInfo.LITHERITE's structure color and the
        // shared core color. It runs after registration, so the block object already exists.
        LITHERITE_VOID_MINER_CCU.loadColors(ccu_1, TierInfo.LITHERITE.getStructureColor(),coreColor);

        //Tier 2
        IConfig ccu_2 = ccus.getSubConfig("erodium");
        // Tier 2 repeats the tier 1 steps with ERODIUM, VMCCU2 and the "erodium" sub-config.
        vlRegistry.registerBlock(ERODIUM_VOID_MINER_CCU =
                new VoidMinerCCUBlock(TierInfo.ERODIUM, (Class<? extends VLTileEntity>) (Class) VMCCU2.class));
        vlRegistry.registerTileType(ERODIUM_VOID_MINER_CCU_TYPE =
                VLTileType.create(VMCCU2::new, VLID.from(ERODIUM_VOID_MINER_CCU), new Block[]{ERODIUM_VOID_MINER_CCU}));
        ERODIUM_VOID_MINER_CCU.loadColors(ccu_2, TierInfo.ERODIUM.getStructureColor(),coreColor);

        //Tier 3
        IConfig ccu_3 = ccus.getSubConfig("kyronite");
        // Tier 3 uses KYRONITE, VMCCU3 and the "kyronite" sub-config.
        vlRegistry.registerBlock(KYRONITE_VOID_MINER_CCU =
                new VoidMinerCCUBlock(TierInfo.KYRONITE, (Class<? extends VLTileEntity>) (Class) VMCCU3.class));
        vlRegistry.registerTileType(KYRONITE_VOID_MINER_CCU_TYPE =
                VLTileType.create(VMCCU3::new, VLID.from(KYRONITE_VOID_MINER_CCU), new Block[]{KYRONITE_VOID_MINER_CCU}));
        KYRONITE_VOID_MINER_CCU.loadColors(ccu_3, TierInfo.KYRONITE.getStructureColor(),coreColor);

        //Tier 4
        IConfig ccu_4 = ccus.getSubConfig("pladium");
        // Tier 4 uses PLADIUM, VMCCU4 and the "pladium" sub-config.
        vlRegistry.registerBlock(PLADIUM_VOID_MINER_CCU =
                new VoidMinerCCUBlock(TierInfo.PLADIUM, (Class<? extends VLTileEntity>) (Class) VMCCU4.class));
        vlRegistry.registerTileType(PLADIUM_VOID_MINER_CCU_TYPE =
                VLTileType.create(VMCCU4::new, VLID.from(PLADIUM_VOID_MINER_CCU), new Block[]{PLADIUM_VOID_MINER_CCU}));
        PLADIUM_VOID_MINER_CCU.loadColors(ccu_4, TierInfo.PLADIUM.getStructureColor(),coreColor);

        //Tier 5
        IConfig ccu_5 = ccus.getSubConfig("ionite");
        // Tier 5 uses IONITE, VMCCU5 and the "ionite" sub-config.
        vlRegistry.registerBlock(IONITE_VOID_MINER_CCU =
                new VoidMinerCCUBlock(TierInfo.IONITE, (Class<? extends VLTileEntity>) (Class) VMCCU5.class));
        vlRegistry.registerTileType(IONITE_VOID_MINER_CCU_TYPE =
                VLTileType.create(VMCCU5::new, VLID.from(IONITE_VOID_MINER_CCU), new Block[]{IONITE_VOID_MINER_CCU}));
        IONITE_VOID_MINER_CCU.loadColors(ccu_5, TierInfo.IONITE.getStructureColor(),coreColor);

        //Tier 6
        IConfig ccu_6 = ccus.getSubConfig("aethium");
        // Tier 6 uses AETHIUM, VMCCU6 and the "aethium" sub-config.
        vlRegistry.registerBlock(AETHIUM_VOID_MINER_CCU =
                new VoidMinerCCUBlock(TierInfo.AETHIUM, (Class<? extends VLTileEntity>) (Class) VMCCU6.class));
        vlRegistry.registerTileType(AETHIUM_VOID_MINER_CCU_TYPE =
                VLTileType.create(VMCCU6::new, VLID.from(AETHIUM_VOID_MINER_CCU), new Block[]{AETHIUM_VOID_MINER_CCU}));
        AETHIUM_VOID_MINER_CCU.loadColors(ccu_6, TierInfo.AETHIUM.getStructureColor(),coreColor);

        //Tier 7
        IConfig ccu_7 = ccus.getSubConfig("nanorite");
        // Tier 7 uses NANORITE, VMCCU7 and the "nanorite" sub-config.
        vlRegistry.registerBlock(NANORITE_VOID_MINER_CCU =
                new VoidMinerCCUBlock(TierInfo.NANORITE, (Class<? extends VLTileEntity>) (Class) VMCCU7.class));
        vlRegistry.registerTileType(NANORITE_VOID_MINER_CCU_TYPE =
                VLTileType.create(VMCCU7::new, VLID.from(NANORITE_VOID_MINER_CCU), new Block[]{NANORITE_VOID_MINER_CCU}));
        NANORITE_VOID_MINER_CCU.loadColors(ccu_7, TierInfo.NANORITE.getStructureColor(),coreColor);

        //Tier 8
        IConfig ccu_8 = ccus.getSubConfig("xerothium");
        // Tier 8 uses XEROTHIUM, VMCCU8 and the "xerothium" sub-config.
        vlRegistry.registerBlock(XEROTHIUM_VOID_MINER_CCU =
                new VoidMinerCCUBlock(TierInfo.XEROTHIUM, (Class<? extends VLTileEntity>) (Class) VMCCU8.class));
        vlRegistry.registerTileType(XEROTHIUM_VOID_MINER_CCU_TYPE =
                VLTileType.create(VMCCU8::new, VLID.from(XEROTHIUM_VOID_MINER_CCU), new Block[]{XEROTHIUM_VOID_MINER_CCU}));
        XEROTHIUM_VOID_MINER_CCU.loadColors(ccu_8, TierInfo.XEROTHIUM.getStructureColor(),coreColor);

        // Of the eight controller blocks, only the tier 8 block is passed to
        // EnviroCore.CCUS.addItem here.
        EnviroCore.CCUS.addItem(XEROTHIUM_VOID_MINER_CCU);
    }


    /**
     * One texture sheet under the "envirotech" namespace. Both GuiTexture regions registered in
     * registerAssetsClient are cut from it.
     */
    public static final ResourceLocation VOID_MINER_TEXTURE = VLID.of("envirotech:textures/gui/themes/default/void_miner.png");
    /**
     * Theme key under "envirocore" that names the overlay region. Code that looks up the overlay
     * through the theme uses this key, not the texture path.
     */
    public static final AssetID VOID_MINER_OVERLAY = new AssetID(AssetID.AssetType.TEXTURE, "envirocore", "void_miner_overlay");

    /**
     * Theme key for the drops icon, cut from the same sheet as the overlay.
     */
    public static final AssetID DROPS_MENU_ICON = new AssetID(AssetID.AssetType.TEXTURE, "envirocore", "void_miner_drops");

    /**
     * Every value registered here comes from fields that registerAssets assigns. If it ran first,
     * the screen factory and renderers would be handed null types.
     */
    @Override
    public void registerAssetsClient(IConfig iConfig, VLRegistryClient vlRegistryClient) {
        // Binds VoidMinerGUI to the container type, so the single screen class serves every tier's
        // controller.
        vlRegistryClient.registerScreenFactory(VOID_MINER_CONTAINER_TYPE, VoidMinerGUI::new);

        // One renderer class is registered for each of the eight tile types. A new tier needs its
        // own line here, or its controller gets no renderer.
        BlockEntityRenderers.register(LITHERITE_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.register(ERODIUM_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.register(KYRONITE_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.register(PLADIUM_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.register(IONITE_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.register(AETHIUM_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.register(NANORITE_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);
        BlockEntityRenderers.register(XEROTHIUM_VOID_MINER_CCU_TYPE, TileVoidMinerRenderer::new);

        // Both textures below go into the DEFAULT theme of this one client-side registry instance.
        ThemeRegistryClient trc = ThemeRegistryClient.getInstance();

        // The overlay region starts at 0,0 of the sheet with extents 176 and 168.
        trc.registerTexture(ThemeRegistry.DEFAULT, VOID_MINER_OVERLAY, GuiTexture.create(VOID_MINER_TEXTURE, 0, 0, 176, 168));
        // The icon region starts at 176,0, exactly where the overlay's 176 extent ends, so
        // resizing the overlay means checking this offset. Its extents are 12 and 12.
        trc.registerTexture(ThemeRegistry.DEFAULT, DROPS_MENU_ICON, GuiTexture.create(VOID_MINER_TEXTURE, 176, 0, 12, 12));
    }


    /**
     * Set only in finalInit, at the same moment each layout is added to VOID_MINER_MAP. Tier 1
     * spans layers z=1 to 3 with the lens at z=2, and it is the only tier that also places some
     * parts with plain addComponent.
     */
    public static volatile Structure TIER_1;
    /**
     * Tier 2 spans z=1 to 4 with the lens at z=3. The output frame sits at 3,0 on the last layer.
     */
    public static volatile Structure TIER_2;
    /**
     * Tier 3 spans z=1 to 5 with the lens at z=4. The widest frame offset is 4.
     */
    public static volatile Structure TIER_3;
    /**
     * Tier 4 spans z=1 to 6 with the lens at z=5. It has two modifier positions on the last layer.
     */
    public static volatile Structure TIER_4;
    /**
     * Tier 5 spans z=1 to 7 with the lens at z=6. From this tier on, the output frame sits on the
     * lens layer, not the last one.
     */
    public static volatile Structure TIER_5;
    /**
     * Tier 6 spans z=1 to 7 with the lens at z=6. It has three modifier positions on the last
     * layer.
     */
    public static volatile Structure TIER_6;
    /**
     * Tier 7 spans z=1 to 8 with the lens at z=7 and the output frame at 6,0,7.
     */
    public static volatile Structure TIER_7;
    /**
     * Tier 8 spans z=1 to 8 with the lens at z=7. The output frame sits at 7,0,7, the widest
     * offset of any tier.
     */
    public static volatile Structure TIER_8;

    /**
     * Holds the eight layouts keyed 1 to 8. It stays null until finalInit builds it.
     */
    public static volatile StructureMap VOID_MINER_MAP;

    /**
     * Returns the shared map as is. Before finalInit runs, this is null.
     */
    public static StructureMap getStructureList() {
        return VOID_MINER_MAP;
    }


    /**
     * Reads the component constants from the frame, IO, panel, multiblock and laser modules at
     * call time. Those modules must have set them by then, or the structures are built from null
     * components.
     */
    @Override
    public void finalInit(IConfig iConfig) {

        // Frame components, one per tier. Tier n's layout uses only SFTn, never a frame from
        // another tier.
        final Component SFT1 = CFramesModule.COMPONENT_FRAME_TIER_1;
        final Component SFT2 = CFramesModule.COMPONENT_FRAME_TIER_2;
        final Component SFT3 = CFramesModule.COMPONENT_FRAME_TIER_3;
        final Component SFT4 = CFramesModule.COMPONENT_FRAME_TIER_4;
        final Component SFT5 = CFramesModule.COMPONENT_FRAME_TIER_5;
        final Component SFT6 = CFramesModule.COMPONENT_FRAME_TIER_6;
        final Component SFT7 = CFramesModule.COMPONENT_FRAME_TIER_7;
        final Component SFT8 = CFramesModule.COMPONENT_FRAME_TIER_8;

        // IO frame components, matched one to one with tiers like the frames. Each layout's
        // creative state maps its IO component to CIOModule.ITEM_OUTPUT.
        final Component IOT1 = CIOModule.COMPONENT_IO_FRAME_TIER_1;
        final Component IOT2 = CIOModule.COMPONENT_IO_FRAME_TIER_2;
        final Component IOT3 = CIOModule.COMPONENT_IO_FRAME_TIER_3;
        final Component IOT4 = CIOModule.COMPONENT_IO_FRAME_TIER_4;
        final Component IOT5 = CIOModule.COMPONENT_IO_FRAME_TIER_5;
        final Component IOT6 = CIOModule.COMPONENT_IO_FRAME_TIER_6;
        final Component IOT7 = CIOModule.COMPONENT_IO_FRAME_TIER_7;
        final Component IOT8 = CIOModule.COMPONENT_IO_FRAME_TIER_8;

        // Panel component, shared by all tiers. Its creative state is always CPanelModule.PANEL.
        final Component SPAN = CPanelModule.COMPONENT_PANEL;

        // Modifier component, shared by all tiers. Its creative state is always
        // CModifiersModule.NULL_MODIFIER.
        final Component MDFR = MMultiblock.MODIFIER_COMPONENT;

        // LENS appears once per tier, at 0,0 one layer before the last. CORE fills 0,0 on every
        // other layer from z=1 to the last layer, and the lens layer is the only gap. For tier 3
        // that gives CORE at z=1, 2, 3 and 5 with LENS at z=4.
        final Component LENS = CLaserModule.FORWARD_LASER_HOLDER_COMPONENT;
        final Component CORE = CLaserModule.FORWARD_LASER_CORE_COMPONENT;

        // Each tier allows every orientation from XYZOrientation.getAll(). It places components by
        // x, y, z offsets and pairs each of its six components with a block default state through
        // addCreativeState. The last layer carries the panels and modifiers. For example, tier 2
        // ends at z=4 with CORE at 0,0, IO at 3,0, modifier at 2,0 and panels at 1,0, 1,1 and 2,1.
        // Adding a tier means adding an addTier call here, a TIER field, a block and tile pair,
        // and a renderer line.
        VOID_MINER_MAP = new StructureMap(VLID.of("envirocore", "void_miner"))

                .addTier(1 , TIER_1 = Structure.Builder.create()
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

                        .addCreativeState(SFT1, CFramesModule.TIER_1_FRAME.defaultBlockState())
                        .addCreativeState(IOT1, CIOModule.ITEM_OUTPUT.defaultBlockState())
                        .addCreativeState(CORE, CLaserModule.LASER_CORE.defaultBlockState())
                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.defaultBlockState())
                        .addCreativeState(SPAN, CPanelModule.PANEL.defaultBlockState())
                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.defaultBlockState())
                        .build())

                .addTier(2 , TIER_2 = Structure.Builder.create()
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
                        .addCreativeState(SFT2, CFramesModule.TIER_2_FRAME.defaultBlockState())
                        .addCreativeState(IOT2, CIOModule.ITEM_OUTPUT.defaultBlockState())
                        .addCreativeState(CORE, CLaserModule.LASER_CORE.defaultBlockState())
                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.defaultBlockState())
                        .addCreativeState(SPAN, CPanelModule.PANEL.defaultBlockState())
                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.defaultBlockState())
                        .build())

                .addTier(3 , TIER_3 = Structure.Builder.create()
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
                        .addCreativeState(SFT3, CFramesModule.TIER_3_FRAME.defaultBlockState())
                        .addCreativeState(IOT3, CIOModule.ITEM_OUTPUT.defaultBlockState())
                        .addCreativeState(CORE, CLaserModule.LASER_CORE.defaultBlockState())
                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.defaultBlockState())
                        .addCreativeState(SPAN, CPanelModule.PANEL.defaultBlockState())
                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.defaultBlockState())
                        .build())

                .addTier(4 , TIER_4 = Structure.Builder.create()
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
                        .addCreativeState(SFT4, CFramesModule.TIER_4_FRAME.defaultBlockState())
                        .addCreativeState(IOT4, CIOModule.ITEM_OUTPUT.defaultBlockState())
                        .addCreativeState(CORE, CLaserModule.LASER_CORE.defaultBlockState())
                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.defaultBlockState())
                        .addCreativeState(SPAN, CPanelModule.PANEL.defaultBlockState())
                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.defaultBlockState())
                        .build())

                .addTier(5 , TIER_5 = Structure.Builder.create()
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
                        .addCreativeState(SFT5, CFramesModule.TIER_5_FRAME.defaultBlockState())
                        .addCreativeState(IOT5, CIOModule.ITEM_OUTPUT.defaultBlockState())
                        .addCreativeState(CORE, CLaserModule.LASER_CORE.defaultBlockState())
                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.defaultBlockState())
                        .addCreativeState(SPAN, CPanelModule.PANEL.defaultBlockState())
                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.defaultBlockState())
                        .build())

                .addTier(6 , TIER_6 = Structure.Builder.create()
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
                        .addCreativeState(SFT6, CFramesModule.TIER_6_FRAME.defaultBlockState())
                        .addCreativeState(IOT6, CIOModule.ITEM_OUTPUT.defaultBlockState())
                        .addCreativeState(CORE, CLaserModule.LASER_CORE.defaultBlockState())
                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.defaultBlockState())
                        .addCreativeState(SPAN, CPanelModule.PANEL.defaultBlockState())
                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.defaultBlockState())
                        .build())

                .addTier(7 , TIER_7 = Structure.Builder.create()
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
                        .addCreativeState(SFT7, CFramesModule.TIER_7_FRAME.defaultBlockState())
                        .addCreativeState(IOT7, CIOModule.ITEM_OUTPUT.defaultBlockState())
                        .addCreativeState(CORE, CLaserModule.LASER_CORE.defaultBlockState())
                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.defaultBlockState())
                        .addCreativeState(SPAN, CPanelModule.PANEL.defaultBlockState())
                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.defaultBlockState())
                        .build())

                .addTier(8 , TIER_8 = Structure.Builder.create()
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
                        .addCreativeState(SFT8, CFramesModule.TIER_8_FRAME.defaultBlockState())
                        .addCreativeState(IOT8, CIOModule.ITEM_OUTPUT.defaultBlockState())
                        .addCreativeState(CORE, CLaserModule.LASER_CORE.defaultBlockState())
                        .addCreativeState(LENS, CLaserModule.LASER_LENS_HOLDER.defaultBlockState())
                        .addCreativeState(SPAN, CPanelModule.PANEL.defaultBlockState())
                        .addCreativeState(MDFR, CModifiersModule.NULL_MODIFIER.defaultBlockState())
                        .build())
                ;

    }
}
