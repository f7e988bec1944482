/*
 * Defines a container block whose block entity pulls items in, with a fixed two-part shape and a
 * TRIGGERED flag that follows redstone power at the block or the block above it. Collisions, ticks
 * and menu opening are all passed to FilterBlockEntity. When the block is replaced by a different
 * block, its contents are scattered into the world and comparators are refreshed.
 */
package lunar.tinkerer.missedtinkering.block.custom.filter;

import com.mojang.serialization.MapCodec;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class FilterBlock extends class_2237 implements class_2343 {
    /**
     * Built from the settings constructor and handed out by method_53969.
     */
    public static final MapCodec<FilterBlock> CODEC = method_54094(FilterBlock::new);
    /**
     * Computed once when the class loads, then shared by both the outline and collision queries.
     */
    public static final class_265 SHAPE = getShape();
    public static final class_2746 TRIGGERED = class_2741.field_12522;


    public FilterBlock(class_4970.class_2251 settings) {
        super(settings);
        // TRIGGERED starts false. The property must also be registered in method_9515, or setting
        // it here throws.
        method_9590(method_9564().method_11657(TRIGGERED, false));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(TRIGGERED);
    }

    /**
     * Units are sixteenths of a block. The base spans 2..14 on x and z and 0..6 in height, which
     * makes a 12×6×12 pedestal inset 2 from each side. The top fills the whole 16×16 footprint
     * from 6 up to 16. The union of the two is one shape.
     */
    public static class_265 getShape() { // TODO: DOUBLE CHECK THIS VALUE - IS IT ACTUALLY CORRECT?
        class_265 base = class_2248.method_9541(
                2.0, 0.0, 2.0,
                14.0, 6.0, 14.0
        );
        class_265 top = class_2248.method_9541(
                0.0, 6.0, 0.0,
                16.0, 16.0, 16.0
        );

        return class_259.method_1084(base, top);
    }

    protected MapCodec<FilterBlock> method_53969() {
        return CODEC;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FilterBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // A change that keeps the same block, such as flipping TRIGGERED, returns here, so the
        // contents are not dropped.
        if (state.method_27852(newState.method_26204())) return;

        class_2586 blockEntity = world.method_8321(pos);

        if (blockEntity instanceof FilterBlockEntity filterBlockEntity) {
            class_1264.method_5451(world, pos, filterBlockEntity);
            // Runs after the items are scattered, so comparators read the emptied inventory.
            world.method_8455(pos, this);
        }

        super.method_9536(state, world, pos, newState, moved);
    }


    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public boolean method_9498(class_2680 state){
        return true;
    }

    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // The signal strength is derived from how full the block entity's inventory is at pos.
        return class_1703.method_7608(world.method_8321(pos));
    }

    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_3908 screenHandlerFactory = state.method_26196(world, pos);

        // With no menu provider at pos, nothing opens, but the use is still reported as handled.
        if (screenHandlerFactory == null) {
            return class_1269.field_5812;
        }

        player.method_17355(screenHandlerFactory);
        return class_1269.field_5812;
    }

    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Runs on both the server and client sides but the client vs server handling is handled later in the code.

        class_2586 blockEntity = world.method_8321(pos);

        if (blockEntity instanceof FilterBlockEntity filterBlockEntity){
            // FilterBlockEntity decides whether the entity is an item inside the pickup area and
            // applies the shared cooldown.
            FilterBlockEntity.onEntityCollided(world, pos, state, entity, filterBlockEntity);
        }
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Power reaching either the block itself or the block directly above it counts as
        // triggering.
        boolean receivingPower = world.method_49803(pos) || world.method_49803(pos.method_10084());
        boolean isTriggered = state.method_11654(TRIGGERED);

        // The state is written only when power and TRIGGERED disagree, so repeated neighbor
        // updates with unchanged power cause no writes.
        if (receivingPower && !isTriggered) {
            // Trigger the block when powered and not already triggered
            world.method_8652(pos, state.method_11657(TRIGGERED, true), 4);
        } else if (!receivingPower && isTriggered) {
            // Untrigger the block when no power and already triggered
            world.method_8652(pos, state.method_11657(TRIGGERED, false), 4);
        }
    }


    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // A ticker is returned only when the type matches FILTER_BLOCK_ENTITY. It runs on both
        // sides, and FilterBlockEntity.tick returns early on the client.
        return method_31618(
                type,
                ModBlockEntities.FILTER_BLOCK_ENTITY,
                FilterBlockEntity::tick
        );
    }
}
