// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a player with an inventory and an open menu.
package net.minecraft;

public class class_1657 {
	public final class_1661 inventory = new class_1661(this);
	public class_1703 currentScreenHandler;
	private int nextSyncId;

	public void method_17355(class_3908 factory) {
		currentScreenHandler = factory.createMenu(++nextSyncId, inventory, this);
	}
}
