/* Stand-in for the game class, not the real one. */
package com.mojang.blaze3d.platform;

public class Window {
    private int guiScaledWidth = 320;
    private int guiScaledHeight = 240;

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }

    public void setGuiScaledSize(int width, int height) {
        guiScaledWidth = width;
        guiScaledHeight = height;
    }
}
