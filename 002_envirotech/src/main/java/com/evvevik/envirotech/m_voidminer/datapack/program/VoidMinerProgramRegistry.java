package com.evvevik.envirotech.m_voidminer.datapack.program;

import com.evvevik.vlib.registry.recipe.VLRecipeType;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

import org.jetbrains.annotations.Nullable;

/**
 * Registry to handle getting VoidMinerPrograms
 */
public class VoidMinerProgramRegistry {

   /**
    * Program jsons of type envirotech:void_miner_program are parsed by
    * VoidMinerProgramDeserializer::read, so an invalid one raises JsonParseException.
    */
   public static final VLRecipeType<VoidMinerProgram> TYPE = VLRecipeType.create(ResourceLocation.fromNamespaceAndPath("envirotech", "void_miner_program"), VoidMinerProgramDeserializer::read);


   /**
    * Get all recipes of this type in the recipe manager
    *
    * @param manager the recipe manager to search in, grab this from the MinecraftServer
    * @return Collection of recipes
    */
   public Collection<VoidMinerProgram> getAllRecipes(RecipeManager manager) {
      // Uses the static TYPE, so every instance of this registry returns the same result.
      return TYPE.getAll(manager);
   }

   /**
    * Get a program from the recipe manager by resource location
    * @param manager the recipe manager to search in, grab this from the MinecraftServer
    * @param id the id to search for
    * @return the program, or null
    */
   @Nullable
   public VoidMinerProgram getProgramFromID(RecipeManager manager, ResourceLocation id) {
      // Returns null when no program has this id.
      return TYPE.get(manager, id);
   }
}
