// Stand-in for Minecraft's GuiGraphics: records each fill, text, item and tooltip drawn, as the renderer is not rebuilt.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Drawn(String kind, String text, int x, int y, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * When x2 is less than x1 this records a negative size, whereas Minecraft's fill swaps the
     * corners first.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", (x2 - x1) + "x" + (y2 - y1), x1, y1, color));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn("text", text, x, y, color));
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add(new Drawn("item", stack.m_41720_().toString(), x, y, 0));
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        // Every line is recorded at the cursor point itself, whereas Minecraft draws the tooltip
        // box beside the cursor and stacks the lines.
        for (Component line : lines) drawn.add(new Drawn("tooltip", line.getString(), x, y, 0));
    }

    /** The texts drawn, in order. */
    public List<String> texts() {
        return drawn.stream().filter(d -> d.kind().equals("text")).map(Drawn::text).toList();
    }
}
