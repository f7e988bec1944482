// Stand-in for Minecraft's ScreenHandlerType (intermediary class_3917): a kind of menu and how the client makes one.
package net.minecraft;

public class class_3917<T extends class_1703> {
	private final Factory<T> factory;

	public class_3917(Factory<T> factory, class_7699 features) {
		this.factory = factory;
	}

	public T create(int syncId, class_1661 playerInventory) {
		return factory.create(syncId, playerInventory);
	}

	public interface Factory<T extends class_1703> {
		T create(int syncId, class_1661 playerInventory);
	}
}
