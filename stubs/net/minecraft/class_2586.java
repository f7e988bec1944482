// Stand-in for Minecraft's BlockEntity (intermediary class_2586): the data a block keeps at its position.
package net.minecraft;

public abstract class class_2586 {
	private final class_2591<?> type;
	protected final class_2338 field_11867;

	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		this.type = type;
		this.field_11867 = pos;
	}

	public class_2591<?> getType() {
		return type;
	}

	protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
	}

	protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
	}

	public class_2487 save(class_7225.class_7874 registryLookup) {
		class_2487 nbt = new class_2487();
		method_11007(nbt, registryLookup);
		return nbt;
	}

	public void load(class_2487 nbt, class_7225.class_7874 registryLookup) {
		method_11014(nbt, registryLookup);
	}

	/** Nothing to do: the stand-in world keeps no chunks to save. */
	public void method_5431() {
	}

	protected static void method_31663(class_1937 world, class_2338 pos, class_2680 state) {
		world.method_8455(pos, state.method_26204());
	}
}
