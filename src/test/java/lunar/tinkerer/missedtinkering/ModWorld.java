package lunar.tinkerer.missedtinkering;

import net.fabricmc.loader.Launch;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

/**
 * Test helper: a stand-in server world, made after the mod was started through its entrypoints,
 * where blocks are placed as a player places them.
 */
public class ModWorld extends class_3218 {
    /** A plain power source: weak power 15 on every side. */
    public static final class_2248 POWER_SOURCE = new class_2248(new class_4970.class_2251()) {
        @Override
        public boolean method_9506(class_2680 state) {
            return true;
        }

        @Override
        public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
            return 15;
        }
    };

    static {
        try {
            Launch.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class_2338 pos(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    /** Places the block as if the player clicked clickedFace of the block it goes against. */
    public class_2680 place(class_2248 block, class_2338 pos, class_2350 clickedFace) {
        method_8652(pos, block.method_9605(new class_1750(this, pos, clickedFace)), 3);
        return method_8320(pos);
    }

    public class_2680 place(class_2248 block, class_2338 pos) {
        return place(block, pos, class_2350.field_11036);
    }

    public void remove(class_2338 pos) {
        method_8501(pos, class_2246.AIR.method_9564());
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2586> T entity(class_2338 pos) {
        return (T) method_8321(pos);
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }
}
