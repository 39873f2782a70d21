// Stand-in of the game (Minecraft 1.21.1): names the textures it is given; it holds none, so a release frees nothing.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public ResourceLocation register(String name, DynamicTexture texture) {
        // The same name gives the same location here; the game appends a count.
        return new ResourceLocation("minecraft", "dynamic/" + name);
    }

    public void release(ResourceLocation location) {
    }
}
