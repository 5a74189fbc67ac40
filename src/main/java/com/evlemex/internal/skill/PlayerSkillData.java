package com.evlemex.internal.skill;

import com.evlemex.api.SkillType;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2540;

/**
 * 플레이어 한 명의 스킬 보유/장착 상태를 담는 데이터 컨테이너.
 * SkillManager가 월드 SavedData로 보관하며, NBT/패킷 양쪽 직렬화를 모두 지원한다.
 *
 * equipped: 해금해서 들고 있는 스킬 집합.
 * slots: 장착 스킬 슬롯(0~4). 각 슬롯은 해금된(equipped) 스킬만 담을 수 있다.
 * 장착 해제된 스킬이 남은 슬롯은 pruneSlots로 비운다.
 */
public class PlayerSkillData {

    /** 장착 슬롯 개수. */
    public static final int SLOT_COUNT = 5;

    /**
     * Unlocked skills. A slot may only hold a member of this set, which setSlot enforces.
     */
    private final Set<SkillType> equipped = EnumSet.noneOf(SkillType.class);
    /** 슬롯별 장착 스킬. 비어 있으면 null. */
    private final SkillType[] slots = new SkillType[SLOT_COUNT];

    public boolean isEquipped(SkillType skill) {
        return equipped.contains(skill);
    }

    /** 추가했으면 true, 이미 있었으면 false. */
    public boolean equip(SkillType skill) {
        return equipped.add(skill);
    }

    /** 제거했으면 true, 원래 없었으면 false. */
    public boolean unequip(SkillType skill) {
        // Slots that hold the skill keep it. Call pruneSlots afterwards to empty them.
        return equipped.remove(skill);
    }

    public Set<SkillType> getEquipped() {
        // Returns a copy, so changes made by the caller never reach this object.
        return EnumSet.copyOf(equipped.isEmpty() ? EnumSet.noneOf(SkillType.class) : equipped);
    }

    // --- 장착 슬롯 ---

    /** 해당 슬롯(0~4)에 장착된 스킬. 없거나 범위 밖이면 null. */
    public SkillType getSlot(int index) {
        if (index < 0 || index >= SLOT_COUNT) return null;
        return slots[index];
    }

    /**
     * 슬롯에 스킬을 장착한다. skill이 해금된 상태(equipped)여야 한다.
     * skill이 null이면 슬롯을 비운다(스킬 자체는 해금 상태 유지).
     * 상태가 실제로 바뀌었을 때만 true를 반환한다.
     */
    public boolean setSlot(int index, SkillType skill) {
        if (index < 0 || index >= SLOT_COUNT) return false;
        if (skill != null && !equipped.contains(skill)) return false;
        // Placing the same skill again, or clearing an already empty slot, changes nothing and
        // returns false. Placing a skill does not clear it from other slots.
        if (slots[index] == skill) return false;
        slots[index] = skill;
        return true;
    }

    /** 해당 스킬이 들어 있는 슬롯 인덱스(0~4)를 찾는다. 없으면 -1. */
    public int findSlot(SkillType skill) {
        // Returns the lowest matching index. With null it finds the first empty slot.
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (slots[i] == skill) return i;
        }
        return -1;
    }

    /** 장착이 해제된 스킬이 남아 있는 슬롯을 비운다. */
    public void pruneSlots() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (slots[i] != null && !equipped.contains(slots[i])) {
                slots[i] = null;
            }
        }
    }

    /** NBT 직렬화. 예: {equipped:["DASH",...], slots:[{index:0,skill:"DASH"},...]} */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        class_2499 list = new class_2499();
        for (SkillType type : equipped) {
            list.add(class_2519.method_23256(type.name()));
        }
        nbt.method_10566("equipped", list);
        // 슬롯: 비어 있는 슬롯도 기록한다(0~4 순서 유지).
        class_2499 slotList = new class_2499();
        for (int i = 0; i < SLOT_COUNT; i++) {
            class_2487 slotNbt = new class_2487();
            slotNbt.method_10569("index", i);
            // An empty name marks an empty slot, and fromNbt skips it instead of parsing it.
            slotNbt.method_10582("skill", slots[i] == null ? "" : slots[i].name());
            slotList.add(slotNbt);
        }
        nbt.method_10566("slots", slotList);
        return nbt;
    }

    public static PlayerSkillData fromNbt(class_2487 nbt) {
        PlayerSkillData data = new PlayerSkillData();
        // 알 수 없는 값은 조용히 무시한다(enum 값이 사라진 경우 대비).
        class_2499 list = nbt.method_10554("equipped", 8);
        for (int i = 0; i < list.size(); i++) {
            String name = list.method_10608(i);
            try {
                data.equipped.add(SkillType.valueOf(name));
            } catch (IllegalArgumentException ignored) { }
        }
        class_2499 slotList = nbt.method_10554("slots", 10);
        for (int i = 0; i < slotList.size(); i++) {
            class_2487 slotNbt = slotList.method_10602(i);
            int index = slotNbt.method_10550("index");
            String name = slotNbt.method_10558("skill");
            // Entries with an index outside 0 to 4 are skipped. A later entry for the same index
            // replaces an earlier one.
            if (index < 0 || index >= SLOT_COUNT || name.isEmpty()) continue;
            try {
                SkillType type = SkillType.valueOf(name);
                data.setSlot(index, type);
            } catch (IllegalArgumentException ignored) { }
        }
        return data;
    }

    /** 패킷 버퍼 직렬화. 순서: equipped 개수 + 각 값, 그 뒤 슬롯 (빈칸 여부 + 스킬). */
    public void writeToBuf(class_2540 buf) {
        // Field order here must match readFromBuf exactly, because the buffer carries no names or
        // keys.
        buf.method_10804(equipped.size());
        for (SkillType type : equipped) {
            buf.method_10817(type);
        }
        for (int i = 0; i < SLOT_COUNT; i++) {
            SkillType slotSkill = slots[i];
            buf.writeBoolean(slotSkill != null);
            if (slotSkill != null) buf.method_10817(slotSkill);
        }
    }

    public static PlayerSkillData readFromBuf(class_2540 buf) {
        PlayerSkillData data = new PlayerSkillData();
        int count = buf.method_10816();
        for (int i = 0; i < count; i++) {
            data.equipped.add(buf.method_10818(SkillType.class));
        }
        // Slots are read after equipped for the same reason as in fromNbt. setSlot drops a skill
        // the received set does not contain, so that slot stays empty.
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (buf.readBoolean()) {
                SkillType type = buf.method_10818(SkillType.class);
                data.setSlot(i, type);
            }
        }
        return data;
    }
}
