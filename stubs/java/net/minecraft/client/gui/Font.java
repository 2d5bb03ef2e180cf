/* Stand-in for the game class, not the real one. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    /** A fixed 6 px per character. */
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
