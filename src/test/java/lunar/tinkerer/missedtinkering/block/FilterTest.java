/*
 * Tests the filter block entity in a fresh ModWorld, with the filter at the origin and its source
 * one block up. The tests rely on slot 0 holding a one-item sample and slots 1 to 5 acting as the
 * buffer. Timing is counted in world ticks against TRANSFER_COOLDOWN, and each test ends in stack
 * counts on the filter, the chest or an item entity.
 */
package lunar.tinkerer.missedtinkering.block;

import static lunar.tinkerer.missedtinkering.ModWorld.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lunar.tinkerer.missedtinkering.ModWorld;
import lunar.tinkerer.missedtinkering.block.custom.filter.FilterBlock;
import lunar.tinkerer.missedtinkering.block.custom.filter.FilterBlockEntity;
import lunar.tinkerer.missedtinkering.block.custom.filter.FilterScreenHandler;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class FilterTest {
    private final ModWorld world = new ModWorld();
    private final class_2338 filterPos = pos(0, 0, 0);
    private final class_2338 abovePos = pos(0, 1, 0);

    private FilterBlockEntity filter() {
        world.place(ModBlocks.FILTER, filterPos);
        return world.entity(filterPos);
    }

    /**
     * Puts counts[i] of the same item into slot i; a 0 entry leaves that slot with no items.
     */
    private static void fill(class_1263 inventory, int... counts) {
        for (int slot = 0; slot < counts.length; slot++) {
            inventory.method_5447(slot, new class_1799(class_1802.field_8858, counts[slot]));
        }
    }

    @Test
    void itTakesOnlyItsSampleItemFromTheChestAboveOneEveryEightTicks() {
        FilterBlockEntity filter = filter();
        world.place(class_2246.CHEST, abovePos);
        class_1263 chest = world.entity(abovePos);
        chest.method_5447(0, new class_1799(class_1802.field_8858, 3));
        chest.method_5447(1, new class_1799(class_1802.field_8725, 2));

        // The first tick takes one item as the sample, and the buffer stays empty until a full
        // TRANSFER_COOLDOWN later, so that first pull starts the cooldown.
        world.ticks(1);
        assertEquals(class_1802.field_8858, filter.getFilterItem());
        world.ticks(FilterBlockEntity.TRANSFER_COOLDOWN - 1);
        assertTrue(filter.method_5438(1).method_7960());
        world.ticks(1);
        assertEquals(1, filter.method_5438(1).method_7947());
        // Of the chest's 3, one became the sample and two reach slot 1 as one merged stack,
        // leaving slot 2 empty; the other item's 2 stay in the chest.
        world.ticks(4 * FilterBlockEntity.TRANSFER_COOLDOWN);
        assertEquals(2, filter.method_5438(1).method_7947());
        assertTrue(filter.method_5438(2).method_7960());
        assertEquals(2, chest.method_5438(1).method_7947());
    }

    @Test
    void aLowerFilterGetsTheUpperSampleOnlyWhileTheUpperIsPowered() {
        FilterBlockEntity lower = filter();
        world.place(ModBlocks.FILTER, abovePos);
        FilterBlockEntity upper = world.entity(abovePos);
        fill(upper, 1);
        world.ticks(20);
        assertFalse(lower.filterSlotFull());

        // Power beside the upper filter sets TRIGGERED at once, and within two ticks its sample
        // moves into the lower filter's slot 0.
        world.place(ModWorld.POWER_SOURCE, pos(1, 1, 0));
        assertTrue(world.method_8320(abovePos).method_11654(FilterBlock.TRIGGERED));
        world.ticks(2);
        assertEquals(class_1802.field_8858, lower.getFilterItem());
        assertFalse(upper.filterSlotFull());

        world.remove(pos(1, 1, 0));
        assertFalse(world.method_8320(abovePos).method_11654(FilterBlock.TRIGGERED));
    }

    @Test
    void shiftClickSeedsTheFilterSlotThenFillsTheBuffer() {
        FilterBlockEntity filter = filter();
        class_1657 player = new class_1657();
        ((FilterBlock) ModBlocks.FILTER).method_55766(world.method_8320(filterPos), world, filterPos, player, null);
        FilterScreenHandler menu = assertInstanceOf(FilterScreenHandler.class, player.currentScreenHandler);
        player.inventory.method_5447(0, new class_1799(class_1802.field_8858, 10));
        // Filter slots 0 to 5 come first, then 27 main slots, so the player's slot 0 is menu slot
        // 33.
        int hotbarStart = 6 + 27;

        // With slot 0 empty, the first shift-click moves just one item in as the sample and leaves
        // 9; the next sends all 9 to buffer slot 1.
        menu.method_7601(player, hotbarStart);
        assertEquals(1, filter.method_5438(0).method_7947());
        assertEquals(9, player.inventory.method_5438(0).method_7947());

        menu.method_7601(player, hotbarStart);
        assertEquals(1, filter.method_5438(0).method_7947());
        assertEquals(9, filter.method_5438(1).method_7947());
        assertTrue(player.inventory.method_5442());

        // Shift-clicking buffer slot 1 returns the 9 to the player's last hotbar slot, 8.
        menu.method_7601(player, 1);
        assertEquals(9, player.inventory.method_5438(8).method_7947());
    }

    @Test
    void itPicksUpItemEntitiesOnTopWholeOrAsFarAsTheyFit() {
        FilterBlockEntity filter = filter();
        class_1542 whole = new class_1542(world, 0.5, 1.0, 0.5, new class_1799(class_1802.field_8858, 10));
        // Dropped on an empty filter, the 10 split into 1 sample and 9 buffered, and the entity is
        // gone within one tick.
        world.spawn(whole);
        world.ticks(1);
        assertTrue(whole.isRemoved());
        assertEquals(9, filter.method_5438(1).method_7947());

        // This overwrites the buffer so that only slot 5 has room, 64 - 60 = 4; the wait is a full
        // cooldown because the first pickup started one.
        fill(filter, 1, 64, 64, 64, 64, 60);
        class_1542 partial = new class_1542(world, 0.5, 1.0, 0.5, new class_1799(class_1802.field_8858, 10));
        world.spawn(partial);
        world.ticks(FilterBlockEntity.TRANSFER_COOLDOWN);
        // Only 4 of the 10 fit, so the entity stays with 6 and slot 5 reaches 64.
        assertFalse(partial.isRemoved());
        assertEquals(6, partial.method_6983().method_7947());
        assertEquals(64, filter.method_5438(5).method_7947());
    }

    @Test
    void aRenamedStackOfItsSampleGoesToASlotOfItsOwn() {
        FilterBlockEntity filter = filter();
        // The renamed 3 do not merge into slot 1's plain 5 but take slot 2 and keep their name.
        fill(filter, 1, 5);
        class_1799 renamed = new class_1799(class_1802.field_8858, 3);
        renamed.setName("Dune");
        world.spawn(new class_1542(world, 0.5, 1.0, 0.5, renamed.method_7972()));
        world.ticks(1);
        assertEquals(5, filter.method_5438(1).method_7947());
        assertTrue(class_1799.method_31577(renamed, filter.method_5438(2)));
        assertEquals(3, filter.method_5438(2).method_7947());
    }

    @Test
    void aFullBufferTakesNothing() {
        FilterBlockEntity filter = filter();
        // The sample is set and every buffer slot is at 64, so after 20 ticks all 3 items are
        // still in the chest.
        fill(filter, 1, 64, 64, 64, 64, 64);
        world.place(class_2246.CHEST, abovePos);
        class_1263 chest = world.entity(abovePos);
        chest.method_5447(0, new class_1799(class_1802.field_8858, 3));
        world.ticks(20);
        assertEquals(3, chest.method_5438(0).method_7947());
    }

    @Test
    void itsSlotsAndCooldownSurviveSaveAndLoadAndItDropsThemWhenBroken() {
        FilterBlockEntity filter = filter();
        // The zeros leave slots 2 to 4 empty; the 1 item picked up merges into slot 1, making 6.
        fill(filter, 1, 5, 0, 0, 0, 7);
        world.spawn(new class_1542(world, 0.5, 1.0, 0.5, new class_1799(class_1802.field_8858, 1)));
        world.ticks(1);
        FilterBlockEntity loaded = new FilterBlockEntity(filterPos, world.method_8320(filterPos));
        loaded.load(filter.save(null), null);
        assertEquals(6, loaded.method_5438(1).method_7947());
        assertEquals(7, loaded.method_5438(5).method_7947());
        // The reloaded cooldown still equals TRANSFER_COOLDOWN: the pickup set it and no further
        // tick ran before saving.
        assertEquals(FilterBlockEntity.TRANSFER_COOLDOWN, loaded.save(null).method_10550(FilterBlockEntity.TRANSFER_COOLDOWN_NBT_KEY));

        world.remove(filterPos);
        // Breaking yields three entities, one for each non-empty slot: the sample, the 6 and the
        // 7.
        assertEquals(3, world.entities().size());
    }
}
