// Stand-in for Minecraft's BlockMirror (intermediary class_2415): the mirrorings a structure can take.
package net.minecraft;

public enum class_2415 {
	field_11302, field_11300, field_11301
}
