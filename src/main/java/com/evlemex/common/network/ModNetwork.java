/*
 * Creates one SimpleChannel and registers two message types on it: server-to-client skill
 * snapshots and client requests to spend a point.
 */
package com.evlemex.common.network;

import com.evlemex.common.network.packets.SpendSkillPointPacket;
import com.evlemex.common.network.packets.SyncSkillsPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Registers all SimpleChannel packet types. */
public class ModNetwork {

    private static final String PROTOCOL = "1";

    /**
     * Both version predicates compare against PROTOCOL, so a client and server use this channel
     * only when their strings match.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("evlemex", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private static int id = 0;

    /**
     * Ids follow call order (0 then 1) and must match on both sides, so the order of these calls
     * must stay fixed.
     */
    public static void register() {
        CHANNEL.registerMessage(id++, SyncSkillsPacket.class,
                SyncSkillsPacket::encode,
                SyncSkillsPacket::decode,
                SyncSkillsPacket::handle);

        CHANNEL.registerMessage(id++, SpendSkillPointPacket.class,
                SpendSkillPointPacket::encode,
                SpendSkillPointPacket::decode,
                SpendSkillPointPacket::handle);
    }
}
