package com.evlemex.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the stand-in game with the mod loaded by one loader, {@code fabric} (the default) or
 * {@code forge}, then runs host commands from standard input, one a line.
 */
public final class Main {

    public static void main(String[] args) throws IOException {
        String loader = args.length > 0 ? args[0] : "fabric";
        Host host = switch (loader) {
            case "fabric" -> new FabricHost();
            case "forge" -> new ForgeHost();
            default -> throw new IllegalArgumentException("unknown loader " + loader + ": fabric or forge");
        };
        host.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    private Main() {
    }
}
