package com.evlemex.api;

import com.evlemex.internal.network.ServerSkillSync;
import com.evlemex.internal.skill.PlayerSkillData;
import com.evlemex.internal.skill.SkillEffects;
import com.evlemex.internal.skill.SkillManager;

import java.util.Set;

import net.minecraft.class_3222;

/**
 * Public API for interacting with the EvleMex skill system.
 * <p>
 * Mutating methods fire {@link EvleMexEvents} after the state has changed.
 * Network sync to the client is handled automatically by the equip,
 * unequip and slot-assignment methods.
 */
public final class EvleMexApi {

    // ------------------------------------------------------------------
    // Query
    // ------------------------------------------------------------------

    /** Returns true if the given skill is currently equipped. */
    public static boolean isEquipped(class_3222 player, SkillType type) {
        return dataFor(player).isEquipped(type);
    }

    /** Returns all equipped skills. */
    public static Set<SkillType> getEquippedSkills(class_3222 player) {
        return dataFor(player).getEquipped();
    }

    // ------------------------------------------------------------------
    // Mutate
    // ------------------------------------------------------------------

    /**
     * Equips the given passive skill for {@code player}.
     * Fires {@link EvleMexEvents#SKILL_EQUIPPED} after a successful equip
     * and syncs state to the client.
     *
     * @return true if the skill was newly equipped
     */
    public static boolean equipSkill(class_3222 player, SkillType type) {
        // Active skills must go through equipSkillToSlot, so an active skill is never equipped
        // without a slot.
        if (type.isActive()) {
            return false;
        }
        PlayerSkillData data = dataFor(player);
        // Only direct prerequisites are checked. Deeper ones still hold because each was checked
        // when it was equipped, and removal cascades to dependents.
        if (!requirementsMet(data, type)) {
            return false;
        }
        boolean changed = data.equip(type);
        // Side effects run only on a real change, so equipping an already-equipped skill fires no
        // event and sends no packet.
        if (changed) {
            SkillManager.get(player.method_51469()).markPlayerDirty();
            SkillEffects.apply(player, type);
            EvleMexEvents.SKILL_EQUIPPED.invoker().onSkillEquipped(player, type);
            ServerSkillSync.syncToClient(player, data);
        }
        return changed;
    }

    /**
     * Equips the given active skill and places it in the specified slot.
     * Fires {@link EvleMexEvents#SKILL_EQUIPPED} after a successful equip
     * and syncs state to the client.
     *
     * @param slot 0-based active-skill slot index (0–4)
     * @return true if anything was newly equipped or the slot assignment changed
     */
    public static boolean equipSkillToSlot(class_3222 player, SkillType type, int slot) {
        // The range 0–4 matches the five slot keybinds on the client.
        if (!type.isActive() || slot < 0 || slot >= PlayerSkillData.SLOT_COUNT) {
            return false;
        }
        PlayerSkillData data = dataFor(player);
        if (!requirementsMet(data, type)) {
            return false;
        }
        SkillType occupant = data.getSlot(slot);
        // A different skill in the target slot is fully unequipped, along with its dependents, not
        // just unslotted. pruneSlots then runs because the cascade may have removed other slotted
        // skills. An occupant that the skill needs, directly or through another, would take the
        // skill's own prerequisite with it, so that equip is refused.
        if (occupant != null && occupant != type) {
            if (requires(type, occupant)) {
                return false;
            }
            removeSkillAndDependents(player, data, occupant);
            data.pruneSlots();
        }
        int previousSlot = data.findSlot(type);
        // Moving a skill to a new slot clears its old slot, so it never holds two slots.
        if (previousSlot >= 0 && previousSlot != slot) {
            data.setSlot(previousSlot, null);
        }
        boolean added = data.equip(type);
        boolean assigned = data.setSlot(slot, type);
        // A slot move of an already-equipped skill also counts as a change, so apply and
        // SKILL_EQUIPPED run again for that skill.
        if (added || assigned) {
            SkillManager.get(player.method_51469()).markPlayerDirty();
            SkillEffects.apply(player, type);
            EvleMexEvents.SKILL_EQUIPPED.invoker().onSkillEquipped(player, type);
            ServerSkillSync.syncToClient(player, data);
        }
        return added || assigned;
    }

    /**
     * Unequips the given skill, cascading unequips to any skill that
     * lists {@code type} as a prerequisite.
     * Fires {@link EvleMexEvents#SKILL_UNEQUIPPED} for each skill removed
     * and syncs state to the client.
     *
     * @return true if at least one skill was unequipped
     */
    public static boolean unequipSkill(class_3222 player, SkillType type) {
        PlayerSkillData data = dataFor(player);
        boolean changed = removeSkillAndDependents(player, data, type);
        // pruneSlots runs even when nothing was removed.
        data.pruneSlots();
        if (changed) {
            ServerSkillSync.syncToClient(player, data);
        }
        return changed;
    }

    /**
     * Removes depth-first, dependents before the skill itself. With every skill equipped,
     * unequipping IRON_WILL removes HUNTER_MODE, SLASH, DASH, SPEED_UP and then IRON_WILL, with
     * one event each in that order. The recursion ends because the prerequisite graph is acyclic
     * (see SkillType).
     */
    private static boolean removeSkillAndDependents(class_3222 player,
                                                    PlayerSkillData data, SkillType type) {
        boolean changed = false;
        // Recurse into skills that depend on this one before removing it
        for (SkillType candidate : SkillType.values()) {
            if (candidate == type) continue;
            if (data.isEquipped(candidate) && candidate.getRequirements().contains(type)) {
                changed |= removeSkillAndDependents(player, data, candidate);
            }
        }
        // unequip returns false for a skill that was not equipped, so no event fires for it.
        if (data.unequip(type)) {
            changed = true;
            SkillManager.get(player.method_51469()).markPlayerDirty();
            SkillEffects.remove(player, type);
            EvleMexEvents.SKILL_UNEQUIPPED.invoker().onSkillUnequipped(player, type);
        }
        return changed;
    }

    private static boolean requirementsMet(PlayerSkillData data, SkillType type) {
        for (SkillType req : type.getRequirements()) {
            if (!data.isEquipped(req)) {
                return false;
            }
        }
        return true;
    }

    private static boolean requires(SkillType type, SkillType prerequisite) {
        for (SkillType req : type.getRequirements()) {
            if (req == prerequisite || requires(req, prerequisite)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------
    // Active skills / slots
    // ------------------------------------------------------------------

    /**
     * Returns the skill assigned to the given slot, or {@code null}.
     *
     * @param slot 0-based slot index
     */
    public static SkillType getSlotSkill(class_3222 player, int slot) {
        return dataFor(player).getSlot(slot);
    }

    /**
     * Activates the skill in the given slot for {@code player}.
     * Triggers the skill's active effect and then fires
     * {@link EvleMexEvents#SKILL_ACTIVATED}.
     * Has no effect if the slot is empty or the skill is not equipped.
     *
     * @param slot 0-based slot index
     */
    public static void activateSlot(class_3222 player, int slot) {
        PlayerSkillData data = dataFor(player);
        SkillType type = data.getSlot(slot);
        // A slot may still name a skill that is no longer equipped; activating it does nothing.
        if (type == null || !data.isEquipped(type)) {
            return;
        }
        SkillEffects.activate(player, type);
        EvleMexEvents.SKILL_ACTIVATED.invoker().onSkillActivated(player, type, slot);
    }

    // ------------------------------------------------------------------
    // Internal helpers
    // ------------------------------------------------------------------

    private static PlayerSkillData dataFor(class_3222 player) {
        // The data is looked up on every call; this class keeps no copy.
        return SkillManager.get(player.method_51469()).getData(player.method_5667());
    }

    private EvleMexApi() {}
}
