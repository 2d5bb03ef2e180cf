/*
 * Drives the client end to end: run writes typed commands into the temporary game directory,
 * launches through StandInLauncher with --gameDir pointing there, and returns what was printed to
 * System.out. The tests then pick sprint states, action bar lines, draw calls and widget labels
 * out of that text. config and writeConfig read and seed config/simpleautosprint.json in that same
 * directory, so a test can set up a run or see what it saved. Two tests build
 * SimpleAutoSprintConfig directly, and one checks the text keys quoted in the Java sources against
 * the English language file.
 */
package obdetra.simpleautosprint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.neoforged.fml.startup.StandInLauncher;
import obdetra.simpleautosprint.config.SimpleAutoSprintConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job runs through the stand-in start, with the mixins applied, on a few typed commands. */
class SimpleAutoSprintTest {
    /**
     * JUnit makes a new empty directory for each test, so every run within one test loads the
     * config that the previous run saved.
     */
    @TempDir
    Path dir;

    /**
     * System.out is restored in finally, so a launch that throws still leaves later output on the
     * console.
     */
    private String run(String... commands) throws Throwable {
        Path file = dir.resolve("commands.txt");
        Files.write(file, List.of(commands));
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            StandInLauncher.main(new String[] {"--gameDir", dir.toString(), file.toString()});
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * 11 is the length of "sprinting: ", which leaves "true" or "false" in the order the tick and
     * attack commands printed them.
     */
    private List<String> sprintStates(String out) {
        return out.lines().filter(line -> line.startsWith("sprinting: ")).map(line -> line.substring(11)).toList();
    }

    private JsonObject config() throws Exception {
        return new Gson().fromJson(Files.readString(dir.resolve("config/simpleautosprint.json")), JsonObject.class);
    }

    private void writeConfig(String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/simpleautosprint.json"), json);
    }

    @Test
    void loadCreatesRepairsAndRewritesTheConfig() throws Throwable {
        assertTrue(run().contains("loaded mod simpleautosprint"));
        assertTrue(config().get("isAutoSprintEnabled").getAsBoolean());
        // NaN for hudX, 5 for hudY and 40 characters of text come back as -1, 1 and 32 characters,
        // while the valid false for sprintWhileFlying is kept.
        writeConfig("{\"hudX\": NaN, \"hudY\": 5, \"hudCustomText\": \"" + "x".repeat(40) + "\", \"sprintWhileFlying\": false}");
        run();
        assertEquals(-1f, config().get("hudX").getAsFloat());
        assertEquals(1f, config().get("hudY").getAsFloat());
        assertEquals(32, config().get("hudCustomText").getAsString().length());
        assertFalse(config().get("sprintWhileFlying").getAsBoolean());
        // Text that does not parse gives the defaults on the next load, so sprintWhileFlying reads
        // true again.
        writeConfig("not json {");
        run();
        assertTrue(config().get("sprintWhileFlying").getAsBoolean());
    }

    @Test
    void toggleKeyFlipsAutoSprintAndSaves() throws Throwable {
        // The toggle starts unbound, so the first press R reaches no mapping; only the press after
        // binding toggles, on the following tick.
        String out = run("keys", "press R", "tick", "bind key.simpleautosprint.toggle R", "press R", "tick");
        assertTrue(out.contains("key.simpleautosprint.toggle (Toggle Auto Sprint) in Movement: unbound"));
        // Splitting on the message and subtracting one counts its occurrences: one occurrence with
        // text after it gives two pieces, and 2 - 1 = 1.
        assertEquals(1, out.split("action bar: Auto Sprint disabled").length - 1);
        assertFalse(config().get("isAutoSprintEnabled").getAsBoolean());
        out = run("bind key.simpleautosprint.toggle R", "press R", "tick");
        assertTrue(out.contains("action bar: Auto Sprint enabled"));
        assertTrue(config().get("isAutoSprintEnabled").getAsBoolean());
    }

    @Test
    void autoSprintStartsWithoutTheSprintKey() throws Throwable {
        // Forward input alone starts sprint without the sprint key, and sprint stays on in water,
        // where LocalPlayer's own aiStep would end it.
        assertEquals(List.of("false", "true", "true"),
            sprintStates(run("set forward off", "tick", "set forward on", "tick", "set water on", "tick")));
    }

    @Test
    void sprintIsKeptUntilThePlayerCanNoLongerSprint() throws Throwable {
        // A blocking collision and then water both keep sprint, though LocalPlayer's aiStep ends
        // it on each; using an item, which fails canSprint, ends it.
        assertEquals(List.of("true", "true", "true", "false"),
            sprintStates(run("tick", "set collision on", "tick", "set collision off", "set water on", "tick", "set using on", "tick")));
    }

    @Test
    void keepSprintAfterAttackFollowsTheSetting() throws Throwable {
        assertEquals(List.of("true", "true"), sprintStates(run("tick", "attack")));
        assertEquals(List.of("true", "false"), sprintStates(run("config simpleautosprint",
            "click Keep Sprint After Attack: On", "click Done", "tick", "attack")));
    }

    @Test
    void hudIndicatorDrawsAndHides() throws Throwable {
        writeConfig("{\"showHudIndicator\": true, \"hudOnlyWhenSprinting\": true}");
        String out = run("render", "tick", "render", "set hidegui on", "render");
        // Of the three renders only the middle one draws: before the first tick the player is not
        // sprinting, and after it hidegui hides the indicator.
        assertEquals(1, out.split("text \"Sprinting\" at 10,9").length - 1);
        // At 6 px a character, Sprinting is 54 px wide, so the text spans x 10 to 64 and y 9 to
        // 18; the box adds 4 px at each side, 3 above and 1 below.
        assertTrue(out.contains("fill 6,6 to 68,19 color 70000000"));
    }

    @Test
    void settingsScreenDoneCancelAndReset() throws Throwable {
        // show prints the widgets, so the label Auto Sprint: Off proves the click changed the
        // screen, while Cancel still leaves the file at true.
        String out = run("config simpleautosprint", "click Auto Sprint: On", "show", "click Cancel");
        assertTrue(out.contains("Button \"Auto Sprint: Off\"") && out.contains("screen: none"));
        assertTrue(config().get("isAutoSprintEnabled").getAsBoolean());
        run("config simpleautosprint", "click Auto Sprint: On", "click Done");
        assertFalse(config().get("isAutoSprintEnabled").getAsBoolean());
        out = run("config simpleautosprint", "click Reset", "show", "click Cancel");
        assertTrue(out.contains("Button \"Auto Sprint: On\""));
        assertFalse(config().get("isAutoSprintEnabled").getAsBoolean());
    }

    @Test
    void hudEditorDoneWritesAndCloseDrops() throws Throwable {
        // Done in the HUD editor saves the drag and the text cut to 32 characters, even though the
        // settings screen is cancelled afterwards.
        run("config simpleautosprint", "click Edit HUD", "drag 8 8 139 57", "click HUD Text", "type " + "y".repeat(40),
            "click Done", "click Cancel");
        JsonObject saved = config();
        assertTrue(saved.get("showHudIndicator").getAsBoolean());
        assertEquals("y".repeat(32), saved.get("hudCustomText").getAsString());
        // close leaves the editor without its Done, so the click on Background: On is dropped and
        // the settings screen's Done saves true.
        String out = run("config simpleautosprint", "click Edit HUD", "click Background: On", "close", "click Done", "render");
        assertTrue(config().get("hudBackground").getAsBoolean());
        assertTrue(out.contains("text \"" + "y".repeat(32) + "\" at 67,58"));
    }

    @Test
    void everyKeyTheCodeUsesHasEnglishText() throws Exception {
        Map<?, ?> texts = new Gson().fromJson(Files.readString(Path.of("src/main/resources/assets/simpleautosprint/lang/en_us.json")), Map.class);
        // Matches keys such as key.simpleautosprint.toggle, or keys with a two-word prefix before
        // simpleautosprint; the paths are relative, so the test must run from the project root.
        Pattern key = Pattern.compile("\"([a-z]+\\.[a-z]*\\.?simpleautosprint\\.[A-Za-z_.]+)\"");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher matcher = key.matcher(Files.readString(file));
                while (matcher.find()) {
                    assertTrue(texts.containsKey(matcher.group(1)), matcher.group(1));
                }
            }
        }
        // 23 pins the number of entries, so adding or removing any text fails here.
        assertEquals(23, texts.size());
    }

    @Test
    void eachRuleLetsSprintEndWhenItsSettingIsOff() throws Throwable {
        for (String[] rule : new String[][] {{"sprintWhileFlying", "flying"}, {"keepSprintOnLadders", "climbing"},
                {"keepSprintInWater", "water"}, {"keepSprintOnCollision", "collision"}}) {
            // With only that setting off, sprint is on after the first tick, ends on the tick
            // after the state is set, and stays off.
            writeConfig("{\"" + rule[0] + "\": false}");
            assertEquals(List.of("true", "false", "false"),
                sprintStates(run("tick", "set " + rule[1] + " on", "tick", "tick")), rule[0]);
        }
    }

    @Test
    void hudPlacementResolvesPresetsAndDraggedPixels() {
        SimpleAutoSprintConfig config = new SimpleAutoSprintConfig();
        assertEquals(6, config.resolveHudX(320, 60));
        config.hudPosition = SimpleAutoSprintConfig.HudPosition.TOP_RIGHT;
        // TOP_RIGHT gives 320 - 60 - 6 = 254; on a 40 px screen that would be -26, and the result
        // falls back to 6.
        assertEquals(254, config.resolveHudX(320, 60));
        assertEquals(6, config.resolveHudX(40, 60));
        assertEquals(6, config.resolveHudY(240, 13));
        config.setHudCoords(129, 50, 320, 240, 60, 13);
        assertEquals(129, config.resolveHudX(320, 60));
        assertEquals(50, config.resolveHudY(240, 13));
    }

    @Test
    void normalizeRepairsEditedValues() {
        SimpleAutoSprintConfig config = new SimpleAutoSprintConfig();
        // -0.25 for hudY becomes -1 rather than 0, so the pair no longer counts as custom
        // coordinates, while 1.5 for hudX is clamped to 1.
        config.hudX = 0.5f;
        config.hudY = -0.25f;
        config.hudPosition = null;
        config.hudCustomText = "z".repeat(33);
        config.normalize();
        assertEquals(-1f, config.hudY);
        assertFalse(config.hasCustomHudCoords());
        assertEquals(SimpleAutoSprintConfig.HudPosition.TOP_LEFT, config.hudPosition);
        assertEquals(32, config.hudCustomText.length());
        config.hudX = 1.5f;
        config.normalize();
        assertEquals(1f, config.hudX);
    }
}
