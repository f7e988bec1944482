/*
 * Holds the timer's two stacks, slot 0 on top and slot 1 below, and runs one step per server tick.
 * Each step derives the content from the items and writes it into the block state. If the block is
 * enabled and the countdown has ended, the step then moves one item from top to bottom, or swaps
 * the two stacks when the top is empty or the bottom is full. A swap schedules a block tick, which
 * TimerBlock turns into a redstone pulse. Other steps refresh comparators, whose level follows how
 * full the top stack is. The countdown is saved with the items.
 */
package lunar.tinkerer.missedtinkering.block.custom.timer;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;
import lunar.tinkerer.missedtinkering.block.ModBlocks;
import lunar.tinkerer.missedtinkering.enums.TimerContent;
import lunar.tinkerer.missedtinkering.utils.ImplementedInventory;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class TimerBlockEntity extends class_2621 implements class_1278, ImplementedInventory
{
	//#region [ Data ]
	public static final int INVENTORY_SIZE = 2;
	public static final String TRANSFER_COOLDOWN_NBT_KEY = "TransferCooldown";
	private class_2371<class_1799> inventory = class_2371.method_10213(INVENTORY_SIZE, class_1799.field_8037);

	/**
	 * Holds the ticks left before the next move. -1 is only a starting value: decrementCooldown
	 * clamps at 0, and resetCooldown or loading replace it.
	 */
	private int transferCooldown = -1;
	//#endregion

	public TimerBlockEntity(class_2338 pos, class_2680 state)
	{
		super(ModBlockEntities.TIMER_BLOCK_ENTITY, pos, state);
	}

	@Override
	public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup)
	{
		super.method_11014(nbt, registryLookup);
		// The list is rebuilt at full size first, so slots absent from the NBT end up empty rather
		// than keeping old stacks.
		this.inventory = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
		class_1262.method_5429(nbt, this.inventory, registryLookup);
		// A missing key reads as 0, so there is no wait before the first move after loading.
		this.transferCooldown = nbt.method_10550(TRANSFER_COOLDOWN_NBT_KEY);
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup)
	{
		super.method_11007(nbt, registryLookup);
		class_1262.method_5426(nbt, this.inventory, registryLookup);
		nbt.method_10569(TRANSFER_COOLDOWN_NBT_KEY, this.transferCooldown);
	}

	@Override
	public class_2371<class_1799> getItems()
	{
		return this.inventory;
	}

	@Override
	public int method_5439()
	{
		return inventory.size();
	}

	@Override
	public class_1799 method_5434(int slot, int amount)
	{
		method_54873(null);

		return class_1262.method_5430(this.method_11282(), slot, amount);
	}

	@Override
	public void method_5447(int slot, class_1799 stack)
	{
		method_54873(null);
		this.method_11282().set(slot, stack);
		stack.method_58408(this.method_58350(stack));
	}

	@Override
	protected class_2561 method_17823()
	{
		return class_2561.method_43471("container.timer");
	}

	public static int getCooldown(TimerContent timerContent)
	{
		// Gives the wait in ticks between moves. With SAND, 20 means one item every 20 ticks, so a
		// full 64 stack drains in about 1280 ticks before the swap. REDSTONE waits 1200 ticks per
		// item.
		return switch (timerContent) {
			case GLOWSTONE -> 8;
			case SAND -> 20;
			case REDSTONE -> 20 * 60;
			default -> 0;
		};
	}

	/**
	 * True only when both slots hold items and they differ, such as sand over redstone.
	 * getContentType then reports NONE, which stops the timer.
	 */
	public boolean isMismatch(class_1792 top, class_1792 bottom)
	{
		// Top slot empty
		if (top == class_1802.field_8162) {
			return false;
		}

		// Only one slot filled
		if (bottom == class_1802.field_8162) {
			return false;
		}

		// Items don't match
		if (top != bottom) {
			return true;
		}

		// Items match, can be timed with both slots populated
		return false;
	}

	public TimerContent getContentType()
	{
		class_1792 top = this.inventory.get(0).method_7909();
		class_1792 bottom = this.inventory.get(1).method_7909();

		// Error check mismatched items
		if (isMismatch(top, bottom)) {
			return TimerContent.NONE;
		}

		// After the mismatch check, the two slots hold one kind of item or one slot is empty, so
		// the order of these checks does not change the result.
		if (top == class_1802.field_8858 || bottom == class_1802.field_8858) {
			return TimerContent.SAND;
		}

		if (top == class_1802.field_8725 || bottom == class_1802.field_8725) {
			return TimerContent.REDSTONE;
		}

		if (top == class_1802.field_8601 || bottom == class_1802.field_8601) {
			return TimerContent.GLOWSTONE;
		}

		// No matches, could be air or an invalid item.
		return TimerContent.NONE;
	}

	public void resetCooldown()
	{
		TimerContent content = getContentType();
		this.transferCooldown = getCooldown(content);
	}

	public void updateBlockStateContent(class_1937 world, class_2680 state, TimerContent content)
	{
		// Only a real change resets the countdown, so a steady timer keeps counting instead of
		// restarting every tick.
		if (content == state.method_11654(TimerBlock.CONTENT)) {
			return;
		}

		// Recompute cooldown
		this.resetCooldown();

		// Ensure the content type accurately represents what is in the TimerBlockEntity
		world.method_8501(this.field_11867, state.method_11657(TimerBlock.CONTENT, content));
	}

	/**
	 * Returns true only when the stacks were swapped. With NONE or a disabled block the countdown
	 * is not decremented and stays frozen. Otherwise it counts down first, so a cooldown of 20
	 * lets the move happen on the 20th following tick.
	 */
	public static boolean trickle(class_2680 state, TimerBlockEntity blockEntity, TimerContent content)
	{
		if (content == TimerContent.NONE) {
			return false;
		}

		if (!state.method_11654(TimerBlock.ENABLED)) {
			return false;
		}

		// Updates Cooldown
		blockEntity.decrementCooldown();

		// If on cooldown, quit
		if (blockEntity.needsCooldown()) {
			return false;
		}

		// Reaching dropItem means the top is non-empty and the bottom is not full, so there is
		// always room to move one item.
		if (blockEntity.needToFlip()) {
			blockEntity.flip();
			return true;
		}

		// Remove Item
		blockEntity.dropItem();
		return false;
	}

	public boolean needsCooldown()
	{
		return this.transferCooldown > 0;
	}

	public void decrementCooldown()
	{
		// Ensure cooldown does not fall below 0
		this.transferCooldown = Math.max(0, this.transferCooldown - 1);
	}

	public static boolean isItemStackFull(class_1799 itemStack)
	{
		// Used on the bottom slot, where a count of 64 out of 64 counts as full.
		return itemStack.method_7947() >= itemStack.method_7914();
	}

	/**
	 * Example: an empty top and a bottom of 64 sand become a top of 64 sand and an empty bottom,
	 * and the countdown restarts.
	 */
	public void flip()
	{
		class_1799 topStack = method_5438(0);
		class_1799 bottomStack = method_5438(1);

		// Swap Contents
		this.method_5447(0, bottomStack);
		this.method_5447(1, topStack);

		// Set cooldown based on item
		this.resetCooldown();
	}

	public void dropItem()
	{
		// Set cooldown based on item
		this.resetCooldown();

		// These are the stored stacks themselves, so the increment and decrement below change the
		// inventory in place. When the bottom is empty, a one-item copy of the top is placed there
		// instead.
		class_1799 topStack = method_5438(0);
		class_1799 bottomStack = method_5438(1);

		// Check if the bottom is empty
		if (bottomStack.method_7960()) {
			// Move One Item
			this.method_5447(1, topStack.method_46651(1));
		} else {
			// No item check is needed here: differing items make getContentType return NONE, so
			// trickle never gets this far.
			bottomStack.method_7933(1);
		}

		// remove the count from the first slot
		topStack.method_7934(1);
	}

	/**
	 * A swap is due when the top has run out, or when the bottom cannot take another item.
	 */
	public boolean needToFlip()
	{
		class_1799 topStack = method_5438(0);
		class_1799 bottomStack = method_5438(1);

		// Are we empty?
		if (topStack.method_7960()) {
			return true;
		}

		// Are we full?
		return isItemStackFull(bottomStack);
	}

	public int getComparatorOutput()
	{
		class_1799 topStack = method_5438(0);
		if (topStack.method_7960()) {
			return 0;
		}

		// Example: 32 of 64 gives 0.5, which maps halfway into the 0 to 15 range. An empty top
		// returns 0 before this division.
		float comparatorOutput = (float) topStack.method_7947() / topStack.method_7914();
		return class_3532.method_53063(comparatorOutput, 0, 15);
	}

	public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, TimerBlockEntity blockEntity)
	{
		// Content is recomputed every tick so the block state follows item changes made through
		// the screen.
		TimerContent content = blockEntity.getContentType();

		// Ensure the content type accurately represents what is in the TimerBlockEntity
		blockEntity.updateBlockStateContent(world, state, content);

		boolean flipped = trickle(state, blockEntity, content);
		// Without a swap, comparators are refreshed. A swap instead schedules the block's tick 2
		// ticks later, which starts TimerBlock's power pulse.
		if (!flipped) {
			world.method_8455(pos, ModBlocks.TIMER);
		} else {
			world.method_39279(pos, state.method_26204(), 2);
		}
	}

	@Override
	protected class_2371<class_1799> method_11282()
	{
		return this.inventory;
	}

	@Override
	protected void method_11281(class_2371<class_1799> list)
	{
		this.inventory = list;
	}

	@Override
	protected class_1703 method_5465(int syncId, class_1661 playerInventory)
	{
		// The handler is given this entity as its inventory, so edits in the screen act directly
		// on these slots.
		return new TimerScreenHandler(syncId, playerInventory, this);
	}

	public static void tick(class_1937 world, class_2338 blockPos, class_2680 blockState,
		TimerBlockEntity timerBlockEntity)
	{
		// field_9236 is set on client worlds, so all timing runs only on the server.
		if (world.field_9236) {
			return;
		}

		serverTick(world, blockPos, blockState, timerBlockEntity);
	}

	@Override
	public void method_5431()
	{
		super.method_5431();
	}

	@Override
	public int[] method_5494(class_2350 side)
	{
		// No side exposes any slot, and the two checks below refuse every sided insert and
		// extract.
		return new int[] {};
	}

	@Override
	public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir)
	{
		return false;
	}

	@Override
	public boolean method_5493(int slot, class_1799 stack, class_2350 dir)
	{
		return false;
	}
}
