/*
 * Runs the game with the mod loaded through Forge. The constructor resets the event bus, key
 * mappings and network registry, loads the mods, creates the client, logs in a new player and adds
 * the Forge-only commands. Login, ticks, break speed, clone and respawn reach the mod only as
 * posts on MinecraftForge.EVENT_BUS. The server and client player entities are separate objects,
 * each asked for its own skills capability, so skills() prints both to show whether they agree.
 * respawn and relog replace both entities; the events they post are the only way skill data
 * reaches the new ones.
 */
package com.evlemex.example;

import com.evlemex.capability.PlayerSkills;
import com.evlemex.capability.PlayerSkillsCapability;

import java.util.Locale;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;

/**
 * The stand-in game with the mod loaded by Forge: one client and one player on its integrated
 * server, plus commands for XP levels, damage, mining, death and logging in again.
 */
public class ForgeHost extends Host {

    /**
     * Server entities go into serverLevel and client ones into clientLevel; both levels outlive
     * respawns and relogs.
     */
    private final Level serverLevel = new Level(false);
    private final Level clientLevel = new Level(true);
    private final Minecraft client;
    /**
     * Reassigned by login and respawn, so commands always act on the current entity.
     */
    private ServerPlayer player;

    public ForgeHost() {
        // The resets run before ModLoader.load, so each host's handlers and channels start from
        // them and not from an earlier host's.
        MinecraftForge.EVENT_BUS.reset();
        class_304.reset();
        NetworkRegistry.reset();
        ModLoader.load();
        client = new Minecraft(WIDTH, HEIGHT);
        // null logs in a new player with no save.
        login(null);
        action("levels", words -> levels(Integer.parseInt(words[1])));
        action("hurt", words -> hurt(Float.parseFloat(words[1])));
        action("attack", words -> attack(Float.parseFloat(words[1])));
        action("mine", words -> mine(Float.parseFloat(words[1])));
        action("relog", words -> relog());
    }

    public ServerPlayer serverPlayer() {
        return player;
    }

    public LocalPlayer clientPlayer() {
        return client.f_91074_;
    }

    @Override
    protected class_310 client() {
        return client;
    }

    @Override
    protected class_332 drawContext() {
        // Host.screen renders into this, so Forge screens draw on GuiGraphics rather than a plain
        // class_332.
        return new GuiGraphics();
    }

    /** A player joins from a save (null: a new player): server and client entities, then login. */
    private void login(CompoundTag saved) {
        // The save is loaded into the entity before the connection is made and PlayerLoggedInEvent
        // is posted, so login handlers see the saved state.
        player = new ServerPlayer(serverLevel);
        if (saved != null) {
            player.load(saved);
        }
        Connection connection = new Connection();
        player.f_8906_ = new ServerGamePacketListenerImpl(connection, player);
        // Client and server share one Connection object.
        client.connection = connection;
        client.f_91074_ = new LocalPlayer(clientLevel);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private String levels(int n) {
        // n may be negative, as the screen test's "levels -2" does.
        player.giveExperienceLevels(n);
        return "level " + player.experienceLevel + "\n" + skills();
    }

    @Override
    protected void clientTick() {
        // Posts one ClientTickEvent per phase in declaration order, so handlers that act only on
        // END, such as KeyInputHandler, run once per call.
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
        }
    }

    @Override
    protected String tick(int n) {
        // Health is read before and after the loop; "tick 0" posts nothing and prints the same
        // value twice.
        float before = player.m_21223_();
        for (int i = 0; i < n; i++) {
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
            }
            clientTick();
        }
        return String.format(Locale.ROOT, "%d ticks; health %.4f -> %.4f", n, before, player.m_21223_());
    }

    /** A mob hits the player; a blow to no health is a death. */
    private String hurt(float amount) {
        // The attacker is a new LivingEntity in serverLevel. If health is not above zero
        // afterwards, respawn(true) runs and its output is appended.
        float taken = player.hurt(new DamageSource(new LivingEntity(serverLevel)), amount);
        String out = String.format(Locale.ROOT, "took %.2f damage\n%s", taken, status());
        return player.m_21223_() > 0 ? out : out + "\n" + respawn(true);
    }

    private String attack(float amount) {
        // The player is the source and a new LivingEntity the target; the amount the target's hurt
        // returns is printed.
        float dealt = new LivingEntity(serverLevel).hurt(new DamageSource(player), amount);
        return String.format(Locale.ROOT, "dealt %.2f damage", dealt);
    }

    private String mine(float speed) {
        // getNewSpeed is read after the post, so any handler's change to the speed shows in the
        // output.
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, speed);
        MinecraftForge.EVENT_BUS.post(event);
        return String.format(Locale.ROOT, "break speed %.2f", event.getNewSpeed());
    }

    @Override
    protected String die() {
        // A null-source hit of Float.MAX_VALUE; respawn(true) runs whatever the hit returned.
        player.hurt(new DamageSource(null), Float.MAX_VALUE);
        return "died\n" + respawn(true);
    }

    /**
     * A new player entity replaces the removed one, after a death or (wasDeath false) on leaving
     * the End, keeping the connection; the client gets a new player entity too.
     */
    public String respawn(boolean wasDeath) {
        // The new entity takes over the old connection listener, which is pointed back at it.
        // Clone(new, old) is posted before PlayerRespawnEvent, so handlers can copy from the old
        // entity first. XP levels drop to 0 on death and otherwise carry over, e.g. 5 stays 5.
        ServerPlayer old = player;
        old.remove();
        player = new ServerPlayer(serverLevel);
        player.experienceLevel = wasDeath ? 0 : old.experienceLevel;
        player.f_8906_ = old.f_8906_;
        player.f_8906_.player = player;
        client.f_91074_ = new LocalPlayer(clientLevel);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return "respawned\n" + status();
    }

    /** Saves the player, logs it out and back in from the save. */
    private String relog() {
        // The save is taken before removal; the client's connection and entity are cleared before
        // login builds new ones.
        CompoundTag saved = player.save(new CompoundTag());
        player.remove();
        client.connection = null;
        client.f_91074_ = null;
        login(saved);
        return "logged in again\n" + status();
    }

    @Override
    protected String status() {
        // m_21223_ and m_21233_ go in as health and max health, then the two attribute values as
        // movement and attack speed.
        return playerStats(player.m_21223_(), player.m_21233_(), player.m_21051_(Attributes.f_22279_).m_22135_(),
                player.m_21051_(Attributes.f_22283_).m_22135_()) + "\n" + skills();
    }

    /** The skills of the server's and of the client's player. */
    private String skills() {
        // The client side is read from client.f_91074_, whatever entity login or respawn last set.
        return "server: " + skills(player) + "\nclient: " + skills(client.f_91074_);
    }

    private static String skills(Player p) {
        // An absent capability gives "no skills" rather than an exception.
        PlayerSkills s = p.getCapability(PlayerSkillsCapability.SKILLS).orElse(null);
        return s == null ? "no skills" : String.format(Locale.ROOT,
                "points %d, debt %d; strength %d, endurance %d, speed %d, mining %d, vitality %d, attack speed %d",
                s.getSkillPoints(), s.getLevelDebt(), s.getStrength(), s.getEndurance(), s.getSpeed(),
                s.getMiningSpeed(), s.getVitality(), s.getAttackSpeed());
    }
}
