// Stand-in for Minecraft's ItemProperties: item property functions that model overrides read.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, PropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, PropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
    }

    public static PropertyFunction getProperty(Item item, ResourceLocation name) {
        // Looks only at functions registered for this item, whereas Minecraft also finds generic
        // properties shared by all items.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }

    public interface PropertyFunction {
        float call(ItemStack stack, Level level, Player entity, int seed);
    }
}
