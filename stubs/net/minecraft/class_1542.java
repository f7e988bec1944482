// Stand-in for Minecraft's ItemEntity (intermediary class_1542): a stack lying in the world, in a quarter-block box.
package net.minecraft;

public class class_1542 extends class_1297 {
	private final class_1799 stack;

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		super(new class_238(x - 0.125, y, z - 0.125, x + 0.125, y + 0.25, z + 0.125));
		this.stack = stack;
	}

	public class_1799 method_6983() {
		return stack;
	}
}
