/*
 * Snapshots the eight skill integers on the server, writes them as fixed ints and, on the client,
 * overwrites the local player's capability with them. The public constructor reads from a
 * PlayerSkills, while decode uses the private constructor with the values in wire order.
 */
package com.evlemex.common.network.packets;

import com.evlemex.capability.PlayerSkills;
import com.evlemex.capability.PlayerSkillsCapability;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → Client packet: syncs the full skill state to the client.
 */
public class SyncSkillsPacket {

    private final int skillPoints;
    private final int levelDebt;
    private final int strength;
    private final int endurance;
    private final int speed;
    private final int miningSpeed;
    private final int vitality;
    private final int attackSpeed;

    /**
     * Values are copied here, so later changes to skills do not alter this packet.
     */
    public SyncSkillsPacket(PlayerSkills skills) {
        this.skillPoints = skills.getSkillPoints();
        this.levelDebt   = skills.getLevelDebt();
        this.strength    = skills.getStrength();
        this.endurance   = skills.getEndurance();
        this.speed       = skills.getSpeed();
        this.miningSpeed = skills.getMiningSpeed();
        this.vitality    = skills.getVitality();
        this.attackSpeed = skills.getAttackSpeed();
    }

    /**
     * Parameter order matches the order in which decode reads and encode writes.
     */
    private SyncSkillsPacket(int sp, int ld, int str, int end,
                              int spd, int min, int vit, int atk) {
        skillPoints = sp; levelDebt = ld; strength = str; endurance = end;
        speed = spd; miningSpeed = min; vitality = vit; attackSpeed = atk;
    }

    /**
     * Writes 8 ints (32 bytes) in a fixed order; encode and decode must list fields in the same
     * sequence, or values land in the wrong field.
     */
    public static void encode(SyncSkillsPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.skillPoints);
        buf.writeInt(pkt.levelDebt);
        buf.writeInt(pkt.strength);
        buf.writeInt(pkt.endurance);
        buf.writeInt(pkt.speed);
        buf.writeInt(pkt.miningSpeed);
        buf.writeInt(pkt.vitality);
        buf.writeInt(pkt.attackSpeed);
    }

    /**
     * Java evaluates arguments left to right, so each read fills the parameter matching encode's
     * order.
     */
    public static SyncSkillsPacket decode(FriendlyByteBuf buf) {
        return new SyncSkillsPacket(
                buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    /** Run on the client thread. Updates the local player's capability. */
    public static void handle(SyncSkillsPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // When there is no local player, the update is dropped.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;

            // Every value is overwritten, including levelDebt, so the client copy equals the
            // server snapshot.
            player.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
                skills.setSkillPoints(pkt.skillPoints);
                skills.setLevelDebt(pkt.levelDebt);
                skills.setStrength(pkt.strength);
                skills.setEndurance(pkt.endurance);
                skills.setSpeed(pkt.speed);
                skills.setMiningSpeed(pkt.miningSpeed);
                skills.setVitality(pkt.vitality);
                skills.setAttackSpeed(pkt.attackSpeed);
            });
        });
        // The packet is marked handled at once; the client-side update runs later on the client
        // thread.
        ctx.get().setPacketHandled(true);
    }
}
