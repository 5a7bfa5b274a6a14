// Stand-in for EnviroCore's IForgeEnergyIO: a controller whose energy ports take Forge Energy.
package com.evvevik.envirocore.multiblock.io;

public interface IForgeEnergyIO {
    /** Takes FE; returns how much was (or would be) taken. */
    int receiveEnergy(int energy, boolean simulate);
}
