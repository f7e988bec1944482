// Stand-in for Minecraft's Inventories (intermediary class_1262): splits stacks and saves a list of them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1262 {
	public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
		if (slot < 0 || slot >= stacks.size() || stacks.get(slot).method_7960() || amount <= 0) {
			return class_1799.field_8037;
		}
		class_1799 stack = stacks.get(slot);
		class_1799 taken = stack.method_46651(Math.min(amount, stack.method_7947()));
		stack.method_7934(taken.method_7947());
		return taken;
	}

	/** Keeps a copy of each non-empty stack with its slot under "Items". */
	public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
		List<class_2487> items = new ArrayList<>();
		for (int slot = 0; slot < stacks.size(); slot++) {
			if (!stacks.get(slot).method_7960()) {
				class_2487 item = new class_2487();
				item.method_10569("Slot", slot);
				// This keeps a copy of the stack object under "Stack" and does not use the
				// registries, whereas Minecraft encodes the stack with them into the slot
				// compound.
				item.put("Stack", stacks.get(slot).method_7972());
				items.add(item);
			}
		}
		nbt.put("Items", items);
		return nbt;
	}

	public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
		if (nbt.get("Items") instanceof List<?> items) {
			for (Object entry : items) {
				class_2487 item = (class_2487) entry;
				stacks.set(item.method_10550("Slot"), ((class_1799) item.get("Stack")).method_7972());
			}
		}
	}
}
