/*
 * At the end of each client tick, handles presses of the auto-sprint toggle key. Each queued click
 * flips the setting, saves the config to disk, and shows the new state to the player.
 */
package obdetra.simpleautosprint.mixin;

import obdetra.simpleautosprint.config.SimpleAutoSprintConfig;
import obdetra.simpleautosprint.neoforge.SimpleAutoSprintKeybinds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    @Shadow public LocalPlayer player;

    @Inject(method = "tick", at = @At("TAIL"))
    private void simpleautosprint$onClientTick(CallbackInfo ci) {
        // consumeClick takes one queued click per call, so this loop handles several presses from
        // a single tick; an even number leaves the setting unchanged but still saves once for each
        // press.
        while (SimpleAutoSprintKeybinds.TOGGLE_KEY.consumeClick()) {
            SimpleAutoSprintConfig config = SimpleAutoSprintConfig.getInstance();
            if (config == null) {
                continue;
            }
            config.isAutoSprintEnabled = !config.isAutoSprintEnabled;
            // Saving right away keeps the toggle after a restart, and save also normalizes the
            // rest of the config.
            SimpleAutoSprintConfig.save();

            if (player != null) {
                // The true flag shows the message in the action bar instead of in chat.
                player.displayClientMessage(Component.translatable(
                    config.isAutoSprintEnabled
                        ? "message.simpleautosprint.enabled"
                        : "message.simpleautosprint.disabled"
                ), true);
            }
        }
    }
}
