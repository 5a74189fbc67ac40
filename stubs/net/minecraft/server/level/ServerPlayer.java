// Stand-in for Minecraft's ServerPlayer: the server's entity of a connected player.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {

    /** connection */
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(Level level) {
        super(level);
    }
}
