// Stand-in for Minecraft's ItemStack (intermediary class_1799): a count of one item, with a custom name as its only component.
package net.minecraft;

import java.util.Objects;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
	private final class_1792 item;
	private int count;
	private String name;

	public class_1799(class_1935 item, int count) {
		this.item = item.asItem();
		this.count = count;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	/**
	 * Always 64 here; Minecraft's ItemStack takes the item's own maximum stack size.
	 */
	public int method_7914() {
		return 64;
	}

	public boolean method_7960() {
		return item == class_1802.field_8162 || count <= 0;
	}

	public void method_7933(int amount) {
		count += amount;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public class_1799 method_7972() {
		return method_46651(count);
	}

	public class_1799 method_46651(int count) {
		if (method_7960()) {
			return field_8037;
		}
		class_1799 copy = new class_1799(item, count);
		copy.name = name;
		return copy;
	}

	public void method_58408(int max) {
		count = Math.min(count, max);
	}

	/** Equal items with the same custom name, or both without one. */
	public static boolean method_31577(class_1799 first, class_1799 second) {
		return first.method_7909() == second.method_7909() && Objects.equals(first.name, second.name);
	}

	@Override
	public String toString() {
		return method_7947() + " " + method_7909();
	}
}
