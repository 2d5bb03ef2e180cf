/* Stand-in for the game class, not the real one. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public LocalPlayer player;
    public Screen screen;
    private final Window window = new Window();

    public Window getWindow() {
        return window;
    }

    /** One client tick: the player's movement step. */
    public void tick() {
        if (player != null) {
            player.aiStep();
        }
    }

    /**
     * The game's setScreen also calls removed() on the old screen; this one only swaps and prints.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.getTitle().getString()));
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }
}
