// Stand-in for Minecraft's Box (intermediary class_238): an axis-aligned box.
package net.minecraft;

/**
 * Corners stay unsorted; Minecraft's Box orders them.
 */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public class_238 method_989(double dx, double dy, double dz) {
		return new class_238(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
	}

	public boolean method_994(class_238 other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
				&& minZ < other.maxZ && maxZ > other.minZ;
	}
}
