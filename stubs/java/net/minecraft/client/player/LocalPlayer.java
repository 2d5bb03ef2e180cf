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
        if (isSprinting() && (!input.hasForwardImpulse() || !hasEnoughFood() || isUsingItem() || isCrouching()
                || isFallFlying() || isPassenger() || hasEffect(MobEffects.BLINDNESS)
                || horizontalCollision && !minorHorizontalCollision || isInWater() || onClimbable() || getAbilities().flying)) {
            setSprinting(false);
        }
    }

    private boolean canStartSprinting() {
        return !isSprinting() && input.hasForwardImpulse() && hasEnoughFood() && !isUsingItem() && !isCrouching()
                && !isFallFlying() && !isPassenger() && !hasEffect(MobEffects.BLINDNESS) && !isInWater();
    }

    private boolean hasEnoughFood() {
        return getFoodData().getFoodLevel() > 6 || getAbilities().mayfly;
    }
}
