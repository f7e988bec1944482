// Stand-in for Minecraft's HandledScreen (intermediary class_465): the client's screen of a menu.
package net.minecraft;

public abstract class class_465<T extends class_1703> {
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected int field_25270;

	public class_465(T handler, class_1661 inventory, class_2561 title) {
		this.field_25270 = field_2779 - 94;
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

	public void render(class_332 context, int mouseX, int mouseY, float delta) {
		method_2389(context, delta, mouseX, mouseY);
	}
}
