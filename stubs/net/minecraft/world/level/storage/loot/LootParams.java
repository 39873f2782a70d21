// Stand-in of the game (Minecraft 1.21.1): what a block's drops are worked out from.
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {
    }
}
