// Stand-in for EnviroEnergyAPI's EnergyUtil: converts Forge Energy (FE) to and from the mod's potential energy units.
package com.evvevik.enviroenergyapi.util;

public final class EnergyUtil {
    private EnergyUtil() { }

    /** Potential units per FE. */
    public static final int POTENTIAL_PER_FE = 10;

    public static final Converter FE_CONVERTER = new Converter(POTENTIAL_PER_FE);

    public static Converter getForgeEnergyConverter() { return FE_CONVERTER; }

    /** Converts one outside energy unit to potential and back. */
    public static final class Converter {
        private final long ratio;

        Converter(long ratio) { this.ratio = ratio; }

        /** Whole outside units for the potential, rounded down. */
        public long convertFromPotential(long potential) { return potential / ratio; }

        public long convertToPotential(int energy) { return energy * ratio; }
    }
}
