// Stand-in of the game (Minecraft 1.21.1): the shaders; the stand-in renders nothing.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static Object getPositionColorShader() {
        // This stub returns null; the game returns the loaded shader.
        return null;
    }
}
