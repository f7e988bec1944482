package lunar.tinkerer.missedtinkering.utils;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * An inventory backed by a list of stacks that its owner hands out.
 */
public interface ImplementedInventory extends class_1263 {
    class_2371<class_1799> getItems();
}
