/*
 * Tests that PlayerSkillData is read back leniently from both its saved and synced forms:
 * SkillManager.fromNbt drops unknown skill names, slot entries whose index is out of range and
 * player keys that are not UUIDs while keeping the rest, and readFromBuf leaves empty a slot that
 * names a skill missing from the equipped set.
 */
package com.evlemex.internal.skill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.evlemex.api.SkillType;

import java.util.Set;
import java.util.UUID;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2487;
import net.minecraft.class_2519;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;

class PlayerSkillDataTest {

    @Test
    void savedDataSkipsUnknownSkillsBadSlotsAndBadPlayerIds() {
        PlayerSkillData data = new PlayerSkillData();
        data.equip(SkillType.IRON_WILL);
        data.equip(SkillType.DASH);
        data.setSlot(2, SkillType.DASH);
        class_2487 nbt = data.toNbt();
        // An unknown skill name is appended to the list toNbt wrote, next to the valid entries.
        nbt.method_10554("equipped", 8).add(class_2519.method_23256("FIREBALL"));
        class_2487 badSlot = new class_2487();
        badSlot.method_10569("index", 7);
        badSlot.method_10582("skill", "DASH");
        // A slot entry with index 7 is appended next to the valid slot 2 entry.
        nbt.method_10554("slots", 10).add(badSlot);
        UUID id = UUID.randomUUID();
        class_2487 players = new class_2487();
        players.method_10566(id.toString(), nbt);
        // The same data under a key that is not a UUID.
        players.method_10566("not-a-uuid", nbt);
        class_2487 saved = new class_2487();
        saved.method_10566("players", players);

        PlayerSkillData read = SkillManager.fromNbt(saved).getData(id);
        // The unknown name is dropped and the valid skills are kept.
        assertEquals(Set.of(SkillType.IRON_WILL, SkillType.DASH), read.getEquipped());
        assertEquals(SkillType.DASH, read.getSlot(2));
        assertEquals(2, read.findSlot(SkillType.DASH));
        // Saving the loaded manager again keeps only the player whose key parsed as a UUID.
        assertEquals(Set.of(id.toString()),
                SkillManager.fromNbt(saved).method_75(new class_2487()).method_10562("players").method_10541());
    }

    @Test
    void aSyncedSlotNamingAnUnequippedSkillStaysEmpty() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The layout this test writes: a count of equipped skills and the skills, then for each
        // slot a presence flag, followed by a skill when set.
        buf.method_10804(1).method_10817(SkillType.IRON_WILL);
        buf.writeBoolean(true).method_10817(SkillType.DASH);
        for (int slot = 1; slot < PlayerSkillData.SLOT_COUNT; slot++) {
            buf.writeBoolean(false);
        }
        PlayerSkillData data = PlayerSkillData.readFromBuf(buf);
        assertEquals(Set.of(SkillType.IRON_WILL), data.getEquipped());
        // Slot 0 named Dash, which is not equipped, so it is read as empty.
        assertNull(data.getSlot(0));
    }
}
