// Stand-in for Minecraft's RedstoneView (intermediary class_8235): whether redstone power reaches a position.
package net.minecraft;

public interface class_8235 extends class_1922 {
	/** True when the block on any side gives weak power above 0 toward pos. */
	default boolean method_49803(class_2338 pos) {
		return class_2350.method_42013().anyMatch(direction -> {
			class_2338 neighbor = pos.method_10093(direction);
			return method_8320(neighbor).method_26195(this, neighbor, direction) > 0;
		});
	}
}
