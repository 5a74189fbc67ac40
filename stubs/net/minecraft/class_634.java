// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the client end of
// the connection, joined to the server end in the one process.
package net.minecraft;

public class class_634 {

    public final class_3244 serverEnd;

    public class_634(class_3244 serverEnd) {
        this.serverEnd = serverEnd;
    }
}
