// Stand-in for Fabric API's FabricDataGenerator: the data generator, here only a type.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
