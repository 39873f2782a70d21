// Stand-in of the game (Minecraft 1.21.1): draws built buffers; the stand-in renders nothing.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void drawWithShader(BufferBuilder mesh) {
    }
}
