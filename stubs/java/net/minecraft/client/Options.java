/* Stand-in for the game class of the same name, not the real one: only what the mod and the stand-in game loop use. */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean hideGui;
    /** The key mappings shown in the controls; only these receive key presses. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
}
