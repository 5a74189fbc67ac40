/*
 * Registers the receiver for the server's skill sync packet, which decodes the payload and
 * replaces the client's cached skill data.
 */
package com.evlemex.internal.client;

import com.evlemex.internal.network.NetworkConstants;
import com.evlemex.internal.skill.PlayerSkillData;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPacketHandler {
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(NetworkConstants.SYNC_SKILLS, ClientPacketHandler::handleSync);
    }

    private static void handleSync(class_310 client, class_634 handler,
                                   class_2540 buf, PacketSender responseSender) {
        // The buffer is decoded at once inside the receiver; only the cache swap is deferred to
        // the client thread through execute.
        PlayerSkillData data = PlayerSkillData.readFromBuf(buf);
        client.execute(() -> ClientSkillCache.setData(data));
    }

    private ClientPacketHandler() {}
}
