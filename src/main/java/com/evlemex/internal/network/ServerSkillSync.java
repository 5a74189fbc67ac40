package com.evlemex.internal.network;

import com.evlemex.internal.skill.PlayerSkillData;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * Sends the server's skill state down to a client so the client side can read it.
 */
public final class ServerSkillSync {

    private ServerSkillSync() {
        // Utility class - only static methods.
    }

    /** Pushes the player's current skill data to their client. */
    public static void syncToClient(class_3222 player, PlayerSkillData data) {
        class_2540 buf = PacketByteBufs.create();
        // The payload is exactly what writeToBuf writes, so the client's SYNC_SKILLS reader must
        // decode it in the same order.
        data.writeToBuf(buf);
        ServerPlayNetworking.send(player, NetworkConstants.SYNC_SKILLS, buf);
    }
}
