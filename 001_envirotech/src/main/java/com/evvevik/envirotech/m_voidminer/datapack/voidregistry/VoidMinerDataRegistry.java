/*
 * Exposes the void miner drop data loaded through the recipe manager and answers drop-table
 * queries for a miner program. The recipe type reads each entry with its deserializer, and a
 * derived view groups the entries by every program they name into ProgramRegistry objects.
 * getDropList passes the tier, focus, target, dimension and biome to the matching registry. Of the
 * searchable-registry methods, only the listing ones return data; input and output searches always
 * come back empty or false.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry;

import com.google.common.collect.Maps;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropList;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropTarget;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.ProgramRegistry;
import com.evvevik.vlib.core.util.annotations.NotNull;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.core.util.wrapped.VLID;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.recipe.VLRecipeType;
import com.evvevik.vlib.registry.recipe.type.ISearchableRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

public class VoidMinerDataRegistry implements ISearchableRegistry<VoidMinerData> {

    public static final VLRecipeType<VoidMinerData> TYPE
            = VLRecipeType.create(
                    new ResourceLocation("envirotech", "void_miner_drops"),
                    VoidMinerDataDeserializer::read
            );

    // Groups all loaded drops by program, rebuilt from the recipe manager's data
    private static final VLRecipeType.View PROGRAMS = TYPE.view(drops -> {
        // The map is keyed by program id, and computeIfAbsent makes one ProgramRegistry per
        // program, so an entry naming three programs is registered into three registries under its
        // own recipe id.
        Map<VLID, ProgramRegistry> c = Maps.newHashMap();
        for (VoidMinerData drop : drops) {
            for (VLID pid : drop.getAllPrograms()) {
                c.computeIfAbsent(pid, ProgramRegistry::new)
                        .registerData(drop.getRecipeID(), drop);
            }
        }
        return c;
    });

    @Override
    public Collection<VoidMinerData> getAllRecipes(RecipeManager manager, VLID type) {
        // The type argument is not consulted; every loaded entry of this recipe type is returned.
        return TYPE.getAll(manager);
    }

    @Override
    public Collection<VoidMinerData> getRecipesWithInput(RecipeManager manager, VLID type, ConditionContainerProvider cf, Object input) {
        // Entries are not indexed by input here, so this always yields an empty list whatever is
        // passed.
        return Collections.emptyList();
    }

    @Override
    public Collection<VoidMinerData> getRecipesWithOutput(RecipeManager manager, VLID type, ConditionContainerProvider cf, Object output) {
        return Collections.emptyList();
    }

    @Override
    public boolean hasRecipeWithInput(RecipeManager manager, VLID type, ConditionContainerProvider vlid, Object cf) { return false; }

    @Override
    public boolean hasRecipeWithOutput(RecipeManager manager, VLID type, ConditionContainerProvider vlid, Object cc) { return false; }

    public DropList getDropList(RecipeManager manager, @NotNull VLID program, int tier,
                                @Nullable VLID focus, float focusWeightMultiplier, DropTarget target,
                                @Nullable VLID dimension, @Nullable VLID biome) {
        // The view result is cast to a map. A program with no loaded entries gives null here, and
        // getDropList then returns null; a known program also yields null when no drop matches the
        // tier and filters.
        ProgramRegistry registry = (ProgramRegistry) ((Map<?, ?>) PROGRAMS.get(manager)).get(program);
        if (registry != null) {
            DropList d = registry.getFocusedList(tier, focus, focusWeightMultiplier, target, dimension, biome);
            return d;
        }
        return null;
    }

    public Collection<VoidMinerData> getRecipes(RecipeManager manager) {
        return TYPE.getAll(manager);
    }
}
