// Stand-in for Minecraft's Random (intermediary class_5819): the world's random numbers.
package net.minecraft;

import java.util.Random;

public class class_5819 {
	private final Random random = new Random();

	public int method_43048(int bound) {
		return random.nextInt(bound);
	}
}
