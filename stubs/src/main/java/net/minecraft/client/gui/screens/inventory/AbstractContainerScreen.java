// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu's slots.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;
    protected Slot f_97734_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    public T getMenu() { return f_97732_; }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** Draws the background, the widgets and the active slots' items, then the hovered slot's tooltip. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the background and, at the end, the tooltip itself, whereas in Minecraft the
        // container screen subclasses call these from their own render.
        m_280273_(graphics);
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        f_97734_ = null;
        for (Slot slot : f_97732_.slots) {
            if (!slot.m_6659_()) continue;
            int x = f_97735_ + slot.x, y = f_97736_ + slot.y;
            if (slot.m_6657_()) graphics.m_280480_(slot.getItem(), x, y);
            // Counts only the 16 by 16 item square, whereas Minecraft's hover test reaches one
            // pixel past each side.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) f_97734_ = slot;
        }
        m_280072_(graphics, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280072_(GuiGraphics graphics, int x, int y) {
        if (f_97734_ != null && f_97734_.m_6657_()) graphics.m_280666_(f_96547_, List.of(f_97734_.getItem().m_41786_()), x, y);
    }

    @Override
    public void m_7379_() { f_96541_.f_91074_.m_6915_(); }
}
