package com.evlemex.internal.network;

import net.minecraft.class_2960;

/**
 * Packet channel identifiers shared by the client and server packet handlers,
 * so both sides register and send on the same {@link class_2960}.
 */
public final class NetworkConstants {

    /**
     * Client &rarr; Server: request that a skill be equipped or unequipped.
     * Payload: {@link com.evlemex.api.SkillType} enum + boolean (equip?).
     */
    public static final class_2960 EQUIP_SKILL =
            new class_2960("evlemex", "equip_skill");

    /**
     * Client &rarr; Server: request that a skill be equipped into a specific slot.
     * Payload: {@link com.evlemex.api.SkillType} enum + var-int (slot index).
     * Used by active skills after the player picks a slot in the GUI.
     */
    public static final class_2960 EQUIP_SKILL_SLOT =
            new class_2960("evlemex", "equip_skill_slot");

    /**
     * Client &rarr; Server: activate the skill occupying a given slot.
     * Payload: var-int (slot index).
     */
    public static final class_2960 ACTIVATE_SKILL =
            new class_2960("evlemex", "activate_skill");

    /**
     * Server &rarr; Client: sync the player's full skill data to the client.
     * Payload: written by {@link com.evlemex.internal.skill.PlayerSkillData#writeToBuf}.
     */
    public static final class_2960 SYNC_SKILLS =
            new class_2960("evlemex", "sync_skills");

    /**
     * Client and server match channels by namespace and path. Changing either string, or the
     * payload order documented above, needs the sender and receiver changed together.
     */
    private NetworkConstants() {
        // Constants holder - not instantiable.
    }
}
