// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750): where a player places a block and on which face.
package net.minecraft;

public record class_1750(class_1937 world, class_2338 pos, class_2350 side) {
	public class_1937 method_8045() {
		return world;
	}

	public class_2338 method_8037() {
		return pos;
	}

	public class_2350 method_8038() {
		return side;
	}
}
