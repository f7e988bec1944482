// Stand-in for Minecraft's ItemGroups (intermediary class_7706): the key of the redstone group.
package net.minecraft;

public class class_7706 {
	public static final class_2960 field_40198 = class_2960.method_60655("minecraft", "redstone_blocks");
}
