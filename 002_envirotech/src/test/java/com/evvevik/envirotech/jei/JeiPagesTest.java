/*
 * Checks the JEI pages for void-miner drops end to end. Before each test it writes a datapack of
 * six drop entries, installs a client level and player, starts JEI and indexes the void-miner
 * pages by the item path of their first output. The tests then lay pages out and read back their
 * slots, drawn text rows, place lines and tooltips the way the recipe screen would.
 */
package com.evvevik.envirotech.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.evvevik.envirotech.Miner;
import com.evvevik.envirotech.jei.categories.VoidMinerCategory;
import com.mojang.authlib.GameProfile;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.JeiRuntime;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

class JeiPagesTest {
    /**
     * The folder is static, so every test's setup rewrites the same files before JEI is restarted.
     */
    @TempDir
    static Path dir;
    private static final String TIERS = "{'min_duration':5,'max_duration':10}";
    private JeiRuntime jei;
    private VoidMinerCategory category;
    private Map<String, VoidMinerPage> pages;

    @BeforeEach
    void loadJei() throws Exception {
        // The entries are: coal at weight 3 everywhere; diamond needing the test:ruby focus on
        // tiers 2 and 5; iron either in the nether or anywhere outside desert; gold blocked from
        // all three vanilla dimensions; emerald tied to test:other, which has no memory recipe;
        // and an output-less empty tag.
        ClientLevel level = new ClientLevel(Miner.OVERWORLD, Miner.recipes(dir, TIERS,
                "'item':{'item':'minecraft:coal'},'config':[{'weight':3}]",
                "'item':{'item':'minecraft:diamond'},'config':[{'weight':1,'focus':'test:ruby','tiers':[2,5]}]",
                "'item':{'item':'minecraft:iron_ingot'},'config':[{'weight':1,'dimensions':['minecraft:the_nether']},{'weight':1,'blacklist_biomes':true,'biomes':['minecraft:desert']}]",
                "'item':{'item':'minecraft:gold_ingot'},'config':[{'weight':1,'blacklist_dimensions':true,'dimensions':['minecraft:overworld','minecraft:the_nether','minecraft:the_end']}]",
                "'programs':['test:other'],'item':{'item':'minecraft:emerald'},'config':[{'weight':1}]",
                "'item':{'tag':'test:empty'},'config':[{'weight':1}]"), ResourceLocation.parse("minecraft:plains"));
        // JEI reads the client level and player from the Minecraft singleton, so both are set
        // before start().
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().player = new LocalPlayer(level, new GameProfile(null, "p"));
        jei = JeiRuntime.start(Path.of("target/classes"));
        category = (VoidMinerCategory) jei.getCategories().get(VoidMinerCategory.TYPE);
        // toMap throws on duplicate keys, so each page must have a different first output item.
        pages = jei.getRecipes(VoidMinerCategory.TYPE).stream()
                .collect(Collectors.toMap(p -> p.getOutputs().get(0).getItem().getId().getPath(), Function.identity()));
    }

    /** The text rows drawn after the page is laid out, as the recipe screen does. */
    private List<String> drawnText(VoidMinerPage page) {
        // Layout comes first, as on the recipe screen; then only draws at y 22 or below the top
        // are kept, dropping what sits above the text rows.
        JeiRuntime.layout(category, page);
        return JeiRuntime.draw(category, page, 0, 0).stream().filter(d -> d.y() >= 22).map(GuiGraphics.Drawn::what).toList();
    }

    @Test
    void pagesFromTheDatapackShowMemoryOutputsLensAndChance() {
        // There are eight catalysts, one per tier controller.
        assertEquals(8, jei.getCatalysts(VoidMinerCategory.TYPE).size());
        // The diamond page has memory and lens inputs, the output, and a render-only slot.
        List<JeiRuntime.Slot> slots = JeiRuntime.layout(category, pages.get("diamond"));
        assertEquals(List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT, RecipeIngredientRole.RENDER_ONLY),
                slots.stream().map(JeiRuntime.Slot::role).toList());
        // The memory stack carries the program id in its tag, and the lens stack carries the focus
        // id.
        assertEquals("test:prog", slots.get(0).stacks().get(0).getTag().getString("program"));
        assertEquals("test:ruby", slots.get(1).stacks().get(0).getTag().getString("focus"));
        // The render-only slot holds two stacks, matching diamond's two tiers.
        assertEquals(2, slots.get(3).stacks().size());
        // The 20% fits diamond's weight 1 out of 5 in overworld plains: coal 3, diamond 1, and
        // iron's entry that only excludes desert 1. Gold is blocked there.
        assertEquals(List.of("Needs a lens", "With Lens: 20%", "Ionite in Overworld", "Anywhere"), drawnText(pages.get("diamond")));
        // The 75% fits coal's 3 out of 4 with no lens, since diamond needs the focus.
        assertEquals("Chance: 75%", drawnText(pages.get("coal")).get(0));
    }

    @Test
    void onlyEntriesWithAMemoryItemAndOutputsGetPagesInProgramThenRecipeOrder() {
        // Emerald has no page because its program has no memory item, and the empty tag has none
        // because it has no outputs; the rest keep datapack order.
        assertEquals(List.of("test:prog coal", "test:prog diamond", "test:prog iron_ingot", "test:prog gold_ingot"),
                jei.getRecipes(VoidMinerCategory.TYPE).stream().map(p -> p.getProgram() + " " + p.getOutputs().get(0).getItem().getId().getPath()).toList());
        // With no focus there is no lens slot, so coal's page has three slots.
        assertEquals(3, JeiRuntime.layout(category, pages.get("coal")).size());
    }

    @Test
    void refreshPicksTheFirstPlaceWhereTheEntryDropsOrNone() {
        // Iron's nether-only entry does not fit the overworld, but its entry that excludes desert
        // does, so a place is still found.
        assertEquals("Xerothium in Overworld", drawnText(pages.get("iron_ingot")).get(2));
        // no place: the place line is empty and chances are asked with no dimension or biome
        assertEquals(List.of("Chance: 20%", "", ""), drawnText(pages.get("gold_ingot")).subList(0, 3));
    }

    @Test
    void whereLinesFollowAllowAndBlockListsAndTooltipsFollowTheRows() {
        assertEquals(List.of("Only in: The Nether", "Not in: Desert"), pages.get("iron_ingot").getWhereLines());
        assertEquals(List.of("Not in: Overworld, The Nether, The End"), pages.get("gold_ingot").getWhereLines());
        assertEquals(List.of("Anywhere"), pages.get("coal").getWhereLines());

        VoidMinerPage diamond = pages.get("diamond");
        JeiRuntime.layout(category, diamond);
        // Tooltips are read at x 10, so only the y value picks the row.
        Function<Double, List<String>> at = y -> JeiRuntime.tooltip(category, diamond, 10, y).stream().map(Component::getString).toList();
        // The edges y 21/22, 51/52 and 62 pin where the chance rows start and end, then the where
        // row, then nothing.
        assertEquals(List.of(), at.apply(21.0));
        assertEquals(List.of("Erodium: 0% (lens 20%)", "Ionite: 0% (lens 20%)", "Chances are for the shown place, per run."), at.apply(22.0));
        assertEquals(at.apply(22.0), at.apply(51.0));
        assertEquals(List.of("Anywhere"), at.apply(52.0));
        assertEquals(List.of(), at.apply(62.0));
    }
}
