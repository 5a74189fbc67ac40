/*
 * Runs the game with the mod started through the Fabric loader. The constructor resets static
 * registries, boots the loader, records the mod's three skill events into a list, builds a server
 * over a shared storage map and a client, joins the player and adds the Fabric-only commands. exec
 * clears the event list before each command, so events() reflects only the last command. Join,
 * death and rejoin each put a new player entity in place under the same playerId and fire the
 * Fabric join or respawn event the mod listens to. rejoin saves into storage and builds a fresh
 * server from it.
 */
package com.evlemex.example;

import com.evlemex.api.EvleMexEvents;
import com.evlemex.internal.skill.SkillTimers;
import com.statsmod.api.StatsModApi;
import com.statsmod.stat.StatType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_2477;
import net.minecraft.class_2487;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5134;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

/**
 * The stand-in game with the mod loaded by Fabric: one server with its overworld, one client and
 * one player, who keeps the same UUID through deaths and rejoins. Each command's output ends with
 * the mod's API events it caused.
 */
public final class FabricHost extends Host {

    /** The saved world data: the stand-in's disk, kept across server restarts. */
    private final Map<String, class_2487> storage = new HashMap<>();
    /**
     * Given to every player entity spawnPlayer creates, so data keyed by this UUID outlives deaths
     * and rejoins; tick also passes it straight to SkillTimers.
     */
    private final UUID playerId = UUID.randomUUID();
    /**
     * Filled by the listeners registered in the constructor and emptied at the start of each exec;
     * events() returns this list itself.
     */
    private final List<String> events = new ArrayList<>();
    private final class_310 client;
    /**
     * Replaced by rejoin; each new server is built over the same storage map, so what save wrote
     * there carries over.
     */
    private MinecraftServer server;
    /**
     * Holds the current player in field_14140: die swaps only that field, while join replaces the
     * whole connection.
     */
    private class_3244 connection;

    public FabricHost() {
        // These resets come before boot and before any listener is registered, because each test
        // builds its own host in the same JVM.
        class_304.reset();
        Event.resetAll();
        ServerPlayNetworking.reset();
        ClientPlayNetworking.reset();
        StatsModApi.reset();
        FabricLoader.getInstance().boot();
        class_2477.load("evlemex");
        // The listeners are registered before the first join, so the join can already add events;
        // the first exec clears them.
        EvleMexEvents.SKILL_EQUIPPED.register((player, skill) -> events.add("equipped " + skill));
        EvleMexEvents.SKILL_UNEQUIPPED.register((player, skill) -> events.add("unequipped " + skill));
        EvleMexEvents.SKILL_ACTIVATED.register((player, skill, slot) -> events.add("activated " + skill + " from slot index " + slot));
        server = new MinecraftServer(storage);
        client = new class_310(WIDTH, HEIGHT);
        // join needs the client, since it sets client.networkHandler.
        join();
        // A missing word or a non-number throws, and exec turns that into its "bad arguments"
        // reply, since NumberFormatException is an IllegalArgumentException.
        action("look", words -> {
            player().yaw = Float.parseFloat(words[1]);
            player().pitch = Float.parseFloat(words[2]);
            return "looking yaw " + words[1] + " pitch " + words[2];
        });
        action("block", words -> {
            world().setBlock(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            return "block at " + words[1] + " " + words[2] + " " + words[3];
        });
        action("spawn", this::spawn);
        action("stat", words -> {
            // statsmod is marked loaded before the name is checked, so "stat foo 5" still adds the
            // mod and then fails in valueOf; "stat strength 5" looks up STRENGTH.
            FabricLoader.getInstance().addMod("statsmod");
            StatsModApi.setStat(player(), StatType.valueOf(words[1].toUpperCase(Locale.ROOT)), Integer.parseInt(words[2]));
            return "statsmod loaded; " + words[1] + " " + words[2];
        });
        action("rejoin", words -> {
            // save writes into storage before the old server is dropped; join then spawns a new
            // entity with the same playerId and fires JOIN again.
            server.save();
            server = new MinecraftServer(storage);
            join();
            return "rejoined the restarted server (blocks and mobs are not saved); " + playerLine();
        });
    }

    /**
     * Reads through the connection on every call, so callers get the entity that die or rejoin put
     * in place.
     */
    public class_3222 player() {
        return connection.field_14140;
    }

    public MinecraftServer server() {
        return server;
    }

    /**
     * Looked up from the current server each time, so after rejoin this is the new server's world.
     */
    public class_3218 world() {
        return server.method_30002();
    }

    @Override
    public class_310 client() {
        return client;
    }

    /** The mod's API events of the last command, e.g. "equipped IRON_WILL". */
    public List<String> events() {
        return events;
    }

    @Override
    public String exec(String line) {
        // Clearing first keeps only this command's events; when none fired, the output is
        // unchanged.
        events.clear();
        String out = super.exec(line);
        return events.isEmpty() ? out : out + "\n  events: " + String.join(", ", events);
    }

    private void join() {
        // The client's handler wraps the new connection, and JOIN fires last; EvleMex's JOIN
        // listener then reapplies passives to field_14140 and syncs the client.
        connection = new class_3244(spawnPlayer());
        client.networkHandler = new class_634(connection);
        // Captured once, so the JOIN sender targets the entity of this join.
        class_3222 player = player();
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(connection,
                (channel, buf) -> ServerPlayNetworking.send(player, channel, buf), server);
    }

    private class_3222 spawnPlayer() {
        // Every spawn uses the same coordinates and the fixed playerId.
        class_3222 player = new class_3222(world(), playerId, 0.5, 64, 0.5);
        world().spawn(player);
        return player;
    }

    @Override
    protected void clientTick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    @Override
    protected String tick(int n) {
        // Each tick runs the world, then the END_SERVER_TICK listeners, then one client tick.
        // "tick 0" runs nothing and only reports hunter mode.
        for (int i = 0; i < n; i++) {
            world().tick();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            clientTick();
        }
        return "ticked " + n + "; hunter mode " + (SkillTimers.isHunterModeActive(playerId) ? "on" : "off");
    }

    @Override
    protected String die() {
        // The connection object is kept and only its player is swapped. AFTER_RESPAWN then gets
        // the old and new entities with alive false, which is where EvleMex reapplies passives.
        class_3222 old = player();
        old.remove();
        connection.field_14140 = spawnPlayer();
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player(), false);
        return "died and respawned; " + playerLine();
    }

    private String spawn(String[] words) {
        // Both coordinates are parsed before the kind is checked; y is taken from the player.
        double x = Double.parseDouble(words[2]);
        double z = Double.parseDouble(words[3]);
        class_1309 mob = switch (words[1]) {
            case "hostile" -> new class_1588(world(), x, player().y, z);
            case "animal" -> new class_1309(world(), UUID.randomUUID(), x, player().y, z);
            default -> throw new IllegalArgumentException("hostile or animal: " + words[1]);
        };
        world().spawn(mob);
        return "spawned " + describe(mob);
    }

    @Override
    protected String status() {
        // Only class_1309 entities that are not class_3222 are listed, since playerLine already
        // covers the player.
        StringBuilder out = new StringBuilder(playerLine());
        for (class_1297 entity : world().entities) {
            if (entity instanceof class_1309 mob && !(entity instanceof class_3222)) {
                out.append("\n  ").append(describe(mob));
            }
        }
        return out.toString();
    }

    private String playerLine() {
        class_3222 p = player();
        // Passes method_6032 and method_6063 as health and max health, then the two attribute
        // values as movement and attack speed, in playerStats' order.
        return "player at " + position(p) + ", " + playerStats(p.method_6032(), p.method_6063(),
                p.method_26825(class_5134.field_23719), p.method_26825(class_5134.field_23723));
    }

    private static String describe(class_1309 mob) {
        // class_1588 instances print as hostile and any other class_1309 as animal. Each effect
        // follows as its name and duration, and Locale.ROOT keeps the decimal point a dot.
        StringBuilder out = new StringBuilder(String.format(Locale.ROOT, "%s at %s, health %.2f",
                mob instanceof class_1588 ? "hostile" : "animal", position(mob), mob.method_6032()));
        mob.effects.values().forEach(e -> out.append(", ").append(e.effect).append(' ').append(e.duration).append(" ticks"));
        return out.toString();
    }

    private static String position(class_1297 entity) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", entity.x, entity.y, entity.z);
    }
}
