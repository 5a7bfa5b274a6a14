/*
 * Runs the mod outside a game, playing the loader, the server, the client and JEI in turn, and
 * prints what the mod's code produces at each step. `main` fixes the order: load the mod through
 * its lifecycle phases, list the registrations, load the datapacks, query programs and drop lists,
 * build a level, then run one miner through its states. After that it inserts a lens, opens the
 * menu and screens, renders the beam, starts JEI, and finally saves, reloads and breaks the miner.
 * `makeLevel` installs the client level and player on the `Minecraft` singleton. `sync`, `screens`
 * and `render` read them there, so `makeLevel` must run first. The same tile is handed from step
 * to step, so each step starts from the state the one before it left.
 */
package com.evvevik.envirotech.example;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import com.evvevik.envirocore.EnviroCore;
import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirocore.core.block.ECDirectionalColorCCUBlock;
import com.evvevik.envirocore.m_comp.m_io.tile.IIOTile;
import com.evvevik.envirocore.m_comp.m_laser.lens.LaserLensHolderTile;
import com.evvevik.envirocore.m_machines.m_lens_grinder.MLensGrinderModule;
import com.evvevik.envirocore.m_machines.m_lens_grinder.dp.LensGrinderRecipe;
import com.evvevik.envirocore.m_machines.m_mem_progrm.MMemProgrammer;
import com.evvevik.envirocore.m_machines.m_mem_progrm.datapack.MemProgrmRecipe;
import com.evvevik.envirocore.m_machines.m_mem_progrm.obj.IContainProgramID;
import com.evvevik.envirocore.m_tools.m_rgb_controller.obj.RGBControllerItem;
import com.evvevik.envirotech.EnviroTech;
import com.evvevik.envirotech.jei.VoidMinerPage;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.envirotech.m_voidminer.datapack.program.VoidMinerProgram;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.DropSettings;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerData;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.Drop;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropList;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropTarget;
import com.evvevik.envirotech.m_voidminer.tile.VoidMinerCCUTile;
import com.evvevik.envirotech.m_voidminer.ui.VoidMinerContainer;
import com.evvevik.envirotech.m_voidminer.ui.VoidMinerGUI;
import com.evvevik.vlib.core.obj.tileentity.base.SaveDataType;
import com.evvevik.vlib.core.ui.client.VLScreen;
import com.evvevik.vlib.core.ui.client.screen.element.base.ParentElement;
import com.evvevik.vlib.core.ui.client.screen.element.base.IElement;
import com.evvevik.vlib.core.ui.theme.client.ThemeRegistryClient;
import com.evvevik.vlib.core.ui.theme.common.ThemeRegistry;
import com.evvevik.vlib.core.util.math.RelativeDirection;
import com.evvevik.vlib.core.util.math.XYZOrientation;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.core.util.wrapped.VLRegistry;
import com.evvevik.vlib.core.util.wrapped.VLRegistryClient;
import com.evvevik.vlib.modloader.VLForgeMod;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.Unpooled;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.JeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.fml.common.Mod;

/**
 * Plays the host's part for the mod: the loader, the server and the client with its player, and
 * JEI. Each step prints what the mod's own code produced.
 */
public final class Main {
    private Main() { }

    /**
     * `args[0]` optionally names the datapack folder and `args[1]` the tier. The tier indexes an
     * eight-entry list in `buildMiner`, so only 1 to 8 work; `parseInt` throws on text that is not
     * a number.
     */
    public static void main(String[] args) throws Exception {
        VLForgeMod mod = loadMod(EnviroTech.class);
        printRegistrations(mod);

        // With no argument, `example/datapack` is used if it exists relative to the working
        // directory (a run from the project root), otherwise `datapack`.
        Path datapack = Path.of(args.length > 0 ? args[0] : Files.isDirectory(Path.of("example/datapack")) ? "example/datapack" : "datapack");
        RecipeManager recipes = loadDatapacks(datapack);
        printPrograms(recipes);
        printDrops(recipes);

        int tier = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        // Must run before `mine`, because it installs the client level that `clientStatus` syncs
        // into.
        Level level = makeLevel(recipes);
        VoidMinerCCUTile tile = mine(level, tier);
        // `lens`, `screens` and `render` all get the tile as `mine` left it, formed and running.
        lens(recipes, level, tile);
        screens(mod, level, tile);
        render(level, tile);
        jei();
        saveAndBreak(level, tile);
    }

    // ---------------------------------------------------------------- menu and screens

    /**
     * The player opens the miner: the server makes the menu and sends its type and the tile's
     * position; the client builds its menu from them, on its copy of the tile, and opens its screen.
     */
    static void screens(VLForgeMod mod, Level level, VoidMinerCCUTile tile) {
        // The server menu comes first; its type is then used on the client side, as the network
        // would carry it.
        System.out.println("== Menu and screens");
        Player serverPlayer = new Player(level, STEVE);
        VoidMinerContainer server = tile.createContainer(1, serverPlayer, tile);
        // This sync makes sure the client level holds a copy of the tile at that position before
        // the client menu looks it up from the buffer.
        sync(tile);
        Player player = Minecraft.getInstance().player;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(tile.getBlockPos());
        // Window id 1 and the buffer holding only the block position are all the client menu is
        // built from.
        VoidMinerContainer menu = (VoidMinerContainer) server.getType().create(1, player.getInventory(), buf);
        System.out.println("  menu " + menu.getType().getId() + " for the tile at " + menu.getTile().getBlockPos() + ", " + menu.slots.size() + " slots:");
        for (Slot slot : menu.slots)
            if (slot.index < 2 || slot.hasItem()) System.out.println("    slot " + slot.index + " at " + slot.x + "," + slot.y + ": " + slot.getItem());
        System.out.println("    ... slot " + (menu.slots.size() - 1) + " at " + menu.getSlot(menu.slots.size() - 1).x + "," + menu.getSlot(menu.slots.size() - 1).y);
        // The shift-click demo runs only when the memory went in during `mine`. If no memory
        // recipe named a loaded program, slot 0 is empty and the demo is skipped.
        if (menu.getSlot(0).hasItem()) {
            // String concatenation evaluates left to right, so `firstFilled` runs after
            // `quickMoveStack`. It therefore finds the player slot the memory just landed in.
            System.out.println("  shift-click slot 0: moved " + menu.quickMoveStack(player, 0) + "; slot 0 now " + menu.getSlot(0).getItem()
                    + ", player slot " + firstFilled(menu, 1) + " holds it");
            // The same search gives the slot to shift-click back from; moving from there returns
            // the memory to slot 0.
            int back = firstFilled(menu, 1);
            System.out.println("  shift-click slot " + back + ": moved " + menu.quickMoveStack(player, back) + "; slot 0 now " + menu.getSlot(0).getItem());
        }

        // The screen comes from the screen factory the mod registered for this menu type, the same
        // way the client would open it.
        VoidMinerGUI gui = (VoidMinerGUI) mod.getRegistryClient().createScreen(menu, player.getInventory(), tile.getDisplayName());
        Minecraft.getInstance().setScreen(gui);
        System.out.println("  screen \"" + gui.getTitle().getString() + "\" opened; after an update:");
        // `update` is called once, so the printed elements are those after a refresh from the
        // menu's tile.
        gui.update();
        gui.getElements().forEach(e -> printElement(e, "    "));
        IElement drops = gui.getElements().stream().filter(e -> e.getId().equals("drops")).findFirst().orElseThrow();
        // Clicks one pixel inside the button's corner so the hit test picks it. The drops screen
        // then replaces the home screen on the singleton.
        gui.mouseClicked(drops.getX() + 1, drops.getY() + 1, 0);
        VLScreen dropScreen = (VLScreen) Minecraft.getInstance().screen;
        System.out.println("  clicked the drops button: screen \"" + dropScreen.getTitle().getString() + "\"");
        dropScreen.getElements().forEach(e -> printElement(e, "    "));
        IElement backButton = dropScreen.getElements().stream().filter(e -> e.getId().equals("back")).findFirst().orElseThrow();
        dropScreen.mouseClicked(backButton.getX() + 1, backButton.getY() + 1, 0);
        // Identity comparison: going back must restore the same GUI object.
        System.out.println("  clicked back: the same home screen again? " + (Minecraft.getInstance().screen == gui));

        // The controller goes into the offhand of the server player, who already has a menu. The
        // print shows what `createContainer` returns then, null when the tile refuses a menu.
        serverPlayer.getInventory().setOffhand(new ItemStack(RGBControllerItem.INSTANCE));
        System.out.println("  with an RGB controller in hand, the menu is " + tile.createContainer(2, serverPlayer, tile));
    }

    /**
     * Returns the first slot index at or after `from` that holds an item, or -1 when none do.
     */
    private static int firstFilled(VoidMinerContainer menu, int from) {
        for (int i = from; i < menu.slots.size(); i++)
            if (menu.getSlot(i).hasItem()) return i;
        return -1;
    }

    /**
     * Recursive. Each level of `ParentElement` children gets two more spaces of indent, and
     * tooltips are added only when there are any.
     */
    private static void printElement(IElement e, String indent) {
        System.out.println(indent + e.describe() + (e.getToolTips().isEmpty() ? "" : " tooltips " + e.getToolTips().stream().map(c -> c.getString()).toList()));
        if (e instanceof ParentElement c) c.getChildren().all().forEach(child -> printElement(child, indent + "  "));
    }

    // ---------------------------------------------------------------- JEI

    /** JEI finds the plug-in in the mod's classes and shows its pages. */
    static void jei() throws Exception {
        System.out.println("== JEI");
        // JEI scans the mod's class location (folder or jar) for plug-ins and collects their
        // categories.
        JeiRuntime jei = JeiRuntime.start(modClasses());
        jei.getPlugins().forEach(p -> System.out.println("  plug-in " + p.getClass().getSimpleName() + " " + p.getPluginUid()));
        jei.getCategories().forEach((type, category) -> showCategory(jei, category));
    }

    /**
     * The generic method binds the category's wildcard type to `T`, so layout, draw and tooltip
     * accept the page without casts.
     */
    private static <T> void showCategory(JeiRuntime jei, IRecipeCategory<T> category) {
        RecipeType<T> type = category.getRecipeType();
        System.out.println("  category \"" + category.getTitle().getString() + "\" " + type.getUid() + ", " + jei.getRecipes(type).size() + " pages");
        System.out.println("    catalysts " + jei.getCatalysts(type));
        for (T page : jei.getRecipes(type)) {
            // Void miner pages print their program; any other page prints its `toString`.
            System.out.println("    page " + (page instanceof VoidMinerPage p ? p.getProgram() : page));
            for (JeiRuntime.Slot slot : JeiRuntime.layout(category, page))
                System.out.println("      " + slot.role() + " at " + slot.x() + "," + slot.y() + ": " + slot.stacks());
            for (GuiGraphics.Drawn d : JeiRuntime.draw(category, page, 0, 0))
                System.out.println("      drawn at " + d.x() + "," + d.y() + ": " + d.what());
            // The two probes read tooltips at fixed points, x 10 with y 30 and y 55, inside the
            // page drawn at 0,0.
            System.out.println("      tooltip at y 30: " + JeiRuntime.tooltip(category, page, 10, 30).stream().map(c -> c.getString()).toList());
            System.out.println("      tooltip at y 55: " + JeiRuntime.tooltip(category, page, 10, 55).stream().map(c -> c.getString()).toList());
        }
    }

    // ---------------------------------------------------------------- beam renderer

    /** One frame of the client's copy of the miner through the renderer registered for its tile type. */
    static void render(Level level, VoidMinerCCUTile tile) {
        System.out.println("== Beam renderer");
        // The renderer works on the client copy, synced from the server tile, as it would in a
        // game.
        VoidMinerCCUTile client = sync(tile);
        BlockEntityRenderer<VoidMinerCCUTile> renderer = BlockEntityRenderers.create(client.getType());
        System.out.println("  " + renderer.getClass().getSimpleName() + ": bounds " + renderer.getRenderBoundingBox(client)
                + ", off screen " + renderer.shouldRenderOffScreen(client) + ", view distance " + renderer.getViewDistance());
        System.out.println("  formed, lens holder " + client.getLensHolderPos() + ", beam end " + client.getBeamEnd() + ", lens colour " + client.getLensColor() + ":");
        // The first frame is drawn while the structure is formed; the second, after the frame
        // block is removed, shows the unformed case.
        renderFrame(renderer, client);

        // The block one step forward and one step up from the CCU, taken from the tile's
        // orientation, is treated as a frame block.
        BlockPos frame = tile.getBlockPos().relative(tile.getOrientation().getDirectionFrom(RelativeDirection.FORWARD))
                .relative(tile.getOrientation().getDirectionFrom(RelativeDirection.UP));
        BlockState frameState = level.getBlockState(frame);
        // The level tick lets the server tile see the missing block before the sync that feeds the
        // second frame.
        level.removeBlock(frame);
        level.tick();
        System.out.println("  frame at " + frame + " removed, unformed:");
        renderFrame(renderer, sync(tile));
        // The saved state is put back and ticked once more, so the later JEI and save steps start
        // from an intact structure.
        level.setBlock(frame, frameState);
        level.tick();
    }

    static void renderFrame(BlockEntityRenderer<VoidMinerCCUTile> renderer, VoidMinerCCUTile tile) {
        RecordingBufferSource buffer = new RecordingBufferSource();
        // Partial tick 0, a fresh pose stack and no overlay; `RecordingBufferSource` keeps the
        // vertices instead of drawing them.
        renderer.render(tile, 0f, new PoseStack(), buffer, 0xF000F0, OverlayTexture.NO_OVERLAY);
        if (buffer.getVertices().isEmpty()) System.out.println("    nothing drawn");
        BlockPos o = tile.getBlockPos();
        // Vertices are grouped by render type, and each group is printed with its count.
        buffer.getVertices().forEach((type, vertices) -> {
            System.out.println("    " + type + ": " + vertices.size() + " vertices");
            // each tube is four quads: 16 vertices
            for (int i = 0; i + 16 <= vertices.size(); i += 16) {
                // A run of 16 vertices is taken as one tube. For example, vertices 16 to 31 print
                // as tube 2, and a tail shorter than 16 is skipped by the loop bound. The colour
                // comes from the tube's first vertex only.
                List<RecordingBufferSource.Vertex> tube = vertices.subList(i, i + 16);
                RecordingBufferSource.Vertex c = tube.get(0);
                System.out.printf("      tube %d: colour %.2f %.2f %.2f, x %s, y %s, z %s%n", i / 16 + 1, c.r, c.g, c.b,
                        extent(tube, 0, o.getX()), extent(tube, 1, o.getY()), extent(tube, 2, o.getZ()));
            }
        });
    }

    /** The world-space range of the vertices on one axis. */
    private static String extent(List<RecordingBufferSource.Vertex> vertices, int axis, int origin) {
        // Starting `max` at `-Double.MAX_VALUE` rather than `Double.MIN_VALUE`, which is positive,
        // lets the first vertex set both bounds, including negative positions.
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (RecordingBufferSource.Vertex v : vertices) {
            // Vertex positions are relative to the tile's block, so the block coordinate is added.
            // For example, origin 64 and local 0.25 to 0.75 print as `64.25..64.75`.
            double p = origin + v.pos.get(axis);
            min = Math.min(min, p);
            max = Math.max(max, p);
        }
        return String.format("%.2f..%.2f", min, max);
    }

    // ---------------------------------------------------------------- mining

    static final DimensionType OVERWORLD = new DimensionType(VLID.from("minecraft:overworld"), -64, 384, 384);
    /**
     * `makeLevel` sets this biome at the bottom column under the miner, and `mine` prints the
     * biome found at the beam end.
     */
    static final ResourceLocation BEAM_END_BIOME = VLID.from("minecraft:desert");

    /**
     * A name-based UUID from `nameUUIDFromBytes`, so the player's id is the same on every run.
     */
    static final GameProfile STEVE = new GameProfile(UUID.nameUUIDFromBytes("Steve".getBytes()), "Steve");

    /**
     * The server's level: flat, bedrock at the bottom build height under the miner, plains
     * elsewhere, desert at the beam end. The client gets its own level with the same recipes, and
     * its player.
     */
    static Level makeLevel(RecipeManager recipes) {
        // Server and client get separate levels built from the same recipes, with plains as the
        // default biome. Only the client one is put on the `Minecraft` singleton, together with a
        // `LocalPlayer`.
        Level level = new Level(OVERWORLD, recipes, VLID.from("minecraft:plains"));
        ClientLevel client = new ClientLevel(OVERWORLD, recipes, VLID.from("minecraft:plains"));
        Minecraft.getInstance().level = client;
        Minecraft.getInstance().player = new LocalPlayer(client, STEVE);
        // A 9 by 9 bedrock floor at the dimension's minimum Y, centred on x 0, z 0, under the
        // miner that `mine` places at 0, 64, 0.
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++)
                level.setBlock(new BlockPos(x, OVERWORLD.minY(), z), Blocks.BEDROCK.defaultBlockState());
        level.setBiome(new BlockPos(0, OVERWORLD.minY(), 0), BEAM_END_BIOME);
        return level;
    }

    /** Places the tier's CCU facing down at the position and builds its structure in creative. */
    static VoidMinerCCUTile buildMiner(Level level, int tier, BlockPos pos, boolean withStructure) {
        // The list order maps tier 1 to 8 onto the CCU blocks; for example, tier 3 gives
        // `KYRONITE_VOID_MINER_CCU`. Any other tier throws `IndexOutOfBoundsException`.
        Block ccu = List.of(MVoidMiner.LITHERITE_VOID_MINER_CCU, MVoidMiner.ERODIUM_VOID_MINER_CCU,
                MVoidMiner.KYRONITE_VOID_MINER_CCU, MVoidMiner.PLADIUM_VOID_MINER_CCU, MVoidMiner.IONITE_VOID_MINER_CCU,
                MVoidMiner.AETHIUM_VOID_MINER_CCU, MVoidMiner.NANORITE_VOID_MINER_CCU, MVoidMiner.XEROTHIUM_VOID_MINER_CCU).get(tier - 1);
        level.setBlock(pos, ccu.defaultBlockState());
        VoidMinerCCUTile tile = (VoidMinerCCUTile) level.getBlockEntity(pos);
        // The tile is turned to face down right after placement, before any structure is built
        // around it.
        tile.setFacing(Direction.DOWN);
        if (withStructure) buildStructure(level, tier, pos);
        return tile;
    }

    static void buildStructure(Level level, int tier, BlockPos pos) {
        // Uses the first orientation whose forward is DOWN. `mine` maps component offsets through
        // the same orientation to find a frame block.
        XYZOrientation down = XYZOrientation.getAllWith(Direction.DOWN, RelativeDirection.FORWARD).get(0);
        MVoidMiner.VOID_MINER_MAP.getTier(tier).buildCreative(level, pos, down);
    }

    /** The first memory item (by program id) for a program with drops. */
    static ItemStack memoryItem(RecipeManager recipes, ConditionContainerProvider ccp) {
        // Sorting by program id string makes the choice the same on every run. The first recipe
        // whose program id resolves to a loaded program wins.
        List<MemProgrmRecipe> all = new ArrayList<>(MMemProgrammer.MEM_PROGRM_REGISTRY.getAll(recipes));
        all.sort(Comparator.comparing(r -> r.getProgramID().toString()));
        for (MemProgrmRecipe r : all)
            if (MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(recipes, r.getProgramID()) != null) return r.getOutput(ccp);
        return ItemStack.EMPTY;
    }

    /** The server sends the tile's update to the client's copy of it (made when first sent). */
    static VoidMinerCCUTile sync(VoidMinerCCUTile server) {
        // A client copy is created only when none exists at the position or one of another type
        // sits there. Every call then reapplies the whole update tag to it and returns it.
        ClientLevel level = Minecraft.getInstance().level;
        BlockEntity client = level.getBlockEntity(server.getBlockPos());
        if (client == null || client.getType() != server.getType()) {
            client = server.getType().create(server.getBlockPos(), server.getBlockState());
            level.setBlockEntity(client);
        }
        ((VoidMinerCCUTile) client).handleUpdateTag(server.getUpdateTag());
        return (VoidMinerCCUTile) client;
    }

    /**
     * Syncs first, so the status is always the one the client would see after this tick's update.
     */
    static String clientStatus(VoidMinerCCUTile server) { return sync(server).getClientStatus(); }

    /**
     * Ticks until the client sees the status (or the tick budget runs out), printing each change. A
     * cable feeds the FE each tick, and a hopper on the output port takes what comes out.
     */
    static void tickUntil(Level level, VoidMinerCCUTile tile, String status, int maxTicks, int fePerTick, Map<String, Integer> hopper) {
        // Each tick: feed energy, tick the level, empty the output slot into `hopper` when one is
        // given, then re-read the client status. A status is printed with the game time only when
        // it changes. The loop returns as soon as the status equals `status`; otherwise it ends
        // after `maxTicks` and prints the last status seen.
        String last = clientStatus(tile);
        for (int i = 0; i < maxTicks; i++) {
            tile.receiveEnergy(fePerTick, false);
            level.tick();
            ItemStack out = tile.getInternalInventory(PORT).getItem(0);
            if (hopper != null && !out.isEmpty()) {
                // Counts add up per item id; for example, 2 coal and later 3 coal give coal=5. A
                // `TreeMap` keeps the printout sorted.
                hopper.merge(out.getItem().getId().toString(), out.getCount(), Integer::sum);
                tile.getInternalInventory(PORT).setItem(0, ItemStack.EMPTY);
            }
            String now = clientStatus(tile);
            if (!now.equals(last)) System.out.println("    tick " + level.getGameTime() + ": status " + now);
            last = now;
            if (now.equals(status)) return;
        }
        System.out.println("    (" + last + " after " + maxTicks + " ticks)");
    }

    /** The item output port of the structure, as the mod's IO code hands it to the controller. */
    static final IIOTile PORT = new IIOTile() { };

    /**
     * Prints each drop's recipe id and weight, then "(of N)" with N from `getTotalWeight`. A null
     * list prints "none" with no total.
     */
    static void printDropList(String label, DropList list) {
        StringBuilder sb = new StringBuilder("    " + label + ":");
        if (list == null) sb.append(" none");
        else for (Drop d : list.getAll()) sb.append(' ').append(d.getRecipeID()).append(' ').append(d.getWeight());
        System.out.println(list == null ? sb : sb.append(" (of ").append(list.getTotalWeight()).append(')'));
    }

    /**
     * FE handed to the tile each tick by `tickUntil` from the point where a cable is connected.
     */
    static final int FEED = 2000;

    static VoidMinerCCUTile mine(Level level, int tier) {
        RecipeManager recipes = level.getRecipeManager();
        System.out.println("== Mining: tier " + tier + " void miner facing down");
        BlockPos pos = new BlockPos(0, 64, 0);
        // The CCU goes down without its structure, so the first check can expect "unformed".
        VoidMinerCCUTile tile = buildMiner(level, tier, pos, false);
        System.out.println("  CCU alone:");
        // The stages expect, in order: unformed with no structure, no_program once the structure
        // stands, and no_energy once a memory sits in an empty battery. Then come mining with a
        // hopper, full with the output left in place, blocked and running again around a stone in
        // the beam, and unformed and running again around a removed frame block.
        tickUntil(level, tile, "unformed", 1, 0, null);
        System.out.println("    status " + clientStatus(tile));

        System.out.println("  structure built, no memory:");
        buildStructure(level, tier, pos);
        tickUntil(level, tile, "no_program", 2, 0, null);
        System.out.println("    lens holder " + tile.getLensHolderPos() + ", beam end " + tile.getBeamEnd());

        ItemStack memory = memoryItem(recipes, tile.getCCP());
        if (memory.isEmpty()) System.out.println("  no memory-programmer recipe names a loaded program, so no memory goes in; battery empty:");
        else System.out.println("  memory " + memory + " for " + IContainProgramID.getProgram(memory) + " put in, battery empty:");
        // A copy goes in, so the stack from `memoryItem` is left untouched. An empty stack is also
        // set when no memory was found.
        tile.getProgramInventory().setItem(0, memory.copy());
        tickUntil(level, tile, "no_energy", 200, 0, null);
        System.out.println("    beam end " + tile.getBeamEnd() + " in " + level.getBiome(tile.getBeamEnd()).getRegisteredName());
        printDropList("drop list", tile.getDropList());

        System.out.println("  a cable feeds " + FEED + " FE/tick and a hopper empties the output:");
        Map<String, Integer> mined = new TreeMap<>();
        // The hopper map is filled only during this run, so its totals count just what came out
        // here.
        tickUntil(level, tile, "", 4000, FEED, mined);
        System.out.println("    mined " + mined + "; FE/tick " + tile.getFETickCost() + ", duration " + tile.getDuration()
                + ", stored " + tile.getPotentialStored() + " of " + tile.getPotentialCapacity());

        System.out.println("  output left in place:");
        // With no hopper, the output slot stays filled and the run goes on until the status reads
        // "full".
        tickUntil(level, tile, "full", 1000, FEED, null);
        System.out.println("    output " + tile.getInternalInventory(PORT).getItem(0));
        // The output is cleared by hand so the following stages can run again.
        tile.getInternalInventory(PORT).setItem(0, ItemStack.EMPTY);

        // The stone goes ten blocks above the beam end and is removed again once the status reads
        // "blocked".
        BlockPos inBeam = tile.getBeamEnd().above(10);
        System.out.println("  stone put in the beam at " + inBeam + ":");
        level.setBlock(inBeam, Blocks.STONE.defaultBlockState());
        tickUntil(level, tile, "blocked", 100, FEED, null);
        level.removeBlock(inBeam);
        tickUntil(level, tile, "running", 100, FEED, null);

        // Takes the first structure component whose id path starts with "frame" and maps its
        // offset through the down orientation to a world position. The result depends on the map's
        // iteration order, and a tier with no frame component makes `orElseThrow` fail.
        BlockPos frame = MVoidMiner.VOID_MINER_MAP.getTier(tier).getComponents().entrySet().stream()
                .filter(e -> e.getValue().getId().getPath().startsWith("frame")).findFirst()
                .map(e -> XYZOrientation.getAllWith(Direction.DOWN, RelativeDirection.FORWARD).get(0).apply(pos, e.getKey().getX(), e.getKey().getY(), e.getKey().getZ()))
                .orElseThrow();
        System.out.println("  frame at " + frame + " removed:");
        BlockState frameState = level.getBlockState(frame);
        level.removeBlock(frame);
        tickUntil(level, tile, "unformed", 2, FEED, null);
        // The original state is put back, so the structure can form again and the status return to
        // "running".
        level.setBlock(frame, frameState);
        tickUntil(level, tile, "running", 200, FEED, null);
        // A final 100 ticks of running before the tile is handed to the later steps.
        tickUntil(level, tile, "", 100, FEED, null);
        return tile;
    }

    static void lens(RecipeManager recipes, Level level, VoidMinerCCUTile tile) {
        List<LensGrinderRecipe> lenses = new ArrayList<>(MLensGrinderModule.LENS_GRINDER_RECIPE_REGISTRY.getAll(recipes));
        // With no lens recipes loaded, the step is skipped entirely.
        if (lenses.isEmpty()) return;
        // a lens whose focus some drop names, if there is one
        Set<ResourceLocation> named = new HashSet<>();
        MVoidMiner.DROP_REGISTRY.getRecipes(recipes).forEach(d -> d.getDropSettings().forEach(s -> named.add(s.getFocus())));
        // `false` sorts before `true`, so lenses whose focus some drop names come first, and ties
        // are broken by focus id. For example, unnamed focus a and named focus b order as b, a.
        lenses.sort(Comparator.comparing((LensGrinderRecipe r) -> !named.contains(r.getFocus())).thenComparing(r -> r.getFocus().toString()));
        // The lens item is built with the tile's condition provider and placed in the holder block
        // the tile reports.
        ItemStack lens = lenses.get(0).getOutput(tile.getCCP());
        System.out.println("  lens for " + lenses.get(0).getFocus() + " put in the holder:");
        printDropList("drop list before", tile.getDropList());
        ((LaserLensHolderTile) level.getBlockEntity(tile.getLensHolderPos())).setLens(lens);
        // 80 ticks give the tile time to pick up the new lens before focus, colour and drop list
        // are printed again.
        for (int i = 0; i < 80; i++) level.tick();
        System.out.println("    focus " + (tile.hasLens() ? "set" : "none") + ", lens colour " + tile.getLensColor());
        printDropList("drop list after", tile.getDropList());
    }

    static void saveAndBreak(Level level, VoidMinerCCUTile tile) {
        System.out.println("  save and reload:");
        // Three stone in the output slot make sure the saved tag carries an item, so the reload
        // can show it came back.
        tile.getInternalInventory(PORT).setItem(0, new ItemStack(Blocks.STONE, 3));
        CompoundTag saved = tile.save(new CompoundTag(), SaveDataType.TILE);
        // A new tile of the same type and state loads the tag and replaces the old one in the
        // level, so later ticks work on the reloaded tile.
        VoidMinerCCUTile reloaded = (VoidMinerCCUTile) tile.getType().create(tile.getBlockPos(), tile.getBlockState());
        reloaded.load(saved, SaveDataType.TILE);
        level.setBlockEntity(reloaded);
        System.out.println("    saved " + saved);
        System.out.println("    reloaded: program " + reloaded.getProgramInventory().getItem(0) + ", output " + reloaded.getInternalInventory(PORT).getItem(0)
                + ", lens holder " + reloaded.getLensHolderPos() + ", beam end " + reloaded.getBeamEnd() + ", lens colour " + reloaded.getLensColor()
                + ", FE/tick " + reloaded.getFETickCost() + ", stored " + reloaded.getPotentialStored());
        // One tick before syncing, so the client status reflects the reloaded tile after it has
        // run.
        level.tick();
        System.out.println("    client status after sync: " + clientStatus(reloaded));

        System.out.println("  a player breaks the miner:");
        Player player = new Player(level, STEVE);
        BlockState state = level.getBlockState(reloaded.getBlockPos());
        // `playerWillDestroy` runs before the block is removed, in the order the game uses. The
        // entity list afterwards shows whatever the break spawned.
        state.getBlock().playerWillDestroy(level, reloaded.getBlockPos(), state, player);
        level.removeBlock(reloaded.getBlockPos());
        level.getEntities().forEach(e -> System.out.println("    " + e));
    }

    /** Where the mod's classes and resources are: a folder, or a jar. */
    static Path modClasses() throws java.net.URISyntaxException {
        // The code-source location of `EnviroTech` is a classes folder when run from the build, or
        // the jar when packaged.
        return Path.of(EnviroTech.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /** Loads the mod's own data, then the datapack folder, as the server's recipe manager does. */
    static RecipeManager loadDatapacks(Path datapack) throws Exception {
        Path modRoot = modClasses();
        // A jar is opened as a zip file system and its root used, so the folder and the jar are
        // read the same way.
        if (Files.isRegularFile(modRoot)) modRoot = FileSystems.newFileSystem(modRoot).getPath("/");
        RecipeManager recipes = new RecipeManager();
        // The mod's own data and then the datapack folder are loaded, in that order. Errors are
        // printed but do not stop the run.
        recipes.load(List.of(modRoot, datapack));
        System.out.println("== Datapacks: the mod's data and " + datapack.toAbsolutePath().normalize());
        recipes.getErrors().forEach(e -> System.out.println("  ERROR " + e));
        return recipes;
    }

    private static void printPrograms(RecipeManager recipes) {
        System.out.println("-- Void miner programs");
        // Each program's settings are printed for every tier in `TierInfo`.
        List<VoidMinerProgram> programs = List.copyOf(MVoidMiner.PROGRAM_REGISTRY.getAllRecipes(recipes));
        for (VoidMinerProgram p : programs) {
            System.out.println("  " + p.getRecipeID());
            for (TierInfo tier : TierInfo.values()) {
                VoidMinerProgram.MinerSettings s = p.getSettings(tier);
                System.out.println("    " + tier.getName() + ": duration " + s.getMinDuration() + "-" + s.getMaxDuration()
                        + " ticks, " + s.getTickEnergyPotential() + " potential/tick");
            }
        }
        // a datapack's own program if there is one, and an id in its namespace that no file defines
        programs.stream().min(Comparator.comparing((VoidMinerProgram p) -> p.getRecipeID().getNamespace().equals(EnviroTech.MODID)))
                .map(p -> p.getRecipeID()).ifPresent(id -> {
                    // `min` on a boolean key puts `false` first, so a program outside the mod's
                    // namespace is picked when there is one. Its id is then looked up, along with
                    // `program/none` in the same namespace, which `idOf` prints as "none" when
                    // nothing is found.
                    for (ResourceLocation lookup : List.of(id, VLID.from(id.getNamespace(), "program/none")))
                        System.out.println("  lookup " + lookup + " -> " + idOf(MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(recipes, lookup)));
                });
    }

    private static void printDrops(RecipeManager recipes) {
        System.out.println("-- Void miner drop entries");
        for (VoidMinerData d : MVoidMiner.DROP_REGISTRY.getRecipes(recipes)) {
            System.out.println("  " + d.getRecipeID() + ": " + d.getItem() + " for " + d.getAllPrograms());
            for (DropSettings s : d.getDropSettings())
                System.out.println("    weight " + s.getWeight() + ", focus " + s.getFocus() + ", tiers " + s.getTiers()
                        + ", dims " + (s.isDimensionBlacklist() ? "not " : "") + s.getDimensions()
                        + ", biomes " + (s.isBiomeBlacklist() ? "not " : "") + s.getBiomes());
        }
        // Queries follow the data: each program, at tier 1 and 2, with each focus, each target, and
        // in each dimension and biome the settings name.
        System.out.println("-- Drop lists (recipe weight, of the total)");
        // Tree sets sort and de-duplicate the ids gathered from every drop entry, so each query
        // below runs once, in a stable order.
        Set<ResourceLocation> programs = new TreeSet<>(), foci = new TreeSet<>(), dims = new TreeSet<>(), biomes = new TreeSet<>();
        for (VoidMinerData d : MVoidMiner.DROP_REGISTRY.getRecipes(recipes)) {
            programs.addAll(d.getAllPrograms());
            for (DropSettings s : d.getDropSettings()) {
                // A null focus is left out, because the no-focus case is already queried
                // explicitly.
                if (s.getFocus() != null) foci.add(s.getFocus());
                dims.addAll(s.getDimensions());
                biomes.addAll(s.getBiomes());
            }
        }
        ResourceLocation overworld = VLID.from("minecraft:overworld"), plains = VLID.from("minecraft:plains");
        for (ResourceLocation program : programs) {
            // For each program: tier 1 and tier 2 in overworld plains with no focus, then each
            // focus at tier 2, then each drop target in the nether. After that comes each named
            // dimension with no biome, then each named biome in the overworld.
            printDropList(recipes, program, 1, null, DropTarget.NONE, overworld, plains);
            printDropList(recipes, program, 2, null, DropTarget.NONE, overworld, plains);
            for (ResourceLocation focus : foci) printDropList(recipes, program, 2, focus, DropTarget.NONE, overworld, plains);
            for (DropTarget target : DropTarget.values())
                printDropList(recipes, program, 2, null, target, VLID.from("minecraft:the_nether"), VLID.from("minecraft:nether_wastes"));
            for (ResourceLocation dim : dims) printDropList(recipes, program, 2, null, DropTarget.NONE, dim, null);
            for (ResourceLocation biome : biomes) printDropList(recipes, program, 2, null, DropTarget.NONE, overworld, biome);
        }
    }

    private static void printDropList(RecipeManager recipes, ResourceLocation program, int tier, ResourceLocation focus,
                                      DropTarget target, ResourceLocation dim, ResourceLocation biome) {
        // The focus multiplier is always 1.5, which the label shows as "x1.5" whenever a focus is
        // given.
        DropList list = MVoidMiner.DROP_REGISTRY.getDropList(recipes, program, tier, focus, 1.5f, target, dim, biome);
        StringBuilder line = new StringBuilder("  " + program + " tier " + tier + (focus != null ? " focus " + focus + " x1.5" : "")
                + (target != DropTarget.NONE ? " " + target : "") + " in " + dim + (biome != null ? "/" + biome : "") + ":");
        if (list == null) {
            System.out.println(line.append(" (no drops)"));
            return;
        }
        List<Drop> drops = new ArrayList<>(list.getAll());
        // Drops are sorted by recipe id so the line reads the same from run to run.
        drops.sort(Comparator.comparing(d -> d.getRecipeID().toString()));
        for (Drop d : drops) line.append(' ').append(d.getRecipeID()).append(' ').append(d.getWeight());
        System.out.println(line.append(" (of ").append(list.getTotalWeight()).append(')'));
    }

    private static String idOf(VoidMinerProgram p) { return p == null ? "none" : p.getRecipeID().toString(); }

    /** Constructs the @Mod class as the loader does, then fires the load phases in order. */
    static VLForgeMod loadMod(Class<? extends VLForgeMod> modClass) throws ReflectiveOperationException {
        // The `@Mod` value is the mod id. The class needs a public no-argument constructor, and
        // the four phases are fired in the order shown.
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
        registry.getBlocks().forEach((id, block) -> {
            // Every registered block must be an `ECDirectionalColorCCUBlock`; any other block
            // would make this cast throw.
            ECDirectionalColorCCUBlock ccu = (ECDirectionalColorCCUBlock) block;
            System.out.println("  " + id + " (tier " + ccu.getTierInfo().getTier() + ", colours " + ccu.getStructureColor() + "/" + ccu.getCoreColor()
                    + ") -> " + block.getEntityType() + ", renderer " + rendererName(block.getEntityType()));
        });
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
        // Prints "none" when no renderer is registered for the type and `create` returns null.
        Object r = BlockEntityRenderers.create(type);
        return r == null ? "none" : r.getClass().getSimpleName();
    }
}
