/* Stand-in for the game class of the same name, not the real one: only what the mod and the stand-in game loop use. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** A fixed 6 px per character. */
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
