/*
 * Holds the mod's settings as one shared instance that is read from and written to a
 * pretty-printed UTF-8 JSON file through Gson. load remembers the file, swaps in the parsed object
 * after normalize repairs its values, and then calls save, so a missing or unreadable file is
 * rewritten from the settings in memory. HUD placement is stored as fractions of the free screen
 * space: setHudCoords derives them from pixels, and resolveHudX/resolveHudY turn them back into
 * pixels for the current screen and box size.
 */
package obdetra.simpleautosprint.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class SimpleAutoSprintConfig {

    public enum HudPosition {
        TOP_LEFT,
        TOP_RIGHT
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * load replaces this object rather than changing it in place, so callers should fetch it
     * through getInstance each time instead of holding on to an old reference.
     */
    private static volatile SimpleAutoSprintConfig instance = new SimpleAutoSprintConfig();
    private static volatile File configFile;

    public boolean isAutoSprintEnabled = true;
    public boolean keepSprintAfterAttack = true;
    public boolean keepSprintOnLadders = true;
    public boolean keepSprintInWater = true;
    public boolean keepSprintOnCollision = true;
    public boolean sprintWhileFlying = true;

    public boolean showHudIndicator = false;
    public HudPosition hudPosition = HudPosition.TOP_LEFT;
    /**
     * A value of -1 means no custom placement; any other stored value is a fraction from 0 to 1 of
     * the free range computed in resolveHudX/resolveHudY.
     */
    public float hudX = -1f;
    public float hudY = -1f;
    public boolean hudOnlyWhenSprinting = false;
    public boolean hudBackground = true;
    public String hudCustomText = "";

    public static SimpleAutoSprintConfig getInstance() {
        return instance;
    }

    public HudPosition getHudPosition() {
        return hudPosition != null ? hudPosition : HudPosition.TOP_LEFT;
    }

    public String getHudCustomText() {
        return hudCustomText != null ? hudCustomText.trim() : "";
    }

    /**
     * Custom placement needs both axes, so if either one is negative the preset corner is used for
     * both.
     */
    public boolean hasCustomHudCoords() {
        return hudX >= 0f && hudY >= 0f;
    }

    public int resolveHudX(int screenWidth, int boxWidth) {
        // Leaves 2 px of margin on each side, and the floor of 2 keeps a box wider than the screen
        // at the left edge. For example, screen 320 and box 60 give maxX 258, so hudX 0.5 rounds
        // to 129.
        int maxX = Math.max(2, screenWidth - boxWidth - 2);
        if (hasCustomHudCoords()) {
            int px = Math.round(clamp01(hudX) * maxX);
            return Math.max(2, Math.min(maxX, px));
        }
        if (getHudPosition() == HudPosition.TOP_RIGHT) {
            // Anchors the box 6 px from the right edge, but never closer than 6 px to the left
            // edge.
            return Math.max(6, screenWidth - boxWidth - 6);
        }
        return 6;
    }

    public int resolveHudY(int screenHeight, int boxHeight) {
        int maxY = Math.max(2, screenHeight - boxHeight - 2);
        if (hasCustomHudCoords()) {
            int py = Math.round(clamp01(hudY) * maxY);
            return Math.max(2, Math.min(maxY, py));
        }
        // Without custom coordinates the box is always at the top, because hudPosition only
        // chooses left or right.
        return 6;
    }

    public void setHudCoords(int px, int py, int screenWidth, int screenHeight, int boxWidth, int boxHeight) {
        // Converts a dragged pixel position into a fraction of the free range. For example, px 129
        // with screen 320 and box 60 gives maxX 258 and stores 0.5, which resolveHudX turns back
        // into 129.
        int maxX = Math.max(1, screenWidth - boxWidth - 2);
        int maxY = Math.max(1, screenHeight - boxHeight - 2);
        int clampedX = Math.max(2, Math.min(maxX, px));
        int clampedY = Math.max(2, Math.min(maxY, py));
        this.hudX = clamp01((float) clampedX / maxX);
        this.hudY = clamp01((float) clampedY / maxY);
    }

    public void resetHudPosition() {
        this.hudX = -1f;
        this.hudY = -1f;
        this.hudPosition = HudPosition.TOP_LEFT;
    }

    /**
     * Repairs values that may come from an edited file: a null position or text falls back to its
     * default, text is cut to 32 characters, a NaN, infinite or negative coordinate becomes -1,
     * and a coordinate above 1 is set to 1.
     */
    public void normalize() {
        if (hudPosition == null) {
            hudPosition = HudPosition.TOP_LEFT;
        }
        if (hudCustomText == null) {
            hudCustomText = "";
        } else if (hudCustomText.length() > 32) {
            hudCustomText = hudCustomText.substring(0, 32);
        }
        if (Float.isNaN(hudX) || Float.isInfinite(hudX) || hudX < 0f) {
            hudX = -1f;
        } else if (hudX > 1f) {
            hudX = 1f;
        }
        if (Float.isNaN(hudY) || Float.isInfinite(hudY) || hudY < 0f) {
            hudY = -1f;
        } else if (hudY > 1f) {
            hudY = 1f;
        }
    }

    private static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    public static void load(File file) {
        configFile = file;
        if (file != null && file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // Any read or parse exception is swallowed and a null result is skipped, so in
                // both cases the current instance stays in use.
                SimpleAutoSprintConfig loaded = GSON.fromJson(reader, SimpleAutoSprintConfig.class);
                if (loaded != null) {
                    loaded.normalize();
                    instance = loaded;
                }
            } catch (Exception ignored) {
            }
        }
        // Runs even when no file was loaded, which creates the file with default values and
        // overwrites a file that could not be parsed.
        save();
    }

    public static void save() {
        // Normalizes in place before writing, so the file and the object in memory hold the same
        // repaired values.
        instance.normalize();
        File file = configFile;
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        // Creates missing parent folders first, and write errors are ignored so a save that fails
        // does not stop the game.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(instance, writer);
        } catch (Exception ignored) {
        }
    }
}
