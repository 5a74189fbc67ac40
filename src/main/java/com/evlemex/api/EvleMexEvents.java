package com.evlemex.api;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;

/**
 * Hook points that other mods can listen to.
 * <p>
 * To use from another mod:
 * <pre>{@code
 * EvleMexEvents.SKILL_EQUIPPED.register((player, type) -> {
 *     // react to the player equipping a skill
 * });
 * }</pre>
 * <p>
 * Equip and unequip events are fired <em>before</em> the change is synced
 * to the client.
 */
public class EvleMexEvents {

    private EvleMexEvents() {}

    /**
     * Listeners run inside the EvleMexApi call that made the change, after the state changed and
     * before the sync packet is sent.
     */
    @FunctionalInterface
    public interface SkillEquippedEvent {
        /**
         * Called server-side after a skill has been successfully equipped
         * but before the client is synced.
         */
        void onSkillEquipped(class_3222 player, SkillType skill);
    }

    /**
     * During a cascade this fires once per removed skill, dependents first. By the time a listener
     * runs, the skill is already gone from the player's data.
     */
    @FunctionalInterface
    public interface SkillUnequippedEvent {
        /**
         * Called server-side after a skill has been unequipped
         * but before the client is synced.
         */
        void onSkillUnequipped(class_3222 player, SkillType skill);
    }

    /**
     * Not fired when the slot is empty or its skill is no longer equipped.
     */
    @FunctionalInterface
    public interface SkillActivatedEvent {
        /**
         * Called server-side when an active skill slot is triggered,
         * after the skill's effect has been applied.
         *
         * @param slot 0-based slot index that was activated
         */
        void onSkillActivated(class_3222 player, SkillType skill, int slot);
    }

    /** Fired when a player successfully equips a skill (passive or active). */
    public static final Event<SkillEquippedEvent> SKILL_EQUIPPED = EventFactory.createArrayBacked(
            SkillEquippedEvent.class,
            listeners -> (player, skill) -> {
                // Listeners run in registration order. An exception stops the remaining listeners
                // and propagates out of the API call, with the state already changed.
                for (SkillEquippedEvent listener : listeners) {
                    listener.onSkillEquipped(player, skill);
                }
            }
    );

    /** Fired when a player unequips a skill (including cascaded removals). */
    public static final Event<SkillUnequippedEvent> SKILL_UNEQUIPPED = EventFactory.createArrayBacked(
            SkillUnequippedEvent.class,
            listeners -> (player, skill) -> {
                for (SkillUnequippedEvent listener : listeners) {
                    listener.onSkillUnequipped(player, skill);
                }
            }
    );

    /** Fired when an active skill slot is triggered through {@link EvleMexApi#activateSlot}. */
    public static final Event<SkillActivatedEvent> SKILL_ACTIVATED = EventFactory.createArrayBacked(
            SkillActivatedEvent.class,
            listeners -> (player, skill, slot) -> {
                for (SkillActivatedEvent listener : listeners) {
                    listener.onSkillActivated(player, skill, slot);
                }
            }
    );
}
