// Stand-in of Mojang's serialization library: only the integer codec is named; nothing is saved.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() { };
}
