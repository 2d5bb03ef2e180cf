/*
 * Holds one shared key mapping for toggling auto sprint, listed in the movement controls category;
 * the private constructor stops outside code from creating instances.
 */
package obdetra.simpleautosprint.neoforge;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

/** The toggle-auto-sprint {@link KeyMapping}. */
public final class SimpleAutoSprintKeybinds {
	/** Unbound (UNKNOWN) by default. */
	public static final KeyMapping TOGGLE_KEY = new KeyMapping(
			"key.simpleautosprint.toggle",
			InputConstants.UNKNOWN.getValue(),
			"key.categories.movement");

	private SimpleAutoSprintKeybinds() {}
}
