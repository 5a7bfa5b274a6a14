// Stand-in for VLib's QuickTooltips: numbered tooltip lines that can be set one at a time.
package com.evvevik.vlib.core.util.tooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.minecraft.network.chat.Component;

public final class QuickTooltips {
    private QuickTooltips() { }

    public static Map createMap() { return new Map(); }

    /** Tooltip lines by line number. */
    public static class Map {
        private final TreeMap<Integer, Component> lines = new TreeMap<>();

        public Map set(int line, Component text) {
            lines.put(line, text);
            return this;
        }

        public List<Component> getLines() { return new ArrayList<>(lines.values()); }
    }
}
