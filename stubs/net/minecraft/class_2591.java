// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): a kind of block entity, built for its blocks.
package net.minecraft;

import com.mojang.datafixers.types.Type;

public class class_2591<T extends class_2586> {
	private class_2591() {
	}

	public interface class_5559<T extends class_2586> {
		T create(class_2338 pos, class_2680 state);
	}

	/** The world makes block entities through their block, so the factory and blocks are not kept. */
	public static class class_2592<T extends class_2586> {
		public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
			return new class_2592<>();
		}

		public class_2591<T> method_11034(Type<?> type) {
			return new class_2591<>();
		}
	}
}
