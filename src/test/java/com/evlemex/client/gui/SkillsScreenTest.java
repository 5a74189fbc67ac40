/*
 * Drives the Forge skills screen through ForgeHost commands: gaining levels, pressing i, reading
 * the drawn texts and clicking. It then checks the screen text and the skill values on the server
 * and client entities.
 */
package com.evlemex.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.capability.PlayerSkills;
import com.evlemex.capability.PlayerSkillsCapability;
import com.evlemex.example.ForgeHost;

import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class SkillsScreenTest {

    /**
     * A new host for each test.
     */
    private final ForgeHost host = new ForgeHost();

    /**
     * Returns null when the entity has no skills capability.
     */
    private static PlayerSkills skills(Player player) {
        return player.getCapability(PlayerSkillsCapability.SKILLS).orElse(null);
    }

    @Test
    void keyIOpensTheScreenWithPointsDebtRowsAndFooter() {
        // +3 then -2 levels: the screen is expected to show 3 points and a debt of 2, and the
        // later "levels 2" removes the debt line.
        host.exec("levels 3");
        host.exec("levels -2");
        assertEquals("screen: SkillsScreen", host.exec("key i"));
        String screen = host.exec("screen");
        // Entries with a position match Host.screen's "x y text" format, e.g. "450  140
        // Attributes" is text at x 450, y 140.
        for (String line : new String[] {"450  140  Attributes", "429  158  * Skill Points: 3",
                "! Level Debt: 2 level(s)", "372  215  Strength", "525  215  0", "543  215  -", "Endurance",
                "Speed", "Mining Spd", "Vitality", "372  345  Atk Speed", "390  392  Skills and debt reset on death"}) {
            assertTrue(screen.contains(line), line);
        }
        host.exec("levels 2");
        assertFalse(host.exec("screen").contains("Level Debt"));
    }

    @Test
    void plusSpendsAPointOnItsRow() {
        host.exec("levels 2");
        host.exec("key i");
        // Per the asserts that follow, this point is the Speed row's plus: speed goes to 1 and
        // points fall from 2 to 1.
        assertEquals("clicked; screen: SkillsScreen", host.exec("click 570 264"));
        assertEquals(1, skills(host.serverPlayer()).getSpeed());
        assertEquals(1, skills(host.serverPlayer()).getSkillPoints());
        // status reads the server entity, so the movement speed shows the spent point already
        // applied.
        assertTrue(host.exec("status").startsWith("health 20.00/20.00, movement speed 0.1050"));
        String screen = host.exec("screen");
        assertTrue(screen.contains("* Skill Points: 1"));
        // The row at y 267 now shows level 1 and the "+5% spd" text in place of "-".
        assertTrue(screen.contains("525  267  1") && screen.contains("543  267  +5% spd"));
    }

    @Test
    void withoutPointsAClickChangesNothing() {
        host.exec("key i");
        // the server has a point the client does not know of: the client sends nothing
        skills(host.serverPlayer()).setSkillPoints(1);
        host.exec("click 570 264");
        assertEquals(0, skills(host.serverPlayer()).getSpeed());
        // the client thinks it has a point: the server refuses
        skills(host.serverPlayer()).setSkillPoints(0);
        // Only the client's copy is raised, so the click is sent and the server's own zero
        // decides.
        skills(host.clientPlayer()).setSkillPoints(1);
        host.exec("click 570 264");
        assertEquals(0, skills(host.serverPlayer()).getSpeed());
        assertEquals(0, skills(host.serverPlayer()).getSkillPoints());
    }
}
