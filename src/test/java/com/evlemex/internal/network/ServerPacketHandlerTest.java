/*
 * Sends hand-built packets from the client side through the stubbed Fabric networking to the skill
 * server receivers, checking that malformed payloads equip nothing and do not stop later
 * well-formed packets on the same channels from being handled.
 */
package com.evlemex.internal.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evlemex.api.EvleMexApi;
import com.evlemex.api.SkillType;
import com.evlemex.example.FabricHost;

import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

class ServerPacketHandlerTest {

    private static void send(class_2960 channel, Consumer<class_2540> payload) {
        class_2540 buf = PacketByteBufs.create();
        payload.accept(buf);
        // The stub hands the server a copy of the buffer, and handling runs synchronously, so the
        // assertions after the sends see the result.
        ClientPlayNetworking.send(channel, buf);
    }

    @Test
    void malformedPacketsAreDroppedAndTheGameGoesOn() {
        FabricHost host = new FabricHost();
        send(NetworkConstants.EQUIP_SKILL, buf -> buf.method_10804(99).writeBoolean(true));
        send(NetworkConstants.EQUIP_SKILL, buf -> buf.method_10817(SkillType.IRON_WILL));
        send(NetworkConstants.EQUIP_SKILL_SLOT, buf -> buf.method_10817(SkillType.DASH));
        send(NetworkConstants.ACTIVATE_SKILL, buf -> { });
        // None of the four payloads above changed the equipped set.
        assertEquals(Set.of(), EvleMexApi.getEquippedSkills(host.player()));

        send(NetworkConstants.EQUIP_SKILL, buf -> buf.method_10817(SkillType.IRON_WILL).writeBoolean(true));
        // Even with the full payload Dash does not end up equipped, while Iron Will, sent with its
        // flag, does.
        send(NetworkConstants.EQUIP_SKILL_SLOT, buf -> buf.method_10817(SkillType.DASH).method_10804(7));
        assertEquals(Set.of(SkillType.IRON_WILL), EvleMexApi.getEquippedSkills(host.player()));
    }
}
