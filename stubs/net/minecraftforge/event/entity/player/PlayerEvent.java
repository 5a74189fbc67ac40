// Stand-in for Forge's PlayerEvent and the player events the mod handles.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {

    public PlayerEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    /** A new player entity replaces the original, after a death or on leaving the End. */
    public static class Clone extends PlayerEvent {
        private final Player original;

        public Clone(Player player, Player original) {
            super(player);
            this.original = original;
        }

        public Player getOriginal() {
            return original;
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(Player player) {
            super(player);
        }
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    /** How fast the player breaks a block; listeners set a new speed. */
    public static class BreakSpeed extends PlayerEvent {
        private final float originalSpeed;
        private float newSpeed;

        public BreakSpeed(Player player, float originalSpeed) {
            super(player);
            this.originalSpeed = originalSpeed;
            this.newSpeed = originalSpeed;
        }

        public float getOriginalSpeed() {
            return originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }
}
