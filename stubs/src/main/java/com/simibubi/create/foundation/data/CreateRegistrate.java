// Stand-in for Create's CreateRegistrate (Registrate): builders whose entries are created at their registry's RegisterEvent.
package com.simibubi.create.foundation.data;

import com.tterrag.registrate.util.entry.ItemEntry;
import com.tterrag.registrate.util.entry.MenuEntry;
import com.tterrag.registrate.util.entry.RegistryEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreateRegistrate {
    private final String modid;
    private final Map<Registry<?>, DeferredRegister<?>> registers = new LinkedHashMap<>();
    private final List<Runnable> clientSetup = new ArrayList<>();

    protected CreateRegistrate(String modid) { this.modid = modid; }

    public static CreateRegistrate create(String modid) { return new CreateRegistrate(modid); }

    @SuppressWarnings("unchecked")
    private <R, T extends R> RegistryObject<T> entry(Registry<R> registry, String name, Supplier<T> factory) {
        DeferredRegister<R> register = (DeferredRegister<R>) registers.computeIfAbsent(registry, r -> DeferredRegister.create(registry, modid));
        return register.register(name, factory);
    }

    public <T extends Item> ItemBuilder<T> item(String name, Function<Item.Properties, T> factory) {
        return new ItemBuilder<>(name, factory);
    }

    public <T extends AbstractContainerMenu, SC extends Screen> MenuBuilder<T> menu(String name, MenuType.Factory<T> factory,
            Supplier<MenuScreens.ScreenConstructor<T, SC>> screenFactory) {
        return new MenuBuilder<>(() -> {
            MenuEntry<T> entry = new MenuEntry<>(entry(BuiltInRegistries.MENU, name, () -> new MenuType<>(factory)));
            clientSetup.add(() -> MenuScreens.register(entry.get(), screenFactory.get()));
            return entry;
        });
    }

    public TabBuilder defaultCreativeTab(String name, Consumer<CreativeModeTab.Builder> config) {
        return new TabBuilder(() -> new RegistryEntry<>(entry(BuiltInRegistries.CREATIVE_MODE_TAB, name, () -> {
            CreativeModeTab.Builder builder = CreativeModeTab.builder();
            config.accept(builder);
            return builder.m_257652_();
        })));
    }

    /** Attaches every registry's entries, and the menu screens at client setup, to the mod bus. */
    public void registerEventListeners(IEventBus bus) {
        registers.values().forEach(register -> register.register(bus));
        bus.addListener(FMLClientSetupEvent.class, event -> clientSetup.forEach(Runnable::run));
    }

    /**
     * Registrate's own item builder also sets up a default model and a default name for data
     * generation; this one only chains the properties functions and registers the item.
     */
    public class ItemBuilder<T extends Item> {
        private final String name;
        private final Function<Item.Properties, T> factory;
        private UnaryOperator<Item.Properties> properties = p -> p;

        ItemBuilder(String name, Function<Item.Properties, T> factory) {
            this.name = name;
            this.factory = factory;
        }

        public ItemBuilder<T> properties(UnaryOperator<Item.Properties> func) {
            UnaryOperator<Item.Properties> before = properties;
            properties = p -> func.apply(before.apply(p));
            return this;
        }

        public ItemEntry<T> register() {
            return new ItemEntry<>(entry(BuiltInRegistries.ITEM, name, () -> factory.apply(properties.apply(new Item.Properties()))));
        }
    }

    public record MenuBuilder<T extends AbstractContainerMenu>(Supplier<MenuEntry<T>> registration) {
        public MenuEntry<T> register() { return registration.get(); }
    }

    public record TabBuilder(Supplier<RegistryEntry<CreativeModeTab>> registration) {
        public RegistryEntry<CreativeModeTab> register() { return registration.get(); }
    }
}
