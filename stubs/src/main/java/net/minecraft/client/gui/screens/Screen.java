// Stand-in for Minecraft's Screen: a titled screen that is set up by init when it opens.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    /** Called each time the screen is opened. */
    protected void init() { }

    /**
     * Width and height are dropped; Minecraft's Screen stores them before init.
     */
    public final void init(int width, int height) { init(); }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
}
