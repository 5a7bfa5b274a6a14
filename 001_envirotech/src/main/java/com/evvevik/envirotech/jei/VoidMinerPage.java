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
import net.minecraft.world.item.ItemStack;

/**
 * One void drop page: the outputs of one drop recipe for one void-miner
 * program, with the memory item, the lenses and the tiers it drops at.
 * Chances are shown at the best tier, the highest tier of the drop settings.
 */
public final class VoidMinerPage {

    /**
     * Common dimensions also tried when picking the place to show the drop at.
     */
    private static final List<VLID> USUAL_DIMENSIONS = Arrays.asList(
        VLID.from("minecraft:overworld"),
        VLID.from("minecraft:the_nether"),
        VLID.from("minecraft:the_end")
    );
    private static final String LANG = "jei.envirotech.void_miner.";

    private final VoidMinerData data;
    private final VLID program;
    private final ItemStack memory;
    private final List<ItemStack> outputs;
    /**
     * Lens focus to its lens item, in drop-settings order.
     */
    private final Map<VLID, ItemStack> lenses;
    /**
     * Every tier from the drop settings, lowest first.
     */
    private final List<Integer> tiers;

    private VLID dimension;
    private VLID biome;

    private VoidMinerPage(VoidMinerData data, VLID program, ItemStack memory, List<ItemStack> outputs, Map<VLID, ItemStack> lenses, List<Integer> tiers) {
        this.data = data;
        this.program = program;
        this.memory = memory;
        this.outputs = outputs;
        this.lenses = lenses;
        this.tiers = tiers;
    }

    /**
     * Builds one page per drop recipe and program that has a programmed memory
     * item, sorted by program and then by recipe id.
     */
    public static List<VoidMinerPage> all(ConditionContainerProvider ccp) {
        Map<VLID, ItemStack> memories = Maps.newHashMap();
        // The first memory recipe per program wins, and later recipes for the same program are
        // ignored.
        for (MemProgrmRecipe recipe : MMemProgrammer.MEM_PROGRM_REGISTRY.getAll(ClientUtil.getRecipeManager()))
            memories.putIfAbsent(recipe.getProgramID(), recipe.getOutput(ccp));

        Map<VLID, ItemStack> lensItems = Maps.newHashMap();
        // The first lens recipe per focus wins, the same as for memories.
        for (LensGrinderRecipe recipe : MLensGrinderModule.LENS_GRINDER_RECIPE_REGISTRY.getAll(ClientUtil.getRecipeManager()))
            lensItems.putIfAbsent(recipe.getFocus(), recipe.getOutput(ccp));

        List<VoidMinerPage> pages = Lists.newArrayList();
        for (VoidMinerData data : MVoidMiner.DROP_REGISTRY.getRecipes(ClientUtil.getRecipeManager())) {
            List<ItemStack> outputs = data.getItem().request(ccp);
            // A drop recipe with no outputs gets no page.
            if (outputs.isEmpty()) continue;

            // Every page of this drop recipe shares this lens map and the outputs list, but each
            // page gets its own copy of the tiers.
            Map<VLID, ItemStack> lenses = Maps.newLinkedHashMap();
            // TreeSet sorts and de-duplicates the tiers, so the last one is the best tier.
            Set<Integer> tiers = new TreeSet<>();
            for (DropSettings settings : data.getDropSettings()) {
                tiers.addAll(settings.getTiers());
                // A focus with no lens-grinder recipe is left out, so its lensed chance is never
                // shown.
                if (settings.getFocus() != null && lensItems.containsKey(settings.getFocus())) {
                    lenses.put(settings.getFocus(), lensItems.get(settings.getFocus()));
                }
            }

            for (VLID program : data.getAllPrograms()) {
                ItemStack memory = memories.get(program);
                // Programs without a usable memory item get no page.
                if (memory == null || memory.m_41619_()) continue;
                pages.add(new VoidMinerPage(data, program, memory, outputs, lenses, Lists.newArrayList(tiers)));
            }
        }

        // Pages are sorted by string form, so the order is lexicographic rather than numeric.
        pages.sort(Comparator.<VoidMinerPage, String>comparing(p -> p.program.toString())
            .thenComparing(p -> p.data.getRecipeID().toString()));
        return pages;
    }

    public ItemStack getMemory() {
        return memory;
    }

    public List<ItemStack> getOutputs() {
        return outputs;
    }

    public List<ItemStack> getLenses() {
        return Lists.newArrayList(lenses.values());
    }

    /**
     * The tiers to show, lowest first; the last is the best tier.
     */
    public List<Integer> getTiers() {
        return tiers;
    }

    public VLID getProgram() {
        return program;
    }

    /**
     * The highest tier of this page, or 1 when there is none.
     */
    private int bestTier() {
        // With no tiers, chances are looked up at tier 1.
        return tiers.isEmpty() ? 1 : tiers.get(tiers.size() - 1);
    }

    /**
     * Chance that this drop is picked from the drop list at the given tier,
     * lens focus (nullable) and place: its weight over the list's total weight.
     */
    public float chance(int tier, @Nullable VLID focus, @Nullable VLID dimension, @Nullable VLID biome) {
        DropList list = MVoidMiner.DROP_REGISTRY.getDropList(ClientUtil.getRecipeManager(), program, tier, focus, 1.0f, DropTarget.NONE, dimension, biome);
        // A null list means nothing drops at that tier and place.
        if (list == null) return 0.0f;

        for (Drop drop : list.getAll())
            if (drop.getRecipeID().equals(data.getRecipeID()))
                return (float) drop.getWeight() / (float) list.getTotalWeight();
        // The drop is not in the list for this tier, focus and place.
        return 0.0f;
    }

    /**
     * Picks the first dimension and biome, starting with the current dimension,
     * where this drop can happen at the best tier; clears both when there is none.
     */
    public void refresh() {
        // LinkedHashSet keeps the try order (current dimension, then whitelisted dimensions, then
        // the usual ones) and drops repeats.
        Set<VLID> dimensions = new LinkedHashSet<>();
        dimensions.add(DimensionUtil.getTypeID(Minecraft.m_91087_().f_91073_));
        List<VLID> biomes = Lists.newArrayList();
        // Null comes first, so a match in any biome is preferred over a specific biome.
        biomes.add(null); // any biome
        for (DropSettings settings : data.getDropSettings()) {
            // Blacklisted lists name places where the drop cannot happen, so they are not tried.
            if (!settings.isDimensionBlacklist()) dimensions.addAll(settings.getDimensions());
            if (!settings.isBiomeBlacklist()) biomes.addAll(settings.getBiomes());
        }
        dimensions.addAll(USUAL_DIMENSIONS);

        // This makes up to dimensions × biomes × (1 + lenses) lookups. For example, 5 × 3 × 3
        // gives 45.
        for (VLID dim : dimensions)
            for (VLID b : biomes)
                if (dropsAt(dim, b)) {
                    this.dimension = dim;
                    this.biome = b;
                    return;
                }
        // With both cleared, the place line is empty and chances are looked up with no dimension
        // or biome.
        this.dimension = null;
        this.biome = null;
    }

    /**
     * Can this drop happen at the best tier, lensless or lensed, at the given
     * dimension and biome (a null biome means any biome)?
     */
    private boolean dropsAt(VLID dim, @Nullable VLID b) {
        if (chance(bestTier(), null, dim, b) > 0) return true;
        for (VLID focus : lenses.keySet())
            if (chance(bestTier(), focus, dim, b) > 0) return true;
        return false;
    }

    private static String percent(float chance) {
        // For example, 0.125 gives "12.5%" and 0.5 gives "50%".
        return new DecimalFormat("0.##").format(chance * 100.0f) + "%";
    }

    /**
     * The odds with no lens, or the "needs a lens" line when there are none.
     */
    public String getClearLine() {
        // This uses the place picked by refresh(); before refresh runs, both are null.
        float clear = chance(bestTier(), null, dimension, biome);
        return clear > 0
            ? I18n.m_118938_(LANG + "no_lens", percent(clear))
            : I18n.m_118938_(LANG + "needs_lens");
    }

    /**
     * The first lens that gives the drop a chance, with its odds, or "" when
     * no lens does.
     */
    public String getLensLine() {
        // Lenses are tried in drop-settings order, so this shows the first lens with a chance, not
        // the best one.
        for (Map.Entry<VLID, ItemStack> lens : lenses.entrySet()) {
            float chance = chance(bestTier(), lens.getKey(), dimension, biome);
            if (chance > 0)
                return I18n.m_118938_(LANG + "with_lens", lensName(lens.getKey(), lens.getValue()), percent(chance));
        }
        return "";
    }

    /**
     * Localized lens focus name, falling back to the lens item's display name
     * when there is no translation.
     */
    private static String lensName(VLID focus, ItemStack lens) {
        String key = "lens_focus." + focus.m_135827_() + "." + focus.m_135815_();
        return I18n.m_118936_(key) ? I18n.m_118938_(key) : lens.m_41786_().getString();
    }

    private static String tierName(int tier) {
        return I18n.m_118938_("tier.envirocore." + TierInfo.getByTier(tier).getName());
    }

    /**
     * The best tier and the dimension picked by {@link #refresh()}, or "" when
     * no dimension was found.
     */
    public String getPlaceLine() {
        if (dimension == null) return "";
        return I18n.m_118938_(LANG + "for", tierName(bestTier()), name(dimension));
    }

    private static String name(VLID dimension) {
        // Only the path is used. For example, minecraft:the_nether gives "The Nether", and empty
        // parts from doubled underscores stay empty.
        return Arrays.stream(dimension.m_135815_().split("_"))
            .map(word -> word.isEmpty() ? word : word.substring(0, 1).toUpperCase() + word.substring(1))
            .collect(Collectors.joining(" "));
    }

    private static String biomeName(VLID biome) {
        return I18n.m_118938_("biome." + biome.m_135827_() + "." + biome.m_135815_());
    }

    /**
     * One line per distinct restriction of the drop settings: anywhere, or only
     * in / not in the listed dimensions or biomes.
     */
    public List<String> getWhereLines() {
        // The set drops lines repeated across drop settings and keeps their first order.
        Set<String> lines = new LinkedHashSet<>();
        for (DropSettings settings : data.getDropSettings()) {
            String dims = settings.getDimensions().stream().map(VoidMinerPage::name).collect(Collectors.joining(", "));
            String biomes = settings.getBiomes().stream().map(VoidMinerPage::biomeName).collect(Collectors.joining(", "));
            // Settings with neither a dimension list nor a biome list count as anywhere.
            if (settings.getDimensions().isEmpty() && settings.getBiomes().isEmpty())
                lines.add(I18n.m_118938_(LANG + "anywhere"));
            if (!settings.getDimensions().isEmpty())
                lines.add(I18n.m_118938_(LANG + (settings.isDimensionBlacklist() ? "not_in" : "only_in"), dims));
            if (!settings.getBiomes().isEmpty())
                lines.add(I18n.m_118938_(LANG + (settings.isBiomeBlacklist() ? "not_in" : "only_in"), biomes));
        }
        return Lists.newArrayList(lines);
    }

    /**
     * One line per tier, lowest first: the chance without a lens, plus the best
     * lens chance when a lens gives one; ends with a note line.
     */
    public List<Component> getChanceTooltip() {
        List<Component> lines = Lists.newArrayList();
        for (int tier : tiers) {
            float clear = chance(tier, null, dimension, biome);
            float lens = 0;
            // This takes the best chance over all lenses, unlike getLensLine, which takes the
            // first lens with a chance.
            for (VLID focus : lenses.keySet())
                lens = Math.max(lens, chance(tier, focus, dimension, biome));
            lines.add(Component.m_237113_(lens > 0
                ? I18n.m_118938_(LANG + "tier_with_lens", tierName(tier), percent(clear), percent(lens))
                : I18n.m_118938_(LANG + "tier", tierName(tier), percent(clear))));
        }
        // The note is always added, even when there are no tiers.
        lines.add(Component.m_237113_(I18n.m_118938_(LANG + "note")));
        return lines;
    }

    /**
     * The where-lines as tooltip rows.
     */
    public List<Component> getWhereTooltip() {
        return getWhereLines().stream().map(Component::m_237113_).collect(Collectors.toList());
    }
}
