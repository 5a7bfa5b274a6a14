/*
 * Tests how void-miner drop entries are read and sorted into drop lists. Entries either go through
 * a datapack and the DROP_REGISTRY, or straight through VoidMinerDataDeserializer.read into a
 * hand-built ProgramRegistry. Queries then name a tier, an optional focus and multiplier, a
 * DropTarget and a dimension and biome. Results are compared as maps from recipe id path to
 * weight, so each test states which entries match a place and with what weight.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.evvevik.envirotech.Datapack;
import com.evvevik.envirotech.TestMod;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.DropSettings;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerData;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.VoidMinerDataDeserializer;
import com.google.gson.JsonParseException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;

class DropTableTest {
    private static final ResourceLocation P = rl("test:p"), OVERWORLD = rl("minecraft:overworld"), NETHER = rl("minecraft:the_nether"),
            PLAINS = rl("minecraft:plains"), DESERT = rl("minecraft:desert"), RUBY = rl("test:ruby");

    private static ResourceLocation rl(String s) { return ResourceLocation.parse(s); }

    /**
     * The mod is loaded first so that item ids such as minecraft:coal resolve when the entry is
     * read.
     */
    private static VoidMinerData data(String id, String json) {
        TestMod.load();
        return VoidMinerDataDeserializer.read(rl(id), Datapack.json(json), null);
    }

    private static String drop(String item, String config) {
        // The config text goes inside the brackets as written, so one string can hold several
        // config objects or a bad non-object entry.
        return "{'program':'test:p','item':{'item':'" + item + "'},'config':[" + config + "]}";
    }

    /** Recipe id path to weight. */
    private static Map<String, Integer> weights(DropList list) {
        // A TreeMap makes equality independent of list order. A null list gives an empty map, so
        // "no list" and "empty list" compare the same.
        Map<String, Integer> m = new TreeMap<>();
        // Keys are recipe id paths, so one recipe that yields several drops shows a single weight
        // here.
        if (list != null) list.getAll().forEach(d -> m.put(d.getRecipeID().getPath(), d.getWeight()));
        return m;
    }

    private static ProgramRegistry registry(VoidMinerData... all) {
        // The registry is bound to program P, and entries are registered under their own recipe
        // ids.
        ProgramRegistry r = new ProgramRegistry(P);
        for (VoidMinerData d : all) r.registerData(d.getRecipeID(), d);
        return r;
    }

    @Test
    void dropsFileIsReadAndDropListBuiltForTheQuery(@TempDir Path dir) {
        RecipeManager recipes = new Datapack(dir)
                .file("test:recipe/coal", "{'type':'envirotech:void_miner_drops'," + drop("minecraft:coal", "{'weight':6}").substring(1))
                .file("test:recipe/iron", "{'type':'envirotech:void_miner_drops'," + drop("minecraft:iron_ingot", "{'weight':3,'dimensions':['minecraft:the_nether']}").substring(1))
                .file("test:recipe/bad", "{'type':'envirotech:void_miner_drops','program':'test:p','item':{'item':'minecraft:coal'}}")
                .load();

        // The arguments are tier 1, no focus, multiplier 1, target NONE, then dimension and biome.
        // In the overworld only coal fits, because iron is nether-only.
        DropList overworld = MVoidMiner.DROP_REGISTRY.getDropList(recipes, P, 1, null, 1f, DropTarget.NONE, OVERWORLD, PLAINS);
        assertEquals(Map.of("coal", 6), weights(overworld));
        DropList nether = MVoidMiner.DROP_REGISTRY.getDropList(recipes, P, 1, null, 1f, DropTarget.NONE, NETHER, PLAINS);
        assertEquals(Map.of("coal", 6, "iron", 3), weights(nether));
        // 6 + 3 = 9.
        assertEquals(9, nether.getTotalWeight());
        // The multi program collects the drops of test:p, because entries also join
        // envirotech:multi (see the next test).
        assertEquals(Map.of("coal", 6, "iron", 3), weights(MVoidMiner.DROP_REGISTRY.getDropList(recipes, rl("envirotech:multi"), 1, null, 1f, DropTarget.NONE, NETHER, null)));
        // A program with no entries gives null, not an empty list.
        assertNull(MVoidMiner.DROP_REGISTRY.getDropList(recipes, rl("test:other"), 1, null, 1f, DropTarget.NONE, NETHER, null));
        assertTrue(recipes.getErrors().stream().anyMatch(e -> e.contains("test:bad")));
    }

    @Test
    void eachBadDropsFileIsRejected() {
        // Each case is rejected for one gap: no config, no item, no program, a blank program, a
        // blank id inside programs, an unknown item, a config entry that is not an object, and
        // config given as an object instead of an array.
        for (String bad : new String[] {
                "{'program':'test:p','item':{'item':'minecraft:coal'}}",
                "{'program':'test:p','config':[{'weight':1}]}",
                "{'item':{'item':'minecraft:coal'},'config':[{'weight':1}]}",
                "{'program':'','item':{'item':'minecraft:coal'},'config':[{'weight':1}]}",
                "{'programs':['test:p',''],'item':{'item':'minecraft:coal'},'config':[{'weight':1}]}",
                drop("test:no_such_item", "{'weight':1}"),
                drop("minecraft:coal", "{'focus':'test:ruby'}, 5"),
                "{'program':'test:p','item':{'item':'minecraft:coal'},'config':{'weight':1}}"})
            assertThrows(JsonParseException.class, () -> data("test:bad", bad), bad);
    }

    @Test
    void settingsDefaultsAndProgramsJoinMulti() {
        // Tier values outside 1..8 and non-numbers are dropped without error, so only 3 remains. A
        // config with no tiers gets all eight, and a blank focus reads as none.
        VoidMinerData d = data("test:d", drop("minecraft:coal", "{'weight':1,'tiers':[0,3,-2,'x']}, {'weight':2,'focus':''}"));
        DropSettings first = d.getDropSettings().get(0), second = d.getDropSettings().get(1);
        assertEquals(List.of(3), first.getTiers());
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8), second.getTiers());
        assertNull(second.getFocus());
        assertFalse(first.isBiomeBlacklist() || first.isDimensionBlacklist());
        // The program named in the file comes first and envirotech:multi is appended.
        assertEquals(List.of(P, rl("envirotech:multi")), List.copyOf(d.getAllPrograms()));

        // When both keys are present, programs wins and test:b is ignored; multi, already listed,
        // is not added twice.
        VoidMinerData both = data("test:e", "{'programs':['test:a','envirotech:multi'],'program':'test:b','item':{'item':'minecraft:coal'},'config':[{'weight':1}]}");
        assertEquals(List.of(rl("test:a"), rl("envirotech:multi")), List.copyOf(both.getAllPrograms()));
    }

    @Test
    void registerDataPlacesEachBlacklistCombination() {
        ProgramRegistry r = registry(
                data("test:both", drop("minecraft:coal", "{'weight':1,'blacklist_dimensions':true,'dimensions':['minecraft:the_nether'],'blacklist_biomes':true,'biomes':['minecraft:desert']}")),
                data("test:dims", drop("minecraft:coal", "{'weight':2,'blacklist_dimensions':true,'dimensions':['minecraft:the_nether'],'biomes':['minecraft:desert']}")),
                data("test:biomes", drop("minecraft:coal", "{'weight':3,'dimensions':['minecraft:overworld'],'blacklist_biomes':true,'biomes':['minecraft:desert']}")),
                data("test:none", drop("minecraft:coal", "{'weight':4,'dimensions':['minecraft:the_nether'],'biomes':['minecraft:desert']}")));

        // In overworld plains, "both" fits because neither nether nor desert applies, and "biomes"
        // fits because it is allowed in the overworld and plains is not desert. "dims" and "none"
        // only list desert as a biome, so they are missing.
        assertEquals(Map.of("both", 1, "biomes", 3), weights(r.getFocusedList(1, null, 1f, DropTarget.NONE, OVERWORLD, PLAINS)));
        // In overworld desert, "dims" fits because desert is listed and overworld is not blocked.
        // "none" fits by its desert biome even though its dimension list names only the nether.
        assertEquals(Map.of("dims", 2, "none", 4), weights(r.getFocusedList(1, null, 1f, DropTarget.NONE, OVERWORLD, DESERT)));
        // In nether desert, "dims" is lost to its nether block and only "none" remains; nether
        // plains matches nothing.
        assertEquals(Map.of("none", 4), weights(r.getFocusedList(1, null, 1f, DropTarget.NONE, NETHER, DESERT)));
        assertEquals(Map.of(), weights(r.getFocusedList(1, null, 1f, DropTarget.NONE, NETHER, PLAINS)));
    }

    @Test
    void moreSpecificSourcesKeepARecipeIdAndFocusCopiesScale() {
        // One recipe holds four configs, each more specific than the last: none, focus, dimension,
        // biome.
        ProgramRegistry r = registry(data("test:x", drop("minecraft:coal",
                "{'weight':1}, {'weight':10,'focus':'test:ruby'}, {'weight':100,'dimensions':['minecraft:overworld']}, {'weight':1000,'biomes':['minecraft:plains']}")));

        // The most specific fitting config replaces the others instead of adding to them. In
        // plains the biome config's 1000 wins, in overworld desert the dimension config's 100
        // wins, in nether desert the ruby config's 10 × 1.5 = 15 wins, and with no focus the base
        // 1 is used.
        assertEquals(Map.of("x", 1000), weights(r.getFocusedList(1, RUBY, 1.5f, DropTarget.NONE, OVERWORLD, PLAINS)));
        assertEquals(Map.of("x", 100), weights(r.getFocusedList(1, RUBY, 1.5f, DropTarget.NONE, OVERWORLD, DESERT)));
        assertEquals(Map.of("x", 15), weights(r.getFocusedList(1, RUBY, 1.5f, DropTarget.NONE, NETHER, DESERT)));
        assertEquals(Map.of("x", 1), weights(r.getFocusedList(1, null, 1.5f, DropTarget.NONE, NETHER, DESERT)));
    }

    @Test
    void eachDropTargetAppliesItsBlacklists() {
        // The drop blocks the nether and desert everywhere, and also blocks plains, but only
        // inside the overworld.
        Drop d = new Drop(rl("test:d"), null, List.of(1), 1);
        d.blacklistDims(List.of(NETHER));
        d.blacklistBiomes(List.of(DESERT));
        d.dimBlacklist.put(OVERWORLD, new Drop.DimBlacklist(OVERWORLD, List.of(PLAINS)));

        // ANY ignores every block list, so the nether and desert pass.
        assertTrue(ProgramRegistry.canAddDrop(d, DropTarget.ANY, NETHER, DESERT));
        // ANY_BIOME still applies the dimension block list, so the nether fails but overworld
        // desert passes.
        assertFalse(ProgramRegistry.canAddDrop(d, DropTarget.ANY_BIOME, NETHER, PLAINS));
        assertTrue(ProgramRegistry.canAddDrop(d, DropTarget.ANY_BIOME, OVERWORLD, DESERT));
        // ANY_DIMENSION applies only biome lists, so desert fails, while plains passes in the
        // nether where the overworld-only plains block does not apply.
        assertFalse(ProgramRegistry.canAddDrop(d, DropTarget.ANY_DIMENSION, OVERWORLD, DESERT));
        assertTrue(ProgramRegistry.canAddDrop(d, DropTarget.ANY_DIMENSION, NETHER, PLAINS));
        // NONE applies them all, so overworld plains fails on the per-dimension list while forest
        // passes.
        assertFalse(ProgramRegistry.canAddDrop(d, DropTarget.NONE, OVERWORLD, PLAINS));
        assertTrue(ProgramRegistry.canAddDrop(d, DropTarget.NONE, OVERWORLD, rl("minecraft:forest")));
    }

    @Test
    void aTagPickingSeveralEntriesWeighsPerEntryOnceEvenWhenFocused() {
        // Tags are filled at run time, so the tag test:pair holds exactly diamond and emerald.
        ItemTags.add(rl("test:pair"), Items.get(rl("minecraft:diamond")));
        ItemTags.add(rl("test:pair"), Items.get(rl("minecraft:emerald")));
        ProgramRegistry r = registry(
                data("test:all", "{'program':'test:p','item':{'tag':'test:pair','selector':'all'},'config':[{'weight':3,'focus':'test:ruby'}]}"),
                data("test:first", "{'program':'test:p','item':{'tag':'test:pair'},'config':[{'weight':3}]}"));

        // The all-selector entry, focused at 1.5 over two tag items, is expected at 8 as one
        // weight for its recipe id. The plain tag entry, with no focus, keeps its 3.
        assertEquals(Map.of("all", 8, "first", 3), weights(r.getFocusedList(1, RUBY, 1.5f, DropTarget.NONE, OVERWORLD, PLAINS)));
    }
}
