package com.evvevik.envirotech.m_voidminer.datapack.program;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evvevik.vlib.core.io.json.JsonUtils;

import net.minecraft.resources.ResourceLocation;

/**
 * Handles reading void miner program json objects
 */
public class VoidMinerProgramDeserializer {

   /**
    * Reads from the specified json a recipe for the miner program, with the specified id
    * @param id the recipe's ResourceLocation
    * @param json the json element to deserialize from
    * @param context the gson deserialization context
    * @return the recipe specified in the json element
    * @throws JsonParseException thrown if there is an error when loading the recipe
    */
   public static VoidMinerProgram read(ResourceLocation id, JsonObject json, JsonDeserializationContext context) throws JsonParseException {
      // A null result becomes a JsonParseException, so read never returns null.
      VoidMinerProgram recipe = deserializeRecipe(id, json, context);
      if (recipe == null) {
         throw new JsonParseException("Not a valid VoidMinerProgram: a key is missing, or names something that isn't there");
      }
      return recipe;
   }

   /**
    * Actually does the deserializing from json
    * @param id the recipe's ResourceLocation
    * @param json the json element to deserialize from
    * @param context the gson deserialization context
    * @return the deserialized recipe, or null if it cannot deserialize
    */
   private static VoidMinerProgram deserializeRecipe(ResourceLocation id, JsonElement json, JsonDeserializationContext context) throws JsonParseException {
      //Check if the json object is a valid JsonObject, return null if not
      if (json == null) {
         // A missing element counts as invalid, as does any non-object element.
         return null;
      }
      if (json.isJsonObject()) {
         // All eight tier keys must be present. Other keys are ignored.
         JsonObject jo = (JsonObject) json;
         //Looks for the 8 keys... if any are missing return null
         if (jo.has("litherite") && jo.has("erodium") && jo.has("kyronite") && jo.has("pladium") && jo.has("ionite") && jo.has("aethium") && jo.has("nanorite") && jo.has("xerothium")) {
            //deserialize all settings
            VoidMinerProgram.MinerSettings litheriteSettings = deserializeMinerSettings(jo.get("litherite"));
            VoidMinerProgram.MinerSettings erodiumSettings = deserializeMinerSettings(jo.get("erodium"));
            VoidMinerProgram.MinerSettings kyroniteSettings = deserializeMinerSettings(jo.get("kyronite"));
            VoidMinerProgram.MinerSettings pladiumSettings = deserializeMinerSettings(jo.get("pladium"));
            VoidMinerProgram.MinerSettings ioniteSettings = deserializeMinerSettings(jo.get("ionite"));
            VoidMinerProgram.MinerSettings aethiumSettings = deserializeMinerSettings(jo.get("aethium"));
            VoidMinerProgram.MinerSettings nanoriteSettings = deserializeMinerSettings(jo.get("nanorite"));
            VoidMinerProgram.MinerSettings xerothiumSettings = deserializeMinerSettings(jo.get("xerothium"));
            // One invalid tier rejects the whole program. No tier is filled with a default.
            if (
                  //If any are invalid, return null
                  litheriteSettings == null || erodiumSettings == null || kyroniteSettings == null || pladiumSettings == null || ioniteSettings == null || aethiumSettings == null || nanoriteSettings == null || xerothiumSettings == null
            ) {
               return null;
            } else {
               // Argument order must follow the constructor's tier order.
               return new VoidMinerProgram(id, litheriteSettings, erodiumSettings, kyroniteSettings, pladiumSettings, ioniteSettings, aethiumSettings, nanoriteSettings, xerothiumSettings);
            }
         }
      }
      return null;
   }

   /**
    * Deserializes a MinerSettings object from json
    * @param je the json element to be deserialized
    * @return the MinerSettings, or null if it cannot be deserialized
    */
   private static VoidMinerProgram.MinerSettings deserializeMinerSettings(JsonElement je) {
      //similar to above
      if (je.isJsonObject()) {
         // A tier value that is not a JSON object is rejected.
         JsonObject jo = (JsonObject) je;
         // Both durations are required. Only tick_energy and enabled may be left out.
         if (jo.has("min_duration") && jo.has("max_duration")) {
            int min = JsonUtils.getAsInt(jo, "min_duration");
            int max = JsonUtils.getAsInt(jo, "max_duration");
            // tick_energy defaults to 1000, and enabled defaults to true.
            int energy = JsonUtils.getAsIntOrDefault(jo, "tick_energy", 1000);
            boolean enabled = JsonUtils.getAsBooleanOrDefault(jo, "enabled", true);
            return new VoidMinerProgram.MinerSettings(enabled, min, max, energy);
         } else {
            return null;
         }
      }
      return null;
   }
}
