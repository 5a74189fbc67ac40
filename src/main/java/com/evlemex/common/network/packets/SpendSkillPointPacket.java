/*
 * Carries one Attribute choice from client to server and spends a skill point on it on the server
 * thread. handle checks the sender and the point balance, raises the chosen level by one and
 * decrements the points. It then rebuilds modifiers with applyAttributes and sends a
 * SyncSkillsPacket back so the client copy follows.
 */
package com.evlemex.common.network.packets;

import com.evlemex.capability.PlayerSkills;
import com.evlemex.capability.PlayerSkillsCapability;
import com.evlemex.common.event.SkillEventHandler;
import com.evlemex.common.network.ModNetwork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → Server packet: the player wants to spend a skill point.
 * The server validates that the player actually has a free point before allocating.
 */
public class SpendSkillPointPacket {

    /** Which attribute the player wants to increase. */
    public enum Attribute {
        /**
         * Each constant maps to one case in handle; a constant without a case would be decoded but
         * never spent.
         */
        STRENGTH, ENDURANCE, SPEED, MINING_SPEED, VITALITY, ATTACK_SPEED
    }

    private final Attribute attribute;

    public SpendSkillPointPacket(Attribute attribute) {
        this.attribute = attribute;
    }

    public static void encode(SpendSkillPointPacket pkt, FriendlyByteBuf buf) {
        buf.m_130068_(pkt.attribute);
    }

    public static SpendSkillPointPacket decode(FriendlyByteBuf buf) {
        return new SpendSkillPointPacket(buf.m_130066_(Attribute.class));
    }

    public static void handle(SpendSkillPointPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the capability changes onto the main server thread instead of the
        // network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            player.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
                // With zero or fewer points, the request is dropped silently: no level changes and
                // no sync is sent.
                if (skills.getSkillPoints() <= 0) return;

                boolean spent = false;
                switch (pkt.attribute) {
                    case STRENGTH:     skills.setStrength(skills.getStrength() + 1);       spent = true; break;
                    case ENDURANCE:    skills.setEndurance(skills.getEndurance() + 1);     spent = true; break;
                    case SPEED:        skills.setSpeed(skills.getSpeed() + 1);             spent = true; break;
                    case MINING_SPEED: skills.setMiningSpeed(skills.getMiningSpeed() + 1); spent = true; break;
                    case VITALITY:     skills.setVitality(skills.getVitality() + 1);       spent = true; break;
                    case ATTACK_SPEED: skills.setAttackSpeed(skills.getAttackSpeed() + 1); spent = true; break;
                }

                // spent is set only when a case matched, so a point is deducted only alongside an
                // actual level increase.
                if (spent) {
                    skills.setSkillPoints(skills.getSkillPoints() - 1);

                    // Re-apply modifiers and sync back.
                    SkillEventHandler.applyAttributes(player, skills);
                    ModNetwork.CHANNEL.sendTo(
                            new SyncSkillsPacket(skills),
                            player.f_8906_.f_9742_,
                            NetworkDirection.PLAY_TO_CLIENT);
                }
            });
        });
        // The packet is marked handled at once; the enqueued work runs later.
        ctx.get().setPacketHandled(true);
    }
}
