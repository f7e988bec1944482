// Stand-in for Minecraft's Direction (intermediary class_2350): the six sides of a block.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Stream;

public enum class_2350 implements class_3542 {
	field_11033(0, -1, 0, class_2351.field_11052),
	field_11036(0, 1, 0, class_2351.field_11052),
	field_11043(0, 0, -1, class_2351.field_11051),
	field_11035(0, 0, 1, class_2351.field_11051),
	field_11039(-1, 0, 0, class_2351.field_11048),
	field_11034(1, 0, 0, class_2351.field_11048);

	final int dx, dy, dz;
	private final class_2351 axis;

	class_2350(int dx, int dy, int dz, class_2351 axis) {
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.axis = axis;
	}

	public static Stream<class_2350> method_42013() {
		return Arrays.stream(values());
	}

	public class_2350 method_10153() {
		return values()[ordinal() ^ 1];
	}

	public class_2351 method_10166() {
		return axis;
	}

	@Override
	public String method_15434() {
		return switch (this) {
			case field_11033 -> "down";
			case field_11036 -> "up";
			case field_11043 -> "north";
			case field_11035 -> "south";
			case field_11039 -> "west";
			case field_11034 -> "east";
		};
	}

	public enum class_2351 {
		field_11048, field_11052, field_11051
	}
}
