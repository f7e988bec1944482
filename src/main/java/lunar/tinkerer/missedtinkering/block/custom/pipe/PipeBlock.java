/*
 * Defines a pipe block whose state holds six side flags (UP, DOWN, EAST, WEST, NORTH, SOUTH) and a
 * FACING output direction. Placement (method_9605) and neighbour updates (method_9559) both go
 * through getStateInternal. It asks canConnect about each of the six directions, and when fewer
 * than two sides connect it applies a rectifier that sets UP. The outline for every flag and
 * FACING combination is built once in the constructor by getShapeMap and looked up by state in
 * both shape methods. Each block carries a PipeBlockEntity, ticked through PipeBlockEntity::tick,
 * whose contents are handed off when the block is replaced by a different block.
 */
package lunar.tinkerer.missedtinkering.block.custom.pipe;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2377;
import net.minecraft.class_2415;
import net.minecraft.class_2429;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class PipeBlock extends class_2237 implements class_2343 {
    /**
     * Built from the constructor by method_54094 and handed out by method_53969.
     */
    public static final MapCodec<PipeBlock> CODEC = method_54094(PipeBlock::new);

    public static final class_2746 UP = class_2741.field_12519;
    public static final class_2746 DOWN = class_2741.field_12546;
    public static final class_2746 EAST = class_2741.field_12487;
    public static final class_2746 WEST = class_2741.field_12527;
    public static final class_2746 NORTH = class_2741.field_12489;
    public static final class_2746 SOUTH = class_2741.field_12540;
    /**
     * The output side: canConnect always treats this direction as connected, and PipeBlockEntity
     * reads it to find the inventory it pushes items into.
     */
    public static final class_2753 FACING = class_2741.field_12545;

    /**
     * Pipe width in the same units as blockLength (16); with 6 the core spans 5 to 11 on each
     * axis. An odd value would leave the core off-centre, because the corners use integer
     * division.
     */
    public static final Integer PipeDiameter = 6;
    /**
     * Immutable map from every state of this block to its outline. It is filled once in the
     * constructor, and both shape methods read from it.
     */
    private final Map<class_2680, class_265> shapeMap;

    public PipeBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state is UP and DOWN connected, no horizontal sides and FACING field_11033.
        // It matches what the rectifier produces for an isolated pipe.
        method_9590(field_10647.method_11664()
                .method_11657(UP, true)
                .method_11657(DOWN, true)
                .method_11657(EAST, false)
                .method_11657(WEST, false)
                .method_11657(NORTH, false)
                .method_11657(SOUTH, false)
                .method_11657(FACING, class_2350.field_11033)
        );

        // This relies on the properties registered through method_9515 during super(settings).
        // Each key sets all seven properties, so the map covers every state whatever the default
        // is.
        shapeMap = getShapeMap();
    }

    @Override
    protected MapCodec<PipeBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All seven properties must also be enumerated in getShapeMap; a property added here alone
        // would leave states with no shape entry.
        builder.method_11667(UP, DOWN, EAST, WEST, NORTH, SOUTH, FACING);
    }

    /**
     * Reads the state of the block one step from pos in the given direction; getStateInternal
     * calls it once for each of the six sides.
     */
    public static class_2680 getNeighborStateFromContext(class_1936 world, class_2338 pos, class_2350 direction) {
        class_2338 neighborPos = pos.method_10093(direction);
        return world.method_8320(neighborPos);
    }


    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 opposite = ctx.method_8038().method_10153();
        // Vertical placement always faces down.
        class_2350 facing = opposite.method_10166() == class_2350.class_2351.field_11052 ? class_2350.field_11033 : opposite;

        class_2338 blockPos = ctx.method_8037();
        class_1936 world = ctx.method_8045();
        // Placement uses the same rectifier as neighbour updates, so a freshly placed pipe with
        // one connection also gets UP.
        return getStateInternal(blockPos, facing, world, computedState -> computedState.method_11657(UP, true));
    }

    // Check each side to know if it is connected to another pipe or block that can send or accept objects
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // FACING is taken from the current state, so a neighbour change never re-aims the pipe;
        // only the connection flags are recomputed.
        class_2350 facing = state.method_11654(FACING);
        // The old FACING is kept and the flags are rebuilt; with fewer than two connections UP is
        // set, as on placement.
        return getStateInternal(pos, facing, world, computedState -> computedState.method_11657(UP, true));
    }

    /**
     * Starts from the default state with FACING set, then sets each side's flag to canConnect's
     * answer and counts the matches. Because the FACING side always connects, the count is at
     * least 1. Example: a pipe facing north next to nothing else counts 1, so the rectifier runs
     * and the result is NORTH plus UP.
     */
    private class_2680 getStateInternal(class_2338 pos, class_2350 direction, class_1936 world, Function<class_2680, class_2680> rectifier) {
        // Atomic holders are used because the forEach lambda can only capture effectively final
        // locals, so plain int or state variables could not be reassigned inside it.
        AtomicInteger numConnections = new AtomicInteger();
        // Target state
        AtomicReference<class_2680> computedStateAtom = new AtomicReference<>(method_9564().method_11657(FACING, direction));

        // Connect to sides
        class_2350.method_42013().forEach(d -> {
            // Check if can connect to any side comparing the direction with the state of the block and neighbor
            class_2680 neighborState = getNeighborStateFromContext(world, pos, d);
            boolean canConnect = canConnect(d, neighborState, direction);
            // The flag for side d is looked up in class_2429.field_11329 and set to canConnect's
            // result.
            computedStateAtom.set(computedStateAtom.get().method_11657(class_2429.field_11329.get(d), canConnect));
            if (canConnect) {
                numConnections.getAndIncrement();
            }
        });

        class_2680 computedState = computedStateAtom.get();
        // With two or more connections the computed state is kept as is; otherwise the caller's
        // rectifier adjusts it.
        return numConnections.get() >= 2 ?
                computedState :
                rectifier.apply(computedState);
    }

    private Map<class_2680, class_265> getShapeMap() {
        ImmutableMap.Builder<class_2680, class_265> builder = ImmutableMap.builder();
        // One block edge is 16 units in the coordinates given to method_9541.
        int blockLength = 16;

        // With PipeDiameter 6: nearCorner = (16 - 6) / 2 = 5 and farCorner = (16 + 6) / 2 = 11.
        int nearCorner = (blockLength - PipeDiameter) / 2;
        int farCorner = (blockLength + PipeDiameter) / 2;

        class_265 empty = class_259.method_1073();
        // The central cube from 5 to 11 on every axis is always part of the shape.
        class_265 pipeCore = class_2248.method_9541(nearCorner, nearCorner, nearCorner, farCorner, farCorner, farCorner);

        // Pipe directions
        class_265 pipeUp = class_2248.method_9541(nearCorner, farCorner, nearCorner, farCorner, blockLength, farCorner);
        // Each arm runs from a core face to the block edge, e.g. pipeDown covers y 0 to 5 and
        // pipeUp covers y 11 to 16.
        class_265 pipeDown = class_2248.method_9541(nearCorner, 0, nearCorner, farCorner, nearCorner, farCorner);
        class_265 pipeEast = class_2248.method_9541(farCorner, nearCorner, nearCorner, blockLength, farCorner, farCorner);
        class_265 pipeWest = class_2248.method_9541(0, nearCorner, nearCorner, nearCorner, farCorner, farCorner);
        class_265 pipeNorth = class_2248.method_9541(nearCorner, nearCorner, 0, farCorner, farCorner, nearCorner);
        class_265 pipeSouth = class_2248.method_9541(nearCorner, nearCorner, farCorner, farCorner, farCorner, blockLength);

        // The nested loops visit every value of all seven properties: 64 flag combinations times
        // each FACING value, one map entry each.
        for (boolean connectedUp : UP.method_11898()) {
            for (boolean connectedDown : DOWN.method_11898()) {
                for (boolean connectedEast : EAST.method_11898()) {
                    for (boolean connectedWest : WEST.method_11898()) {
                        for (boolean connectedNorth : NORTH.method_11898()) {
                            for (boolean connectedSouth : SOUTH.method_11898()) {
                                for (class_2350 direction : FACING.method_11898()) {
                                    class_265 upShape = connectedUp ? pipeUp : empty;
                                    class_265 downShape = connectedDown ? pipeDown : empty;
                                    class_265 eastShape = connectedEast ? pipeEast : empty;
                                    class_265 westShape = connectedWest ? pipeWest : empty;
                                    class_265 northShape = connectedNorth ? pipeNorth : empty;
                                    class_265 southShape = connectedSouth ? pipeSouth : empty;

                                    // Unset sides contribute the empty shape, so a state with no
                                    // flags gets just the core cube.
                                    class_265 fullShape = class_259.method_17786(pipeCore,
                                            upShape,
                                            downShape,
                                            eastShape,
                                            westShape,
                                            northShape,
                                            southShape
                                    );
                                    class_2680 blockState = method_9564()
                                            .method_11657(UP, connectedUp)
                                            .method_11657(DOWN, connectedDown)
                                            .method_11657(EAST, connectedEast)
                                            .method_11657(WEST, connectedWest)
                                            .method_11657(NORTH, connectedNorth)
                                            .method_11657(SOUTH, connectedSouth)
                                            .method_11657(FACING, direction);
                                    // Every combination is a distinct state, so the builder never
                                    // gets a duplicate key, which ImmutableMap.Builder would
                                    // reject at build().
                                    builder.put(blockState, fullShape);
                                }
                            }
                        }
                    }
                }
            }
        }

        return builder.build();
    }

    /**
     * The rules are tried in order: the output side first, then a class_2377 neighbour, then a
     * class_2237 neighbour that points back into the pipe. Any other neighbour is refused.
     */
    public static boolean canConnect(class_2350 checkDirection, class_2680 neighborState, class_2350 facingDirection) {
        // Output side
        if (checkDirection == facingDirection) {
            // The output side connects whatever the neighbour is, even an empty space.
            return true;
        }

        class_2248 neighborBlock = neighborState.method_26204();
        // Hopper above
        if (neighborBlock instanceof class_2377 && checkDirection == class_2350.field_11036) {
            // A class_2377 neighbour counts only in direction field_11036, whatever way it faces.
            return true;
        }

        // Blocks with entities facing into the pipe
        if (neighborBlock instanceof class_2237) {
            // The neighbour's properties are checked before either facing is read, so a class_2237
            // block with neither property is simply not connected.
            Collection<class_2769<?>> properties = neighborState.method_28501();
            boolean hasFacing = properties.contains(class_2741.field_12525);
            boolean hasHopperFacing = properties.contains(class_2741.field_12545);

            if (!hasFacing && !hasHopperFacing) {
                return false;
            }

            // When a neighbour has both properties, field_12525 wins.
            class_2350 facing = hasFacing ?
                    neighborState.method_11654(class_2741.field_12525) :
                    neighborState.method_11654(class_2741.field_12545);

            // A match needs the neighbour to point toward the pipe. Example: checking EAST, the
            // neighbour lies east and must face the opposite of EAST.
            return facing == checkDirection.method_10153();
        }

        return false;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Every state of this block has an entry in shapeMap, so the lookup yields the precomputed
        // outline.
        return this.shapeMap.get(state);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return this.shapeMap.get(state);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only the four horizontal flags are remapped; UP and DOWN keep their values.
        return switch (rotation) {
            case field_11464:
                // Swaps opposite sides: a pipe connected only EAST ends up connected only WEST.
                yield state.method_11657(NORTH, state.method_11654(SOUTH)).method_11657(EAST, state.method_11654(WEST)).method_11657(SOUTH, state.method_11654(NORTH)).method_11657(WEST, state.method_11654(EAST));
            case field_11465:
                // Each side takes the value of the next side in the order N, E, S, W. Example: a
                // pipe connected only EAST ends up connected only NORTH.
                yield state.method_11657(NORTH, state.method_11654(EAST)).method_11657(EAST, state.method_11654(SOUTH)).method_11657(SOUTH, state.method_11654(WEST)).method_11657(WEST, state.method_11654(NORTH));
            case field_11463:
                // The reverse turn: a pipe connected only EAST ends up connected only SOUTH.
                yield state.method_11657(NORTH, state.method_11654(WEST)).method_11657(EAST, state.method_11654(NORTH)).method_11657(SOUTH, state.method_11654(EAST)).method_11657(WEST, state.method_11654(SOUTH));
            default:
                yield state;
        };
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return switch (mirror) {
            case field_11300: // z = -z;
                // Swaps NORTH and SOUTH only; EAST and WEST stay.
                yield state.method_11657(NORTH, state.method_11654(SOUTH)).method_11657(SOUTH, state.method_11654(NORTH));
            case field_11301: // x = -x;
                yield state.method_11657(EAST, state.method_11654(WEST)).method_11657(WEST, state.method_11654(EAST));
            default:
                // Other mirror values are left to the parent class.
                yield super.method_9569(state, mirror);
        };
    }


    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PipeBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // When the new state is the same block, as after a connection update, the entity and its
        // item are kept.
        if (state.method_27852(newState.method_26204())) {
            return;
        }

        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof PipeBlockEntity pipeBlockEntity) {
            // The PipeBlockEntity is passed to class_1264.method_5451 and neighbours are notified
            // with method_8455 before the parent handling runs.
            class_1264.method_5451(world, pos, pipeBlockEntity);
            world.method_8455(pos, this);
        }

        super.method_9536(state, world, pos, newState, moved);
    }


    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // The value comes from the block entity at pos through class_1703.method_7608.
        return class_1703.method_7608(world.method_8321(pos));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_3908 screenHandlerFactory = state.method_26196(world, pos);

        // Both branches return field_5812; a menu is opened only when the state provides a
        // factory.
        if (screenHandlerFactory == null) {
            return class_1269.field_5812;
        }

        player.method_17355(screenHandlerFactory);

        return class_1269.field_5812;
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 supplies the ticker only when type is PIPE_BLOCK_ENTITY;
        // PipeBlockEntity.tick itself does nothing on the client side.
        return method_31618(type,
                ModBlockEntities.PIPE_BLOCK_ENTITY,
                PipeBlockEntity::tick);
    }
}
