/*
 * Stand-in for the game's start, not the real one: it sets up the loader's paths, creates the
 * game, loads the mods for the client side, posts RegisterKeyMappingsEvent on each mod's bus, and
 * then reads commands, one a line, printing what each did (see the README for the list).
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Main {
    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(".");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The game parses named options and ignores bare arguments; here each argument other than
        // --gameDir and its value opens a command file, a later one replacing an earlier one, and
        // with none the commands come from standard input.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[++i]);
            } else {
                in = Files.newBufferedReader(Path.of(args[i]));
            }
        }
        FMLPaths.loadAbsolutePaths(gameDir);
        Language.load("minecraft");
        Minecraft minecraft = new Minecraft();
        List<ModContainer> mods = ModLoader.loadMods(Dist.CLIENT);
        for (ModContainer mod : mods) {
            Language.load(mod.getModId());
            mod.getEventBus().post(new RegisterKeyMappingsEvent(minecraft.options));
            System.out.println("loaded mod " + mod.getModId());
        }
        minecraft.player = new LocalPlayer();
        // The game creates the player only when a world is joined, with no input held; here the
        // player exists from the start and already presses forward, so a bare tick sees forward
        // input.
        minecraft.player.input.forwardImpulse = 1;
        try (BufferedReader commands = in) {
            for (String line; (line = commands.readLine()) != null; ) {
                if (!line.isBlank()) {
                    System.out.println("> " + line);
                    run(minecraft, mods, line.trim().split(" "), line.trim());
                }
            }
        }
    }

    private static void run(Minecraft minecraft, List<ModContainer> mods, String[] words, String line) {
        LocalPlayer player = minecraft.player;
        Screen screen = minecraft.screen;
        switch (words[0]) {
            case "size" -> minecraft.getWindow().setGuiScaledSize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "set" -> {
                boolean on = words[2].equals("on");
                switch (words[1]) {
                    case "forward" -> player.input.forwardImpulse = on ? 1 : 0;
                    case "sprintkey" -> player.sprintKeyDown = on;
                    case "food" -> player.getFoodData().setFoodLevel(Integer.parseInt(words[2]));
                    case "flying" -> player.getAbilities().flying = on;
                    case "mayfly" -> player.getAbilities().mayfly = on;
                    case "climbing" -> player.climbing = on;
                    case "water" -> player.inWater = on;
                    case "collision" -> player.horizontalCollision = on;
                    case "minorcollision" -> player.minorHorizontalCollision = on;
                    case "using" -> player.usingItem = on;
                    case "crouching" -> player.crouching = on;
                    case "gliding" -> player.fallFlying = on;
                    case "riding" -> player.passenger = on;
                    case "blind" -> {
                        if (on) {
                            player.effects.add(MobEffects.BLINDNESS);
                        } else {
                            player.effects.remove(MobEffects.BLINDNESS);
                        }
                    }
                    case "hidegui" -> minecraft.options.hideGui = on;
                    default -> System.out.println("unknown state " + words[1]);
                }
            }
            case "tick" -> {
                minecraft.tick();
                // The game prints nothing per tick; here each tick and attack prints one sprinting
                // line, which the tests collect in order.
                System.out.println("sprinting: " + player.isSprinting());
            }
            case "attack" -> {
                player.attack(new Entity());
                System.out.println("sprinting: " + player.isSprinting());
            }
            case "render" -> minecraft.gui.render(new GuiGraphics(), DeltaTracker.ZERO);
            case "keys" -> {
                for (KeyMapping key : minecraft.options.keyMappings) {
                    System.out.printf("%s (%s) in %s: %s%n", key.getName(), Language.getOrDefault(key.getName()),
                        Language.getOrDefault(key.getCategory()), key.getKey() < 0 ? "unbound" : String.valueOf((char) key.getKey()));
                }
            }
            case "bind" -> {
                for (KeyMapping key : minecraft.options.keyMappings) {
                    if (key.getName().equals(words[1])) {
                        key.setKey(keyCode(words[2]));
                        System.out.println("bound " + key.getName() + " to " + words[2]);
                    }
                }
            }
            case "press" -> {
                for (KeyMapping key : minecraft.options.keyMappings) {
                    if (key.getKey() == keyCode(words[1])) {
                        key.click();
                    }
                }
            }
            case "config" -> {
                for (ModContainer mod : mods) {
                    if (mod.getModId().equals(words[1])) {
                        mod.getCustomExtension(IConfigScreenFactory.class)
                            .ifPresent(factory -> minecraft.setScreen(factory.createScreen(mod, screen)));
                    }
                }
            }
            case "show" -> {
                System.out.println("screen " + screen.getTitle().getString() + " " + screen.width + "x" + screen.height);
                screen.render(new GuiGraphics(), mouseX, mouseY, 0);
            }
            case "click" -> {
                String label = line.substring("click ".length());
                for (AbstractWidget widget : screen.children()) {
                    if (widget.getMessage().getString().equals(label)) {
                        mouseX = widget.getX() + widget.getWidth() / 2;
                        mouseY = widget.getY() + widget.getHeight() / 2;
                        screen.mouseClicked(mouseX, mouseY, 0);
                        screen.mouseReleased(mouseX, mouseY, 0);
                        return;
                    }
                }
                System.out.println("no widget " + label);
            }
            case "type" -> line.substring("type ".length()).chars().forEach(c -> screen.charTyped((char) c, 0));
            case "drag" -> {
                screen.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                mouseX = Integer.parseInt(words[3]);
                mouseY = Integer.parseInt(words[4]);
                // drag 8 8 139 57 presses at 8,8 and sends a single drag to 139,57 with a delta of
                // 131,49, where the game sends one drag per mouse move.
                screen.mouseDragged(mouseX, mouseY, 0, mouseX - Integer.parseInt(words[1]), mouseY - Integer.parseInt(words[2]));
                screen.mouseReleased(mouseX, mouseY, 0);
            }
            case "close" -> screen.onClose();
            default -> System.out.println("unknown command " + words[0]);
        }
    }

    /** A single letter or digit is its upper-case character code; "none" unbinds. */
    private static int keyCode(String key) {
        return key.equals("none") ? -1 : Character.toUpperCase(key.charAt(0));
    }
}
