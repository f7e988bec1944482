/*
 * Builds the slot layout for a one-slot pipe inventory shown above the player's 27 backpack slots
 * and 9 hotbar slots, and moves stacks between the two groups on a quick-move request. Handler
 * slot 0 is the pipe slot, 1–27 are the backpack and 28–36 the hotbar, because the constructor
 * adds them in that order. method_7601 depends on that order, treating any index below the pipe
 * inventory's size as the pipe side.
 */
package lunar.tinkerer.missedtinkering.block.custom.pipe;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class PipeScreenHandler extends class_1703
{
	//#region [ Data ]
	private final class_1263 inventory;
	private static final int SIZE = 1;
	//#endregion

	//#region [ Constructors ]
	public PipeScreenHandler(int syncId, class_1661 playerInventory)
	{
		// Delegates with a fresh one-slot class_1277, so a handler can be built without an
		// existing block inventory.
		this(syncId, playerInventory, new class_1277(SIZE));
	}

	public PipeScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory)
	{
		super(ModBlockEntities.PIPE_SCREEN_HANDLER, syncId);
		method_17359(inventory, SIZE);
		this.inventory = inventory;
		inventory.method_5435(playerInventory.field_7546);

		// input inventory slot
		final int startingHeight = 20;
		final int slotSize = 18;
		final int topInventoryRows = 1;
		final int innerPadding = 1;
		final int inventoryGap = innerPadding + 12;
		final int bottomInventoryPadding = 8;
		// The single pipe slot is added first, so it becomes handler slot 0, placed at x 80, y 20.
		this.method_7621(new class_1735(inventory, 0, 80, startingHeight));

		final int bottomInventoryRows = 3;
		final int bottomInventoryColumns = 9;
		final int backpackTopExtra = 4;
		// With the values above this is 20 + 1*18 + 13 = 51, and the hotbar row lands at 51 + 3*18
		// + 4 = 109.
		final int playerInventoryY = startingHeight + topInventoryRows * slotSize + inventoryGap;
		final int hotbarY = playerInventoryY + bottomInventoryRows * slotSize + backpackTopExtra;
		// backpack inventory
		for (int row = 0; row < bottomInventoryRows; ++row) {
			for (int col = 0; col < bottomInventoryColumns; ++col) {
				// Player indices start at 9 because 0–8 are the hotbar. Row 2, column 8 gives 9 +
				// 8 + 18 = 35, the last backpack index, placed at x 8 + 8*18 = 152.
				this.method_7621(
					new class_1735(playerInventory,
						bottomInventoryColumns + col + row * bottomInventoryColumns,
						bottomInventoryPadding + col * slotSize, playerInventoryY + row * slotSize));
			}
		}

		// hotbar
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
	public class_1799 method_7601(class_1657 player, int invSlot)
	{
		class_1799 newStack = class_1799.field_8037;
		class_1735 slot = field_7761.get(invSlot);
		if (slot != null && slot.method_7681()) {
			class_1799 originalStack = slot.method_7677();
			newStack = originalStack.method_7972();
			// Indices below the pipe inventory size (only 0 here) come from the pipe and are
			// merged into the player slots starting from the last one. Any other index is merged
			// into the pipe slot.
			if (invSlot < this.inventory.method_5439()) {
				if (!this.method_7616(originalStack, this.inventory.method_5439(), this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
			} else if (!this.method_7616(originalStack, 0, this.inventory.method_5439(), false)) {
				return class_1799.field_8037;
			}

			// The merge shrinks originalStack in place, so an empty stack means everything moved
			// and the slot is cleared.
			if (originalStack.method_7960()) {
				slot.method_53512(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
		}

		// Returns the copy taken before the merge, or the empty stack when the slot held nothing.
		return newStack;
	}
	//#endregion
}
