// Stand-in for Minecraft's WorldAccess (intermediary class_1936): a world that blocks may update and schedule.
package net.minecraft;

public interface class_1936 extends class_1922 {
	boolean method_8608();

	void method_8408(class_2338 pos, class_2248 block);

	void method_39279(class_2338 pos, class_2248 block, int delay);
}
