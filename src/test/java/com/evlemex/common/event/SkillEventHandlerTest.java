/*
 * Tests, driven through the text commands of a ForgeHost, how experience levels become skill
 * points and level debt, how points spent on the skill screen change attributes, damage, break
 * speed and regeneration, and how skills behave across death, a non-death clone and a relog. Each
 * test gets a fresh host from the field. Both sides are checked: the helpers read the skills
 * capability from the server player and from the client player, so a missing sync shows up as a
 * mismatch on the client side.
 */
package com.evlemex.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.capability.PlayerSkills;
import com.evlemex.capability.PlayerSkillsCapability;
import com.evlemex.example.ForgeHost;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import org.junit.jupiter.api.Test;

class SkillEventHandlerTest {

    private final ForgeHost host = new ForgeHost();

    private static PlayerSkills skills(Player player) {
        // A player without the capability gives null here, so the assertion after it fails with a
        // NullPointerException instead of a value mismatch.
        return player.getCapability(PlayerSkillsCapability.SKILLS).orElse(null);
    }

    /** Points and debt on the server, then the same on the client. */
    private void assertPointsAndDebt(int points, int debt) {
        for (Player player : new Player[] {host.serverPlayer(), host.clientPlayer()}) {
            assertEquals(points, skills(player).getSkillPoints());
            assertEquals(debt, skills(player).getLevelDebt());
        }
    }

    private static double value(Player player, Attribute attribute) {
        return player.m_21051_(attribute).m_22135_();
    }

    /** Opens the screen and clicks the "+" of a row (0 strength .. 5 attack speed) n times. */
    private void spend(int row, int n) {
        // The screen key is pressed only when the host reports no screen, so calling spend several
        // times in a row never presses it while the screen is already open.
        if (host.exec("screen").startsWith("no screen")) {
            host.exec("key i");
        }
        for (int i = 0; i < n; i++) {
            // All "+" buttons sit at x 570, 26 pixels apart from y 212: row 0 is clicked at 212,
            // row 2 at 264, row 5 at 342.
            host.exec("click 570 " + (212 + 26 * row));
        }
    }

    @Test
    void levelsGivePointsAndDebtWhichGainedLevelsPayFirst() {
        host.exec("levels 3");
        assertPointsAndDebt(3, 0);
        // Negative levels leave the points alone and add the lost levels as debt: 3 points stay,
        // debt becomes 2.
        host.exec("levels -2");
        assertPointsAndDebt(3, 2);
        // Gained levels pay the debt first: of 5 levels, 2 clear the debt of 2 and 3 become
        // points, giving 3 + 3 = 6.
        host.exec("levels 5");
        assertPointsAndDebt(6, 0);
    }

    @Test
    void skillLevelsChangeSpeedsDamageMiningAndRegeneration() {
        // 23 levels give exactly the 5 + 2 + 2 + 5 + 4 + 5 = 23 points spent below.
        host.exec("levels 23");
        spend(0, 5);
        spend(1, 2);
        spend(2, 2);
        spend(3, 5);
        spend(4, 4);
        spend(5, 5);
        ServerPlayer player = host.serverPlayer();
        // Five clicks on row 5 raise the base of 4.0 by 10%, to 4.4.
        assertEquals(4.0 * 1.10, value(player, Attributes.f_22283_), 1e-9);
        // the speed modifier is MULTIPLY_BASE: it adds to another base multiplier, not multiplies with it
        player.m_21051_(Attributes.f_22279_).m_22125_(new AttributeModifier(UUID.randomUUID(), "test", 0.5,
                AttributeModifier.Operation.MULTIPLY_BASE));
        // With base 0.1 this is 0.1 × (1 + 0.5 + 0.10) = 0.16; multiplying the two would give
        // 0.165, which the tolerance rejects.
        assertEquals(0.1 * (1 + 0.5 + 0.10), value(player, Attributes.f_22279_), 1e-9);

        // Five strength points turn 10 damage into 11, and five mining points turn a break speed
        // of 4 into 5.
        assertEquals("dealt 11.00 damage", host.exec("attack 10"));
        assertEquals("break speed 5.00", host.exec("mine 4"));
        host.exec("hurt 10");
        // Starting from 20 health, two endurance points cut the 10 damage by 10% to 9, leaving 11.
        assertEquals(11f, player.m_21223_(), 1e-4);
        // Four vitality points regenerate 0.2 health over 20 ticks, 0.01 per tick.
        assertEquals("20 ticks; health 11.0000 -> 11.2000", host.exec("tick 20"));
    }

    @Test
    void enduranceTakesAtMostEightyPercentOff() {
        // Set straight on the capability, bypassing points; at this level the damage would be cut
        // entirely, but the 80% cap leaves 2 of the 10, so health goes from 20 to 18.
        skills(host.serverPlayer()).setEndurance(20);
        host.exec("hurt 10");
        assertEquals(18f, host.serverPlayer().m_21223_(), 1e-4);
    }

    @Test
    void deathResetsEverythingAndTheClientFollows() {
        host.exec("levels 4");
        spend(2, 2);
        // Kept because dying replaces the server player; the assertion after it reads the replaced
        // entity.
        ServerPlayer old = host.serverPlayer();
        host.exec("die");
        // The replaced entity's speed is back at its base 0.1, so the speed modifier was taken off
        // it too.
        assertEquals(0.1, value(old, Attributes.f_22279_), 1e-9);
        String none = "points 0, debt 0; strength 0, endurance 0, speed 0, mining 0, vitality 0, attack speed 0";
        assertTrue(host.exec("status").endsWith("movement speed 0.1000, attack speed 4.0000\nserver: " + none
                + "\nclient: " + none));
    }

    @Test
    void aCloneThatIsNoDeathKeepsTheSkillsOnTheNewEntity() {
        host.exec("levels 4");
        spend(2, 2);
        // Taken from the entity that the respawn replaces, so its invalidation can be checked
        // afterwards.
        LazyOptional<PlayerSkills> held = host.serverPlayer().getCapability(PlayerSkillsCapability.SKILLS);
        host.respawn(false);
        // The capability of the replaced entity is no longer present, while the new entity carries
        // the copied values.
        assertFalse(held.isPresent());
        assertEquals(2, skills(host.serverPlayer()).getSpeed());
        // 4 levels minus 2 spent points leaves 2 points and no debt.
        assertPointsAndDebt(2, 0);
        assertEquals(2, skills(host.clientPlayer()).getSpeed());
        // The speed bonus is applied again on the new entity: 0.1 × 1.10 = 0.11.
        assertEquals(0.11, value(host.serverPlayer(), Attributes.f_22279_), 1e-9);
    }

    @Test
    void relogLoadsTheSavedSkillsAndReappliesThem() {
        host.exec("levels 4");
        spend(2, 2);
        host.exec("levels -1");
        host.exec("relog");
        // Points 4 − 2 = 2 and the debt of 1 from the lost level both survive the relog.
        assertPointsAndDebt(2, 1);
        assertEquals(2, skills(host.clientPlayer()).getSpeed());
        assertEquals(0.11, value(host.serverPlayer(), Attributes.f_22279_), 1e-9);
    }
}
