// Stand-in of the game (Minecraft 1.21.1): the game's clock.
package net.minecraft;

public class Util {
    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
