/*
 * Builds the timer's screen: two timer slots stacked at x 80, then the player's 27 backpack and 9
 * hotbar slots. It also moves stacks between the two groups on quick-move. Handler slots 0 and 1
 * belong to the timer, 2–28 to the backpack and 29–37 to the hotbar, and inBlockInventory and
 * inPlayerInventory rely on this order. The timer slots accept only the three items that
 * TimerBlockEntity turns into content.
 */
package lunar.tinkerer.missedtinkering.block.custom.timer;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class TimerScreenHandler extends class_1703
{
	//#region [ Data ]
	private final class_1263 inventory;
	private static final int SIZE = 2;
	/**
	 * This is 27 backpack plus 9 hotbar slots, so player indices run from SIZE up to 37.
	 */
	private static final int PLAYER_INVENTORY_SIZE = 36;
	//#endregion

	//#region [ Constructors ]
	public TimerScreenHandler(int syncId, class_1661 playerInventory)
	{
		// Builds with a blank two-slot class_1277 when no block entity is supplied.
		this(syncId, playerInventory, new class_1277(SIZE));
	}

	public TimerScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory)
	{
		super(ModBlockEntities.TIMER_SCREEN_HANDLER, syncId);
		method_17359(inventory, SIZE);
		this.inventory = inventory;
		inventory.method_5435(playerInventory.field_7546);

		// Top Slot
		final int startingHeight = 40;
		final int slotSize = 18;
		final int topInventoryRows = 1;
		final int innerPadding = 1;
		final int inventoryGap = innerPadding + 12;
		final int bottomInventoryPadding = 8;

		// Slot 0 sits at y 16 and slot 1 at 16 + 23 = 39, leaving a 5-unit gap between them.
		for (int blockSlot = 0; blockSlot < SIZE; blockSlot++) {
			this.method_7621(new class_1735(inventory, blockSlot, 80, 16 + blockSlot * (slotSize + 5)) {
				@Override
				public boolean method_7680(class_1799 stack)
				{
					// These are the same three items getContentType maps to content. Anything else
					// is refused, including quick-move inserts into these slots.
					class_1792 item = stack.method_7909();
					return item == class_1802.field_8725
						|| item == class_1802.field_8601
						|| item == class_1802.field_8858;
				}
			});
		}

		final int bottomInventoryRows = 3;
		final int bottomInventoryColumns = 9;
		final int backpackTopExtra = 4;
		// The backpack starts at 40 + 18 + 13 = 71, and the hotbar at 71 + 54 + 4 = 129.
		final int playerInventoryY = startingHeight + topInventoryRows * slotSize + inventoryGap;
		final int hotbarY = playerInventoryY + bottomInventoryRows * slotSize + backpackTopExtra;

		// Backpack
		for (int row = 0; row < bottomInventoryRows; ++row) {
			for (int col = 0; col < bottomInventoryColumns; ++col) {
				this.method_7621(
					new class_1735(playerInventory,
						bottomInventoryColumns + col + row * bottomInventoryColumns,
						bottomInventoryPadding + col * slotSize, playerInventoryY + row * slotSize));
			}
		}

		// Hotbar
		for (int col = 0; col < bottomInventoryColumns; ++col) {
			this.method_7621(new class_1735(playerInventory, col,
				bottomInventoryPadding + col * slotSize, hotbarY));
		}
	}
	//#endregion

	//#region [ Public Methods ]
	@Override
	public boolean method_7597(class_1657 player)
	{
		return this.inventory.method_5443(player);
	}
	//#endregion

	//#region [ Private/Protected Methods ]
	@Override
	public class_1799 method_7601(class_1657 player, int slotIndex)
	{
		class_1735 slot = field_7761.get(slotIndex);

		// An empty slot has nothing to move, so the quick-move ends with the empty stack.
		if (!slot.method_7681()) {
			return class_1799.field_8037;
		}

		class_1799 originalStack = slot.method_7677();
		class_1799 newStack = originalStack.method_7972();
		if (!this.tryInsert(slotIndex, originalStack)) {
			return class_1799.field_8037;
		}

		if (originalStack.method_7960()) {
			slot.method_53512(class_1799.field_8037);
		} else {
			slot.method_7668();
		}

		// A count the merge left unchanged means nothing moved, so the empty stack is returned.
		// Otherwise the slot is told the player took originalStack, and the copy made before the
		// move is returned.
		if (originalStack.method_7947() == newStack.method_7947()) {
			return class_1799.field_8037;
		}
		slot.method_7667(player, originalStack);

		return newStack;
	}

	public boolean tryInsert(int slotIndex, class_1799 originalStack)
	{
		// Move from block to player inventory
		if (inBlockInventory(slotIndex)) {
			return insertIntoPlayerInventory(originalStack);
		}

		// Move from player inventory to block inventory
		if (inPlayerInventory(slotIndex)) {
			return insertIntoBlockInventory(originalStack);
		}

		// Indices past the player range belong to neither group, so nothing moves.
		return false;
	}

	private static boolean inBlockInventory(int slotIndex)
	{
		return 0 <= slotIndex && slotIndex < SIZE;
	}

	private static boolean inPlayerInventory(int slotIndex)
	{
		return SIZE <= slotIndex && slotIndex < SIZE + PLAYER_INVENTORY_SIZE;
	}

	/**
	 * Because the final flag is true, this fills player slots starting from the last one, which is
	 * the hotbar's end.
	 */
	private boolean insertIntoPlayerInventory(class_1799 stack)
	{
		// ensure the stack goes into the player inventory
		return this.method_7616(stack, SIZE, SIZE + PLAYER_INVENTORY_SIZE, true);
	}

	/**
	 * Quick-move into the timer only lands in slots whose filter accepts the item.
	 */
	private boolean insertIntoBlockInventory(class_1799 stack)
	{
		// Return whether the stack could be inserted into the block inventory
		return this.method_7616(stack, 0, SIZE, false);
	}
	//#endregion
}
