/*
 * Lets the player place the sprint HUD indicator by dragging a preview box, and edit its text,
 * background and sprint-only visibility. Edits go into a separate config object that serves as a
 * draft, seeded from the parent settings screen's fields. A drag needs three calls in order:
 * mouseClicked starts it when the press lands inside the preview box or within two pixels of it,
 * mouseDragged moves the draft position, and mouseReleased ends it. Done copies the draft into
 * both the parent screen and the shared config, saves, and returns; closing any other way drops
 * the draft.
 */
package obdetra.simpleautosprint.ui;

import obdetra.simpleautosprint.config.SimpleAutoSprintConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * HUD widget editor: the "Edit HUD" button in {@link SimpleAutoSprintScreen} opens this.
 * Drag a free-floating preview to position the HUD, and edit the custom text,
 * background, and visibility toggles via widgets.
 */
public class HudEditorScreen extends Screen {
	/**
	 * Source of the draft's starting values and target of the commit on Done.
	 */
	private final SimpleAutoSprintScreen parent;

	/**
	 * A new object rather than getInstance(), so nothing reaches the shared config until Done.
	 */
	private final SimpleAutoSprintConfig draft;
	private boolean dragging;
	/**
	 * Cursor distance from the box's top-left corner at grab time, so the box keeps its grip point
	 * instead of jumping its corner under the cursor.
	 */
	private int dragOffsetX;
	private int dragOffsetY;
	private EditBox textBox;

	public HudEditorScreen(SimpleAutoSprintScreen parent) {
		super(Component.translatable("ui.simpleautosprint.hud_editor_title"));
		this.parent = parent;
		// Edit a draft; commit to the config only when "Done" is pressed.
		this.draft = new SimpleAutoSprintConfig();
		this.draft.hudPosition = parent.hudPosition;
		this.draft.hudX = parent.hudX;
		this.draft.hudY = parent.hudY;
		this.draft.hudOnlyWhenSprinting = parent.hudOnlyWhenSprinting;
		this.draft.hudBackground = parent.hudBackground;
		this.draft.hudCustomText = parent.hudCustomText;
	}

	@Override
	protected void init() {
		int panelW = 240;
		int x = (this.width - panelW) / 2;
		// Three rows of controls (y, y+25, y+50, each 20 tall) sit 84 px above the bottom edge but
		// never above y = 80; e.g. height 240 gives y = 156.
		int y = Math.max(80, this.height - 84);

		// Custom text (empty = default label).
		textBox = new EditBox(this.font, x, y, panelW, 20, Component.translatable("ui.simpleautosprint.hud_text"));
		textBox.setMaxLength(32);
		textBox.setValue(draft.getHudCustomText());
		// Each keystroke writes straight into the draft, so the next render already previews the
		// new text.
		textBox.setResponder(s -> draft.hudCustomText = s);
		this.addRenderableWidget(textBox);

		this.addRenderableWidget(Button.builder(
				SimpleAutoSprintScreen.toggle("ui.simpleautosprint.hud_only_sprinting", draft.hudOnlyWhenSprinting), b -> {
					draft.hudOnlyWhenSprinting = !draft.hudOnlyWhenSprinting;
					b.setMessage(SimpleAutoSprintScreen.toggle("ui.simpleautosprint.hud_only_sprinting", draft.hudOnlyWhenSprinting));
				}).bounds(x, y + 25, 138, 20).build());
		this.addRenderableWidget(Button.builder(
				SimpleAutoSprintScreen.toggle("ui.simpleautosprint.hud_background", draft.hudBackground), b -> {
					draft.hudBackground = !draft.hudBackground;
					b.setMessage(SimpleAutoSprintScreen.toggle("ui.simpleautosprint.hud_background", draft.hudBackground));
				}).bounds(x + 144, y + 25, 96, 20).build());

		this.addRenderableWidget(Button.builder(Component.translatable("ui.simpleautosprint.reset_pos"), b -> {
			// Only the draft is reset; the preview moves on the next frame.
			draft.resetHudPosition();
		}).bounds(x, y + 50, 117, 20).build());
		this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> {
			// Commit the draft back to the parent screen and the config, then persist.
			parent.showHud = true;
			parent.hudPosition = draft.hudPosition;
			parent.hudX = draft.hudX;
			parent.hudY = draft.hudY;
			parent.hudOnlyWhenSprinting = draft.hudOnlyWhenSprinting;
			parent.hudBackground = draft.hudBackground;
			parent.hudCustomText = draft.getHudCustomText();

			// The config is also written and saved here, so these HUD changes stay saved even if
			// the parent screen is later cancelled.
			SimpleAutoSprintConfig cfg = SimpleAutoSprintConfig.getInstance();
			cfg.showHudIndicator = true;
			cfg.hudPosition = draft.hudPosition;
			cfg.hudX = draft.hudX;
			cfg.hudY = draft.hudY;
			cfg.hudOnlyWhenSprinting = draft.hudOnlyWhenSprinting;
			cfg.hudBackground = draft.hudBackground;
			cfg.hudCustomText = draft.getHudCustomText();
			SimpleAutoSprintConfig.save();
			this.onClose();
		}).bounds(x + 123, y + 50, 117, 20).build());
	}

	private Component previewLabel() {
		// An empty custom text previews as the translated default label.
		String custom = draft.getHudCustomText();
		return custom.isEmpty()
				? Component.translatable("hud.simpleautosprint.sprinting")
				: Component.literal(custom);
	}

	/** Draft box bounds: {bx, by, bw, bh, padX, padY}. */
	private int[] computeBox(Component label) {
		// Padding depends on the background; e.g. a 40 px label with background gives w = 40 + 8 =
		// 48 and h = 9 + 4 = 13, without it 44 by 11.
		int padX = draft.hudBackground ? 4 : 2;
		int padY = draft.hudBackground ? 2 : 1;
		int w = this.font.width(label) + padX * 2;
		int h = this.font.lineHeight + padY * 2;
		// The draft turns its stored position into screen pixels from the screen size and this box
		// size.
		int bx = draft.resolveHudX(this.width, w);
		int by = draft.resolveHudY(this.height, h);
		return new int[]{bx, by, w, h, padX, padY};
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);

		// On tall enough screens the hint sits 18 px above the text box; it never goes above y =
		// 12.
		graphics.drawCenteredString(this.font,
				Component.translatable("ui.simpleautosprint.hud_drag_hint"),
				this.width / 2, Math.max(12, this.height - 102), 0xFFD4D4D8);

		Component label = previewLabel();
		int[] box = computeBox(label);
		int bx = box[0], by = box[1], bw = box[2], bh = box[3], padX = box[4], padY = box[5];

		if (draft.hudBackground) {
			graphics.fill(bx, by, bx + bw, by + bh, 0x70000000);
		}
		// Draft border — highlighted while dragging/hovering so it's clearly draggable.
		boolean hover = dragging || (mouseX >= bx - 2 && mouseX <= bx + bw + 2
				&& mouseY >= by - 2 && mouseY <= by + bh + 2);
		int border = hover ? 0xFFFFFFFF : 0x88FFFFFF;
		// Four one-pixel strips outline the box just outside its bounds: top, bottom, left, right.
		graphics.fill(bx - 1, by - 1, bx + bw + 1, by, border);
		graphics.fill(bx - 1, by + bh, bx + bw + 1, by + bh + 1, border);
		graphics.fill(bx - 1, by, bx, by + bh, border);
		graphics.fill(bx + bw, by, bx + bw + 1, by + bh, border);

		graphics.drawString(this.font, label, bx + padX, by + padY + 1, 0xFFFFFFFF, true);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (button == 0) {
			// The box is recomputed from the current draft, so the hit area follows text and
			// background changes.
			int[] box = computeBox(previewLabel());
			double pad = 2; // small grab margin
			if (mouseX >= box[0] - pad && mouseX <= box[0] + box[2] + pad
					&& mouseY >= box[1] - pad && mouseY <= box[1] + box[3] + pad) {
				dragging = true;
				// Example: box at (100, 50), press at (110.4, 55.6) gives offsets 10 and 6.
				dragOffsetX = (int) Math.round(mouseX) - box[0];
				dragOffsetY = (int) Math.round(mouseY) - box[1];
				return true;
			}
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (dragging && button == 0) {
			int[] box = computeBox(previewLabel());
			// Continuing the example, a cursor at (200, 80) gives a new top-left of (190, 74).
			int newX = (int) Math.round(mouseX) - dragOffsetX;
			int newY = (int) Math.round(mouseY) - dragOffsetY;
			// Store the new top-left position of the box in the draft.
			draft.setHudCoords(newX, newY, this.width, this.height, box[2], box[3]);
			return true;
		}
		return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		// Other buttons, and releases with no drag active, fall through to the default handling.
		if (dragging && button == 0) {
			dragging = false;
			return true;
		}
		return super.mouseReleased(mouseX, mouseY, button);
	}

	@Override
	public void onClose() {
		// Returns to the settings screen without committing.
		if (this.minecraft != null) this.minecraft.setScreen(parent);
	}
}
