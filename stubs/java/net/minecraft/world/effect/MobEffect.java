/* Stand-in for the game class of the same name, not the real one: only what the mod and the stand-in game loop use. */
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
