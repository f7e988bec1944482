/*
 * Defines a timer block whose state carries three properties: the loaded material (CONTENT),
 * whether it may run (ENABLED) and whether it is giving power (POWERED). A TimerBlockEntity,
 * ticked through method_31645, moves items and keeps CONTENT in sync. When that entity swaps its
 * stacks it schedules a tick of this block two ticks later. method_9588 then turns POWERED on and
 * reschedules itself four ticks later to turn it off, giving a short pulse of power 15. A redstone
 * signal into the block clears ENABLED, which pauses the entity.
 */
package lunar.tinkerer.missedtinkering.block.custom.timer;

import com.mojang.serialization.MapCodec;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;
import lunar.tinkerer.missedtinkering.enums.TimerContent;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

public class TimerBlock extends class_2237 implements class_2343
{
	//#region [ Data ]
	public static final class_2754<TimerContent> CONTENT = class_2754.method_11850("content", TimerContent.class);
	public static final MapCodec<TimerBlock> CODEC = TimerBlock.method_54094(TimerBlock::new);
	public static final class_2746 ENABLED = class_2741.field_12515;
	public static final class_2746 POWERED = class_2741.field_12484;
	//#endregion

	//#region [ Constructors ]
	public TimerBlock(class_4970.class_2251 settings)
	{
		super(settings);
		// Starts empty, running and unpowered. Every property set here must be registered in
		// method_9515, or building the default state fails.
		this.method_9590(super.method_9564().method_11657(CONTENT, TimerContent.NONE).method_11657(ENABLED, true)
			.method_11657(POWERED, false));
	}
	//#endregion

	//#region [ Public Methods ]
	public static int getLightLevel(class_2680 state)
	{
		// Glowstone gives full light 15 and redstone 9, while sand or NONE give no light.
		TimerContent content = state.method_11654(CONTENT);

		return switch (content) {
			case GLOWSTONE -> 15;
			case REDSTONE -> 9;
			default -> 0;
		};
	}

	@Override
	protected MapCodec<TimerBlock> method_53969()
	{
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
	{
		builder.method_11667(CONTENT, ENABLED, POWERED);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state)
	{
		return new TimerBlockEntity(pos, state);
	}

	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved)
	{
		// Only a change to a different block drops items. A state change on the same block, such
		// as POWERED toggling on each pulse, returns here and keeps the inventory.
		if (state.method_27852(newState.method_26204())) {
			return;
		}

		// Drop Items
		class_2586 blockEntity = world.method_8321(pos);
		// The slots are scattered before super runs, while the block entity can still be read.
		if (blockEntity instanceof TimerBlockEntity timerBlockEntity) {
			class_1264.method_5451(world, pos, timerBlockEntity);

			// Update comparators
			world.method_8455(pos, this);
		}

		super.method_9536(state, world, pos, newState, moved);
	}

	@Override
	public class_2464 method_9604(class_2680 state)
	{
		return class_2464.field_11458;
	}

	@Override
	public boolean method_9498(class_2680 state)
	{
		return true;
	}

	@Override
	public int method_9572(class_2680 state, class_1937 world, class_2338 pos)
	{
		// Reads how full the top slot is from the block entity, or gives 0 if the entity is
		// missing.
		if (world.method_8321(pos) instanceof TimerBlockEntity timerEntity) {
			return timerEntity.getComparatorOutput();
		}

		return 0;
	}

	@Override
	public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
		class_3965 hit)
	{
		class_3908 screenHandlerFactory = state.method_26196(world, pos);
		// method_26196 yields the block entity when it can open a screen. If there is none,
		// nothing opens, and both paths return the same result.
		if (screenHandlerFactory == null) {
			return class_1269.field_5812;
		}

		player.method_17355(screenHandlerFactory);

		return class_1269.field_5812;
	}

	@Override
	public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
		class_2338 sourcePos, boolean notify)
	{
		// Power into the block disables it. A lit lever makes shouldBeEnabled false, and trickle
		// in the entity then does nothing until the signal is gone.
		boolean shouldBeEnabled = !world.method_49803(pos);
		// Writing only on a change avoids a block-state update on every neighbor change.
		if (shouldBeEnabled == state.method_11654(ENABLED)) {
			return;
		}

		world.method_8501(pos, state.method_11657(ENABLED, shouldBeEnabled));
	}

	@Override
	public boolean method_9506(class_2680 state)
	{
		return true;
	}

	@Override
	public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction)
	{
		// Delegates to the state's own power lookup, so this query follows the POWERED value used
		// in method_9524.
		return state.method_26195(world, pos, direction);
	}

	@Override
	public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction)
	{
		// Every side gets 15 while POWERED and 0 otherwise.
		return state.method_11654(POWERED) ? 15 : 0;
	}

	@Override
	public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random)
	{
		// Trace: a swap schedules this tick. POWERED is false, so it reschedules in 4 ticks and
		// sets POWERED true. On the next run POWERED is true, so it sets it false without
		// rescheduling, which ends the pulse.
		boolean powered = state.method_11654(POWERED);
		if (!powered) {
			world.method_39279(pos, this, 4);
		}
		world.method_8652(pos, state.method_11657(POWERED, !powered), 2);
		// Neighbors are updated after the state change so that connected wires read the new power.
		world.method_8408(pos, this);
	}
	//#endregion

	//#region [ Private/Protected Methods ]
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type)
	{
		// Returns a ticker only when the type is the timer's block entity type.
		// TimerBlockEntity.tick itself skips client worlds.
		return method_31618(type, ModBlockEntities.TIMER_BLOCK_ENTITY, TimerBlockEntity::tick);
	}
	//#endregion
}
