// Stand-in for DataFixerUpper's Type: the data-fixer type of a block entity, here only a type.
package com.mojang.datafixers.types;

public class Type<A> {
}
