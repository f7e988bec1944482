// Stand-in for Minecraft's LootableContainerBlockEntity (intermediary class_2621): a block entity with slots and a menu.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2621 extends class_2586 implements class_1263, class_3908 {
	protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
		super(type, pos, state);
	}

	protected abstract class_2371<class_1799> method_11282();

	protected abstract void method_11281(class_2371<class_1799> inventory);

	protected abstract class_2561 method_17823();

	protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);

	/** Nothing: no loot tables in the stand-in. */
	public void method_54873(@Nullable class_1657 player) {
	}

	@Override
	public boolean method_5442() {
		return method_11282().stream().allMatch(class_1799::method_7960);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return method_11282().get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		return class_1262.method_5430(method_11282(), slot, amount);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		method_11282().set(slot, stack);
		stack.method_58408(method_58350(stack));
	}

	@Override
	public boolean method_5443(class_1657 player) {
		// Always true; Minecraft also checks that the player is near and the block still present.
		return true;
	}

	@Override
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
		return method_5465(syncId, playerInventory);
	}
}
