/*
 * Gear block that joins gears touching face to face into a network, which turns on when any gear
 * in it that is not stuck receives redstone power. Placing, neighbor changes, adding and removal
 * all go through processStateUpdate. It walks the network, sets STUCK by comparing the network
 * size with GEAR_CHAIN_LIMIT and sets POWERED from shouldBePowered. When either value changes,
 * every position in the network is notified so those gears recompute too. A static flag switches
 * power emission off while inputs are being checked, so gears do not read each other's output as
 * input.
 */
package lunar.tinkerer.missedtinkering.block.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import lunar.tinkerer.missedtinkering.block.ModBlocks;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_4970;
import net.minecraft.class_8235;

public class GearBlock extends class_2248 {
   public static final class_2746 POWERED = class_2741.field_12484;
   public static final class_2746 STUCK = class_2746.method_11825("stuck");
   /**
    * A walk that reaches more than 24 gears marks the gear stuck, which removes it from input
    * checks and zeroes its output.
    */
   public static final int GEAR_CHAIN_LIMIT = 24;
   /**
    * Shared by every gear instance; shouldBePowered clears it while it queries inputs so
    * method_9506 reports no emission, then sets it back.
    */
   private static boolean emitsRedstonePower = true;

   public GearBlock(class_4970.class_2251 settings) {
      super(settings);
      this.method_9590(this.field_10647.method_11664().method_11657(STUCK, false).method_11657(POWERED, false));
   }

   protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
      builder.method_11667(POWERED, STUCK);
   }

   public static Stream<class_2338> getNeighbors(class_2338 blockPos) {
      return class_2350.method_42013().map(blockPos::method_10093);
   }

   /**
    * Depth-first walk over the six neighbors that collects positions into visited. The start
    * position is accepted whatever its block, so placement and removal can run before or after a
    * gear is actually there. Adding stops once visited holds more than 24 entries, so the list
    * tops out at 25. For example, a line of 30 gears yields 25 positions and counts as stuck.
    */
   public static List<class_2338> getNetwork(class_1936 world, class_2338 pos, List<class_2338> visited, boolean isFirst) {
      if (visited.size() > GEAR_CHAIN_LIMIT) {
         return new ArrayList<>();
      }
      if (visited.contains(pos)) {
         return new ArrayList<>();
      }
      if (!isFirst && !world.method_8320(pos).method_27852(ModBlocks.GEAR)) {
         return new ArrayList<>();
      }

      visited.add(pos);
      getNeighbors(pos).forEach(neighbor -> {
         getNetwork(world, neighbor, visited, false);
      });

      return visited;
   }

   /**
    * True if any gear in the list that is not stuck receives redstone power; the start position is
    * dropped here if it is not yet or no longer a gear.
    */
   public boolean shouldBePowered(class_1936 world, List<class_2338> network) {
      emitsRedstonePower = false;
      boolean isPowered = network.stream()
              .filter(blockPos -> world.method_8320(blockPos).method_27852(ModBlocks.GEAR))
              .filter(blockPos -> !world.method_8320(blockPos).method_11654(STUCK))
              .anyMatch(blockPos -> {
                return ((class_8235) world).method_49803(blockPos);
              });
      emitsRedstonePower = true;
      return isPowered;
   }

   @Override
   public class_2680 method_9605(class_1750 ctx) {
      class_1937 world = ctx.method_8045();
      class_2338 blockPos = ctx.method_8037();
      class_2680 baseState = super.method_9605(ctx);

      return processStateUpdate(world, blockPos, baseState);
   }

   @Override
   public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
      class_2680 baseState = super.method_9559(state, direction, neighborState, world, pos, neighborPos);

      return processStateUpdate(world, pos, baseState);
   }

   public class_2680 processStateUpdate(class_1936 world, class_2338 pos, class_2680 state) {
      // Client-side calls return the state unchanged; only the server computes networks.
      if (world.method_8608()) {
         return state;
      }

      List<class_2338> visited = new ArrayList<>();
      List<class_2338> network = getNetwork(world, pos, visited, true);

      boolean shouldBeStuck = network.size() > GEAR_CHAIN_LIMIT;
      boolean currentlyStuck = state.method_11654(STUCK);

      boolean shouldBePowered = shouldBePowered(world, network);
      boolean currentlyPowered = state.method_11654(POWERED);

      // Neighbors are notified only on a change, so the cascade ends once each gear's stored state
      // matches what its network computes.
      if (shouldBePowered != currentlyPowered || shouldBeStuck != currentlyStuck) {
         network.forEach(blockPos -> {
            world.method_8408(blockPos, this);
         });

         return state.method_11657(STUCK, shouldBeStuck).method_11657(POWERED, shouldBePowered);
      } else {
         return state;
      }
   }

   public boolean method_9506(class_2680 state) {
      return emitsRedstonePower;
   }


   public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
      // Gears never give strong power, so power does not pass through a block next to a gear.
      return 0;
   }

   public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
      // Output is 15 only when powered, not stuck and the emission flag is set, so any read made
      // during shouldBePowered sees 0.
      return state.method_11654(POWERED) && !state.method_11654(STUCK) && this.method_9506(state) ? 15 : 0;
   }

   public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
      // When added, the gear writes its recomputed state and then notifies all six neighbors.
      world.method_8501(pos, processStateUpdate(world, pos, state));
      for (class_2350 direction : class_2350.values()) {
         world.method_8452(pos.method_10093(direction), this);
      }
   }

   public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
      // The recomputed state is not stored here; the walk still notifies the network when the
      // result differs from the old state, and the six neighbors are notified afterwards either
      // way.
      processStateUpdate(world, pos, state);
      for (class_2350 direction : class_2350.values()) {
         world.method_8452(pos.method_10093(direction), this);
      }
   }
}
