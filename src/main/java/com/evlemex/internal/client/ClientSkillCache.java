package com.evlemex.internal.client;

import com.evlemex.api.SkillType;
import com.evlemex.internal.skill.PlayerSkillData;

/**
 * Client-side cache of the local player's skill data.
 * Populated when the server sends a sync packet.
 */
public final class ClientSkillCache {

    /**
     * Never null, so lookups made before the first sync run against empty data.
     */
    private static PlayerSkillData data = new PlayerSkillData();

    /** Returns true if the locally cached data contains the given skill. */
    public static boolean isEquipped(SkillType type) {
        return data.isEquipped(type);
    }

    /** Returns the skill assigned to the given keybind slot, or null. */
    public static SkillType getSlot(int slot) {
        return data.getSlot(slot);
    }

    /** Returns the slot index for the given skill, or a negative value if not slotted. */
    public static int findSlot(SkillType type) {
        return data.findSlot(type);
    }

    /** Replaces the cached data with a fresh instance from the server. */
    public static void setData(PlayerSkillData newData) {
        // The whole object is swapped rather than mutated. ClientPacketHandler calls this on the
        // client thread.
        data = newData;
    }

    private ClientSkillCache() {}
}
