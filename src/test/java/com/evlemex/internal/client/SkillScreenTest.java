/*
 * Tests the skill tree screen on a FabricHost: the keys that open it and fire slots, the nodes and
 * state lines it draws, the details panel, equipping passives and actives into slots, and the
 * cascade when a prerequisite is unequipped. The helpers render the current screen into a new
 * class_332 and read back the recorded texts in draw order, and clicks are aimed at where a label
 * was drawn, so the tests depend on the order and positions the screen draws at. Each test builds
 * its own host and keeps its player.
 */
package com.evlemex.internal.client;

import static com.evlemex.api.SkillType.DASH;
import static com.evlemex.api.SkillType.HUNTER_MODE;
import static com.evlemex.api.SkillType.IRON_WILL;
import static com.evlemex.api.SkillType.SLASH;
import static com.evlemex.api.SkillType.SPEED_UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.api.EvleMexApi;
import com.evlemex.example.FabricHost;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class SkillScreenTest {

    private final FabricHost host = new FabricHost();
    private final class_3222 player = host.player();

    private List<class_332.Text> drawn() {
        // A new context for each render keeps texts from earlier frames out of the list.
        class_332 context = new class_332();
        host.client().field_1755.method_25394(context, 0, 0, 0);
        return context.texts;
    }

    private List<String> texts() {
        return drawn().stream().map(class_332.Text::text).toList();
    }

    /** The text drawn right after a node's name: its state line, or the next node's name. */
    private String under(String node) {
        List<String> texts = texts();
        // A node that is not drawn gives index −1, so at becomes 0 and the first drawn text is
        // returned, not the empty string.
        int at = texts.indexOf(node) + 1;
        return at < texts.size() ? texts.get(at) : "";
    }

    /** Clicks the middle of the first drawn text with the label, or the last (a button is drawn last). */
    private String click(String label, boolean last) {
        class_332.Text hit = null;
        for (class_332.Text text : drawn()) {
            // With last false the first match is kept; with last true each later match replaces
            // it, so a button drawn after a node of the same label wins.
            if (text.text().equals(label) && (hit == null || last)) {
                hit = text;
            }
        }
        // The click lands 3 pixels per character right of the text start and 4 below it: "Equip"
        // drawn at (100, 50) is clicked at (115, 54). A label that was never drawn leaves hit null
        // and throws here.
        return host.exec("click " + (hit.x() + 3 * label.length()) + " " + (hit.y() + 4));
    }

    private void press(String node, String button) {
        // Selecting the node first opens its details, which is where the button to press is drawn.
        click(node, false);
        click(button, true);
    }

    @Test
    void kOpensTheTreeWithOnlyIronWillAvailableAndSlotKeysDoNothingWithoutSkills() {
        for (String key : List.of("z", "x", "c", "v", "b")) {
            // No slot holds a skill yet, so no key opens a screen or activates anything.
            assertEquals("screen: none", host.exec("key " + key));
        }
        // The player has not moved from its starting z, so no dash fired.
        assertEquals(0.5, player.z);
        assertEquals("screen: SkillScreen", host.exec("key k"));
        assertTrue(texts().containsAll(List.of("Skill Tree", "Dash", "Speed Up", "Hunter Mode", "Slash")));
        assertFalse(under("Iron Will").equals("Locked"));
        // All five nodes are drawn and four of them are locked; only Iron Will is open.
        assertEquals(4, Collections.frequency(texts(), "Locked"));
    }

    @Test
    void aClickedNodeShowsItsDetailsUntilClickedAgain() {
        host.exec("key k");
        click("Hunter Mode", false);
        List<String> texts = texts();
        assertTrue(texts.containsAll(List.of("Active", "Cooldown: 20 s", "Stats", "Requires: Dash",
                "• Hostile mobs within 24 blocks glow for 20 s", "• +25% damage to hostile mobs")), texts::toString);
        assertTrue(String.join(" ", texts).contains("For 20 seconds, hostile mobs around you glow and take more damage from you."));
        assertFalse(texts.contains("Equip"));
        // A click on empty space reports nothing and leaves the screen open.
        assertEquals("nothing there; screen: SkillScreen", host.exec("click 600 388"));
        click("Iron Will", false);
        assertTrue(texts().containsAll(List.of("Passive", "• +5 max health", "Equip", "Cancel")));
        // A second click on the selected node closes its details.
        click("Iron Will", false);
        assertFalse(texts().contains("Passive"));
    }

    @Test
    void equippingAPassiveAppliesItAndUnlocksItsDependents() {
        host.exec("key k");
        press("Iron Will", "Equip");
        assertEquals(List.of("equipped IRON_WILL"), host.events());
        // Iron Will's +5 raises the value from 20 to 25.
        assertEquals(25, player.method_6063());
        assertTrue(ClientSkillCache.isEquipped(IRON_WILL));
        assertEquals("Equipped", under("Iron Will"));
        // Equipping Iron Will unlocks two of the four locked nodes.
        assertEquals(2, Collections.frequency(texts(), "Locked"));
        press("Speed Up", "Equip");
        // Speed Up raises the two attributes from their bases 0.1 and 4.0 to 0.11 and 4.8.
        assertEquals(0.11, player.method_26825(class_5134.field_23719), 1e-9);
        assertEquals(4.8, player.method_26825(class_5134.field_23723), 1e-9);
    }

    @Test
    void anActiveSkillGoesToThePickedSlotAndDisplacesTheOccupantButNotItsPrerequisite() {
        EvleMexApi.equipSkill(player, IRON_WILL);
        host.exec("key k");
        press("Dash", "Equip");
        // Equipping an active skill offers slot buttons up to "Slot 5"; labels count from 1, so
        // "Slot 2" below is index 1.
        assertTrue(texts().contains("Slot 5"));
        click("Slot 2", true);
        assertEquals(List.of("equipped DASH"), host.events());
        assertEquals(DASH, EvleMexApi.getSlotSkill(player, 1));
        assertEquals("Slot 2", under("Dash"));
        press("Hunter Mode", "Equip");
        click("Slot 1", true);
        press("Slash", "Equip");
        click("Slot 1", true);
        // Only the last click's events appear: Slash into slot index 0 displaces Hunter Mode
        // there.
        assertEquals(List.of("unequipped HUNTER_MODE", "equipped SLASH"), host.events());
        assertEquals(SLASH, EvleMexApi.getSlotSkill(player, 0));
        press("Hunter Mode", "Equip");
        // This would displace Dash, which Hunter Mode requires, so nothing is equipped, no event
        // fires and Dash keeps slot index 1.
        click("Slot 2", true);
        assertEquals(List.of(), host.events());
        assertEquals(DASH, EvleMexApi.getSlotSkill(player, 1));
        assertFalse(EvleMexApi.isEquipped(player, HUNTER_MODE));
    }

    @Test
    void unequippingIronWillCascadesThroughEverySkill() {
        EvleMexApi.equipSkill(player, IRON_WILL);
        EvleMexApi.equipSkill(player, SPEED_UP);
        EvleMexApi.equipSkillToSlot(player, DASH, 0);
        EvleMexApi.equipSkillToSlot(player, HUNTER_MODE, 1);
        EvleMexApi.equipSkillToSlot(player, SLASH, 2);
        host.exec("key k");
        press("Iron Will", "Unequip");
        // Dependents go first, and Iron Will, the root, goes last.
        assertEquals(List.of("unequipped HUNTER_MODE", "unequipped SLASH", "unequipped DASH", "unequipped SPEED_UP",
                "unequipped IRON_WILL"), host.events());
        // Every bonus is gone: the value is back to 20 and both attributes to their bases, and all
        // three slots are empty on the server and in the client cache.
        assertEquals(20, player.method_6063());
        assertEquals(0.1, player.method_26825(class_5134.field_23719), 1e-9);
        assertEquals(4.0, player.method_26825(class_5134.field_23723), 1e-9);
        for (int slot = 0; slot < 3; slot++) {
            assertNull(EvleMexApi.getSlotSkill(player, slot));
            assertNull(ClientSkillCache.getSlot(slot));
        }
    }

    @Test
    void slotKeysPressedWhileAScreenIsOpenAreDropped() {
        EvleMexApi.equipSkill(player, IRON_WILL);
        EvleMexApi.equipSkillToSlot(player, DASH, 0);
        host.exec("key k");
        // While the screen is open the slot key is swallowed: the screen stays and the player does
        // not move.
        assertEquals("screen: SkillScreen", host.exec("key z"));
        host.exec("key escape");
        assertEquals(0.5, player.z);
        host.exec("key z");
        // Once the screen is closed, the same key fires Dash from slot index 0.
        assertEquals(List.of("activated DASH from slot index 0"), host.events());
    }
}
