// Stand-in for Minecraft's Entity (intermediary class_1297): a position with a box, until it is discarded.
package net.minecraft;

public abstract class class_1297 {
	private final class_238 box;
	private boolean removed;

	protected class_1297(class_238 box) {
		this.box = box;
	}

	public class_238 method_5829() {
		return box;
	}

	public void method_31472() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}
}
