// Stand-in for Minecraft's BlockHitResult (intermediary class_3965): where a block was clicked, here only a type.
package net.minecraft;

public class class_3965 {
}
