package lunar.tinkerer.missedtinkering.block.custom.filter;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * Menu slot order: 0 is the filter slot, 1-5 the buffer, 6-32 the player's main inventory, and
 * 33-41 the hotbar. The index checks below depend on this order.
 */
public class FilterScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final static int SIZE = 6; // slots of the block inventory shown in the menu
    private final static int PLAYER_INVENTORY_SIZE = 36;
    private final static int BLOCK_INVENTORY_START = 1; // slots to jump when transferring an item to the slots - should be one (slot 0 is reserved for the filter item)
    private final static int PLAYER_INVENTORY_START = SIZE; // slots to jump when transferring an item to the player


    public FilterScreenHandler(int syncId, class_1661 playerInventory) { // registers a handler on the client side
        // The client-side inventory must have the same SIZE as the block entity so slot indices
        // line up on both sides.
        this(syncId, playerInventory, new class_1277(SIZE));
    }

    public FilterScreenHandler(int syncId, class_1661 playerInventory, class_1263 sourceBlockEntity) { // registers a handler on the server side
        super(ModBlockEntities.FILTER_SCREEN_HANDLER, syncId);

        method_17359(sourceBlockEntity, SIZE);
        inventory = sourceBlockEntity;

        // Opening the menu is reported to the source inventory with the player.
        sourceBlockEntity.method_5435(playerInventory.field_7546);
        
        
        final int startingHeight = 20;
        final int slotSize = 18;
        final int topInventoryRows = 1;
        final int inventoryGap = 13;
        final int bottomInventoryPadding = 8;

        final int hopperStart = 44;

        // Filter slot at x = 32. It accepts a stack only while empty and holds at most 1; buffer
        // slots follow at x = 56, 74, ... 128.
        this.method_7621(new class_1735(inventory, 0, hopperStart - 12, startingHeight) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return !this.method_7681();
            }

            public int method_7675() {
                return 1; // Should only be one... filter should filter for a single item...
            }
        });


        // hopper Inventory
        for (int i = 1; i < SIZE; i++) {
            this.method_7621(new class_1735(inventory, i, hopperStart - 6 + (i * slotSize), startingHeight));
        }
        
        
        // The player inventory
        final int hotbarGap = 4;
        // Example: 20 + 1 * 18 + 13 = 51 for the main rows, and hotbarY = 51 + 54 + 4 = 109.
        int playerInventoryY = startingHeight + (topInventoryRows * slotSize) + inventoryGap;
        int hotbarY = playerInventoryY + (slotSize * 3) + hotbarGap;

        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                // Player inventory indices 9-35 are the three main rows; indices 0-8 are the
                // hotbar.
                this.method_7621(new class_1735(playerInventory, x + y * 9 + 9, bottomInventoryPadding + x * slotSize, playerInventoryY + y * slotSize));
            }
        }

        // The player Hotbar
        for (int x = 0; x < 9; ++x) {
            this.method_7621(new class_1735(playerInventory, x, bottomInventoryPadding + x * slotSize, hotbarY));
        }

    }

    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    // Shift click logic
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // slotIndex is the current slot the item shift clicked is in...
        // inventory size - 1 is the last item in the block inventory
        // inventory size = the first slot in the player inventory
        // 41 (inventory size + player inventory size - 1) is the last slot in the player's inventory

        class_1735 slot = this.field_7761.get(slotIndex);

        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 originalStack = slot.method_7677();
        class_1799 newStack = originalStack.method_7972();

        // Slots outside both ranges, or a stack that moved nowhere, give an empty result.
        if (!tryInsert(slotIndex, originalStack)) {
            return class_1799.field_8037;
        }

        // If stack has 0 items, empty it (count of 0 is incorrectly handled in some query methods)
        if (originalStack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        // An unchanged count means nothing moved, so an empty result is returned.
        if (originalStack.method_7947() == newStack.method_7947()) {
            return class_1799.field_8037;
        }

        slot.method_7667(player, originalStack);

        return newStack;
    }

    public boolean tryInsert(int slotIndex, class_1799 originalStack) {
        if (inBlockInventory(slotIndex)) {
            return insertIntoPlayerInventory(originalStack);
        } else if (inPlayerInventory(slotIndex)) {
            return insertIntoBlockInventory(originalStack);
        }
        return false;
    }

    private static boolean inBlockInventory(int slotIndex) {
        return (0 <= slotIndex) && (slotIndex < SIZE);
    }

    private static boolean inPlayerInventory(int slotIndex) {
        // Covers menu indices 6-41.
        return (PLAYER_INVENTORY_START <= slotIndex) && (slotIndex < PLAYER_INVENTORY_START + PLAYER_INVENTORY_SIZE);
    }

    private boolean insertIntoPlayerInventory(class_1799 stack) {
        int startIndex = PLAYER_INVENTORY_START;
        int endIndex = PLAYER_INVENTORY_START + PLAYER_INVENTORY_SIZE;
        return this.method_7616(stack, startIndex, endIndex, true);
    }

    private boolean insertIntoBlockInventory(class_1799 stack) {
        // BLOCK_INVENTORY_START should be one; we want to start at the INDEX after the one used as the "ghost" item in the filter
        // We want to go UP TO the size of the menu, which should be SIZE
        class_1735 filterSlot = this.field_7761.get(0);

        // When the filter slot is empty, shift-click only seeds it with one item and returns
        // false, so the rest of the stack stays in the player slot for this click.
        if (filterSlot.method_7680(stack)) {
            filterSlot.method_53512(stack.method_46651(1));
            stack.method_7934(1);
            return false;
        }

        // End is exclusive, so only buffer slots 1-5 are filled.
        return this.method_7616(stack, BLOCK_INVENTORY_START, SIZE, false);
    }
}
