// Stand-in of the game (Minecraft 1.21.1): the outcome of using an item, with the stack left in hand.
package net.minecraft.world;

/**
 * Holds no result kind here, while the game's holder also carries SUCCESS, PASS or FAIL.
 */
public record InteractionResultHolder<T>(T getObject) {
    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(object);
    }
}
