/*
 * Data-generation entry point whose hook adds no providers, so a data generation run produces
 * nothing for this mod.
 */
package lunar.tinkerer.missedtinkering;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class MissedTinkeringDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}
}
