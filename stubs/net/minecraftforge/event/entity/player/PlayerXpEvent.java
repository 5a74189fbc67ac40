// Stand-in for Forge's PlayerXpEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerXpEvent extends PlayerEvent {

    public PlayerXpEvent(Player player) {
        super(player);
    }

    /** The player's XP level is about to change by a signed number of levels. */
    public static class LevelChange extends PlayerXpEvent {
        private final int levels;

        public LevelChange(Player player, int levels) {
            super(player);
            this.levels = levels;
        }

        public int getLevels() {
            return levels;
        }
    }
}
