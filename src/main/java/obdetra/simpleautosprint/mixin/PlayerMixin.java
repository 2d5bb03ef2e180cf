/*
 * Keeps sprint when the player hits an entity. The game's attack ends sprint with
 * setSprinting(false); this hook skips that call while auto sprint and keepSprintAfterAttack are
 * both on, and lets it run otherwise.
 */
package obdetra.simpleautosprint.mixin;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import obdetra.simpleautosprint.config.SimpleAutoSprintConfig;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Player.class)
public abstract class PlayerMixin {

    @WrapWithCondition(
        method = "attack",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setSprinting(Z)V")
    )
    private boolean simpleautosprint$keepSprintAfterAttack(Player player, boolean sprinting) {
        SimpleAutoSprintConfig config = SimpleAutoSprintConfig.getInstance();
        return config == null || !config.isAutoSprintEnabled || !config.keepSprintAfterAttack;
    }
}
