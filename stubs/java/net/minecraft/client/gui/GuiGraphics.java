/* Stand-in for the game class, not the real one. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Prints each draw call instead of drawing it. */
public class GuiGraphics {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        System.out.printf("fill %d,%d to %d,%d color %08X%n", minX, minY, maxX, maxY, color);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        System.out.printf("text \"%s\" at %d,%d color %08X%s%n", text.getString(), x, y, color, dropShadow ? " shadow" : "");
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }
}
