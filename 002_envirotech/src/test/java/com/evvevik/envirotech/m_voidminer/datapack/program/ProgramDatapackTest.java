/*
 * Tests how void-miner program files are read. A datapack round trip checks that a full file is
 * registered and can be looked up by its id, and that a file missing a tier is rejected with a
 * recorded error. Direct calls to VoidMinerProgramDeserializer.read check each bad tier value, the
 * defaults and energy clamping. A last test builds a program by hand to check that tiers map to
 * the right settings slot.
 */
package com.evvevik.envirotech.m_voidminer.datapack.program;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.envirotech.Datapack;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.google.gson.JsonParseException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

class ProgramDatapackTest {
    /**
     * A fixed id passed to every direct deserializer call, since the id is needed but never
     * checked here.
     */
    private static final ResourceLocation ID = ResourceLocation.parse("test:p");

    @Test
    void programFileIsReadIntoTierSettingsAndLookedUpById(@TempDir Path dir) {
        // test:broken leaves out ionite, so it must fail while test:fast in the same pack still
        // loads.
        RecipeManager recipes = new Datapack(dir)
                .file("test:recipe/fast", Datapack.program("{'min_duration':5,'max_duration':50,'tick_energy':30}"))
                .file("test:recipe/broken", Datapack.program("{'min_duration':5,'max_duration':50}", "ionite"))
                .load();

        VoidMinerProgram p = MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(recipes, ResourceLocation.parse("test:fast"));
        assertEquals(5, p.getSettings(TierInfo.AETHIUM).getMinDuration());
        assertEquals(50, p.getSettings(TierInfo.AETHIUM).getMaxDuration());
        // The expected potential is ten times tick_energy: 30 gives 300, and the default 1000
        // gives 10000 in the test below.
        assertEquals(300, p.getSettings(TierInfo.AETHIUM).getTickEnergyPotential());
        // A rejected file is not registered at all, so the lookup returns null and the error list
        // names the file and the reason.
        assertNull(MVoidMiner.PROGRAM_REGISTRY.getProgramFromID(recipes, ResourceLocation.parse("test:broken")));
        assertTrue(recipes.getErrors().stream().anyMatch(e -> e.contains("test:broken") && e.contains("Not a valid VoidMinerProgram")));
        // the mod's own multi program loads beside the datapack's
        assertEquals(2, MVoidMiner.PROGRAM_REGISTRY.getAllRecipes(recipes).size());
    }

    @Test
    void eachMissingOrWrongTierValueRejectsTheProgram() {
        // The cases cover a missing xerothium tier, a tier without max_duration, one without
        // min_duration, and tier settings that are an array, not an object.
        for (String bad : new String[] {
                Datapack.program("{'min_duration':1,'max_duration':2}", "xerothium"),
                Datapack.program("{'min_duration':1}"),
                Datapack.program("{'max_duration':2}"),
                Datapack.program("[1, 2]")})
            assertThrows(JsonParseException.class, () -> VoidMinerProgramDeserializer.read(ID, Datapack.json(bad), null), bad);
    }

    @Test
    void tickEnergyDefaultsTo1000FeEnabledToTrueAndNegativeEnergyIsZero() {
        VoidMinerProgram p = VoidMinerProgramDeserializer.read(ID, Datapack.json(Datapack.program("{'min_duration':1,'max_duration':2}")), null);
        assertEquals(10000, p.getSettings(TierInfo.LITHERITE).getTickEnergyPotential());
        assertTrue(p.getSettings(TierInfo.LITHERITE).isEnabled());
        // A negative tick_energy is expected to come back as 0, not negative, while enabled:false
        // is kept.
        VoidMinerProgram n = VoidMinerProgramDeserializer.read(ID, Datapack.json(Datapack.program("{'min_duration':1,'max_duration':2,'tick_energy':-5,'enabled':false}")), null);
        assertEquals(0, n.getSettings(TierInfo.LITHERITE).getTickEnergyPotential());
        assertFalse(n.getSettings(TierInfo.LITHERITE).isEnabled());
    }

    @Test
    void getSettingsIndexesByTierNumber() {
        VoidMinerProgram.MinerSettings[] s = new VoidMinerProgram.MinerSettings[8];
        // Slot i gets min duration i, so the assertion below shows that tier n reads slot n - 1.
        for (int i = 0; i < 8; i++) s[i] = new VoidMinerProgram.MinerSettings(true, i, 10 + i, 0);
        VoidMinerProgram p = new VoidMinerProgram(ID, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]);
        for (TierInfo tier : TierInfo.values())
            assertEquals(tier.getTier() - 1, p.getSettings(tier).getMinDuration());
    }
}
