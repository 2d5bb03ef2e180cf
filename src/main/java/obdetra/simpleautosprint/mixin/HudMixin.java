/*
 * Draws a small sprint-status label after the in-game HUD has rendered, on every frame. It reads
 * the shared config each time and skips drawing when the indicator or auto-sprint is off, the GUI
 * is hidden, or no player exists. It measures the label, then asks the config for pixel
 * coordinates that fit that box size.
 */
package obdetra.simpleautosprint.mixin;

import obdetra.simpleautosprint.config.SimpleAutoSprintConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class HudMixin {

    @Shadow @Final private Minecraft minecraft;

    @Inject(method = "render", at = @At("TAIL"))
    private void simpleautosprint$renderHud(GuiGraphics graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        SimpleAutoSprintConfig config = SimpleAutoSprintConfig.getInstance();
        if (config == null || !config.showHudIndicator || !config.isAutoSprintEnabled) {
            return;
        }
        if (minecraft == null || minecraft.player == null || minecraft.options.hideGui) {
            return;
        }

        boolean sprinting = minecraft.player.isSprinting();
        if (config.hudOnlyWhenSprinting && !sprinting) {
            return;
        }

        // Custom text replaces the translated status, so once it is set the label no longer
        // switches between sprinting and ready.
        String custom = config.getHudCustomText();
        Component label = custom.isEmpty()
            ? Component.translatable(sprinting ? "hud.simpleautosprint.sprinting" : "hud.simpleautosprint.ready")
            : Component.literal(custom);

        int padX = config.hudBackground ? 4 : 0;
        int padY = config.hudBackground ? 2 : 0;
        int boxW = minecraft.font.width(label) + padX * 2;
        // Padding is added only when the background is drawn, so the box grows with it.
        int boxH = minecraft.font.lineHeight + padY * 2;

        int x = config.resolveHudX(minecraft.getWindow().getGuiScaledWidth(), boxW);
        int y = config.resolveHudY(minecraft.getWindow().getGuiScaledHeight(), boxH);

        if (config.hudBackground) {
            // The high byte 0x70 makes the black fill partly transparent.
            graphics.fill(x, y, x + boxW, y + boxH, 0x70000000);
        }
        // With a background, the text moves down 1 extra px to sit inside the box; it is drawn
        // opaque white with a shadow.
        graphics.drawString(minecraft.font, label, x + padX, y + padY + (config.hudBackground ? 1 : 0), 0xFFFFFFFF, true);
    }
}
