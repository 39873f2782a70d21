// Stand-in of the game (Minecraft 1.21.1): a vertex buffer that counts its vertices and draws nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder {
    private int vertices;

    public BufferBuilder addVertex(Matrix4f pose, float x, float y, float z) {
        vertices++;
        return this;
    }

    /**
     * The colour is dropped here; the game stores it with each vertex.
     */
    public BufferBuilder setColor(float red, float green, float blue, float alpha) {
        return this;
    }

    /** As the game's, throws when nothing was added. */
    public BufferBuilder buildOrThrow() {
        if (vertices == 0) throw new IllegalStateException("BufferBuilder was empty");
        return this;
    }
}
