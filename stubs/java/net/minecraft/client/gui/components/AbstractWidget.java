/* Stand-in for the game class, not the real one. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Always false here, whereas the game's widget runs onClick and returns true for a valid click
     * inside its bounds while active and visible.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean charTyped(char character, int modifiers) {
        return false;
    }

    /** Prints the widget instead of drawing it. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        System.out.printf("%s \"%s\" at %d,%d size %dx%d%n", getClass().getSimpleName(), message.getString(), x, y, width, height);
    }
}
