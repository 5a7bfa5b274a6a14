package com.evvevik.envirotech.m_voidminer.datapack.voidregistry;

import com.google.common.collect.Maps;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropList;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropTarget;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.ProgramRegistry;
import com.evvevik.vlib.core.util.annotations.NotNull;
import com.evvevik.vlib.core.util.annotations.Nullable;
import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;
import com.evvevik.vlib.registry.recipe.VLRecipeType;
import com.evvevik.vlib.registry.recipe.type.ISearchableRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * Lookup for void miner drop recipes. Only whole-list and program queries return anything.
 */
public class VoidMinerDataRegistry implements ISearchableRegistry<VoidMinerData> {

    public static final VLRecipeType<VoidMinerData> TYPE = VLRecipeType.create(
            ResourceLocation.fromNamespaceAndPath("envirotech", "void_miner_drops"),
            VoidMinerDataDeserializer::read);
    /**
     * Groups recipes by program id. A recipe naming several programs is registered under each one,
     * including multi, so it appears in several ProgramRegistry entries.
     */
    private static final VLRecipeType.View<VoidMinerData, Map<ResourceLocation, ProgramRegistry>> PROGRAMS = VoidMinerDataRegistry.TYPE.view(drops -> {
        Map<ResourceLocation, ProgramRegistry> programs = Maps.newHashMap();
        for (VoidMinerData drop : drops) {
            for (ResourceLocation pid : drop.getAllPrograms()) {
                programs.computeIfAbsent(pid, ProgramRegistry::new).registerData(drop.getRecipeID(), drop);
            }
        }
        return programs;
    });

    @Override
    public Collection<VoidMinerData> getAllRecipes(RecipeManager manager, ResourceLocation id) {
        return TYPE.getAll(manager);
    }

    /**
     * Drops are not indexed by input or output, so these searches always report nothing.
     */
    @Override
    public Collection<VoidMinerData> getRecipesWithInput(RecipeManager manager, ResourceLocation id, ConditionContainerProvider ccp, Object o) {
        return Collections.emptyList();
    }

    @Override
    public Collection<VoidMinerData> getRecipesWithOutput(RecipeManager manager, ResourceLocation id, ConditionContainerProvider ccp, Object o) {
        return Collections.emptyList();
    }

    @Override
    public boolean hasRecipeWithInput(RecipeManager manager, ResourceLocation id, ConditionContainerProvider ccp, Object o) {
        return false;
    }

    @Override
    public boolean hasRecipeWithOutput(RecipeManager manager, ResourceLocation id, ConditionContainerProvider ccp, Object o) {
        return false;
    }

    /**
     * @param manager the recipe manager
     * @param program the id of a DropList program
     * @param tier the blockentity tier
     * @param focus the item to influence outputs with
     * @param weight the scaling of the focus item's influence
     * @param target the item to affect when accepting a focus item
     * @param dimension the dimension the blockentity is operating in
     * @param biome the biome the blockentity is operating in
     * @return a DropList, or null if the program has no registered drops
     */
    public DropList getDropList(RecipeManager manager, @NotNull final ResourceLocation program, final int tier, @Nullable final ResourceLocation focus, final float weight, final DropTarget target, @Nullable final ResourceLocation dimension, @Nullable final ResourceLocation biome) {
        // Null when no recipe names this program; otherwise picking by tier, focus, weight,
        // dimension and biome is left to ProgramRegistry.
        final ProgramRegistry registry = PROGRAMS.get(manager).get(program);
        if (registry != null) {
            return registry.getFocusedList(tier, focus, weight, target, dimension, biome);
        }
        return null;
    }

    public Collection<VoidMinerData> getRecipes(RecipeManager manager) {
        return TYPE.getAll(manager);
    }
}
