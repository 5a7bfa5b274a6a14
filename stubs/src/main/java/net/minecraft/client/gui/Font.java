// Stand-in for Minecraft's Font: every character is the same width.
package net.minecraft.client.gui;

public class Font {
    public static final int CHAR_WIDTH = 6;

    /**
     * Six each; Minecraft sums real glyph widths.
     */
    public int width(String text) { return text.length() * CHAR_WIDTH; }

    /** The longest prefix of the text that fits in the width. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / CHAR_WIDTH)));
    }
}
