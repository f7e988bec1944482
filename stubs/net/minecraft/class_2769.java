// Stand-in for Minecraft's Property (intermediary class_2769): a named block-state property and its values.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public class class_2769<T> {
	private final String name;
	private final List<T> values;

	protected class_2769(String name, List<T> values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public Collection<T> method_11898() {
		return values;
	}
}
