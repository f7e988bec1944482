/*
 * Holds the six-slot inventory behind the filter block and moves items into it one transfer at a
 * time on the server. Each server tick counts the cooldown down. When the cooldown is zero and the
 * inventory is not full, the entity pulls one item from an inventory directly above, or else from
 * item entities in the input area. Item collisions use the same cooldown-gated path. Slot 0 is the
 * filter: the first accepted item places a single copy there, and from then on only that item
 * passes. The other slots take the matching stacks, and slot 0 can be pulled out only while the
 * block is TRIGGERED.
 */
package lunar.tinkerer.missedtinkering.block.custom.filter;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;
import lunar.tinkerer.missedtinkering.utils.ImplementedInventory;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2615;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class FilterBlockEntity extends class_2621 implements class_1278, ImplementedInventory, class_2615 {
    /**
     * Measured in ticks. After a successful transfer, 8 more server ticks pass before the next one
     * can happen.
     */
    public static final int TRANSFER_COOLDOWN = 8;
    public static final int INVENTORY_SIZE = 6;
    public static final String TRANSFER_COOLDOWN_NBT_KEY = "TransferCooldown";
    /**
     * Slot 0 holds the filter item, and slots 1 to 5 hold the stored items.
     */
    private class_2371<class_1799> inventory = class_2371.method_10213(INVENTORY_SIZE, class_1799.field_8037);
    /**
     * Starts at -1. The first serverTick floors it to 0, so the first transfer is not delayed.
     */
    private int transferCooldown = -1;
    /**
     * A copy of the block state, set in the constructor and refreshed every serverTick.
     * method_5493 reads TRIGGERED from this copy.
     */
    private class_2680 blockState;

    public FilterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.FILTER_BLOCK_ENTITY, pos, state);
        this.blockState = state;
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);

        // A fresh empty list is made first, so any slot missing from the NBT ends up empty instead
        // of keeping an old stack.
        this.inventory = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
        class_1262.method_5429(nbt, this.inventory, registryLookup);
        // If the key is absent, the read yields 0, which means no cooldown.
        this.transferCooldown = nbt.method_10550(TRANSFER_COOLDOWN_NBT_KEY);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, inventory, registryLookup);
        nbt.method_10569(TRANSFER_COOLDOWN_NBT_KEY, this.transferCooldown);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }

    public class_1792 getFilterItem() {
        return this.inventory.get(0).method_7909();
    }

    /**
     * While slot 0 is empty, every item passes. Once it is filled, only the exact same item
     * passes, and other data on the stack is not compared.
     */
    public static boolean canPickupItem(FilterBlockEntity filter, class_1792 item) {
        if (!filter.filterSlotFull()) {
            return true;
        }

        return filter.getFilterItem() == item;
    }


    // -------------------------------------------------------------------------------------------

    @Override
    public int method_5439() {
        return this.inventory.size();
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        this.method_54873(null);
        return class_1262.method_5430(this.method_11282(), slot, amount);
    }


    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.method_54873(null);
        this.method_11282().set(slot, stack);
        // The stored stack is trimmed to this inventory's per-slot limit for that item.
        stack.method_58408(this.method_58350(stack));
    }

    protected class_2561 method_17823() {
        return class_2561.method_43471("container.filter");
    }

    protected class_2371<class_1799> method_11282() {
        return inventory;
    }

    protected void method_11281(class_2371<class_1799> inventory) {
        this.inventory = inventory;
    }

    // -------------------------------------------------------------------------------------------

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, FilterBlockEntity blockEntity) {
        // Counts down by one and never drops below 0. For example, a cooldown of 8 reaches 0 on
        // the eighth tick, and on that tick a transfer is allowed again.
        blockEntity.transferCooldown = Math.max(0, blockEntity.transferCooldown - 1);
        blockEntity.blockState = state;
        // The lambda delays the actual pull until extractHandler has checked the side, the
        // cooldown and fullness.
        extractHandler(world, pos, state, blockEntity, () -> FilterBlockEntity.extract(world, blockEntity));
    }

    // -------------------------------------------------------------------------------------------

    private static void extractHandler(class_1937 world, class_2338 pos, class_2680 state, FilterBlockEntity blockEntity, BooleanSupplier extractor) {
        // The checks run in order: client side, cooldown, then a full inventory. Any one of them
        // stops the pull before the extractor runs.
        if (world.field_9236) {
            return;
        }

        if (blockEntity.needsCooldown()) {
            return;
        }

        if (blockEntity.isFull()) {
            return;
        }

        boolean success = extractor.getAsBoolean();

        if (!success) {
            return;
        }

        // Only a transfer that reports success restarts the cooldown and marks the block changed.
        // A failed attempt can be retried on the next tick.
        blockEntity.resetTransferCooldown();
        method_31663(world, pos, state);
    }


    // -------------------------------------------------------------------------------------------


    private boolean isFull() {
        // True only when every slot, including the filter slot, holds a stack at its maximum
        // count. An empty slot makes the whole check false.
        return inventory.stream().allMatch(itemStack -> {
            if (itemStack.method_7960()) {
                return false;
            }

            return itemStack.method_7947() >= itemStack.method_7914();
        });
    }

    /**
     * A sided inventory exposes only the slots it offers for that side. Any other inventory
     * exposes all of its slots.
     */
    private static IntStream getAvailableSlotsFrom(class_1263 inventory, class_2350 side) {
        if (inventory instanceof class_1278 sidedInventory) {
            return IntStream.of(sidedInventory.method_5494(side));
        }

        return IntStream.range(0, inventory.method_5439());
    }

    private static boolean isInventoryEmpty(class_1263 inv, class_2350 facing) {
        return getAvailableSlotsFrom(inv, facing).allMatch(slot -> inv.method_5438(slot).method_7960());
    }

    /**
     * Entities are tried in list order, and the loop stops at the first one whose stack is fully
     * absorbed.
     */
    public static boolean extractItemsFromWorldOnTop(class_1937 world, FilterBlockEntity filter) {
        for (class_1542 itemEntity : getInputItemEntities(world, filter)) {
            boolean extracted = extractFromWorld(filter, itemEntity);
            if (extracted) {
                return true;
            }
        }
        return false;
    }

    public static boolean extractFromInventory(FilterBlockEntity filter, class_1263 sourceInventory) {
        final int amountToTransfer = 1;
        // The inventory above is accessed from its bottom face, so its side-specific slot and
        // extract rules are checked for DOWN.
        final class_2350 direction = class_2350.field_11033;

        if (isInventoryEmpty(sourceInventory, direction)) {
            return false;
        }

        IntStream slots = getAvailableSlotsFrom(sourceInventory, direction);
        // anyMatch stops at the first slot that moves an item, so at most one item leaves the
        // source per call.
        return slots.anyMatch(slot -> {
            class_1799 itemStack = sourceInventory.method_5438(slot);

            if (sourceInventory instanceof class_1278 sidedInventory) {
                if (!sidedInventory.method_5493(slot, itemStack, direction)) {
                    return false;
                }
            }

            // A one-item copy is offered. The source loses that item only if the copy is fully
            // absorbed, and then the source is marked changed.
            boolean success = betterExtract(filter, itemStack.method_46651(amountToTransfer));
            if (success) {
                itemStack.method_7934(amountToTransfer);
                sourceInventory.method_5431();
            }

            return success;
        });
    }

    /**
     * An inventory above takes priority. While one exists, loose item entities are not collected,
     * even when that inventory is empty.
     */
    public static boolean extract(class_1937 world, FilterBlockEntity filter) {
        class_1263 inventory = getInputInventory(world, filter);
        if (inventory != null) {
            return extractFromInventory(filter, inventory);
        }

        return extractItemsFromWorldOnTop(world, filter);
    }

    public static void mergeInSlot(class_1799 currentStack, class_1799 newStack) {
        // Moves as much as fits. For example, with 60 of a maximum 64 in the slot and 10 incoming,
        // min(10, 64-60) = 4, leaving the slot at 64 and 6 incoming.
        int amountToTransfer = Math.min(newStack.method_7947(), currentStack.method_7914() - currentStack.method_7947());

        currentStack.method_7933(amountToTransfer);
        newStack.method_7934(amountToTransfer);
    }

    /**
     * Mutates itemStack in place. The result is true only once itemStack is empty; if part of it
     * stays, the merged portion remains in the slots and false is returned.
     */
    public static boolean tryMergeInInventory(FilterBlockEntity filter, class_1799 itemStack) {
        if (itemStack.method_7960()) {
            return true;
        }
        // If slot 0 is empty, one item is split off here and becomes the filter. This happens
        // before the storage slots are filled.
        filter.giveItemToFilter(itemStack);
        // The filter slot may have taken the whole stack
        if (itemStack.method_7960()) {
            return true;
        }

        // Starts at 1 because slot 0 is the filter slot and is never merged into.
        for (int i = 1; i < filter.method_5439(); ++i) {
            class_1799 inventoryStack = filter.inventory.get(i);

            if (canMergeIntoSlot(inventoryStack, itemStack)) {
                if (inventoryStack.method_7960()) {
                    // An empty slot takes a copy of the whole remaining stack, and the original is
                    // then zeroed to show it was consumed.
                    filter.method_5447(i, itemStack.method_7972());
                    itemStack.method_7939(0);
                    return true;
                }
                mergeInSlot(inventoryStack, itemStack);
                if (itemStack.method_7960()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Full slots are refused first. Empty slots accept anything, and occupied slots need the same
     * item and components.
     */
    public static boolean canMergeIntoSlot(class_1799 inventoryStack, class_1799 itemStack) {
        if (inventoryStack.method_7947() >= inventoryStack.method_7914()) {
            return false;
        }

        if (inventoryStack.method_7960()) {
            return true;
        }

        return class_1799.method_31577(inventoryStack, itemStack);
    }

    public boolean filterSlotFull() {
        return !this.inventory.get(0).method_7960();
    }

    /**
     * Only one item ever enters slot 0 here. An already-filled filter is left alone and itemStack
     * is not changed.
     */
    public void giveItemToFilter(class_1799 itemStack) {
        if (filterSlotFull()) {
            return;
        }
        this.method_5447(0, itemStack.method_46651(1)); // Copy 1 item into the filter slot
        itemStack.method_7934(1);
    }


    /**
     * Rejects empty stacks and items that do not match the filter, then merges what is left into
     * the inventory.
     */
    public static boolean betterExtract(FilterBlockEntity inventory, class_1799 itemStack) {
        if (itemStack.method_7960()) {
            return false;
        }

        boolean canPickup = canPickupItem(inventory, itemStack.method_7909());

        if (!canPickup) {
            // Item failed filter
            return false;
        }


        return tryMergeInInventory(inventory, itemStack);
    }

    public static boolean extractFromWorld(FilterBlockEntity inventory, class_1542 itemEntity) {
        // The entity's own stack is passed on, so the merge shrinks it directly.
        class_1799 entityStack = itemEntity.method_6983();

        boolean success = betterExtract(inventory, entityStack);

        // Once the entity's stack has been used up, the entity is removed. A partly absorbed stack
        // stays in the world with the smaller count.
        if (entityStack.method_7960()) {
            itemEntity.method_31472();
        }

        return success;
    }


    // -------------------------------------------------------------------------------------------

    @Nullable
    private static class_1263 getInputInventory(class_1937 world, FilterBlockEntity filter) {
        // Looks only at the block entity directly above this block.
        class_2586 blockEntity = world.method_8321(filter.field_11867.method_10084());

        if (blockEntity instanceof class_1263 inventory) {
            return inventory;
        }

        return null;
    }

    public static List<class_1542> getInputItemEntities(class_1937 world, FilterBlockEntity filter) {
        // The input-area box is relative to the block's corner. The center coordinates minus 0.5
        // give that corner back; for example, x = 10 becomes 10.5 and then 10.0.
        class_238 box = filter.method_11262().method_989(filter.method_11266() - 0.5, filter.method_11264() - 0.5, filter.method_11265() - 0.5);
        return world.method_8390(class_1542.class, box, class_1301.field_6154);
    }


    /**
     * Returns the block center. For example, x = 10 gives 10.5, and the y and z methods below
     * follow the same rule.
     */
    public double method_11266() {
        return this.field_11867.method_10263() + 0.5;
    }

    public double method_11264() {
        return this.field_11867.method_10264() + 0.5;
    }

    public double method_11265() {
        return this.field_11867.method_10260() + 0.5;
    }

    public boolean method_57081() {
        return false;
    }

    private void resetTransferCooldown() {
        this.transferCooldown = TRANSFER_COOLDOWN;
    }

    private boolean needsCooldown() {
        return this.transferCooldown > 0;
    }

    // -------------------------------------------------------------------------------------------

    public static void onEntityCollided(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity, FilterBlockEntity blockEntity) {
        // Entities that are not items, and items with empty stacks, are ignored.
        if (entity instanceof class_1542 itemEntity) {

            if (itemEntity.method_6983().method_7960()) {
                return;
            }

            if (!FilterBlockEntity.entityInPickupSpace(itemEntity, pos, blockEntity)) {
                return;
            }

            extractHandler(world, pos, state, blockEntity, () -> extractFromWorld(blockEntity, itemEntity));

        }
    }

    public static boolean entityInPickupSpace(class_1542 entity, class_2338 pos, FilterBlockEntity blockEntity) {
        // Moves the entity's box into block-local coordinates so it can be compared with the
        // input-area box, which is expressed relative to the block corner.
        return entity.method_5829()
                .method_989(-pos.method_10263(), -pos.method_10264(), -pos.method_10260())
                .method_994(blockEntity.method_11262());
    }

    // -------------------------------------------------------------------------------------------

    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return new FilterScreenHandler(syncId, playerInventory, this);
    }

    public static void tick(class_1937 world, class_2338 blockPos, class_2680 blockState, FilterBlockEntity filterBlockEntity) {
        // Ticks on the client do nothing. Only the server counts down and transfers.
        if (world.field_9236){
            return;
        }

        // Executes on server
        FilterBlockEntity.serverTick(world, blockPos, blockState, filterBlockEntity);
    }

    @Override
    public void method_5431() {
        super.method_5431();
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public int[] method_5494(class_2350 side) {
        // All six slots, including the filter slot, are offered on every side.
        return IntStream.range(0, INVENTORY_SIZE).toArray();
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Slot 0 accepts an insert only while it is empty. The other slots accept only items that
        // pass the filter.
        return (slot == 0)
                ? !filterSlotFull()
                : canPickupItem(this, stack.method_7909());
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Slots other than the filter slot can always be extracted; the filter slot only while triggered.
        return (slot != 0) || blockState.method_11654(FilterBlock.TRIGGERED);
    }

}
