package com.evlemex.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * One running stand-in game and the commands that act in it. The actions that are the same for
 * both loaders live here: pressing a key, clicking and reading the open screen, and the command
 * loop. Each loader's host adds its own.
 */
public abstract class Host {

    /** The GUI-scaled size of the client's window. */
    public static final int WIDTH = 960;
    public static final int HEIGHT = 540;

    /** A command: takes the words of its line, the first being its name, and returns its output. */
    @FunctionalInterface
    protected interface Action {
        String run(String[] words);
    }

    private final Map<String, Action> actions = new LinkedHashMap<>();

    protected Host() {
        action("key", words -> key(words[1]));
        action("click", words -> click(Double.parseDouble(words[1]), Double.parseDouble(words[2])));
        action("screen", words -> screen());
        action("tick", words -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1));
        action("die", words -> die());
        action("status", words -> status());
    }

    protected final void action(String name, Action action) {
        actions.put(name, action);
    }

    /** The client of this game. */
    protected abstract class_310 client();

    /** Runs one client tick. */
    protected abstract void clientTick();

    /** Runs n game ticks and says what changed. */
    protected abstract String tick(int n);

    protected abstract String die();

    protected abstract String status();

    /** A new draw context of the kind the loader's screens draw on. */
    protected class_332 drawContext() {
        return new class_332();
    }

    /** Runs one command line and returns what it prints. */
    public String exec(String line) {
        String[] words = line.trim().split("\\s+");
        Action action = actions.get(words[0].toLowerCase(Locale.ROOT));
        if (action == null) {
            return "unknown command: " + words[0] + " (one of " + String.join(", ", actions.keySet()) + ", quit)";
        }
        try {
            return action.run(words);
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            return "bad arguments for " + words[0] + ": " + e.getMessage();
        }
    }

    /** Reads commands until quit or the end of the input. */
    public void run(BufferedReader in, PrintStream out) throws IOException {
        out.println("ready; commands: " + String.join(", ", actions.keySet()) + ", quit");
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            if (line.trim().equalsIgnoreCase("quit")) {
                break;
            }
            out.println(exec(line));
        }
    }

    /** Presses a key (a letter, or escape), then runs one client tick. */
    protected String key(String name) {
        int code = name.equalsIgnoreCase("escape") ? GLFW.GLFW_KEY_ESCAPE
                : name.matches("[a-zA-Z]") ? GLFW.GLFW_KEY_A + Character.toLowerCase(name.charAt(0)) - 'a' : -1;
        if (code < 0) {
            throw new IllegalArgumentException("a key is a letter or escape: " + name);
        }
        class_437 open = client().field_1755;
        if (open != null) {
            open.method_25404(code, 0, 0);
        }
        class_304.onKeyPressed(code);
        clientTick();
        return screenName();
    }

    /** Left-clicks the open screen. */
    protected String click(double x, double y) {
        class_437 open = client().field_1755;
        if (open == null) {
            return "no screen is open";
        }
        boolean taken = open.method_25402(x, y, 0);
        return (taken ? "clicked; " : "nothing there; ") + screenName();
    }

    /** Each text the open screen draws, with its position. */
    protected String screen() {
        class_437 open = client().field_1755;
        if (open == null) {
            return "no screen is open";
        }
        class_332 context = drawContext();
        open.method_25394(context, 0, 0, 0f);
        StringBuilder out = new StringBuilder(screenName());
        for (class_332.Text text : context.texts) {
            if (!text.text().isEmpty()) {
                out.append(String.format("%n  %4d %4d  %s", text.x(), text.y(), text.text()));
            }
        }
        return out.toString();
    }

    private String screenName() {
        class_437 open = client().field_1755;
        return open == null ? "screen: none" : "screen: " + open.getClass().getSimpleName();
    }

    /** The figures that status prints for a player in either loader. */
    protected static String playerStats(double health, double maxHealth, double movementSpeed, double attackSpeed) {
        return String.format(Locale.ROOT, "health %.2f/%.2f, movement speed %.4f, attack speed %.4f",
                health, maxHealth, movementSpeed, attackSpeed);
    }
}
