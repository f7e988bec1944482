// Stand-in for DataFixerUpper's MapCodec: a block's codec, here only a type.
package com.mojang.serialization;

public class MapCodec<A> {
}
