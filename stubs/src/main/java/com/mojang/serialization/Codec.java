// Stand-in for DataFixerUpper's Codec: nothing is serialized.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {};
}
