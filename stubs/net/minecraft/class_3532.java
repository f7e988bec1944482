// Stand-in for Minecraft's MathHelper (intermediary class_3532): the one mapping the mod uses.
package net.minecraft;

public class class_3532 {
	/** start at 0, at least start + 1 for any delta above 0, end at 1. */
	public static int method_53063(float delta, int start, int end) {
		return start + (int) Math.ceil(delta * (end - start));
	}
}
