// Stand-in for Minecraft's client: the one instance holding the player, level, font and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    /** Opens the screen, running its init as the game does. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // Passes 0 by 0, where Minecraft passes the scaled window size.
        if (screen != null) screen.init(0, 0);
    }
}
