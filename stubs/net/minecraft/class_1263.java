// Stand-in for Minecraft's Inventory (intermediary class_1263): numbered slots of item stacks.
package net.minecraft;

public interface class_1263 {
	int method_5439();

	boolean method_5442();

	class_1799 method_5438(int slot);

	class_1799 method_5434(int slot, int amount);

	void method_5447(int slot, class_1799 stack);

	void method_5431();

	boolean method_5443(class_1657 player);

	default void method_5435(class_1657 player) {
	}

	default boolean method_5437(int slot, class_1799 stack) {
		return true;
	}

	default int method_58350(class_1799 stack) {
		return stack.method_7914();
	}
}
