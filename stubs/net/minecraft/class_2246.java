// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the mod and its host use.
package net.minecraft;

public class class_2246 {
	public static final class_2248 AIR = new class_2248(new class_4970.class_2251());
	public static final class_2248 field_27119 = new class_2248(new class_4970.class_2251());
	public static final class_2248 field_10312 = new class_2377(new class_4970.class_2251());
	public static final class_2281 CHEST = new class_2281(new class_4970.class_2251());
}
