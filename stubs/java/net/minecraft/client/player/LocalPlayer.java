/* Stand-in for the game class, not the real one. */
package net.minecraft.client.player;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientInput input = new ClientInput();
    public boolean sprintKeyDown;

    /**
     * A short sprint step: reads the sprint state first, starts sprint on the sprint key when
     * canStartSprinting passes, and ends it when the player can no longer sprint, on a blocking
     * collision, in water, on a climbable or while flying.
     */
    public void aiStep() {
        if (!isSprinting() && sprintKeyDown && canStartSprinting()) {
            setSprinting(true);
        }
        if (isSprinting() && (!canSprint() || horizontalCollision && !minorHorizontalCollision || isInWater()
                || onClimbable() || getAbilities().flying)) {
            setSprinting(false);
        }
    }

    private boolean canStartSprinting() {
        return !isSprinting() && canSprint() && !isInWater();
    }

    /** Forward input, food above 6 unless the player may fly, and nothing that stops sprint. */
    private boolean canSprint() {
        return input.hasForwardImpulse() && (getFoodData().getFoodLevel() > 6 || getAbilities().mayfly) && !isUsingItem()
                && !isCrouching() && !isFallFlying() && !isPassenger() && !hasEffect(MobEffects.BLINDNESS);
    }
}
