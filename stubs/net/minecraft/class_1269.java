// Stand-in for Minecraft's ActionResult (intermediary class_1269): the outcome of using a block.
package net.minecraft;

public enum class_1269 {
	field_5812
}
