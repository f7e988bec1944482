// Stand-in for Minecraft's EntityType (intermediary class_1299): a kind of entity, here only a type.
package net.minecraft;

public class class_1299<T> {
}
