/*
 * Tests the pipe block with a chest at the origin and the pipe one block east at (1,0,0).
 * Placement sets FACING and the per-side connections from the clicked face and the neighbours. The
 * tests then check transfer timing, the menu's shift-click, pipe-to-pipe feeding, and save, load
 * and drops.
 */
package lunar.tinkerer.missedtinkering.block;

import static lunar.tinkerer.missedtinkering.ModWorld.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lunar.tinkerer.missedtinkering.ModWorld;
import lunar.tinkerer.missedtinkering.block.custom.pipe.PipeBlock;
import lunar.tinkerer.missedtinkering.block.custom.pipe.PipeBlockEntity;
import lunar.tinkerer.missedtinkering.block.custom.pipe.PipeScreenHandler;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

class PipeTest {
    private final ModWorld world = new ModWorld();
    private final class_2338 chestPos = pos(0, 0, 0);
    private final class_2338 pipePos = pos(1, 0, 0);

    /** A chest at the origin and a pipe placed against its east face, so it outputs west into it. */
    private PipeBlockEntity pipeIntoChest() {
        world.place(class_2246.CHEST, chestPos);
        world.place(ModBlocks.PIPE, pipePos, class_2350.field_11034);
        return world.entity(pipePos);
    }

    private int chestCount() {
        // Reads only chest slot 0, where every transfer in these tests is expected to land.
        return ((class_1263) world.method_8321(chestPos)).method_5438(0).method_7947();
    }

    @Test
    void placedAgainstAChestItFacesAndConnectsIntoIt() {
        pipeIntoChest();
        class_2680 state = world.method_8320(pipePos);
        assertEquals(class_2350.field_11039, state.method_11654(PipeBlock.FACING));
        assertTrue(state.method_11654(PipeBlock.WEST));
        // One connection only, so the pipe also opens upwards.
        assertTrue(state.method_11654(PipeBlock.UP));
        assertFalse(state.method_11654(PipeBlock.EAST) || state.method_11654(PipeBlock.DOWN)
                || state.method_11654(PipeBlock.NORTH) || state.method_11654(PipeBlock.SOUTH));
        // With two open sides, west and up, the shape is made of exactly three boxes.
        assertEquals(3, state.method_26204().method_9530(state, world, pipePos, null).boxes().size());
    }

    @Test
    void aHopperBelowDoesNotConnect() {
        // The block under the pipe is placed first, yet DOWN stays off and the single connection
        // still opens UP.
        world.place(class_2246.field_10312, pos(1, -1, 0));
        pipeIntoChest();
        class_2680 state = world.method_8320(pipePos);
        assertFalse(state.method_11654(PipeBlock.DOWN));
        assertTrue(state.method_11654(PipeBlock.UP));
    }

    @Test
    void itFillsTheChestOneItemEveryFourTicks() {
        pipeIntoChest().method_5447(0, new class_1799(class_1802.field_8858, 3));
        // The first item moves on the first tick, then one per TRANSFER_COOLDOWN, so 1 + 2 ×
        // TRANSFER_COOLDOWN ticks move all 3 into the chest.
        world.ticks(1);
        assertEquals(1, chestCount());
        world.ticks(PipeBlockEntity.TRANSFER_COOLDOWN - 1);
        assertEquals(1, chestCount());
        world.ticks(1);
        assertEquals(2, chestCount());
        world.ticks(PipeBlockEntity.TRANSFER_COOLDOWN);
        assertEquals(3, chestCount());
        assertTrue(world.<PipeBlockEntity>entity(pipePos).method_5442());
    }

    @Test
    void usingItOpensItsMenuAndShiftClickMovesStacksBothWays() {
        PipeBlockEntity pipe = pipeIntoChest();
        pipe.method_5447(0, new class_1799(class_1802.field_8858, 5));
        class_1657 player = new class_1657();
        ((PipeBlock) ModBlocks.PIPE).method_55766(world.method_8320(pipePos), world, pipePos, player, null);
        PipeScreenHandler menu = assertInstanceOf(PipeScreenHandler.class, player.currentScreenHandler);
        // One pipe slot, then the player's 27 main and 9 hotbar slots.
        assertEquals(1 + 36, menu.field_7761.size());

        menu.method_7601(player, 0);
        assertTrue(pipe.method_5442());
        // Shift-click fills the player's slots from the last: the hotbar's last slot.
        assertEquals(5, player.inventory.method_5438(8).method_7947());

        // Menu slot 36 is 1 + 27 + 8, the player's hotbar slot 8 where the 5 landed, so this moves
        // them back into the pipe.
        menu.method_7601(player, 36);
        assertEquals(5, pipe.method_5438(0).method_7947());
        assertTrue(player.inventory.method_5442());
    }

    @Test
    void anotherPipeConnectsOnlyWhenItsOutputPointsIn() {
        // Clicking a west face makes a pipe that outputs east, into pipePos.
        world.place(ModBlocks.PIPE, chestPos, class_2350.field_11039);
        // A pipe with a fed side does not also open upwards.
        class_2680 fed = world.place(ModBlocks.PIPE, pipePos, class_2350.field_11039);
        assertTrue(fed.method_11654(PipeBlock.WEST));
        assertFalse(fed.method_11654(PipeBlock.UP));

        class_2338 other = pos(1, 0, 5);
        // Clicking a south face points this pipe's output away from other, so other gets no west
        // connection and opens up instead.
        world.place(ModBlocks.PIPE, pos(0, 0, 5), class_2350.field_11035);
        class_2680 unfed = world.place(ModBlocks.PIPE, other, class_2350.field_11039);
        assertFalse(unfed.method_11654(PipeBlock.WEST));
        assertTrue(unfed.method_11654(PipeBlock.UP));
    }

    @Test
    void aPipeFeedingAPipeMakesTheReceiverWait() {
        world.place(class_2246.CHEST, pos(2, 0, 0));
        world.place(ModBlocks.PIPE, pipePos, class_2350.field_11039);
        world.place(ModBlocks.PIPE, chestPos, class_2350.field_11039);
        // One item starts in the upstream pipe at the origin; after one tick it sits in the pipe
        // at pipePos.
        world.<PipeBlockEntity>entity(chestPos).method_5447(0, new class_1799(class_1802.field_8858, 1));
        world.ticks(1);
        assertEquals(1, world.<PipeBlockEntity>entity(pipePos).method_5438(0).method_7947());
        // The receiving pipe holds the item for at least the next two ticks, and the chest has it
        // only after two more, five ticks in.
        world.ticks(2);
        assertTrue(((class_1263) world.method_8321(pos(2, 0, 0))).method_5442());
        world.ticks(2);
        assertEquals(1, ((class_1263) world.method_8321(pos(2, 0, 0))).method_5438(0).method_7947());
    }

    @Test
    void itsStackAndCooldownSurviveSaveAndLoadAndItDropsItsStackWhenBroken() {
        PipeBlockEntity pipe = pipeIntoChest();
        pipe.method_5447(0, new class_1799(class_1802.field_8858, 3));
        world.ticks(1);
        PipeBlockEntity loaded = new PipeBlockEntity(pipePos, world.method_8320(pipePos));
        loaded.load(pipe.save(null), null);
        // One item left on the first tick, so 2 remain, and the saved cooldown is the full
        // TRANSFER_COOLDOWN under the key TransferCooldown.
        assertEquals(2, loaded.method_5438(0).method_7947());
        assertEquals(PipeBlockEntity.TRANSFER_COOLDOWN, loaded.save(null).method_10550("TransferCooldown"));

        // Breaking removes the block entity and drops the 2 remaining items as the world's first
        // entity.
        world.remove(pipePos);
        assertNull(world.method_8321(pipePos));
        class_1542 dropped = (class_1542) world.entities().get(0);
        assertEquals(2, dropped.method_6983().method_7947());
    }
}
