/*
 * Connects the skill data in PlayerSkills to gameplay through Forge game-bus events and keeps the
 * client copy current. A PlayerSkillsCapability is attached to each Player, and XP level changes
 * become gained or lost points. Death resets everything, and the clone event copies the data into
 * the new player entity. Movement and attack speed are attribute modifiers that applyAttributes
 * rebuilds after changes, while damage, mining speed and regeneration read the capability on each
 * event. After server-side changes, syncToClient sends a full SyncSkillsPacket.
 */
package com.evlemex.common.event;

import com.evlemex.capability.PlayerSkills;
import com.evlemex.capability.PlayerSkillsCapability;
import com.evlemex.common.network.ModNetwork;
import com.evlemex.common.network.packets.SyncSkillsPacket;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

/**
 * Handles all Forge-bus events related to the skill system.
 */
@Mod.EventBusSubscriber(modid = "evlemex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SkillEventHandler {

    // Stable UUIDs for each attribute-modifier (never change between sessions).
    private static final UUID SPEED_MOD_UUID        = UUID.fromString("a1b2c3d4-0001-0001-0001-000000000001");
    /**
     * Each modifier has its own fixed UUID so the remove helpers drop exactly the modifier added
     * earlier, across sessions, without touching the other one.
     */
    private static final UUID ATTACK_SPEED_MOD_UUID = UUID.fromString("a1b2c3d4-0001-0001-0001-000000000003");

    // =========================================================================
    // Capability registration
    // =========================================================================

    /** RegisterCapabilitiesEvent is posted on the mod bus, which Forge keeps apart from the game bus. */
    @Mod.EventBusSubscriber(modid = "evlemex", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            // Forge requires a capability type to be registered before capabilities of that type
            // are attached.
            event.register(PlayerSkills.class);
        }
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Any Player gets the capability, on both logical sides, so the client player also has a
        // copy for SyncSkillsPacket to fill.
        if (event.getObject() instanceof Player) {
            PlayerSkillsCapability cap = new PlayerSkillsCapability();
            event.addCapability(new ResourceLocation("evlemex", "player_skills"), cap);
            // Ties the provider's invalidate to the entity's capability invalidation, which
            // onPlayerClone reverses on the old entity with reviveCaps.
            event.addListener(cap::invalidate);
        }
    }

    // =========================================================================
    // Level-up / level-down (skill-point allocation)
    // =========================================================================

    /**
     * Fired whenever a player's XP level changes (both up and down).
     * Positive delta  → onLevelsGained.
     * Negative delta  → onLevelsLost.
     *
     * Only handled on the server side.
     */
    @SubscribeEvent
    public static void onLevelChange(PlayerXpEvent.LevelChange event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        // getLevels is the signed change. Going from level 5 to 8 gives 3 and calls
        // onLevelsGained(3); going from 8 to 5 gives -3, which is negated so onLevelsLost receives
        // 3.
        int delta = event.getLevels();
        if (delta == 0) return;

        player.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
            if (delta > 0) {
                skills.onLevelsGained(delta);
            } else {
                skills.onLevelsLost(-delta);
            }
            // Sync updated data to the client.
            syncToClient((ServerPlayer) player, skills);
        });
    }

    // =========================================================================
    // Death / respawn – full attribute reset
    // =========================================================================

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // The pattern check skips non-player deaths and yields a typed ServerPlayer for the
        // helpers.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        player.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
            // Levels are cleared and both modifiers are removed at death, so the clone handler
            // copies this reset state into the respawned entity.
            skills.resetAll();
            removeMovementSpeedModifier(player);
            removeAttackSpeedModifier(player);
            syncToClient(player, skills);
        });
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        ServerPlayer player = (ServerPlayer) event.getEntity();

        player.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
            // applyAttributes removes and then re-adds both modifiers, so here it builds them from
            // the skills copied in onPlayerClone, whatever the new entity already carries.
            applyAttributes(player, skills);
            syncToClient(player, skills);
        });
    }

    // =========================================================================
    // Dimension change / persistence – clone capability data
    // =========================================================================

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // When Clone fires, the old entity's capabilities are already invalidated. reviveCaps
        // makes them readable for the copy, and invalidateCaps afterwards puts them back.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PlayerSkillsCapability.SKILLS).ifPresent(oldSkills -> {
            event.getEntity().getCapability(PlayerSkillsCapability.SKILLS).ifPresent(newSkills -> {
                // The NBT round trip copies the values into the new entity's own capability
                // instead of sharing the old object. This runs for both death and dimension-change
                // clones.
                newSkills.deserializeNBT(oldSkills.serializeNBT());
            });
        });
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        player.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
            // Stored levels are turned back into modifiers on login, then the full state is sent
            // because the client copy has received no packet yet.
            applyAttributes(player, skills);
            syncToClient(player, skills);
        });
    }

    // =========================================================================
    // Combat modifiers  (HIGH priority)
    // =========================================================================

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurt(LivingHurtEvent event) {
        // Endurance reduces damage taken by the defender.
        if (event.getEntity() instanceof ServerPlayer defender) {
            // HIGH priority makes this run before NORMAL-priority listeners, so they see the
            // adjusted amount. Both blocks may apply to one hit, for example 10 damage with
            // endurance 0.3 and strength 0.5 gives 10 × 0.7 = 7, then 7 × 1.5 = 10.5.
            defender.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
                // For example, a bonus of 1.2 is clamped to 0.80, so damage is multiplied by 0.2
                // and never drops to zero from this step.
                double reduction = Math.min(skills.getEnduranceBonus(), 0.80); // cap at 80%
                if (reduction > 0) {
                    event.setAmount(event.getAmount() * (float) (1.0 - reduction));
                }
            });
        }

        // Strength increases damage dealt by the attacker.
        if (event.getSource().m_7639_() instanceof ServerPlayer attacker) {
            attacker.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
                double bonus = skills.getStrengthBonus();
                if (bonus > 0) {
                    event.setAmount(event.getAmount() * (float) (1.0 + bonus));
                }
            });
        }
    }

    // =========================================================================
    // Mining speed
    // =========================================================================

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // This runs on whichever side posts the event; on the client, the bonus comes from values
        // written by SyncSkillsPacket.handle.
        event.getEntity().getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
            double bonus = skills.getMiningSpeedBonus();
            if (bonus > 0) {
                // Scales the original speed, not the current new speed, so an earlier listener's
                // change is replaced. For example, 4.0 with a bonus of 0.25 becomes 5.0.
                event.setNewSpeed(event.getOriginalSpeed() * (float) (1.0 + bonus));
            }
        });
    }

    // =========================================================================
    // Vitality regen (runs every server tick at END phase)
    // =========================================================================

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;          // server-side only
        if (!(event.player instanceof ServerPlayer player)) return;

        player.getCapability(PlayerSkillsCapability.SKILLS).ifPresent(skills -> {
            // At 20 ticks per second, a regen of 0.05 per tick adds 1.0 per second.
            float regenPerTick = skills.getVitalityRegenPerTick();
            // Nothing happens at or above m_21233_; otherwise the sum is capped there. For
            // example, m_21223_ 19.9 plus 0.5 regen with m_21233_ 20 sets exactly 20.
            if (regenPerTick > 0 && player.m_21223_() < player.m_21233_()) {
                float newHp = Math.min(player.m_21233_(), player.m_21223_() + regenPerTick);
                player.m_21153_(newHp);
            }
        });
    }

    // =========================================================================
    // Attribute helpers
    // =========================================================================

    /**
     * Applies (or re-applies) all attribute modifiers that depend on skill levels.
     * Movement speed and attack speed are managed via {@link AttributeModifier}.
     * Strength, endurance, mining speed and vitality are handled by event hooks above.
     */
    public static void applyAttributes(ServerPlayer player, PlayerSkills skills) {
        // ---- Movement speed --------------------------------------------------
        removeMovementSpeedModifier(player);
        // Removing first keeps at most one modifier per UUID, so repeated calls replace rather
        // than stack, and a bonus that falls to zero leaves no modifier.
        double speedBonus = skills.getSpeedBonus();
        if (speedBonus > 0) {
            AttributeInstance attr = player.m_21051_(Attributes.f_22279_);
            if (attr != null) {
                // MULTIPLY_BASE adds base × amount. With no other modifiers, a base of 0.1 and a
                // bonus of 0.2 give 0.1 + 0.02 = 0.12.
                attr.m_22125_(new AttributeModifier(
                        SPEED_MOD_UUID,
                        "evlemex:speed",
                        speedBonus,
                        AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }

        // ---- Attack speed ----------------------------------------------------
        removeAttackSpeedModifier(player);
        // This follows the same remove-then-add order under its own UUID, so the two modifiers
        // never collide.
        double atkBonus = skills.getAttackSpeedBonus();
        if (atkBonus > 0) {
            AttributeInstance attr = player.m_21051_(Attributes.f_22283_);
            if (attr != null) {
                attr.m_22125_(new AttributeModifier(
                        ATTACK_SPEED_MOD_UUID,
                        "evlemex:attack_speed",
                        atkBonus,
                        AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }
    }

    /**
     * Removes by UUID only, so modifiers from other sources on the same attribute stay in place.
     */
    private static void removeMovementSpeedModifier(ServerPlayer player) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22279_);
        if (attr != null) attr.m_22120_(SPEED_MOD_UUID);
    }

    private static void removeAttackSpeedModifier(ServerPlayer player) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22283_);
        if (attr != null) attr.m_22120_(ATTACK_SPEED_MOD_UUID);
    }

    // =========================================================================
    // Sync helper
    // =========================================================================

    /** Sends a full skill state snapshot to the given player's client. */
    public static void syncToClient(ServerPlayer player, PlayerSkills skills) {
        // The packet copies every value in its constructor, so later changes to skills are not
        // included.
        ModNetwork.CHANNEL.sendTo(
                new SyncSkillsPacket(skills),
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT);
    }
}
