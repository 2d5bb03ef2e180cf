/* Stand-in for the game class, not the real one. */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean hideGui;
    /** The key mappings shown in the controls; only these receive key presses. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
}
