/*
 * Entry point run when the mod loads on both client and server; it triggers the block, block item,
 * item-group and block-entity registrations, which live in the registration classes' static
 * initializers.
 */
package lunar.tinkerer.missedtinkering;

import lunar.tinkerer.missedtinkering.block.ModBlockEntities;
import lunar.tinkerer.missedtinkering.block.ModBlocks;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MissedTinkering implements ModInitializer {
    public static final String MOD_ID = "missedtinkering";
    public static final Logger LOGGER = LoggerFactory.getLogger("missed-tinkering");

    @Override
    public void onInitialize() {
        ModBlocks.registerBlocks();
        ModBlocks.addBlocksToItemGroup();

        // The method has no body, so this call only loads ModBlockEntities, which runs its static
        // registrations.
        ModBlockEntities.registerBlockEntities();
    }
}
