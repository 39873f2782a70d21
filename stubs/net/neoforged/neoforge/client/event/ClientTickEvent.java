// Stand-in of NeoForge 21.1: posted on the game bus at the end of each client tick.
package net.neoforged.neoforge.client.event;

public class ClientTickEvent {
    public static class Post extends ClientTickEvent {
    }
}
