package com.evlemex.internal.network;

import com.evlemex.api.EvleMexApi;
import com.evlemex.api.SkillType;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Registers all server-side packet receivers and dispatches them to the API.
 *
 * <p>Handlers decode the payload, then hop onto the server thread before
 * calling the API.
 */
public final class ServerPacketHandler {

    private ServerPacketHandler() {
        // Utility class - only static methods.
    }

    /** Registers the receivers; call once during initialisation. */
    public static void register() {
        // Only client-to-server channels are registered here; SYNC_SKILLS travels the other way.
        ServerPlayNetworking.registerGlobalReceiver(NetworkConstants.EQUIP_SKILL,
                ServerPacketHandler::handleEquipSkill);
        ServerPlayNetworking.registerGlobalReceiver(NetworkConstants.EQUIP_SKILL_SLOT,
                ServerPacketHandler::handleEquipSkillSlot);
        ServerPlayNetworking.registerGlobalReceiver(NetworkConstants.ACTIVATE_SKILL,
                ServerPacketHandler::handleActivateSkill);
    }

    private static void handleEquipSkill(MinecraftServer server, class_3222 player,
            class_3244 handler, class_2540 buf, PacketSender responseSender) {

        // Both fields are read before the hop, so the scheduled task captures plain values instead
        // of the buffer. Any exception while decoding drops the whole packet.
        SkillType skill;
        boolean wantsEquipped;
        try {
            skill = buf.method_10818(SkillType.class);
            wantsEquipped = buf.readBoolean();
        } catch (Exception e) {
            // Malformed packet from the client - ignore rather than crash.
            return;
        }

        // Network callbacks may arrive off the server thread; hop back on.
        server.execute(() -> {
            // true equips and false unequips, matching SkillScreen.sendEquip.
            if (wantsEquipped) {
                EvleMexApi.equipSkill(player, skill);
            } else {
                EvleMexApi.unequipSkill(player, skill);
            }
        });
    }

    private static void handleEquipSkillSlot(MinecraftServer server, class_3222 player,
            class_3244 handler, class_2540 buf, PacketSender responseSender) {

        SkillType skill;
        int slot;
        try {
            skill = buf.method_10818(SkillType.class);
            // The GUI only sends 0 to 4, but this handler passes any decoded value straight to
            // equipSkillToSlot.
            slot = buf.method_10816();
        } catch (Exception e) {
            // Malformed packet from the client - ignore rather than crash.
            return;
        }

        // Network callbacks may arrive off the server thread; hop back on.
        server.execute(() -> EvleMexApi.equipSkillToSlot(player, skill, slot));
    }

    private static void handleActivateSkill(MinecraftServer server, class_3222 player,
            class_3244 handler, class_2540 buf, PacketSender responseSender) {

        int slot;
        try {
            slot = buf.method_10816();
        } catch (Exception e) {
            // Malformed packet from the client - ignore rather than crash.
            return;
        }

        // Runs on the server thread, like the other handlers.
        server.execute(() -> EvleMexApi.activateSlot(player, slot));
    }
}
