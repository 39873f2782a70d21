// Stand-in of the game (Minecraft 1.21.1): a texture drawn from an image in memory; uploading does nothing.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    private final NativeImage pixels;

    /**
     * Pixels always start at zero here, even when clear is false.
     */
    public DynamicTexture(int width, int height, boolean clear) {
        this.pixels = new NativeImage(width, height);
    }

    public NativeImage getPixels() {
        return pixels;
    }

    public void setFilter(boolean blur, boolean mipmap) {
    }

    public void upload() {
    }
}
