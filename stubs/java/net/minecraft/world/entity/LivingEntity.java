/* Stand-in for the game class, not the real one. */
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;

/**
 * Plain fields and a set here, while the game reads climbing from blocks and keeps effects in a
 * map.
 */
public class LivingEntity extends Entity {
    public boolean climbing;
    public boolean usingItem;
    public boolean fallFlying;
    public final Set<MobEffect> effects = new HashSet<>();

    public boolean onClimbable() {
        return climbing;
    }

    public boolean isUsingItem() {
        return usingItem;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.contains(effect);
    }
}
