// Stand-in of the game (Minecraft 1.21.1): the hand an item is used with.
package net.minecraft.world;

public enum InteractionHand {
    /**
     * There is no OFF_HAND here, unlike the game.
     */
    MAIN_HAND
}
