/*
 * Settings screen for the auto sprint options: it copies every config value into draft fields on
 * construction, lets buttons flip them, and writes all of them back to the shared config and saves
 * only on Done. The draft fields are package-private so HudEditorScreen can read them and write
 * committed HUD settings back into them. Because that editor returns to this same instance, HUD
 * edits stay in the draft. Reset refills the draft from a fresh default config without saving;
 * Cancel returns to the previous screen without saving.
 */
package obdetra.simpleautosprint.ui;

import obdetra.simpleautosprint.config.SimpleAutoSprintConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The mod's settings screen, drawn with {@code Button} widgets directly.
 * Changes are kept in draft fields and written to {@link SimpleAutoSprintConfig} on "Done".
 */
public class SimpleAutoSprintScreen extends Screen {
	private final Screen parent;

	// Draft state — mirrors the config while the screen is open, committed on "Done".
	boolean enabled;
	boolean keepAfterAttack;
	boolean keepOnLadders;
	boolean keepInWater;
	boolean keepOnCollision;
	boolean sprintWhileFlying;
	boolean showHud;
	SimpleAutoSprintConfig.HudPosition hudPosition;
	float hudX;
	float hudY;
	boolean hudOnlyWhenSprinting;
	boolean hudBackground;
	String hudCustomText;

	public SimpleAutoSprintScreen(Screen parent) {
		super(Component.translatable("text.autoconfig.simpleautosprint.title"));
		this.parent = parent;
		// Loaded once per instance, so reopening after the HUD editor keeps earlier unsaved
		// toggles.
		loadFrom(SimpleAutoSprintConfig.getInstance());
	}

	private void loadFrom(SimpleAutoSprintConfig cfg) {
		enabled = cfg.isAutoSprintEnabled;
		keepAfterAttack = cfg.keepSprintAfterAttack;
		keepOnLadders = cfg.keepSprintOnLadders;
		keepInWater = cfg.keepSprintInWater;
		keepOnCollision = cfg.keepSprintOnCollision;
		sprintWhileFlying = cfg.sprintWhileFlying;
		showHud = cfg.showHudIndicator;
		hudPosition = cfg.getHudPosition();
		hudX = cfg.hudX;
		hudY = cfg.hudY;
		hudOnlyWhenSprinting = cfg.hudOnlyWhenSprinting;
		hudBackground = cfg.hudBackground;
		hudCustomText = cfg.getHudCustomText();
	}

	@Override
	protected void init() {
		int rowW = 240;
		int x = (this.width - rowW) / 2;
		// The block spans about 190 px (bottom row ends at y + 186) and is centred vertically,
		// never above y = 30; e.g. height 300 gives y = 55.
		int y = Math.max(30, (this.height - 190) / 2);
		int gap = 23;

		// A button's label is fixed when it is built, so each handler flips its draft field and
		// then rebuilds its own label.
		this.addRenderableWidget(Button.builder(
				toggle("text.autoconfig.simpleautosprint.option.isAutoSprintEnabled", enabled), b -> {
					enabled = !enabled;
					b.setMessage(toggle("text.autoconfig.simpleautosprint.option.isAutoSprintEnabled", enabled));
				}).bounds(x, y, rowW, 20).build());

		this.addRenderableWidget(Button.builder(
				toggle("text.autoconfig.simpleautosprint.option.keepSprintAfterAttack", keepAfterAttack), b -> {
					keepAfterAttack = !keepAfterAttack;
					b.setMessage(toggle("text.autoconfig.simpleautosprint.option.keepSprintAfterAttack", keepAfterAttack));
				}).bounds(x, y + gap, rowW, 20).build());

		this.addRenderableWidget(Button.builder(
				toggle("text.autoconfig.simpleautosprint.option.keepSprintOnLadders", keepOnLadders), b -> {
					keepOnLadders = !keepOnLadders;
					b.setMessage(toggle("text.autoconfig.simpleautosprint.option.keepSprintOnLadders", keepOnLadders));
				}).bounds(x, y + gap * 2, rowW, 20).build());

		this.addRenderableWidget(Button.builder(
				toggle("text.autoconfig.simpleautosprint.option.keepSprintInWater", keepInWater), b -> {
					keepInWater = !keepInWater;
					b.setMessage(toggle("text.autoconfig.simpleautosprint.option.keepSprintInWater", keepInWater));
				}).bounds(x, y + gap * 3, rowW, 20).build());

		this.addRenderableWidget(Button.builder(
				toggle("text.autoconfig.simpleautosprint.option.keepSprintOnCollision", keepOnCollision), b -> {
					keepOnCollision = !keepOnCollision;
					b.setMessage(toggle("text.autoconfig.simpleautosprint.option.keepSprintOnCollision", keepOnCollision));
				}).bounds(x, y + gap * 4, rowW, 20).build());

		this.addRenderableWidget(Button.builder(
				toggle("text.autoconfig.simpleautosprint.option.sprintWhileFlying", sprintWhileFlying), b -> {
					sprintWhileFlying = !sprintWhileFlying;
					b.setMessage(toggle("text.autoconfig.simpleautosprint.option.sprintWhileFlying", sprintWhileFlying));
				}).bounds(x, y + gap * 5, rowW, 20).build());

		// HUD row: visibility toggle + visual editor button.
		this.addRenderableWidget(Button.builder(
				toggle("text.autoconfig.simpleautosprint.option.showHudIndicator", showHud), b -> {
					showHud = !showHud;
					b.setMessage(toggle("text.autoconfig.simpleautosprint.option.showHudIndicator", showHud));
				}).bounds(x, y + gap * 6, 146, 20).build());

		this.addRenderableWidget(Button.builder(Component.translatable("ui.simpleautosprint.edit_hud"), b -> {
			// On returning, the game runs init again, which rebuilds every button from the current
			// draft, including any HUD values the editor wrote.
			if (this.minecraft != null) this.minecraft.setScreen(new HudEditorScreen(this));
		}).bounds(x + 152, y + gap * 6, 88, 20).build());

		// Bottom bar: Reset (draft to defaults) / Done (commit and save) / Cancel.
		int bottomY = y + gap * 7 + 5;
		this.addRenderableWidget(Button.builder(Component.translatable("ui.simpleautosprint.reset"), b -> {
			// A new config holds the default values; rebuilding the widgets is required because
			// the toggle labels were captured when they were built.
			loadFrom(new SimpleAutoSprintConfig());
			this.rebuildWidgets();
		}).bounds(x, bottomY, 74, 20).build());

		// Every draft field is written, including HUD fields the editor may have changed, then
		// saved.
		this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> {
			SimpleAutoSprintConfig cfg = SimpleAutoSprintConfig.getInstance();
			cfg.isAutoSprintEnabled = enabled;
			cfg.keepSprintAfterAttack = keepAfterAttack;
			cfg.keepSprintOnLadders = keepOnLadders;
			cfg.keepSprintInWater = keepInWater;
			cfg.keepSprintOnCollision = keepOnCollision;
			cfg.sprintWhileFlying = sprintWhileFlying;
			cfg.showHudIndicator = showHud;
			cfg.hudPosition = hudPosition;
			cfg.hudX = hudX;
			cfg.hudY = hudY;
			cfg.hudOnlyWhenSprinting = hudOnlyWhenSprinting;
			cfg.hudBackground = hudBackground;
			cfg.hudCustomText = hudCustomText;
			SimpleAutoSprintConfig.save();
			this.onClose();
		}).bounds(x + 80, bottomY, 80, 20).build());

		this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, b -> {
			// Discards this screen's draft, but HUD settings the editor already saved stay saved.
			this.onClose();
		}).bounds(x + 166, bottomY, 74, 20).build());
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		// Sits 18 px above the centred block, never above y = 10; e.g. height 300 gives titleY 37.
		int titleY = Math.max(10, (this.height - 190) / 2 - 18);
		graphics.drawCenteredString(this.font, this.title, this.width / 2, titleY, 0xFFFFFFFF);
	}

	@Override
	public void onClose() {
		// Returns to the screen that opened this one.
		if (this.minecraft != null) this.minecraft.setScreen(parent);
	}

	/** Two-state toggle label: "<label>: On"/"Off". */
	static Component toggle(String key, boolean val) {
		// Shared with HudEditorScreen; both the label and the on/off word are translated, and only
		// the ": " separator is fixed.
		return Component.translatable(key).append(": ")
				.append(Component.translatable(val ? "ui.simpleautosprint.on" : "ui.simpleautosprint.off"));
	}
}
