/*
 * Shows a centered panel listing eight button slots per page, each labelled with its 1-based
 * number and its current binding. Clicking a slot starts capture mode, and the next key press
 * writes that key's code and a readable name into the slot's configuration. The settings are
 * loaded from the controller stack once, edited in memory, and written back after each captured
 * key and again on close. Changing page or capturing a key rebuilds every widget by calling
 * m_7856_ again.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

/**
 * Settings GUI for configuring Smart Controller buttons.
 * Shows the buttons page by page with their current keybinds.
 */
public class SmartControllerSettingsScreen extends Screen {
    
    private final Screen parent;
    private final ItemStack controllerStack;
    private SmartControllerSettings settings;
    
    private int selectedButton = -1;
    private boolean waitingForInput = false;

    // Pagination
    private int pageIndex = 0; // 0-based
    private static final int BUTTONS_PER_PAGE = 8; // 1028 buttons => 129 pages

    // UI sizing
    private static final int WIDTH = 220;
    private static final int HEIGHT = 260;
    private static final int ROW_HEIGHT = 24;
    
    private int leftPos;
    private int topPos;

    private Button prevPage;
    private Button nextPage;
    
    public SmartControllerSettingsScreen(Screen parent, ItemStack controllerStack) {
        super(Component.m_237113_("Keybind Settings"));
        this.parent = parent;
        this.controllerStack = controllerStack;
        // Settings are read once here; later edits change this object and reach the stack only
        // through saveToItemStack.
        this.settings = SmartControllerSettings.fromItemStack(controllerStack);
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // Centers the 220x260 panel on the current screen size, and this runs again each time the
        // widgets are rebuilt.
        this.leftPos = (this.f_96543_ - WIDTH) / 2;
        this.topPos = (this.f_96544_ - HEIGHT) / 2;
        
        // Clear previous widgets so re-init works reliably
        this.m_169413_();

        int gridY = topPos + 24;
        int startIndex = pageIndex * BUTTONS_PER_PAGE;
        // On the last page (pageIndex 128), startIndex is 1024 and endIndex is min(1032, 1028) =
        // 1028, so only four rows are created.
        int endIndex = Math.min(startIndex + BUTTONS_PER_PAGE, SmartControllerSettings.BUTTON_COUNT);

        // Create buttons only for the active page
        for (int i = startIndex; i < endIndex; i++) {
            final int index = i;
            ButtonConfiguration config = settings.getButtonConfig(i);

            int row = i - startIndex;
            int btnX = leftPos + 10;
            // Rows are 24 px apart starting 24 px under the panel top, so row 3 sits at topPos +
            // 96 and the eight rows span 192 px.
            int btnY = gridY + (row * ROW_HEIGHT);

            // The label is 1-based while the click handler keeps the 0-based index captured in the
            // final local.
            Button btn = Button.m_253074_(Component.m_237113_("Button " + (i + 1) + ": " + config.getDisplayName()),
                    button -> onButtonClick(index))
                    .m_252987_(btnX, btnY, 200, 20)
                    .m_253136_();

            this.m_142416_(btn);
        }

        // Pagination buttons (placed under grid, spaced)
        int buttonsY = topPos + 24 + (BUTTONS_PER_PAGE * ROW_HEIGHT) + 6;

        // Left paging button
        this.prevPage = this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> changePage(-1))
                .m_252987_(leftPos + 8, buttonsY, 20, 18)
                .m_253136_());

        // Right paging button
        this.nextPage = this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> changePage(1))
                .m_252987_(leftPos + WIDTH - 28, buttonsY, 20, 18)
                .m_253136_());

        // Close button in bottom-right (but keep it inside the panel)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), button -> onDone())
                .m_252987_(leftPos + WIDTH - 88, topPos + HEIGHT - 24, 80, 18)
                .m_253136_());

        updatePageButtons();
    }

    private void updatePageButtons() {
        // Rounds up: (1028 + 7) / 8 = 129 pages, so the last valid pageIndex is 128.
        int totalPages = (SmartControllerSettings.BUTTON_COUNT + BUTTONS_PER_PAGE - 1) / BUTTONS_PER_PAGE;
        if (prevPage != null) {
            // Sets f_93623_ of each paging button to whether a page exists in that direction.
            prevPage.f_93623_ = pageIndex > 0;
        }
        if (nextPage != null) {
            nextPage.f_93623_ = pageIndex < totalPages - 1;
        }
    }
    
    private void onButtonClick(int index) {
        this.selectedButton = index;
        this.waitingForInput = true;
    }

    private void changePage(int delta) {
        int totalPages = (SmartControllerSettings.BUTTON_COUNT + BUTTONS_PER_PAGE - 1) / BUTTONS_PER_PAGE;
        // Clamps to 0..128, so pressing "<" on page 0 gives max(0, min(128, -1)) = 0 and the page
        // stays unchanged.
        this.pageIndex = Math.max(0, Math.min(totalPages - 1, pageIndex + delta));
        // Cancels any pending capture so a key press after paging doesn't bind a slot from the
        // previous page.
        this.selectedButton = -1;
        this.waitingForInput = false;
        this.m_7856_();
    }
    
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // A key is captured only while a slot is selected; every other key press goes to the
        // default Screen handling.
        if (waitingForInput && selectedButton >= 0) {
            // Capture this key as the new keybind
            ButtonConfiguration config = settings.getButtonConfig(selectedButton);
            config.setKeyCode(keyCode);

            // Derive a human readable key name using GLFW key names (works for special keys)
            String name = GLFW.glfwGetKeyName(keyCode, scanCode);
            if (name == null || name.isBlank()) {
                // fallback to InputConstants translation
                InputConstants.Key key = InputConstants.m_84827_(keyCode, scanCode);
                name = key.m_84875_().getString();
            }

            config.setKeyName(name);
            
            waitingForInput = false;
            selectedButton = -1;
            
            // Save settings
            SmartControllerSettings.saveToItemStack(controllerStack, settings);
            
            // Refresh display
            this.m_7856_();
            
            return true;
        }
        
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
    
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw screen background
        this.m_280273_(graphics);

        int x = leftPos;
        int y = topPos;

        // Main panel border (slightly darker)
        graphics.m_280509_(x, y, x + WIDTH, y + HEIGHT, 0xFF2A2A2A);
        // Inner panel shade
        graphics.m_280509_(x + 2, y + 2, x + WIDTH - 2, y + HEIGHT - 2, 0xFF1A1A1A);

        // Title bar
        graphics.m_280509_(x + 4, y + 4, x + WIDTH - 4, y + 20, 0xFF3A3A3A);
        graphics.m_280614_(this.f_96547_, this.f_96539_, x + 10, y + 8, 0x00DDFF, true);

        // Button grid background for the page
        int gridX = x + 8;
        int gridY = y + 24;
        int gridWidth = WIDTH - 16;
        int gridHeight = BUTTONS_PER_PAGE * ROW_HEIGHT;
        graphics.m_280509_(gridX - 2, gridY - 2, gridX + gridWidth + 2, gridY + gridHeight + 2, 0xFF3A3A3A);
        graphics.m_280509_(gridX - 1, gridY - 1, gridX + gridWidth + 1, gridY + gridHeight + 1, 0xFF0A0A0A);

        // Page indicator below grid near paging buttons
        int totalPages = (SmartControllerSettings.BUTTON_COUNT + BUTTONS_PER_PAGE - 1) / BUTTONS_PER_PAGE;
        String pageText = "Page " + (pageIndex + 1) + "/" + totalPages;
        // Centers the page text by subtracting half its rendered width from the panel's midpoint.
        graphics.m_280056_(this.f_96547_, pageText, x + (WIDTH / 2) - (this.f_96547_.m_92895_(pageText) / 2), gridY + gridHeight + 2, 0xCCCCCC, false);

        // Instruction text above panel
        if (waitingForInput && selectedButton >= 0) {
            String msg = "Press any key to bind Button " + (selectedButton + 1) + "...";
            // The prompt is centered on the screen width and drawn 15 px above the panel.
            graphics.m_280137_(this.f_96547_, msg, this.f_96543_ / 2, this.topPos - 15, 0xFFFF00);
        } else {
            String msg = "Click a button, then press a key to bind";
            graphics.m_280137_(this.f_96547_, msg, this.f_96543_ / 2, this.topPos - 15, 0xAAAAAA);
        }

        // Widgets are drawn last, after the panels, so the buttons appear on top of the grid
        // background.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
    
    @Override
    public void m_7379_() {
        // Closing the screen takes the same path as the Close button, so settings are saved either
        // way.
        onDone();
    }
    
    private void onDone() {
        SmartControllerSettings.saveToItemStack(controllerStack, settings);
        this.f_96541_.m_91152_(parent);
    }
}
