// Stand-in for Minecraft's ServerGamePacketListenerImpl: a server player's end of its connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {

    /** connection */
    public final Connection f_9742_;
    /** The player served; a respawn hands the listener to the new player entity. */
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
        this.f_9742_ = connection;
        this.player = player;
        connection.listener = this;
    }
}
