/*
 * Inside the local player's aiStep, turns sprint on automatically and stops vanilla from clearing
 * it. One hook runs before the first isSprinting call and sets sprint when vanilla's start check
 * passes, or when the mod's own check passes while in water. The other hook wraps every
 * setSprinting call in aiStep and blocks calls that pass false, unless a config rule or
 * canMaintainSprint lets sprint end. Both hooks use the same flying, ladder, water and collision
 * rules.
 */
package obdetra.simpleautosprint.mixin;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import obdetra.simpleautosprint.config.SimpleAutoSprintConfig;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {

    @Shadow protected abstract boolean canStartSprinting();

    /**
     * Runs before aiStep first reads the sprint state, so the vanilla logic after it sees sprint
     * already turned on.
     */
    @Inject(
        method = "aiStep",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;isSprinting()Z", ordinal = 0)
    )
    private void simpleautosprint$autoSprint(CallbackInfo ci) {
        SimpleAutoSprintConfig config = SimpleAutoSprintConfig.getInstance();
        if (config == null || !config.isAutoSprintEnabled) {
            return;
        }

        LocalPlayer player = (LocalPlayer) (Object) this;

        if (!config.sprintWhileFlying && player.getAbilities().flying) {
            return;
        }

        boolean onLadder = player.onClimbable();
        if (!config.keepSprintOnLadders && onLadder) {
            return;
        }
        if (!config.keepSprintInWater && player.isInWater()) {
            return;
        }

        // On a ladder, the ladder setting also decides whether collisions are ignored; collisions
        // flagged as minor never stop sprint.
        boolean ignoreCollision = onLadder ? config.keepSprintOnLadders : config.keepSprintOnCollision;
        if (!ignoreCollision && player.horizontalCollision && !player.minorHorizontalCollision) {
            return;
        }

        // In water, vanilla's start check alone may not start sprint, so with keepSprintInWater
        // on, the mod's own maintain check can also start it.
        if (canStartSprinting() || (config.keepSprintInWater && player.isInWater() && simpleautosprint$canMaintainSprint(player))) {
            player.setSprinting(true);
        }
    }

    @WrapWithCondition(
        method = "aiStep",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;setSprinting(Z)V")
    )
    private boolean simpleautosprint$keepSprintInAiStep(LocalPlayer player, boolean sprinting) {
        // Returning true lets the wrapped call run, so calls that turn sprint on are never
        // blocked.
        if (sprinting) {
            return true;
        }

        SimpleAutoSprintConfig config = SimpleAutoSprintConfig.getInstance();
        if (config == null || !config.isAutoSprintEnabled) {
            return true;
        }

        // If the player can no longer sprint at all, the stop goes through normally.
        if (!simpleautosprint$canMaintainSprint(player)) {
            return true;
        }

        if (!config.sprintWhileFlying && player.getAbilities().flying) {
            return true;
        }

        boolean onLadder = player.onClimbable();
        if (!config.keepSprintOnLadders && onLadder) {
            return true;
        }
        if (!config.keepSprintInWater && player.isInWater()) {
            return true;
        }

        // Only let sprint stop on a blocking collision the config does not ignore
        boolean ignoreCollision = onLadder ? config.keepSprintOnLadders : config.keepSprintOnCollision;
        return !ignoreCollision && player.horizontalCollision && !player.minorHorizontalCollision;
    }

    @Unique
    private boolean simpleautosprint$canMaintainSprint(LocalPlayer player) {
        // Needs forward input and food above 6, unless the player may fly, and it fails when using
        // an item, crouching, gliding, riding, or blind.
        return player.input.hasForwardImpulse()
            && (player.getFoodData().getFoodLevel() > 6 || player.getAbilities().mayfly)
            && !player.isUsingItem()
            && !player.isCrouching()
            && !player.isFallFlying()
            && !player.isPassenger()
            && !player.hasEffect(MobEffects.BLINDNESS);
    }
}
