/*
 * Tests the three active skills on a FabricHost, each fired by a slot key after the setup equips
 * Iron Will and puts Dash, Hunter Mode and Slash into slot indexes 0, 1 and 2 (keys z, x and c).
 * Mobs are spawned through host commands and taken from the end of the world's entity list. The
 * checks cover where Dash leaves the player, which mobs Hunter Mode's glow reaches and for how
 * long, and which living things Slash hits and for how much.
 */
package com.evlemex.internal.skill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.api.EvleMexApi;
import com.evlemex.api.SkillType;
import com.evlemex.example.FabricHost;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkillEffectsTest {

    private final FabricHost host = new FabricHost();
    private final class_3222 player = host.player();

    @BeforeEach
    void slotEveryActiveSkill() {
        EvleMexApi.equipSkill(player, SkillType.IRON_WILL);
        EvleMexApi.equipSkillToSlot(player, SkillType.DASH, 0);
        EvleMexApi.equipSkillToSlot(player, SkillType.HUNTER_MODE, 1);
        EvleMexApi.equipSkillToSlot(player, SkillType.SLASH, 2);
    }

    private class_1309 mob(String spawn) {
        host.exec("spawn " + spawn);
        List<class_1297> entities = host.world().entities;
        // This relies on spawn appending the new mob to the end of the list.
        return (class_1309) entities.get(entities.size() - 1);
    }

    @Test
    void dashMovesFiveBlocksAlongTheHorizontalLookAndStopsShortOfAWall() {
        host.exec("look 90 30");
        host.exec("key z");
        assertEquals(List.of("activated DASH from slot index 0"), host.events());
        // Yaw 90 sends the player 5 blocks toward −x, from 0.5 to −4.5; the 30° pitch is ignored,
        // so y stays at 64 and z at 0.5.
        assertEquals(-4.5, player.x, 1e-9);
        assertEquals(0.5, player.z, 1e-9);
        assertEquals(64, player.y);
        host.exec("block -8 65 0");
        host.exec("key z");
        // A block at x −8 cuts the second dash from −4.5 short at −6.5 instead of −9.5.
        assertEquals(-6.5, player.x, 1e-9);
        host.exec("look 0 90");
        // Looking straight down leaves no horizontal direction, so the dash does not move the
        // player.
        host.exec("key z");
        assertEquals(-6.5, player.x, 1e-9);
        assertEquals(0.5, player.z, 1e-9);
    }

    @Test
    void hunterModeMakesNearHostileMobsGlowAsLongAsItLasts() {
        class_1309 near = mob("hostile 20.5 0.5");
        class_1309 far = mob("hostile 30 0.5");
        class_1309 animal = mob("animal 5 0.5");
        host.exec("key x");
        assertEquals(List.of("activated HUNTER_MODE from slot index 1"), host.events());
        // The mob 20 blocks away glows for 400 ticks (20 s); the one 29.5 away and the non-hostile
        // animal get nothing.
        assertEquals(400, near.effects.values().iterator().next().duration);
        assertTrue(far.effects.isEmpty());
        assertTrue(animal.effects.isEmpty());
        assertEquals("ticked 399; hunter mode on", host.exec("tick 399"));
        // After 399 ticks one tick of glow is left and the mode is still on.
        assertEquals(1, near.effects.values().iterator().next().duration);
        assertEquals("ticked 1; hunter mode off", host.exec("tick"));
        assertTrue(near.effects.isEmpty());
    }

    @Test
    void slashHitsLivingThingsCloseInFrontForTenPlusWeaponAndStatBonuses() {
        class_1309 front = mob("hostile 0.5 2.5");
        class_1309 animal = mob("animal 2 1.5");
        class_1309 behind = mob("hostile 0.5 -1.5");
        class_1309 far = mob("hostile 0.5 3.5");
        host.exec("key c");
        assertEquals(List.of("activated SLASH from slot index 2"), host.events());
        // The mob 2 blocks ahead and the animal to the front side lose 10 of their 20 health; the
        // ones 2 blocks behind and 3 blocks ahead, and the player, are untouched.
        assertEquals(10, front.method_6032());
        assertEquals(10, animal.method_6032());
        assertEquals(20, behind.method_6032());
        assertEquals(20, far.method_6032());
        assertEquals(20, player.method_6032());

        // A weapon bonus of 6 on the player, before the stats are raised, for the second slash.
        player.method_5996(class_5134.field_23721).method_26837(
                new class_1322(UUID.randomUUID(), "sword", 6, class_1322.class_1323.field_6328));
        host.exec("stat strength 10");
        host.exec("stat vitality 20");
        class_1309 fresh = mob("hostile 0.5 1.5");
        host.exec("key c");
        // The second slash takes 16 of the new mob's 20 health.
        assertEquals(20 - 16, fresh.method_6032());
        // The mob in front, left at 10 health by the first slash, is killed and removed from the
        // world.
        assertTrue(front.method_31481());
        assertFalse(host.world().entities.contains(front));
        // Slot index 3 is empty, so its key opens no screen.
        assertEquals("screen: none", host.exec("key v"));
    }
}
