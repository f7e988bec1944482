// Stand-in for Minecraft's Hopper (intermediary class_2615): an inventory that takes in from the area above it.
package net.minecraft;

public interface class_2615 extends class_1263 {
	/** In block-local units: the whole width, from 11/16 of the block's height to the top of the block above. */
	default class_238 method_11262() {
		return new class_238(0.0, 11.0 / 16.0, 0.0, 1.0, 2.0, 1.0);
	}

	double method_11266();

	double method_11264();

	double method_11265();

	boolean method_57081();
}
