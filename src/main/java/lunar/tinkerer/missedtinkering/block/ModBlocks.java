/*
 * Creates the mod's four blocks and registers each with a block item of the same id, then adds
 * those items to an existing creative item group. Registration runs in the static initializers in
 * field order: gear, timer, filter, pipe. Within each block, the item is registered before the
 * block itself.
 */
package lunar.tinkerer.missedtinkering.block;

import lunar.tinkerer.missedtinkering.MissedTinkering;
import lunar.tinkerer.missedtinkering.block.custom.GearBlock;
import lunar.tinkerer.missedtinkering.block.custom.filter.FilterBlock;
import lunar.tinkerer.missedtinkering.block.custom.pipe.PipeBlock;
import lunar.tinkerer.missedtinkering.block.custom.timer.TimerBlock;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModBlocks {

	/**
	 * Spawn predicate that rejects every entity type; all four blocks use it, so no mob can spawn
	 * on them.
	 */
	public static final class_4970.class_4972<class_1299<?>> disableSpawning = (state, world, pos, type) -> false;

	public static final class_2248 GEAR = registerBlock("gear", new GearBlock(class_4970.class_2251.method_9630(class_2246.field_27119).method_26235(disableSpawning)));
	/**
	 * Copies a vanilla block's settings, takes the light level from TimerBlock's state-based
	 * function and marks the block non-opaque.
	 */
	public static final class_2248 TIMER = registerBlock("timer", new TimerBlock(class_4970.class_2251.method_9630(class_2246.field_27119).method_9631(TimerBlock::getLightLevel).method_26235(disableSpawning).method_22488()));
	public static final class_2248 FILTER = registerBlock("filter", new FilterBlock(class_4970.class_2251.method_9630(class_2246.field_10312).method_26235(disableSpawning).method_22488()));
	public static final class_2248 PIPE = registerBlock("pipe", new PipeBlock(class_4970.class_2251.method_9630(class_2246.field_10312).method_26235(disableSpawning)));

	/**
	 * The item only holds a reference to the block object, so registering it first still leaves
	 * both registry entries pointing at the same instance.
	 */
	private static class_2248 registerBlock(String name, class_2248 block) {
		registerBlockItem(name, block);
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MissedTinkering.MOD_ID, name), block);
	}

	public static class_1792 registerBlockItem(String name, class_2248 block) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MissedTinkering.MOD_ID, name),
				new class_1747(block, new class_1792.class_1793()));
	}

	/**
	 * The listener runs whenever that group's entries are built and appends the four items in this
	 * order.
	 */
	public static void addBlocksToItemGroup() {
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(content -> {
			content.method_45421(GEAR);
			content.method_45421(TIMER);
			content.method_45421(PIPE);
			content.method_45421(FILTER);
		});
	}

	/**
	 * Has no body; calling it loads the class so the field initializers above register the blocks.
	 */
	public static void registerBlocks() {
	}
}
