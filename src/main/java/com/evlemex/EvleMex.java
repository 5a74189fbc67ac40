package com.evlemex;

import com.evlemex.internal.network.ServerPacketHandler;
import com.evlemex.internal.network.ServerSkillSync;
import com.evlemex.internal.skill.PlayerSkillData;
import com.evlemex.internal.skill.SkillEffects;
import com.evlemex.internal.skill.SkillManager;
import com.evlemex.internal.skill.SkillTimers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

/**
 * Common entry point for EvleMex.
 * Registers the server packet receivers and the skill timer tick, and puts a player's
 * passive skills back on the player entity whenever a new one appears: on join and on respawn.
 */
public class EvleMex implements ModInitializer {

    @Override
    public void onInitialize() {
        ServerPacketHandler.register();
        SkillTimers.registerTickHandler();
        // Attribute modifiers live on the entity, so a joining player gets them back from the
        // saved data, and the client cache gets that data.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            ServerSkillSync.syncToClient(player, reapplyPassives(player));
        });
        // The respawned player is a new entity with fresh attributes.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> reapplyPassives(newPlayer));
    }

    private static PlayerSkillData reapplyPassives(class_3222 player) {
        PlayerSkillData data = SkillManager.get(player.method_51469()).getData(player.method_5667());
        SkillEffects.reapplyAll(player, data.getEquipped());
        return data;
    }
}
