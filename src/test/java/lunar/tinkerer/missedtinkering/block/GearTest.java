/*
 * Tests rows of gears along x at y 0 with ModWorld.POWER_SOURCE at x = -1, reading each gear's
 * POWERED and STUCK properties and its weak power toward east.
 */
package lunar.tinkerer.missedtinkering.block;

import static lunar.tinkerer.missedtinkering.ModWorld.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lunar.tinkerer.missedtinkering.ModWorld;
import lunar.tinkerer.missedtinkering.block.custom.GearBlock;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

class GearTest {
    private final ModWorld world = new ModWorld();

    private void placeRow(int count) {
        for (int x = 0; x < count; x++) {
            world.place(ModBlocks.GEAR, pos(x, 0, 0));
        }
    }

    private boolean powered(int x) {
        return world.method_8320(pos(x, 0, 0)).method_11654(GearBlock.POWERED);
    }

    private int weakPower(int x) {
        class_2338 pos = pos(x, 0, 0);
        return world.method_8320(pos).method_26195(world, pos, class_2350.field_11034);
    }

    @Test
    void aPoweredGearPowersItsWholeRowUntilThePowerGoes() {
        placeRow(4);
        world.place(ModWorld.POWER_SOURCE, pos(-1, 0, 0));
        for (int x = 0; x < 4; x++) {
            assertTrue(powered(x), "gear " + x);
        }
        // Power carries down the whole row: the fourth gear gives weak power 15 but 0 from
        // method_9603 in the same direction.
        assertEquals(15, weakPower(3));
        class_2680 farEnd = world.method_8320(pos(3, 0, 0));
        assertEquals(0, farEnd.method_26204().method_9603(farEnd, world, pos(3, 0, 0), class_2350.field_11034));

        // Removing the source must switch every gear off again, not only the one touching it.
        world.remove(pos(-1, 0, 0));
        for (int x = 0; x < 4; x++) {
            assertFalse(powered(x), "gear " + x);
        }
        assertEquals(0, weakPower(3));
    }

    @Test
    void aGearPlacedBesideAPowerSourceThatIsOnTurnsOn() {
        // The source is already on when the gear is placed, so the gear must be powered straight
        // after placement.
        world.place(ModWorld.POWER_SOURCE, pos(-1, 0, 0));
        placeRow(1);
        assertTrue(powered(0));
        assertEquals(15, weakPower(0));

        world.remove(pos(-1, 0, 0));
        assertFalse(powered(0));
    }

    @Test
    void aChainLongerThanTheLimitIsStuckAndGivesNoPower() {
        // One more gear than GEAR_CHAIN_LIMIT: once powered, every gear from x 0 to the limit
        // inclusive is STUCK and gives 0.
        placeRow(GearBlock.GEAR_CHAIN_LIMIT + 1);
        world.place(ModWorld.POWER_SOURCE, pos(-1, 0, 0));
        for (int x = 0; x <= GearBlock.GEAR_CHAIN_LIMIT; x++) {
            assertTrue(world.method_8320(pos(x, 0, 0)).method_11654(GearBlock.STUCK), "gear " + x);
            assertEquals(0, weakPower(x), "gear " + x);
        }
    }
}
