// Stand-in for Minecraft's ChestBlockEntity (intermediary class_2595): a chest's 27 slots.
package net.minecraft;

public class class_2595 extends class_2621 {
	static final class_2591<class_2595> TYPE = class_2591.class_2592.method_20528(class_2595::new, class_2246.CHEST).method_11034(null);
	private class_2371<class_1799> inventory = class_2371.method_10213(27, class_1799.field_8037);

	public class_2595(class_2338 pos, class_2680 state) {
		super(TYPE, pos, state);
	}

	@Override
	protected class_2371<class_1799> method_11282() {
		return inventory;
	}

	@Override
	protected void method_11281(class_2371<class_1799> inventory) {
		this.inventory = inventory;
	}

	@Override
	protected class_2561 method_17823() {
		return class_2561.method_43471("container.chest");
	}

	/** The stand-in has no chest menu. */
	@Override
	protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
		// Minecraft's chest returns a nine-by-three generic container menu over its own slots
		// here, not null.
		return null;
	}

	@Override
	public int method_5439() {
		return inventory.size();
	}
}
