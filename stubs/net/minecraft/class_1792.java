// Stand-in for Minecraft's Item (intermediary class_1792): a kind of item, which stacks to 64.
package net.minecraft;

public class class_1792 implements class_1935 {
	public class_1792(class_1793 settings) {
	}

	@Override
	public class_1792 asItem() {
		return this;
	}

	public static class class_1793 {
	}
}
