// Stand-in for Minecraft's GuiGraphics: records what is drawn instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** One drawn piece: what, where and in which colour. */
    public record Drawn(String what, int x, int y, int color) { }

    private final List<Drawn> drawn = new ArrayList<>();

    /**
     * Ignores shadow, which Minecraft draws beneath the text.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(text, x, y, color));
        return x + font.width(text);
    }

    /** Records a non-text piece, such as a drawable. */
    public void record(String what, int x, int y) { drawn.add(new Drawn(what, x, y, 0)); }

    public List<Drawn> getDrawn() { return drawn; }
}
