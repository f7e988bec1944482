/*
 * Tests the timer block entity at the origin, which moves items from slot 0 to slot 1 at a rate
 * set by its content, turns over and then pulses redstone. CONTENT, ENABLED, light and power all
 * come from the block state, so each assertion reads the state after the ticks it needs.
 */
package lunar.tinkerer.missedtinkering.block;

import static lunar.tinkerer.missedtinkering.ModWorld.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lunar.tinkerer.missedtinkering.ModWorld;
import lunar.tinkerer.missedtinkering.block.custom.timer.TimerBlock;
import lunar.tinkerer.missedtinkering.block.custom.timer.TimerBlockEntity;
import lunar.tinkerer.missedtinkering.block.custom.timer.TimerScreenHandler;
import lunar.tinkerer.missedtinkering.enums.TimerContent;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

class TimerTest {
    private final ModWorld world = new ModWorld();
    private final class_2338 timerPos = pos(0, 0, 0);

    /**
     * A count of 0 leaves slot 0 empty, as the menu test needs.
     */
    private TimerBlockEntity timer(class_1792 item, int count) {
        world.place(ModBlocks.TIMER, timerPos);
        TimerBlockEntity timer = world.entity(timerPos);
        timer.method_5447(0, new class_1799(item, count));
        return timer;
    }

    private class_2680 state() {
        return world.method_8320(timerPos);
    }

    private int power() {
        return state().method_26195(world, timerPos, class_2350.field_11036);
    }

    @Test
    void sandTricklesOverOnePerSecondThenTheTimerTurnsAndPulses() {
        TimerBlockEntity timer = timer(class_1802.field_8858, 3);
        // With 3 items giving SAND, nothing moves for 19 ticks; the 20th tick moves one, and 40
        // more empty slot 0 into slot 1, one item per 20 ticks.
        world.ticks(19);
        assertEquals(TimerContent.SAND, state().method_11654(TimerBlock.CONTENT));
        assertTrue(timer.method_5438(1).method_7960());
        world.ticks(1);
        assertEquals(1, timer.method_5438(1).method_7947());
        world.ticks(40);
        assertEquals(3, timer.method_5438(1).method_7947());
        assertTrue(timer.method_5438(0).method_7960());

        // 20 ticks after slot 0 empties, the 3 items are back in slot 0; power is still 0 one tick
        // later and 15 the tick after.
        world.ticks(20);
        assertEquals(3, timer.method_5438(0).method_7947());
        world.ticks(1);
        assertEquals(0, power());
        world.ticks(1);
        assertEquals(15, power());
        assertEquals(15, state().method_26204().method_9603(state(), world, timerPos, class_2350.field_11036));
        // The pulse reads 15 for four ticks in all, ticks 82 to 85 of the test, and is gone at
        // tick 86.
        world.ticks(3);
        assertEquals(15, power());
        world.ticks(1);
        assertEquals(0, power());
    }

    @Test
    void itsMenuTakesOnlyTimerItemsAndShiftClickMovesThemBothWays() {
        TimerBlockEntity timer = timer(class_1802.field_8162, 0);
        class_1657 player = new class_1657();
        ((TimerBlock) ModBlocks.TIMER).method_55766(state(), world, timerPos, player, null);
        TimerScreenHandler menu = assertInstanceOf(TimerScreenHandler.class, player.currentScreenHandler);
        // Slot 0 refuses a gear, and shift-click keeps to that: the gear stays with the player.
        assertFalse(menu.field_7761.get(0).method_7680(new class_1799(ModBlocks.GEAR, 1)));
        // Two timer slots come first, then 27 main slots, so the player's slot 0 is menu slot 29.
        int hotbarStart = 2 + 27;

        player.inventory.method_5447(0, new class_1799(ModBlocks.GEAR, 1));
        menu.method_7601(player, hotbarStart);
        assertTrue(timer.method_5442());

        player.inventory.method_5447(0, new class_1799(class_1802.field_8858, 5));
        menu.method_7601(player, hotbarStart);
        assertEquals(5, timer.method_5438(0).method_7947());
        // Shift-clicking slot 0 sends the 5 to the player's last hotbar slot, 8.
        menu.method_7601(player, 0);
        assertTrue(timer.method_5442());
        assertEquals(5, player.inventory.method_5438(8).method_7947());
    }

    @Test
    void twoDifferentItemsStopIt() {
        TimerBlockEntity timer = timer(class_1802.field_8858, 3);
        // A different item in slot 1 sets CONTENT to NONE and stops the transfer, so 100 ticks
        // leave all 3 in slot 0.
        timer.method_5447(1, new class_1799(class_1802.field_8725, 1));
        world.ticks(100);
        assertEquals(TimerContent.NONE, state().method_11654(TimerBlock.CONTENT));
        assertEquals(3, timer.method_5438(0).method_7947());
    }

    @Test
    void redstonePowerPausesItUntilItGoes() {
        TimerBlockEntity timer = timer(class_1802.field_8601, 3);
        // A source beside the timer clears ENABLED as soon as it is placed, and 20 ticks then move
        // nothing.
        world.place(ModWorld.POWER_SOURCE, pos(1, 0, 0));
        assertFalse(state().method_11654(TimerBlock.ENABLED));
        world.ticks(20);
        assertEquals(3, timer.method_5438(0).method_7947());

        world.remove(pos(1, 0, 0));
        assertTrue(state().method_11654(TimerBlock.ENABLED));
        world.ticks(20);
        // Only that some item moved within 20 ticks is checked, not the rate for this item.
        assertTrue(timer.method_5438(0).method_7947() < 3);
    }

    @Test
    void itsContentGivesLightAndSlotZeroGivesTheComparatorOutput() {
        TimerBlockEntity timer = timer(class_1802.field_8601, 64);
        // Each check follows one tick after slot 0 is set: 64 items give light 15 and comparator
        // 15, a single item of another kind 9 and 1, an empty slot 0 and 0.
        world.ticks(1);
        assertEquals(15, state().getLuminance());
        assertEquals(15, state().method_26204().method_9572(state(), world, timerPos));
        timer.method_5447(0, new class_1799(class_1802.field_8725, 1));
        world.ticks(1);
        assertEquals(9, state().getLuminance());
        assertEquals(1, state().method_26204().method_9572(state(), world, timerPos));
        timer.method_5447(0, class_1799.field_8037);
        world.ticks(1);
        assertEquals(0, state().getLuminance());
        assertEquals(0, state().method_26204().method_9572(state(), world, timerPos));
    }

    @Test
    void itsSlotsAndCooldownSurviveSaveAndLoadAndItDropsThemWhenBroken() {
        TimerBlockEntity timer = timer(class_1802.field_8858, 3);
        timer.method_5447(1, new class_1799(class_1802.field_8858, 2));
        // SAND moves nothing on the first tick, so both slots keep 3 and 2, and the saved cooldown
        // is SAND's cooldown less the one tick that ran.
        world.ticks(1);
        TimerBlockEntity loaded = new TimerBlockEntity(timerPos, state());
        loaded.load(timer.save(null), null);
        assertEquals(3, loaded.method_5438(0).method_7947());
        assertEquals(2, loaded.method_5438(1).method_7947());
        assertEquals(TimerBlockEntity.getCooldown(TimerContent.SAND) - 1, loaded.save(null).method_10550(TimerBlockEntity.TRANSFER_COOLDOWN_NBT_KEY));

        world.remove(timerPos);
        // Breaking drops two entities, one for each non-empty slot.
        assertEquals(2, world.entities().size());
    }
}
