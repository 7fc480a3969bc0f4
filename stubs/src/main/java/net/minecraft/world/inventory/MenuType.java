// Stand-in for Minecraft's MenuType, with a factory (as Registrate's) that is handed the type and reads the extra data.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final Factory<T> factory;

    public MenuType(Factory<T> factory) { this.factory = factory; }

    public T create(int id, Inventory inventory, FriendlyByteBuf extraData) {
        return factory.create(this, id, inventory, extraData);
    }

    public interface Factory<T extends AbstractContainerMenu> {
        T create(MenuType<T> type, int id, Inventory inventory, FriendlyByteBuf extraData);
    }
}
