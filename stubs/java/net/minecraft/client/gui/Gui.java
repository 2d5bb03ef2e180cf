/* Stand-in for the game class, not the real one. */
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;

public class Gui {
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Draws the in-game HUD; the stand-in has none of its own and only says so. */
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        System.out.println(minecraft.options.hideGui ? "game hud hidden" : "game hud drawn");
    }
}
