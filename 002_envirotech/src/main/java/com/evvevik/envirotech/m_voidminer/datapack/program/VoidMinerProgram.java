/*
 * Stores one MinerSettings per miner tier and returns the entry for a given TierInfo through
 * getSettings. MinerSettings holds the minimum and maximum duration, per-tick energy and enabled
 * flag, and can be written to and read from a network buffer. VoidMinerProgramDeserializer in this
 * package builds a program from JSON and passes the eight tiers to the constructor.
 */
package com.evvevik.envirotech.m_voidminer.datapack.program;

import com.evvevik.envirocore.core.TierInfo;
import com.evvevik.enviroenergyapi.util.EnergyUtil;
import com.evvevik.vlib.core.network.IWritePacketData;
import com.evvevik.vlib.core.util.annotations.NotNull;
import com.evvevik.vlib.core.util.math.MathUtil;
import com.evvevik.vlib.registry.recipe.VLRecipe;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Named miner settings, one per miner tier; the enabled field allows for disabling the settings for a specific miner tier.
 */
public class VoidMinerProgram extends VLRecipe {

   private MinerSettings litherite;
   private MinerSettings erodium;
   private MinerSettings kyronite;
   private MinerSettings pladium;
   private MinerSettings ionite;
   private MinerSettings aethium;
   private MinerSettings nanorite;
   private MinerSettings xerothium;
   private MinerSettings[] settings;


   public VoidMinerProgram(ResourceLocation id, @NotNull MinerSettings litherite, @NotNull MinerSettings erodium, @NotNull MinerSettings kyronite, @NotNull MinerSettings pladium, @NotNull MinerSettings ionite, @NotNull MinerSettings aethium, @NotNull MinerSettings nanorite, @NotNull MinerSettings xerothium) {
      super(id);
      this.litherite = litherite;
      this.erodium = erodium;
      this.kyronite = kyronite;
      this.pladium = pladium;
      this.ionite = ionite;
      this.aethium = aethium;
      this.nanorite = nanorite;
      this.xerothium = xerothium;
      // Array order must match tier numbers: position 0 holds tier 1 (litherite) and position 7
      // holds tier 8 (xerothium).
      settings = new MinerSettings[] { this.litherite, this.erodium, this.kyronite, this.pladium, this.ionite, this.aethium, this.nanorite, this.xerothium };
   }

   /**
    * Tier 1 gives index 0 and tier 8 gives index 7; the modulo wraps tier 9 back to index 0. Tiers
    * below 1 give a negative index and throw ArrayIndexOutOfBoundsException.
    */
   public MinerSettings getSettings(@NotNull TierInfo tier) {
      return settings[(tier.getTier() - 1) % settings.length];
   }

   public static class MinerSettings implements IWritePacketData {

      private int minDuration;
      private int maxDuration;
      private int tickEnergy;
      private boolean enabled;

      public MinerSettings(boolean enabled, int minDuration, int maxDuration, int tickEnergy) {
         this.enabled = enabled;
         this.minDuration = minDuration;
         this.maxDuration = maxDuration;
         // Negative tick energy is raised to 0, so -50 becomes 0; values read from a buffer bypass
         // this clamp.
         this.tickEnergy = MathUtil.clamp(tickEnergy, 0, Integer.MAX_VALUE);
      }
      /**
       * Fills every field from the buffer, so the buffer must hold data written by
       * writePacketData.
       */
      public MinerSettings(FriendlyByteBuf buffer) {
         readPacketData(buffer);
      }

      /**
       * Package-private, so only code in this package can check the flag.
       */
      boolean isEnabled() {
         return enabled;
      }

      public int getMinDuration() {
         return minDuration;
      }

      public int getMaxDuration() {
         return maxDuration;
      }

      public long getTickEnergyPotential() {
         return EnergyUtil.getForgeEnergyConverter().convertToPotential(tickEnergy);
      }

      /**
       * Writes the boolean and then three ints; readPacketData must read them back in exactly this
       * order or the fields shift.
       */
      @Override
      public void writePacketData(FriendlyByteBuf packetBuffer) {
         packetBuffer.writeBoolean(enabled);
         packetBuffer.writeInt(minDuration);
         packetBuffer.writeInt(maxDuration);
         packetBuffer.writeInt(tickEnergy);
      }

      @Override
      public void readPacketData(FriendlyByteBuf packetBuffer) {
         enabled = packetBuffer.readBoolean();
         minDuration = packetBuffer.readInt();
         maxDuration = packetBuffer.readInt();
         tickEnergy = packetBuffer.readInt();
      }
   }

}
