/*
 * Registers a block entity type and a screen handler type for each of the pipe, filter and timer
 * blocks, all under the mod's namespace. Registration happens in the static field initializers, so
 * it runs when the class is first loaded. The block entity types read ModBlocks fields, which
 * loads ModBlocks and registers the blocks first. The screen handler types reuse the blocks' ids
 * but go into a different registry, so the names do not collide.
 */
package lunar.tinkerer.missedtinkering.block;

import lunar.tinkerer.missedtinkering.MissedTinkering;
import lunar.tinkerer.missedtinkering.block.custom.filter.FilterBlockEntity;
import lunar.tinkerer.missedtinkering.block.custom.filter.FilterScreenHandler;
import lunar.tinkerer.missedtinkering.block.custom.pipe.PipeBlockEntity;
import lunar.tinkerer.missedtinkering.block.custom.pipe.PipeScreenHandler;
import lunar.tinkerer.missedtinkering.block.custom.timer.TimerBlockEntity;
import lunar.tinkerer.missedtinkering.block.custom.timer.TimerScreenHandler;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7699;
import net.minecraft.class_7923;

public class ModBlockEntities {

	public static final class_2591<PipeBlockEntity> PIPE_BLOCK_ENTITY = registerBlockEntity("pipe", PipeBlockEntity::new, ModBlocks.PIPE);
	public static final class_3917<PipeScreenHandler> PIPE_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187, class_2960.method_60655(MissedTinkering.MOD_ID, "pipe"),
			new class_3917<>(PipeScreenHandler::new, class_7699.method_45397()));

	public static final class_2591<FilterBlockEntity> FILTER_BLOCK_ENTITY = registerBlockEntity("filter", FilterBlockEntity::new, ModBlocks.FILTER);
	public static final class_3917<FilterScreenHandler> FILTER_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187, class_2960.method_60655(MissedTinkering.MOD_ID, "filter"),
			new class_3917<>(FilterScreenHandler::new, class_7699.method_45397()));

	public static final class_2591<TimerBlockEntity> TIMER_BLOCK_ENTITY = registerBlockEntity("timer", TimerBlockEntity::new, ModBlocks.TIMER);
	public static final class_3917<TimerScreenHandler> TIMER_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187, class_2960.method_60655(MissedTinkering.MOD_ID, "timer"),
			new class_3917<>(TimerScreenHandler::new, class_7699.method_45397()));

	/**
	 * Builds a type that creates entities through entityFactory and is valid only for the given
	 * block, then registers it under the mod id; the null passed to the builder means no
	 * data-fixer type is attached.
	 */
	public static <T extends class_2586> class_2591<T> registerBlockEntity(String name, class_2591.class_5559<T> entityFactory, class_2248 block) {
		return class_2378.method_10230(
				class_7923.field_41181,
				class_2960.method_60655(MissedTinkering.MOD_ID, name),
				class_2591.class_2592.<T>method_20528(entityFactory, block).method_11034(null)
		);
	}

	/**
	 * Has no body; calling it loads the class so the field initializers above perform the
	 * registrations.
	 */
	public static void registerBlockEntities() {
	}
}
