// Stand-in for Minecraft's ShapeContext (intermediary class_3726): who asks for a shape, here only a type.
package net.minecraft;

public interface class_3726 {
}
