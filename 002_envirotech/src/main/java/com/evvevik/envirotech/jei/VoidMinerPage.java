package com.evvevik.envirotech.jei;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirocore.m_machines.m_lens_grinder.MLensGrinderModule;
import com.evvevik.envirocore.m_machines.m_lens_grinder.dp.LensGrinderRecipe;
import com.evvevik.envirocore.m_machines.m_mem_progrm.MMemProgrammer;
import com.evvevik.envirocore.m_machines.m_mem_progrm.datapack.MemProgrmRecipe;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.DropSettings;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerData;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.Drop;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropList;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropTarget;
import com.evvevik.vlib.core.util.DimensionUtil;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.core.util.client.ClientUtil;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * One JEI page: a single {@code VoidMinerData} entry plus one program it can be
 * mined with, together with the memory item for that program, the outputs,
 * the usable lenses and the tiers from its drop settings.
 * <p>
 * Per-page chance = the entry's weight over the total weight of the drop list
 * for the given tier, lens, dimension and biome.
 */
public final class VoidMinerPage {

    /**
     * Dimensions tried, after the current one and the settings' own, when
     * looking for a place where this entry drops.
     */
    private static final List<ResourceLocation> USUAL_DIMENSIONS = Arrays.asList(
            VLID.from("minecraft:overworld"),
            VLID.from("minecraft:the_nether"),
            VLID.from("minecraft:the_end"));

    private static final String LANG = "jei.envirotech.void_miner.";

    private final VoidMinerData data;
    private final ResourceLocation program;
    private final ItemStack memory;
    private final List<ItemStack> outputs;
    private final Map<ResourceLocation, ItemStack> lenses;
    private final List<Integer> tiers;
    private ResourceLocation dimension; //first dimension with a drop (null = none found)
    private ResourceLocation biome;     //the biome to go with the dimension

    private VoidMinerPage(VoidMinerData data, ResourceLocation program, ItemStack memory,
                          List<ItemStack> outputs, Map<ResourceLocation, ItemStack> lenses,
                          List<Integer> tiers) {
        this.data = data;
        this.program = program;
        this.memory = memory;
        this.outputs = outputs;
        this.lenses = lenses;
        this.tiers = tiers;
    }

    /**
     * One page per (drop entry, program) pair that has a non-empty output and a memory item.
     * putIfAbsent keeps the first recipe per program id or lens focus and ignores later
     * duplicates.
     */
    public static List<VoidMinerPage> all(ConditionContainerProvider ccp) {
        Map<ResourceLocation, ItemStack> memories = Maps.newHashMap();
        for (MemProgrmRecipe r : MMemProgrammer.MEM_PROGRM_REGISTRY.getAll(ClientUtil.getRecipeManager()))
            memories.putIfAbsent(r.getProgramID(), r.getOutput(ccp));

        Map<ResourceLocation, ItemStack> lensItems = Maps.newHashMap();
        for (LensGrinderRecipe r : MLensGrinderModule.LENS_GRINDER_RECIPE_REGISTRY.getAll(ClientUtil.getRecipeManager()))
            lensItems.putIfAbsent(r.getFocus(), r.getOutput(ccp));

        List<VoidMinerPage> pages = Lists.newArrayList();
        for (VoidMinerData data : MVoidMiner.DROP_REGISTRY.getRecipes(ClientUtil.getRecipeManager())) {
            List<ItemStack> outputs = data.getItem().request(ccp);
            if (outputs.isEmpty()) continue;

            // Insertion order follows the drop settings, and getLensLine reports the first lens
            // with a chance in this order.
            Map<ResourceLocation, ItemStack> lenses = Maps.newLinkedHashMap();
            // The TreeSet sorts tiers ascending and drops duplicates, so bestTier() can take the
            // last one. For example, settings with tiers {3,1} and {1,5} give [1,3,5], best 5.
            Set<Integer> tiers = new TreeSet<>();
            for (DropSettings s : data.getDropSettings()) {
                tiers.addAll(s.getTiers());
                if (s.getFocus() != null && lensItems.containsKey(s.getFocus()))
                    lenses.put(s.getFocus(), lensItems.get(s.getFocus()));
            }
            for (ResourceLocation program : data.getAllPrograms()) {
                ItemStack memory = memories.get(program);
                // A program with no memory item, or an empty one, gets no page.
                if (memory == null || memory.isEmpty()) continue;
                // Outputs and lenses are shared by all pages of one entry. Tiers are copied per
                // page.
                pages.add(new VoidMinerPage(data, program, memory, outputs, lenses, Lists.newArrayList(tiers)));
            }
        }

        // Sort by program id, then recipe id, so page order is stable.
        pages.sort(Comparator.comparing((VoidMinerPage p) -> p.program.toString())
                .thenComparing(p -> p.data.getRecipeID().toString()));
        return pages;
    }

    public ItemStack getMemory() { return memory; }
    public List<ItemStack> getOutputs() { return outputs; }
    public List<ItemStack> getLenses() { return Lists.newArrayList(lenses.values()); }
    public List<Integer> getTiers() { return tiers; }
    public ResourceLocation getProgram() { return program; }

    private int bestTier() {
        // With no tiers, tier 1 is used.
        return tiers.isEmpty() ? 1 : tiers.get(tiers.size() - 1);
    }

    /** The chance this VoidMinerData wins a roll: its weight over the total weight of the matching drop list. */
    public float chance(int tier, @Nullable ResourceLocation focus, @Nullable ResourceLocation dimension,
                        @Nullable ResourceLocation biome) {
        DropList list = MVoidMiner.DROP_REGISTRY.getDropList(ClientUtil.getRecipeManager(), program, tier, focus, 1f, DropTarget.NONE, dimension, biome);
        // A null list means nothing is registered for this combination.
        if (list == null) return 0f;
        for (Drop d : list.getAll())
            if (d.getRecipeID().equals(data.getRecipeID()))
                return (float) d.getWeight() / list.getTotalWeight();
        return 0f;
    }

    /** Pick the first dimension + biome where this entry actually drops. */
    public void refresh() {
        //candidates: the current dimension, the dims it operates in (non-blacklist), then the usual ones. Keep in order.
        Set<ResourceLocation> dims = new LinkedHashSet<>();
        // The current level's dimension is tried first. The LinkedHashSet keeps the first position
        // of a repeated dimension.
        dims.add(DimensionUtil.getTypeID(Minecraft.getInstance().level));
        List<ResourceLocation> biomes = Lists.newArrayList();
        // The null biome is tried before the listed ones.
        biomes.add(null); //no biome given, tried before the listed biomes
        for (DropSettings s : data.getDropSettings()) {
            // Blacklisted dimensions and biomes are exclusions, so they are never candidates.
            if (!s.isDimensionBlacklist()) dims.addAll(s.getDimensions());
            if (!s.isBiomeBlacklist()) biomes.addAll(s.getBiomes());
        }
        dims.addAll(USUAL_DIMENSIONS);

        //first dimension/biome pair with any drop chance wins
        for (ResourceLocation dim : dims)
            for (ResourceLocation b : biomes)
                if (dropsAt(dim, b)) { dimension = dim; biome = b; return; }
        // With no dimension found, getPlaceLine returns "" and chance queries pass null for
        // dimension and biome.
        dimension = null; //drops nowhere among the candidates
        biome = null;
    }

    private boolean dropsAt(ResourceLocation dim, @Nullable ResourceLocation b) {
        // Always uses the best tier. No lens is tried first, then each lens, and any positive
        // chance counts.
        if (chance(bestTier(), null, dim, b) > 0f) return true;
        for (ResourceLocation focus : lenses.keySet())
            if (chance(bestTier(), focus, dim, b) > 0f) return true;
        return false;
    }

    private static String percent(float chance) {
        // At most two decimals, e.g. 1/3 becomes "33.33%".
        return new DecimalFormat("0.##").format(chance * 100f) + "%";
    }

    /** Chance without a lens, or the "needs lens" line when that chance is zero. */
    public String getClearLine() {
        // Dimension and biome come from the last refresh(), and both are null before it runs.
        float clear = chance(bestTier(), null, dimension, biome);
        return clear > 0f ? I18n.get(LANG + "no_lens", percent(clear)) : I18n.get(LANG + "needs_lens");
    }

    /** The first lens with a drop chance here, as its own line, or "" when none has one. */
    public String getLensLine() {
        for (Map.Entry<ResourceLocation, ItemStack> lens : lenses.entrySet()) {
            float chance = chance(bestTier(), lens.getKey(), dimension, biome);
            if (chance > 0f)
                return I18n.get(LANG + "with_lens", lensName(lens.getKey(), lens.getValue()), percent(chance));
        }
        return "";
    }

    private static String lensName(ResourceLocation focus, ItemStack lens) {
        String key = "lens_focus." + focus.getNamespace() + "." + focus.getPath();
        // Uses the focus-based translation key when present, else the lens item's hover name.
        return I18n.exists(key) ? I18n.get(key) : lens.getHoverName().getString();
    }

    private static String tierName(int tier) {
        return I18n.get("tier.envirocore." + TierInfo.getByTier(tier).getName());
    }

    /** Placement line - where to mine it and at which tier (best tier). Empty when no dimension was found. */
    public String getPlaceLine() {
        if (dimension == null) return "";
        return I18n.get(LANG + "for", tierName(bestTier()), name(dimension));
    }

    /** ResourceLocation path -> title-cased display label. */
    private static String name(ResourceLocation dimension) {
        // The namespace is dropped and words are title-cased, e.g. "the_nether" becomes "The
        // Nether". Empty parts from doubled underscores stay empty.
        return Arrays.stream(dimension.getPath().split("_"))
                .map(word -> word.isEmpty() ? word : word.substring(0, 1).toUpperCase() + word.substring(1))
                .collect(Collectors.joining(" "));
    }

    private static String biomeName(ResourceLocation biome) {
        return I18n.get("biome." + biome.getNamespace() + "." + biome.getPath());
    }

    /** The Where? card body: mirrors the dropSettings blocks (names + restriction polarity). */
    public List<String> getWhereLines() {
        // Identical lines from different settings show once, in first-seen order.
        Set<String> lines = new LinkedHashSet<>();
        for (DropSettings s : data.getDropSettings()) {
            String dims = s.getDimensions().stream().map(VoidMinerPage::name).collect(Collectors.joining(", "));
            String biomes = s.getBiomes().stream().map(VoidMinerPage::biomeName).collect(Collectors.joining(", "));
            // A settings block with no dimensions and no biomes reads as "anywhere".
            if (s.getDimensions().isEmpty() && s.getBiomes().isEmpty()) lines.add(I18n.get(LANG + "anywhere"));
            if (!s.getDimensions().isEmpty()) lines.add(I18n.get(LANG + (s.isDimensionBlacklist() ? "not_in" : "only_in"), dims));
            if (!s.getBiomes().isEmpty()) lines.add(I18n.get(LANG + (s.isBiomeBlacklist() ? "not_in" : "only_in"), biomes));
        }
        return Lists.newArrayList(lines);
    }

    /** Chance card hover: one line per tier with the clear and best lens chance, then a note. */
    public List<Component> getChanceTooltip() {
        List<Component> lines = Lists.newArrayList();
        // One line per tier, ascending. The lens figure is the highest chance over all lenses, and
        // it is left out when no lens gives a positive chance.
        for (int tier : tiers) {
            float clear = chance(tier, null, dimension, biome);
            float lens = 0f;
            for (ResourceLocation focus : lenses.keySet())
                lens = Math.max(lens, chance(tier, focus, dimension, biome));
            lines.add(Component.literal(lens > 0f
                    ? I18n.get(LANG + "tier_with_lens", tierName(tier), percent(clear), percent(lens))
                    : I18n.get(LANG + "tier", tierName(tier), percent(clear))));
        }
        // The note always comes last.
        lines.add(Component.literal(I18n.get(LANG + "note")));
        return lines;
    }

    /** The Where? card hover: the where lines as components. */
    public List<Component> getWhereTooltip() {
        return getWhereLines().stream().map(Component::literal).collect(Collectors.toList());
    }
}
