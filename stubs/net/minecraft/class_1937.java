// Stand-in for Minecraft's World (intermediary class_1937): holds block states, block entities and entities by position.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936, class_8235 {
	public final boolean field_9236;
	public final class_5819 field_9229 = new class_5819();
	final Map<class_2338, class_2680> states = new HashMap<>();
	final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	final List<class_1297> entities = new ArrayList<>();
	final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	long time;

	protected class_1937(boolean isClient) {
		this.field_9236 = isClient;
	}

	record ScheduledTick(class_2338 pos, class_2248 block, long due) {
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos, class_2246.AIR.method_9564());
	}

	@Nullable
	@Override
	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	public void removeBlockEntity(class_2338 pos) {
		blockEntities.remove(pos);
	}

	@Override
	public boolean method_8608() {
		return field_9236;
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		return method_8652(pos, state, 3);
	}

	/** Flag 1 sends neighbour updates; flag 16 skips asking the neighbours for their new states. */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		class_2680 old = method_8320(pos);
		if (old.equals(state)) {
			return false;
		}
		states.put(pos, state);
		old.method_26204().method_9536(old, this, pos, state, false);
		state.method_26204().method_9615(state, this, pos, old, false);
		if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(pos)) {
			class_2586 blockEntity = provider.method_10123(pos, state);
			if (blockEntity != null) {
				blockEntities.put(pos, blockEntity);
			}
		}
		if ((flags & 1) != 0) {
			method_8408(pos, state.method_26204());
		}
		if ((flags & 16) == 0) {
			for (class_2350 direction : class_2350.values()) {
				class_2338 neighborPos = pos.method_10093(direction);
				class_2680 neighbor = method_8320(neighborPos);
				// Neighbours are reshaped with the same flags and no depth limit here, whereas
				// Minecraft clears flag 1 for these updates and stops after a fixed depth.
				class_2680 updated = neighbor.method_26204().method_9559(neighbor, direction.method_10153(), method_8320(pos), this, neighborPos, pos);
				if (!updated.equals(neighbor)) {
					method_8652(neighborPos, updated, flags);
				}
			}
		}
		return true;
	}

	@Override
	public void method_8408(class_2338 pos, class_2248 block) {
		method_8452(pos, block);
	}

	public void method_8452(class_2338 pos, class_2248 block) {
		// Neighbours hear of the change in down, up, north, south, west, east order here, whereas
		// Minecraft goes west, east, down, up, north, south.
		for (class_2350 direction : class_2350.values()) {
			class_2338 neighborPos = pos.method_10093(direction);
			class_2680 neighbor = method_8320(neighborPos);
			neighbor.method_26204().method_9612(neighbor, this, neighborPos, block, pos, false);
		}
	}

	/** Nothing: there are no comparators in the stand-in world. */
	public void method_8455(class_2338 pos, class_2248 block) {
	}

	@Override
	public void method_39279(class_2338 pos, class_2248 block, int delay) {
		scheduledTicks.add(new ScheduledTick(pos, block, time + delay));
	}

	public void spawn(class_1297 entity) {
		entities.add(entity);
	}

	public List<class_1297> entities() {
		return entities;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
		return method_8390(class_1297.class, box, entity -> entity != except && predicate.test(entity));
	}
}
