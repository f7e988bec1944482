// Stand-in for Minecraft's BlockState (intermediary class_2680): a block with a value for each of its properties.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
	private final class_2248 block;
	private final Map<class_2769<?>, Object> values;

	class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
		this.block = block;
		this.values = values;
	}

	public class_2248 method_26204() {
		return block;
	}

	public boolean method_27852(class_2248 other) {
		return block == other;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_11654(class_2769<T> property) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("No property " + property.getName() + " in " + this);
		}
		return (T) values.get(property);
	}

	/**
	 * Builds a new state on each call, where Minecraft hands back the one shared state for those
	 * values; hence equals and hashCode below.
	 */
	public <T> class_2680 method_11657(class_2769<T> property, T value) {
		if (!values.containsKey(property) || !property.method_11898().contains(value)) {
			throw new IllegalArgumentException("Cannot set " + property.getName() + " to " + value + " in " + this);
		}
		Map<class_2769<?>, Object> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new class_2680(block, changed);
	}

	public Collection<class_2769<?>> method_28501() {
		return values.keySet();
	}

	public boolean method_31709() {
		return block instanceof class_2343;
	}

	public int method_26195(class_1922 world, class_2338 pos, class_2350 direction) {
		return block.method_9524(this, world, pos, direction);
	}

	public class_3908 method_26196(class_1937 world, class_2338 pos) {
		return block.createScreenHandlerFactory(this, world, pos);
	}

	public int getLuminance() {
		return block.settings.luminance.applyAsInt(this);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2680 state && state.block == block && state.values.equals(values);
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(block) * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(block.toString()).append('[');
		values.forEach((property, value) -> text.append(property.getName()).append('=').append(value).append(','));
		return text.append(']').toString();
	}
}
