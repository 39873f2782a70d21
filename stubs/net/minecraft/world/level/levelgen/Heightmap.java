// Stand-in of the game (Minecraft 1.21.1): the kinds of height map.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}
