/*
 * Tests EvleMexApi's equip rules on a fresh FabricHost player. SKILL_EQUIPPED events are collected
 * in a list, so refused calls can be shown to fire nothing.
 */
package com.evlemex.api;

import static com.evlemex.api.SkillType.DASH;
import static com.evlemex.api.SkillType.IRON_WILL;
import static com.evlemex.api.SkillType.SPEED_UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.example.FabricHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class EvleMexApiTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own host, player and list.
     */
    private final FabricHost host = new FabricHost();
    private final class_3222 player = host.player();
    private final List<SkillType> equipped = new ArrayList<>();

    EvleMexApiTest() {
        // Registered after the host, next to the host's own listener for the same event.
        EvleMexEvents.SKILL_EQUIPPED.register((p, skill) -> equipped.add(skill));
    }

    @Test
    void equipsBreakingTheRulesAreRefusedWithoutEvents() {
        // SPEED_UP and slotting DASH fail before IRON_WILL is equipped. After it, a second
        // IRON_WILL, an unslotted DASH, IRON_WILL in a slot, slots 5 and -1, and unequipping an
        // unequipped skill all fail.
        assertFalse(EvleMexApi.equipSkill(player, SPEED_UP));
        assertFalse(EvleMexApi.equipSkillToSlot(player, DASH, 0));
        assertTrue(EvleMexApi.equipSkill(player, IRON_WILL));
        assertFalse(EvleMexApi.equipSkill(player, IRON_WILL));
        assertFalse(EvleMexApi.equipSkill(player, DASH));
        assertFalse(EvleMexApi.equipSkillToSlot(player, IRON_WILL, 0));
        assertFalse(EvleMexApi.equipSkillToSlot(player, DASH, 5));
        assertFalse(EvleMexApi.equipSkillToSlot(player, DASH, -1));
        assertFalse(EvleMexApi.unequipSkill(player, SPEED_UP));
        // Nine calls, one success: only IRON_WILL's event reached the list.
        assertEquals(List.of(IRON_WILL), equipped);
        assertEquals(Set.of(IRON_WILL), EvleMexApi.getEquippedSkills(player));
    }

    @Test
    void movingASlottedSkillEmptiesItsOldSlot() {
        EvleMexApi.equipSkill(player, IRON_WILL);
        assertTrue(EvleMexApi.equipSkillToSlot(player, DASH, 0));
        // Moving DASH from slot 0 to 3 succeeds and fires a second DASH event; re-slotting it to 3
        // fails and fires none, hence DASH twice in the list.
        assertTrue(EvleMexApi.equipSkillToSlot(player, DASH, 3));
        assertFalse(EvleMexApi.equipSkillToSlot(player, DASH, 3));
        assertNull(EvleMexApi.getSlotSkill(player, 0));
        assertEquals(DASH, EvleMexApi.getSlotSkill(player, 3));
        assertEquals(List.of(IRON_WILL, DASH, DASH), equipped);
    }
}
