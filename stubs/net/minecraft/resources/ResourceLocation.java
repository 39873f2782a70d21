// Stand-in of the game (Minecraft 1.21.1): the name of a resource, such as a registered texture.
package net.minecraft.resources;

/**
 * Nothing is checked here, while the game rejects names with invalid characters.
 */
public record ResourceLocation(String namespace, String path) {
}
