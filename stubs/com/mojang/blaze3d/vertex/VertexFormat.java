// Stand-in of the game (Minecraft 1.21.1): a vertex format and how vertices join.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        TRIANGLES, QUADS
    }
}
