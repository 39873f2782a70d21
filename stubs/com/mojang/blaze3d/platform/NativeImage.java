// Stand-in of the game (Minecraft 1.21.1): an image in memory, an int per pixel in ABGR order.
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int width;
    private final int[] pixels;

    public NativeImage(int width, int height) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    public void setPixelRGBA(int x, int y, int abgr) {
        pixels[x + y * width] = abgr;
    }

    public int getPixelRGBA(int x, int y) {
        // No bounds check here: an x past the width reads the next row, while the game throws.
        return pixels[x + y * width];
    }
}
