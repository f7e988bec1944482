/*
 * Checks that starting the mod fills the registries, builds the redstone group in a fixed order,
 * and links each menu type to its screen class. For each menu it opens a screen for a fresh
 * player, renders it once and compares the first recorded draw with the expected texture and size.
 */
package lunar.tinkerer.missedtinkering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import lunar.tinkerer.missedtinkering.block.ModBlocks;
import lunar.tinkerer.missedtinkering.block.custom.filter.FilterScreen;
import lunar.tinkerer.missedtinkering.block.custom.pipe.PipeScreen;
import lunar.tinkerer.missedtinkering.block.custom.timer.TimerScreen;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.loader.Launch;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_465;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Runs once before the tests, since every registry lookup below reads what the start put
     * there.
     */
    @BeforeAll
    static void start() throws Exception {
        Launch.start();
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655(MissedTinkering.MOD_ID, path);
    }

    @Test
    void mainStartRegistersBlocksItemsTypesAndTheRedstoneGroup() {
        // Each of the four names must be present in both registries; the name doubles as the
        // failure message.
        for (String name : List.of("gear", "timer", "filter", "pipe")) {
            assertNotNull(class_7923.field_41175.get(id(name)), name);
            assertNotNull(class_7923.field_41178.get(id(name)), name);
        }
        // The gear is left out of these two lookups; the second registry holds the menu types that
        // assertOpens later casts and opens.
        for (String name : List.of("pipe", "filter", "timer")) {
            assertNotNull(class_7923.field_41181.get(id(name)), name);
            assertNotNull(class_7923.field_41187.get(id(name)), name);
        }
        // The order is checked too: gear, timer, pipe, filter, which is not the order of the lists
        // above.
        assertEquals(List.of(ModBlocks.GEAR, ModBlocks.TIMER, ModBlocks.PIPE, ModBlocks.FILTER), Launch.redstoneGroup().entries);
    }

    @Test
    void clientStartRegistersAScreenForEachMenuAndTheFilterLayer() {
        class_1657 player = new class_1657();
        assertOpens("pipe", PipeScreen.class, player);
        assertOpens("filter", FilterScreen.class, player);
        assertOpens("timer", TimerScreen.class, player);
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.layers.get(ModBlocks.FILTER));
    }

    private static <T extends class_1703> void assertOpens(String name, Class<?> screenClass, class_1657 player) {
        @SuppressWarnings("unchecked")
        class_3917<T> type = (class_3917<T>) class_7923.field_41187.get(id(name));
        class_465<T> screen = class_3929.open(type, type.create(1, player.inventory), player.inventory, class_2561.method_43471("container." + name));
        assertInstanceOf(screenClass, screen);
        class_332 context = new class_332();
        screen.render(context, 0, 0, 0);
        String texture = "textures/gui/container/" + name + ".png";
        // The background must be the first draw: 176 wide for all three, 153 high for the timer
        // and 133 for the others, matching each screen's constructor.
        assertEquals(id(texture) + " at 0,0 size 176x" + (name.equals("timer") ? 153 : 133), context.drawn.get(0));
        // The texture file itself must also be on the classpath under the mod's asset folder, so a
        // missing image fails here.
        assertNotNull(StartTest.class.getResource("/assets/missedtinkering/" + texture));
    }
}
