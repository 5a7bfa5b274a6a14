package com.evvevik.envirotech.example;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.evvevik.envirocore.EnviroCore;
import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirotech.m_voidminer.datapack.program.VoidMinerProgram;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.DropSettings;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerData;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.Drop;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropList;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropTarget;
import com.evvevik.envirotech.EnviroTech;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.ui.theme.client.ThemeRegistryClient;
import com.evvevik.vlib.core.ui.theme.common.ThemeRegistry;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.core.util.wrapped.VLRegistry;
import com.evvevik.vlib.core.util.wrapped.VLRegistryClient;
import com.evvevik.vlib.modloader.VLForgeMod;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.fml.common.Mod;

/**
 * Plays the host's part for the mod: the loader, the server and the client with its player, and
 * JEI. Each step prints what the mod's own code produced.
 */
public final class Main {
    private Main() { }

    public static void main(String[] args) throws Exception {
        VLForgeMod mod = loadMod(EnviroTech.class);
        printRegistrations(mod);

        Path datapack = Path.of(args.length > 0 ? args[0] : Files.isDirectory(Path.of("example/datapack")) ? "example/datapack" : "datapack");
        RecipeManager recipes = loadDatapacks(datapack);
        printPrograms(recipes);
        printDrops(recipes);
    }

    /** Loads the mod's own data, then the datapack folder, as the server's recipe manager does. */
    static RecipeManager loadDatapacks(Path datapack) throws Exception {
        Path modRoot = Path.of(EnviroTech.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(modRoot)) modRoot = FileSystems.newFileSystem(modRoot).getPath("/");
        RecipeManager recipes = new RecipeManager();
        recipes.load(List.of(modRoot, datapack));
        System.out.println("== Datapacks: the mod's data and " + datapack.toAbsolutePath().normalize());
        recipes.getErrors().forEach(e -> System.out.println("  ERROR " + e));
        return recipes;
    }

    private static void printPrograms(RecipeManager recipes) {
        System.out.println("-- Void miner programs");
        for (VoidMinerProgram p : MVoidMiner.PROGRAM_REGISTRY.getAllRecipes(recipes)) {
            System.out.println("  " + p.getRecipeID());
            for (TierInfo tier : TierInfo.values()) {
                VoidMinerProgram.MinerSettings s = p.getSettings(tier);
                System.out.println("    " + tier.getName() + ": duration " + s.getMinDuration() + "-" + s.getMaxDuration()
                        + " ticks, " + s.getTickEnergyPotential() + " potential/tick");
            }
        }
        System.out.println("  lookup example:program/gems -> " + idOf(MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(recipes, VLID.from("example:program/gems"))));
        System.out.println("  lookup example:program/none -> " + idOf(MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(recipes, VLID.from("example:program/none"))));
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
        Set<ResourceLocation> programs = new TreeSet<>(), foci = new TreeSet<>(), dims = new TreeSet<>(), biomes = new TreeSet<>();
        for (VoidMinerData d : MVoidMiner.DROP_REGISTRY.getRecipes(recipes)) {
            programs.addAll(d.getAllPrograms());
            for (DropSettings s : d.getDropSettings()) {
                if (s.getFocus() != null) foci.add(s.getFocus());
                dims.addAll(s.getDimensions());
                biomes.addAll(s.getBiomes());
            }
        }
        ResourceLocation overworld = VLID.from("minecraft:overworld"), plains = VLID.from("minecraft:plains");
        for (ResourceLocation program : programs) {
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
        DropList list = MVoidMiner.DROP_REGISTRY.getDropList(recipes, program, tier, focus, 1.5f, target, dim, biome);
        StringBuilder line = new StringBuilder("  " + program + " tier " + tier + (focus != null ? " focus " + focus + " x1.5" : "")
                + (target != DropTarget.NONE ? " " + target : "") + " in " + dim + (biome != null ? "/" + biome : "") + ":");
        if (list == null) {
            System.out.println(line.append(" (no drops)"));
            return;
        }
        List<Drop> drops = new ArrayList<>(list.getAll());
        drops.sort(Comparator.comparing(d -> d.getRecipeID().toString()));
        for (Drop d : drops) line.append(' ').append(d.getRecipeID()).append(' ').append(d.getWeight());
        System.out.println(line.append(" (of ").append(list.getTotalWeight()).append(')'));
    }

    private static String idOf(VoidMinerProgram p) { return p == null ? "none" : p.getRecipeID().toString(); }

    /** Constructs the @Mod class as the loader does, then fires the load phases in order. */
    static VLForgeMod loadMod(Class<? extends VLForgeMod> modClass) throws ReflectiveOperationException {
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
        registry.getBlocks().forEach((id, block) ->
                System.out.println("  " + id + " -> " + block.getEntityType()
                        + " renderer " + rendererName(block.getEntityType())));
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
        Object r = BlockEntityRenderers.create(type);
        return r == null ? "none" : r.getClass().getSimpleName();
    }
}
