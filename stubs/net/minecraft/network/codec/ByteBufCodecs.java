// Stand-in of the game (Minecraft 1.21.1): network codecs; one process, so nothing is sent.
package net.minecraft.network.codec;

public interface ByteBufCodecs<T> {
    /**
     * Carries no encoding here, while the game writes a variable-length integer.
     */
    ByteBufCodecs<Integer> VAR_INT = new ByteBufCodecs<>() { };
}
