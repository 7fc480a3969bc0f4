/*
 * Renders an on-screen readout of the primary gamepad's stick and trigger values, one labelled bar
 * per axis, using the state ControllerInputHandler last stored. Nothing is drawn until toggle has
 * switched the static enabled flag on, and the flag keeps its value between calls. When
 * getPrimaryController returns null, only a message appears below the title. Stick axes fill
 * outward from the bar's centre, and triggers fill from the left edge.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class InputDebugOverlay {

    private static boolean enabled = false;

    /**
     * Returns the new value, so the caller can report whether the overlay is now on.
     */
    public static boolean toggle() {
        enabled = !enabled;
        return enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void render(GuiGraphics graphics) {
        if (!enabled)
            return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91066_.f_92062_)
            return;

        ControllerInputHandler.ControllerState state = ControllerInputHandler.getPrimaryController();
        Font font = mc.f_91062_;

        // Each row moves y down by lineHeight, and bars begin 48 pixels right of x so the label
        // fits before them.
        int x = 8;
        int y = 8;
        int width = 170;
        int lineHeight = 12;

        // Background
        graphics.m_280509_(x - 4, y - 4, x + width + 140, y + lineHeight * 8 + 14, 0xAA000000);
        graphics.m_280056_(font, "Controller Inputs", x, y, 0xFFFFFF, false);
        y += lineHeight;

        if (state == null) {
            graphics.m_280056_(font, "No controller connected", x, y, 0xFF5555, false);
            return;
        }

        // Bars
        drawSignedBar(graphics, font, x, y, width, "LS X", state.leftStickX);
        y += lineHeight;
        drawSignedBar(graphics, font, x, y, width, "LS Y", state.leftStickY);
        y += lineHeight;
        drawSignedBar(graphics, font, x, y, width, "RS X", state.rightStickX);
        y += lineHeight;
        drawSignedBar(graphics, font, x, y, width, "RS Y", state.rightStickY);
        y += lineHeight;
        drawUnsignedBar(graphics, font, x, y, width, "LT", state.leftTrigger);
        y += lineHeight;
        drawUnsignedBar(graphics, font, x, y, width, "RT", state.rightTrigger);
        y += lineHeight;

    }

    private static void drawSignedBar(GuiGraphics graphics, Font font, int x, int y, int width, String label,
            float value) {
        // The clamp to -1..1 applies only to the display, so a stored overdrive of up to 1.1 shows
        // as a full half-bar. With width 170 the centre sits at barX + 85, and -0.5 fills round(85
        // * 0.5) = 43 pixels left of it.
        float clamped = Math.max(-1f, Math.min(1f, value));
        int barX = x + 48;
        int barY = y + 2;
        int barWidth = width;
        int barHeight = 8;
        int center = barX + barWidth / 2;

        // Label
        graphics.m_280056_(font, label + String.format(": %+.2f", clamped), x, y, 0xDDDDDD, false);

        // Background
        graphics.m_280509_(barX, barY, barX + barWidth, barY + barHeight, 0xFF1E1E1E);
        graphics.m_280509_(center - 1, barY, center + 1, barY + barHeight, 0xFF666666);

        // Fill
        int fill = Math.round((barWidth / 2f) * Math.abs(clamped));
        if (clamped > 0f) {
            graphics.m_280509_(center, barY, center + fill, barY + barHeight, 0xFF55AAFF);
        } else if (clamped < 0f) {
            graphics.m_280509_(center - fill, barY, center, barY + barHeight, 0xFF55AAFF);
        }

    }

    private static void drawUnsignedBar(GuiGraphics graphics, Font font, int x, int y, int width, String label,
            float value) {
        // With width 170, a trigger reading of 0.25 fills round(42.5) = 43 pixels from the left
        // edge.
        float clamped = Math.max(0f, Math.min(1f, value));
        int barX = x + 48;
        int barY = y + 2;
        int barWidth = width;
        int barHeight = 8;
        int fill = Math.round(barWidth * clamped);

        graphics.m_280056_(font, label + String.format(": %.2f", clamped), x, y, 0xDDDDDD, false);
        graphics.m_280509_(barX, barY, barX + barWidth, barY + barHeight, 0xFF1E1E1E);
        graphics.m_280509_(barX, barY, barX + fill, barY + barHeight, 0xFF88DD55);

    }

}
