// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): a menu's slots and how stacks move between them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
	public final List<class_1735> field_7761 = new ArrayList<>();
	/**
	 * The type and sync id are dropped here, whereas Minecraft's ScreenHandler keeps them as its
	 * type and syncId.
	 */
	protected class_1703(@Nullable class_3917<?> type, int syncId) {
	}

	public abstract boolean method_7597(class_1657 player);

	public abstract class_1799 method_7601(class_1657 player, int slot);

	protected class_1735 method_7621(class_1735 slot) {
		field_7761.add(slot);
		return slot;
	}

	protected static void method_17359(class_1263 inventory, int size) {
		if (inventory.method_5439() < size) {
			throw new IllegalArgumentException("Inventory size " + inventory.method_5439() + " is smaller than " + size);
		}
	}

	/** Merges into stacks of the same item first, then fills empty slots that accept the stack. */
	protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
		boolean moved = false;
		for (int i = 0; i < end - start && !stack.method_7960(); i++) {
			class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
			class_1799 target = slot.method_7677();
			int max = Math.min(slot.method_7675(), stack.method_7914());
			if (!target.method_7960() && class_1799.method_31577(target, stack) && target.method_7947() < max) {
				int amount = Math.min(stack.method_7947(), max - target.method_7947());
				target.method_7933(amount);
				stack.method_7934(amount);
				slot.method_7668();
				moved = true;
			}
		}
		// This keeps filling further empty slots while any of the stack is left, whereas
		// Minecraft's ScreenHandler stops after the first empty slot it fills.
		for (int i = 0; i < end - start && !stack.method_7960(); i++) {
			class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
			if (!slot.method_7681() && slot.method_7680(stack)) {
				int amount = Math.min(stack.method_7947(), Math.min(slot.method_7675(), stack.method_7914()));
				slot.method_53512(stack.method_46651(amount));
				stack.method_7934(amount);
				slot.method_7668();
				moved = true;
			}
		}
		return moved;
	}

	/** 0 for no inventory or an empty one, else the average fill of its slots on 0..15. */
	public static int method_7608(@Nullable class_2586 blockEntity) {
		if (!(blockEntity instanceof class_1263 inventory) || inventory.method_5442()) {
			return 0;
		}
		float fill = 0;
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_1799 stack = inventory.method_5438(slot);
			fill += (float) stack.method_7947() / Math.min(inventory.method_58350(stack), stack.method_7914());
		}
		return class_3532.method_53063(fill / inventory.method_5439(), 0, 15);
	}
}
