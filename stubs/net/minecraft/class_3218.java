// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the world the host ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 {
	public class_3218() {
		super(false);
	}

	/** One game tick: due scheduled ticks, then block-entity tickers, then entity collisions. */
	public void tick() {
		time++;
		List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.due() <= time).toList();
		scheduledTicks.removeAll(due);
		for (ScheduledTick tick : due) {
			class_2680 state = method_8320(tick.pos());
			if (state.method_27852(tick.block())) {
				tick.block().method_9588(state, this, tick.pos(), field_9229);
			}
		}
		for (Map.Entry<class_2338, class_2586> entry : new ArrayList<>(blockEntities.entrySet())) {
			class_2680 state = method_8320(entry.getKey());
			if (blockEntities.get(entry.getKey()) == entry.getValue() && state.method_26204() instanceof class_2343 provider) {
				tickBlockEntity(provider, state, entry.getValue());
			}
		}
		// Touches every block cell the box spans, once per tick; Minecraft does this while the
		// entity moves, with a slightly shrunk box.
		for (class_1297 entity : new ArrayList<>(entities)) {
			class_238 box = entity.method_5829();
			for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++) {
				for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++) {
					for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++) {
						class_2338 pos = new class_2338(x, y, z);
						if (!entity.isRemoved()) {
							method_8320(pos).method_26204().method_9548(method_8320(pos), this, pos, entity);
						}
					}
				}
			}
		}
		entities.removeIf(class_1297::isRemoved);
	}

	private <T extends class_2586> void tickBlockEntity(class_2343 provider, class_2680 state, T blockEntity) {
		@SuppressWarnings("unchecked")
		class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) blockEntity.getType());
		if (ticker != null) {
			ticker.tick(this, blockEntity.field_11867, state, blockEntity);
		}
	}
}
