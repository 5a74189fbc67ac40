// Stand-in for Minecraft's Connection: the one link between the client and a server player's
// packet listener.
package net.minecraft.network;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class Connection {

    /** The server's end: the listener of the player this connection serves. */
    public ServerGamePacketListenerImpl listener;
}
