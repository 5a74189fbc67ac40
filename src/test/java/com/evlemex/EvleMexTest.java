/*
 * Checks through a FabricHost that equipped skills, slots and attribute values come back on the
 * new entity after a rejoin and after death, and that the rejoin refills the client cache.
 */
package com.evlemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlemex.api.EvleMexApi;
import com.evlemex.api.SkillType;
import com.evlemex.example.FabricHost;
import com.evlemex.internal.client.ClientSkillCache;
import com.evlemex.internal.skill.PlayerSkillData;

import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class EvleMexTest {

    @Test
    void rejoinAndRespawnBringTheSkillsBack() {
        FabricHost host = new FabricHost();
        class_3222 first = host.player();
        EvleMexApi.equipSkill(first, SkillType.IRON_WILL);
        EvleMexApi.equipSkill(first, SkillType.SPEED_UP);
        EvleMexApi.equipSkillToSlot(first, SkillType.DASH, 3);
        // The cache is emptied, so the cache asserts below pass only if the rejoin synced the data
        // again.
        ClientSkillCache.setData(new PlayerSkillData());

        host.exec("rejoin");
        class_3222 rejoined = host.player();
        // A new entity, so the values read next can only come from reapplying the saved skills.
        assertNotSame(first, rejoined);
        assertEquals(SkillType.DASH, EvleMexApi.getSlotSkill(rejoined, 3));
        assertEquals(25, rejoined.method_6063());
        assertEquals(0.11, rejoined.method_26825(class_5134.field_23719), 1e-9);
        assertTrue(ClientSkillCache.isEquipped(SkillType.SPEED_UP));
        assertEquals(3, ClientSkillCache.findSlot(SkillType.DASH));

        // Only the entity is checked after death: in EvleMex only JOIN syncs the client.
        host.exec("die");
        assertNotSame(rejoined, host.player());
        assertEquals(25, host.player().method_6063());
        assertEquals(4.8, host.player().method_26825(class_5134.field_23723), 1e-9);
    }
}
