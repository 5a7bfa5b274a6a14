// Stand-in for VLib's file-backed config: an in-memory tree of sections and values with defaults.
package com.evvevik.vlib.module.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryConfig implements IConfig {
    private final Map<String, MemoryConfig> sections = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public MemoryConfig getSubConfig(String name) { return sections.computeIfAbsent(name, n -> new MemoryConfig()); }

    /** The stored value, stored first as the default when absent. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) { return (T) values.computeIfAbsent(key, k -> defaultValue); }
}
