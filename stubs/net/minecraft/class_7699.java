// Stand-in for Minecraft's FeatureSet (intermediary class_7699): the features a menu needs, here always none.
package net.minecraft;

public class class_7699 {
	public static class_7699 method_45397() {
		return new class_7699();
	}
}
