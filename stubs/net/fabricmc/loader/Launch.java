// Stand-in for Fabric Loader's start: calls the entrypoints that fabric.mod.json names and prints what got registered.
package net.fabricmc.loader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class Launch {
	private static boolean started;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("blocks: " + join(class_7923.field_41175.ids()));
		System.out.println("items: " + join(class_7923.field_41178.ids()));
		System.out.println("block entity types: " + join(class_7923.field_41181.ids()));
		System.out.println("screen handler types: " + join(class_7923.field_41187.ids()));
		System.out.println("redstone group: " + join(redstoneGroup().entries.stream().map(item -> class_7923.field_41178.getId(item.asItem())).toList()));
		class_1657 player = new class_1657();
		for (class_2960 id : class_7923.field_41187.ids()) {
			class_3917<?> type = class_7923.field_41187.get(id);
			System.out.println("screen for " + id + ": " + screenName(type, player));
		}
		BlockRenderLayerMap.INSTANCE.layers.forEach((block, layer) ->
				System.out.println("render layer of " + class_7923.field_41175.getId(block) + ": " + layer.name()));
	}

	/** Calls the main, then the client entrypoints, once. */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		JsonObject entrypoints;
		try (Reader reader = new InputStreamReader(Launch.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		// Every main and client entry is read as a class name and built with its no-argument
		// constructor, and both lists always run; Fabric Loader also accepts entries that name a
		// field or method or go through a language adapter, and runs client entrypoints only on
		// the client.
		for (var entry : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(entry.getAsString())).onInitialize();
		}
		for (var entry : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(entry.getAsString())).onInitializeClient();
		}
	}

	public static FabricItemGroupEntries redstoneGroup() {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).invoker().modifyEntries(entries);
		return entries;
	}

	private static Object create(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	private static String join(Collection<?> values) {
		return values.stream().map(String::valueOf).collect(Collectors.joining(", "));
	}

	private static <T extends class_1703> String screenName(class_3917<T> type, class_1657 player) {
		var screen = class_3929.open(type, type.create(0, player.inventory), player.inventory, class_2561.method_43471(""));
		return screen == null ? "none" : screen.getClass().getSimpleName();
	}
}
