// Stand-in for Minecraft's chat Style: here only a text colour.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style(null);

    private final Integer color;

    private Style(Integer color) { this.color = color; }

    public Style withColor(int rgb) { return new Style(rgb); }
}
