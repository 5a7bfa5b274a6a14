// Stand-in for EnviroCore's TierInfo: the eight machine tiers, their names and structure colours.
package com.evvevik.envirocore.core;

import com.evvevik.vlib.core.util.color.Color4;

public enum TierInfo {
    LITHERITE(1, "litherite", new Color4(190, 190, 190)),
    ERODIUM(2, "erodium", new Color4(100, 170, 60)),
    KYRONITE(3, "kyronite", new Color4(150, 70, 200)),
    PLADIUM(4, "pladium", new Color4(60, 200, 140)),
    IONITE(5, "ionite", new Color4(90, 200, 230)),
    AETHIUM(6, "aethium", new Color4(40, 40, 40)),
    NANORITE(7, "nanorite", new Color4(30, 60, 200)),
    XEROTHIUM(8, "xerothium", new Color4(200, 30, 30));

    private final int tier;
    private final String name;
    private final Color4 structureColor;

    TierInfo(int tier, String name, Color4 structureColor) {
        this.tier = tier;
        this.name = name;
        this.structureColor = structureColor;
    }

    public int getTier() { return tier; }

    public String getName() { return name; }

    public Color4 getStructureColor() { return structureColor; }

    /** The tier with the number; null outside 1 to 8. */
    public static TierInfo getByTier(int tier) {
        for (TierInfo t : values())
            if (t.tier == tier) return t;
        return null;
    }
}
