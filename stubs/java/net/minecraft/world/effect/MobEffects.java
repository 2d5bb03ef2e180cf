/* Stand-in for the game class, not the real one. */
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect BLINDNESS = new MobEffect("blindness");

    private MobEffects() {}
}
