// Stand-in for Minecraft's chat Component: text that is literal or resolved from the lang files.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

    /** The resolved text, with appended siblings. */
    String getString();

    Style getStyle();
}
