/*
 * A one-slot inventory for each pipe that, on server ticks, pushes one item at a time into the
 * inventory on the pipe's FACING side. tick calls serverTick, which counts transferCooldown down
 * and then calls insertHandler. insertHandler checks the side, the cooldown and whether the slot
 * is empty, and insert finds the target through getOutputInventory and getInventoryAt. After a
 * successful move, both this pipe and a receiving pipe are put on TRANSFER_COOLDOWN. The inventory
 * and the cooldown are saved and loaded under nbt.
 */
package lunar.tinkerer.missedtinkering.block.custom.pipe;

import java.util.List;
import java.util.stream.IntStream;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;
import lunar.tinkerer.missedtinkering.utils.ImplementedInventory;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3954;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class PipeBlockEntity extends class_2621 implements ImplementedInventory {
    /**
     * Ticks to wait between moves. The value is set to 4 after a move, and serverTick decrements
     * before checking, so the counts 3, 2 and 1 wait and the fourth tick (at 0) moves: one item
     * per four ticks.
     */
    public static final int TRANSFER_COOLDOWN = 4;
    /**
     * method_5442 and insert look only at slot 0, so the pipe works as a single-slot buffer.
     */
    public static final int INVENTORY_SIZE = 1;

    public class_2371<class_1799> inventory = class_2371.method_10213(INVENTORY_SIZE, class_1799.field_8037);
    /**
     * Starts at -1, so a new pipe may transfer on its first tick. Zero or below means ready, and
     * the value keeps falling while the pipe is idle.
     */
    private int transferCooldown = -1;

    public PipeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PIPE_BLOCK_ENTITY, pos, state);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);

        // The list is rebuilt at the current size before the saved stacks are read into it, so
        // slots absent from nbt stay empty.
        inventory = class_2371.method_10213(method_5439(), class_1799.field_8037);
        class_1262.method_5429(nbt, inventory, registryLookup);
        transferCooldown = nbt.method_10550("TransferCooldown");
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, inventory, registryLookup);
        // The key must match the one read in method_11014.
        nbt.method_10569("TransferCooldown", transferCooldown);
    }


    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }

    @Override
    public int method_5439() {
        return inventory.size();
    }

    @Override
    public boolean method_5442() {
        return inventory.get(0).method_7960();
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        method_54873(null);
        // Takes up to amount items out of the given slot of the list returned by method_11282,
        // which is the same list as inventory.
        return class_1262.method_5430(method_11282(), slot, amount);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        method_54873(null);
        method_11282().set(slot, stack);
        stack.method_58408(method_58350(stack));
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.pipe");
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, PipeBlockEntity blockEntity) {
        // The decrement happens on every server tick, even when the slot is empty.
        --blockEntity.transferCooldown;
        if (blockEntity.cooldownNeeded()) {
            return;
        }

        // The boolean result is not used; a failed attempt just leaves the cooldown at or below
        // zero, so the next tick tries again.
        insertHandler(world, pos, state, blockEntity);
    }

    private static boolean insertHandler(class_1937 world, class_2338 pos, class_2680 state, PipeBlockEntity blockEntity) {
        if (world.field_9236) {
            return false;
        }

        if (blockEntity.cooldownNeeded()) {
            return false;
        }

        if (blockEntity.method_5442()) {
            return false;
        }

        boolean successfullyInserted = insert(world, pos, state, blockEntity);
        if (!successfullyInserted) {
            return false;
        }
        // The cooldown is set only after a successful move, so a blocked pipe retries every tick.
        blockEntity.setTransferCooldown(TRANSFER_COOLDOWN);
        method_31663(world, pos, state);

        return true;
    }

    private static boolean insert(class_1937 world, class_2338 blockPos, class_2680 blockState, class_1263 sourceInventory) {
        if (sourceInventory.method_5442()) {
            return false;
        }

        class_1263 targetInventory = getOutputInventory(world, blockPos, blockState);
        if (targetInventory == null) {
            return false;
        }

        // The target is offered the face that touches the pipe. Example: FACING east puts the
        // target to the east and passes west as the side.
        class_2350 direction = blockState.method_11654(PipeBlock.FACING).method_10153();

        // anyMatch in transfer stops at the first slot that accepts, so at most one item moves per
        // call.
        boolean successfullyInserted = transfer(targetInventory, sourceInventory.method_5438(0), direction);
        if (!successfullyInserted) {
            return false;
        }

        targetInventory.method_5431();
        // A receiving pipe gets the cooldown too, so it keeps the item for its next few ticks
        // instead of passing it straight on.
        if (targetInventory instanceof PipeBlockEntity targetPipe) {
            targetPipe.setTransferCooldown(TRANSFER_COOLDOWN);
        }

        return true;
    }

    /**
     * A class_1278 target offers only the slots method_5494 gives for that side; any other
     * inventory offers every slot from 0 to size - 1.
     */
    private static IntStream getAvailableSlots(class_1263 inventory, class_2350 side) { return inventory instanceof class_1278 sidedInventory ? IntStream.of(sidedInventory.method_5494(side)) : IntStream.range(0, inventory.method_5439()); }

    /**
     * Tries the offered slots in order. The first slot that passes canInsert and is either empty
     * or can take one more of a matching stack receives one item, and sourceStack shrinks by one.
     * Example: slot 0 full of another item and slot 1 empty means slot 0 is refused and slot 1
     * gets one item. The result is false when no slot accepts.
     */
    public static boolean transfer(class_1263 targetInventory, class_1799 sourceStack, @Nullable class_2350 side) {
        return getAvailableSlots(targetInventory, side).anyMatch(slot -> {
            class_1799 targetStack = targetInventory.method_5438(slot);
            if (!canInsert(targetInventory, sourceStack, slot, side)) {
                return false;
            } else if (targetStack.method_7960()) {
                // An empty slot gets a new one-item stack from method_46651(1).
                targetInventory.method_5447(slot, sourceStack.method_46651(1));
                sourceStack.method_7934(1);
                return true;
            } else if (PipeBlockEntity.canMergeItems(targetStack, sourceStack)) {
                targetStack.method_7933(1);
                sourceStack.method_7934(1);
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * The inventory's own slot check must pass, and a class_1278 inventory must also accept the
     * stack from the given side.
     */
    private static boolean canInsert(class_1263 inventory, class_1799 stack, int slot, @Nullable class_2350 side) {
        if (!inventory.method_5437(slot, stack)) {
            return false;
        } else {
            return !(inventory instanceof class_1278 sidedInventory) || sidedInventory.method_5492(slot, stack, side);
        }
    }

    @Nullable
    // Get the inventory the pipe drains to
    private static class_1263 getOutputInventory(class_1937 world, class_2338 pos, class_2680 state) {
        class_2350 direction = state.method_11654(PipeBlock.FACING);
        // The output is whatever inventory sits one block away on the FACING side.
        return getInventoryAt(world, pos.method_10093(direction));
    }

    @Nullable
    public static class_1263 getInventoryAt(class_1937 world, class_2338 pos) {
        // Uses the block centre, so the entity search below is a one-block box around that block.
        return getInventoryAt(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    @Nullable
    private static class_1263 getInventoryAt(class_1937 world, double x, double y, double z) {
        class_1263 inventory = null;
        class_2338 blockPos = class_2338.method_49637(x, y, z);
        class_2680 blockState = world.method_8320(blockPos);
        class_2248 block = blockState.method_26204();
        // Lookup order: a class_3954 block first, then a block entity that is a class_1263. For a
        // class_2595 on a class_2281 block, the result of class_2281.method_17458 replaces it.
        if (block instanceof class_3954 inventoryProvider) {
            inventory = inventoryProvider.method_17680(blockState, world, blockPos);
        } else if (blockState.method_31709() && (world.method_8321(blockPos) instanceof class_1263 blockEntityInventory)) {
            inventory = blockEntityInventory;
            if (inventory instanceof class_2595 && block instanceof class_2281 chestBlock) {
                inventory = class_2281.method_17458(chestBlock, blockState, world, blockPos, true);
            }
        }

        if (inventory == null) {
            // When no block inventory is found, entities within the block's box that match
            // class_1301.field_6152 are searched, and one is picked at random with field_9229.
            List<class_1297> list = world.method_8333(
                null,
                new class_238(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5),
                class_1301.field_6152
            );
            if (!list.isEmpty()) {
                inventory = (class_1263)list.get(world.field_9229.method_43048(list.size()));
            }
        }

        return inventory;
    }

    /**
     * A merge needs first to be below its maximum count and to match second under method_31577, so
     * exactly one more item fits.
     */
    private static boolean canMergeItems(class_1799 first, class_1799 second) { return first.method_7947() < first.method_7914() && class_1799.method_31577(first, second); }

    private void setTransferCooldown(int transferCooldown) { this.transferCooldown = transferCooldown; }

    /**
     * Any positive value means wait; zero or below means a move may happen.
     */
    private boolean cooldownNeeded() { return this.transferCooldown > 0; }

    protected class_2371<class_1799> method_11282() { return inventory; }

    protected void method_11281(class_2371<class_1799> inventory) { this.inventory = inventory; }

    /**
     * The ticker registered by PipeBlock; on the client side it returns at once, so all transfer
     * logic runs on the server only.
     */
    public static void tick(class_1937 world, class_2338 blockPos, class_2680 blockState, PipeBlockEntity pipeBlockEntity) { if (world.field_9236) return; serverTick(world, blockPos, blockState, pipeBlockEntity); }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        // The menu is built around this entity as its inventory.
        return new PipeScreenHandler(syncId, playerInventory, this);
    }
}
