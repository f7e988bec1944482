// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): the settings that a block is built from.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
	final class_2251 settings;

	protected class_4970(class_2251 settings) {
		this.settings = settings;
	}

	public static class class_2251 {
		ToIntFunction<class_2680> luminance = state -> 0;

		public static class_2251 method_9630(class_4970 block) {
			class_2251 copy = new class_2251();
			copy.luminance = block.settings.luminance;
			return copy;
		}

		// No mobs spawn in the stand-in world, so the predicate is not kept.
		public class_2251 method_26235(class_4972<class_1299<?>> predicate) {
			return this;
		}

		public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
			this.luminance = luminance;
			return this;
		}

		// Nothing is drawn or lit in the stand-in world, so opacity is not kept.
		public class_2251 method_22488() {
			return this;
		}
	}

	public interface class_4972<A> {
		boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
	}
}
