/* Stand-in for the game class, not the real one. */
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
