/*
 * Lets the player edit the per-button settings and the two frequency items of each button held on
 * a controller item stack, then pushes the result to the server. m_7856_ builds every widget from
 * the current page, selection and settings, and each edit handler writes its change back to the
 * stack, requests a server send and calls m_7856_ again so the labels show the new state. Capture
 * modes (item, key, axis, controller button) are boolean flags set by buttons and consumed later
 * by bindInventoryItem, m_7933_ or the per-tick m_86600_. Sends are rate-limited through a
 * cooldown counter and a pending flag shared by sendSettingsToServer and m_86600_, and onDone
 * flushes a held-back send before returning to the parent screen.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import com.example.createmorecontrol.AllPackets;
import com.example.createmorecontrol.content.linkedcontroller.packet.SmartControllerSettingsPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import org.lwjgl.glfw.GLFW;

/**
 * Configuration screen: left column = paged button list with page nav,
 * right column = button settings + frequency picker.
 *
 * Layout: [<] [Page X/129] [>] ..... [Done]
 * Left: #1 Button ... #8 Button
 * Right: Mode / Toggle / Keybind / Freq1 / Freq2 / Clear
 * Below (9 item slots): inventory quick-bind
 */
public class SmartLinkedControllerFrequencyScreen extends Screen {

    /**
     * Screen shown again by onDone, which runs from the Done button or from an Escape press when
     * no capture is pending.
     */
    private final Screen parent;
    private final ItemStack controllerStack;
    /**
     * Parsed once in the constructor; every edit mutates this object, and saveAndRefresh writes it
     * back to controllerStack before sending.
     */
    private final SmartControllerSettings settings;

    private static final int BUTTONS_PER_PAGE = 8;

    // ── Debounce ─────────────────────────────────────────────────
    private int settingsSendCooldown = 0;
    /**
     * Set when a send is requested during the cooldown; m_86600_ performs it once the counter
     * reaches zero, and onDone performs it at once.
     */
    private boolean pendingSettingsSend = false;
    /**
     * Example: a send sets the counter to 4, and a second edit in the same tick only marks
     * pending. Ticks take the counter 4→3→2→1→0, and the fifth tick sends the held-back change.
     */
    private static final int SETTINGS_SEND_COOLDOWN_TICKS = 4;

    // ── Layout (320×260) ────────────────────────────────────────
    private static final int WINDOW_W = 320;
    private static final int WINDOW_H = 260;
    private static final int BTN_H = 18;
    private static final int BTN_GAP = 20;
    private static final int LEFT_BTN_W = 110;
    private static final int RIGHT_BTN_W = 120;

    /**
     * Top-left corner of the 320x260 window, recomputed on every m_7856_; every widget and drawing
     * position is an offset from it.
     */
    private int leftPos, topPos;

    // ── State ────────────────────────────────────────────────────
    private int currentPage = 0;
    /**
     * Absolute button index, not the row on the page, or -1 for none; while negative, the right
     * column has no controls and render shows the prompt instead.
     */
    private int selectedButton = -1;
    /**
     * Frequency slot that the next inventory click fills: 2 * selectedButton or 2 * selectedButton
     * + 1, and -1 when no item capture is armed.
     */
    private int bindingSlot = -1;

    /**
     * Capture flags. Escape clears them one per press in the order declared here, and selectButton
     * clears them all so a capture cannot land on a newly selected button.
     */
    private boolean waitingForItem = false;
    private boolean waitingForKeybind = false;
    private boolean waitingForAxisDetect = false;
    private boolean waitingForButtonDetect = false;

    // Freq item button positions (absolute Y of button row, -1 = inactive)
    private int freqItem1Y = -1, freqItem2Y = -1, freqItemX = -1;

    public SmartLinkedControllerFrequencyScreen(Screen parent, ItemStack controllerStack) {
        super(Component.m_237113_("Frequency Bindings"));
        this.parent = parent;
        this.controllerStack = controllerStack;
        // The settings are read from the stack only here, so later rebuilds show in-memory edits
        // rather than re-reading the stack.
        this.settings = SmartControllerSettings.fromItemStack(controllerStack);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        m_169413_();
        // Centres the window, e.g. a value of 480 in f_96543_ gives leftPos (480 - 320) / 2 = 80.
        leftPos = (this.f_96543_ - WINDOW_W) / 2;
        topPos = (this.f_96544_ - WINDOW_H) / 2;


        // ── Top bar: < Page N/D > ................. [Done] ──
        int navY = topPos + 6;
        int totalPages = 129; // 1028 buttons / 8 per page, rounded up
        String pageLabel = "Page " + (currentPage + 1) + "/" + totalPages;
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> previousPage())
                .m_252987_(leftPos + 6, navY, 20, 16).m_253136_());
        // The page label is a button with an empty action, so it only displays the page number.
        m_142416_(Button.m_253074_(Component.m_237113_(pageLabel), b -> {})
                .m_252987_(leftPos + 28, navY, 60, 16).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> nextPage())
                .m_252987_(leftPos + 90, navY, 20, 16).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> onDone())
                .m_252987_(leftPos + WINDOW_W - 40, navY, 34, 16).m_253136_());

        // ── Left column: button list ──
        int startIdx = currentPage * BUTTONS_PER_PAGE;
        // Example: currentPage 1 gives indices 8 to 15, labelled #9 to #16; the min keeps the last
        // page from running past BUTTON_COUNT.
        int endIdx = Math.min(startIdx + BUTTONS_PER_PAGE, SmartControllerSettings.BUTTON_COUNT);
        int y = topPos + 28;
        for (int i = startIdx; i < endIdx; i++) {
            final int buttonIdx = i;
            ButtonConfiguration config = settings.getButtonConfig(i);
            if (config == null) continue;
            String displayName = config.getDisplayName();
            // Keeps labels at 12 characters at most, e.g. a 13-character name keeps its first 11
            // characters plus "~".
            if (displayName.length() > 12) displayName = displayName.substring(0, 11) + "~";
            String label = "#" + (i + 1) + " " + displayName;

            // buttonIdx is a per-iteration final copy, so each row's lambda selects its own index
            // rather than the loop variable.
            Button btn = Button.m_253074_(Component.m_237113_(label), b -> selectButton(buttonIdx))
                    .m_252987_(leftPos + 6, y, LEFT_BTN_W, BTN_H).m_253136_();
            m_142416_(btn);
            y += BTN_GAP;
        }

        // ── Right column: controls ──
        addRightSideControls();
    }

    private void addRightSideControls() {
        // With nothing selected, the icon row positions are reset so render draws no frequency
        // icons.
        if (selectedButton < 0 || selectedButton >= SmartControllerSettings.BUTTON_COUNT) {
            freqItem1Y = -1;
            freqItem2Y = -1;
            return;
        }

        ButtonConfiguration config = settings.getButtonConfig(selectedButton);
        if (config == null) return;

        ItemStackHandler freqItems = SmartLinkedControllerItem.getFrequencyItems(controllerStack);
        // Each button owns two consecutive frequency slots, e.g. button #5 (index 4) uses slots 8
        // and 9.
        int slot1 = selectedButton * 2;
        int slot2 = selectedButton * 2 + 1;
        ItemStack item1 = freqItems.getStackInSlot(slot1);
        ItemStack item2 = freqItems.getStackInSlot(slot2);

        // The right column starts 8 px past the divider that render draws at leftPos + 160.
        int rightX = leftPos + 160 + 8;
        this.freqItemX = rightX;
        int y = topPos + 28;

        // Mode
        m_142416_(Button.m_253074_(
                Component.m_237113_("Mode: " + getModeLabel(config.getMode())),
                b -> {
                    // Cycling wraps from the last mode back to the first; getModeLabel's
                    // exhaustive switch shows that InputMode has exactly three constants.
                    ButtonConfiguration.InputMode[] modes = ButtonConfiguration.InputMode.values();
                    int cur = config.getMode().ordinal();
                    config.setMode(modes[(cur + 1) % modes.length]);
                    saveAndRefresh();
                }).m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        y += BTN_GAP;

        // Toggle
        m_142416_(Button.m_253074_(
                Component.m_237113_("Toggle: " + (config.isToggle() ? "ON" : "OFF")),
                b -> { config.setToggle(!config.isToggle()); saveAndRefresh(); })
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        y += BTN_GAP;

        // Mode-specific controls
        if (config.getMode() == ButtonConfiguration.InputMode.ANALOG) {
            // Each mode helper adds its rows starting at y and returns the y below its last row,
            // so the frequency rows always follow the mode-specific block.
            y = addAnalogControls(config, rightX, y);
        } else if (config.getMode() == ButtonConfiguration.InputMode.CONTROLLER_BUTTON) {
            y = addControllerButtonControls(config, rightX, y);
        } else {
            // DIGITAL lands in this branch; m_7933_ then reads the next key while
            // waitingForKeybind is set.
            m_142416_(Button.m_253074_(
                    Component.m_237113_("Set Keybind"),
                    b -> waitingForKeybind = true)
                    .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
            y += BTN_GAP;
        }
        
        y += 4;

        // Freq 1
        m_142416_(Button.m_253074_(
                Component.m_237113_("Freq 1: " + getItemLabel(item1)),
                b -> { bindingSlot = slot1; waitingForItem = true; })
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        // Recorded so render can draw the bound item beside this row. Example for DIGITAL: Mode at
        // topPos+28, Toggle at +48 and Set Keybind at +68 put Freq 1 at +92 and Freq 2 at +112.
        freqItem1Y = y;
        y += BTN_GAP;

        // Freq 2
        m_142416_(Button.m_253074_(
                Component.m_237113_("Freq 2: " + getItemLabel(item2)),
                b -> { bindingSlot = slot2; waitingForItem = true; })
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        freqItem2Y = y;
        y += 24;

        // Clear both
        m_142416_(Button.m_253074_(
                Component.m_237113_("Clear Both"),
                b -> {
                    // Empties both slots of the selected button in the handler fetched when the
                    // column was built, then stores that handler back on the stack before sending.
                    freqItems.setStackInSlot(slot1, ItemStack.f_41583_);
                    freqItems.setStackInSlot(slot2, ItemStack.f_41583_);
                    SmartLinkedControllerItem.setFrequencyItems(controllerStack, freqItems);
                    sendSettingsToServer();
                    m_7856_();
                }).m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());

        // Inventory picker row (below a bit)
        addInventoryPicker();
    }

    private int addAnalogControls(ButtonConfiguration config, int rightX, int y) {
        String axisName = config.getAnalogInput().getDisplayName();
        // Same truncation rule as the left column, at 18 characters.
        if (axisName.length() > 18) axisName = axisName.substring(0, 17) + "~";
        m_142416_(Button.m_253074_(
                Component.m_237113_(axisName),
                b -> {
                    // Steps through all 15 AnalogInput constants listed in getAxisAbsValue,
                    // wrapping to the first after the last.
                    ControllerInputHandler.AnalogInput[] vals = ControllerInputHandler.AnalogInput.values();
                    int cur = config.getAnalogInput().ordinal();
                    config.setAnalogInput(vals[(cur + 1) % vals.length]);
                    saveAndRefresh();
                }).m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        y += BTN_GAP;

        // Only arms detection; m_86600_ polls the controller each tick until an axis passes the
        // threshold.
        m_142416_(Button.m_253074_(
                Component.m_237113_("Auto-Detect Axis"),
                b -> waitingForAxisDetect = true)
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        y += BTN_GAP;

        m_142416_(Button.m_253074_(
                Component.m_237113_("Invert: " + (config.isInverted() ? "ON" : "OFF")),
                b -> { config.setInverted(!config.isInverted()); saveAndRefresh(); })
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        y += BTN_GAP;

        m_142416_(Button.m_253074_(
                Component.m_237113_("Pos Only: " + (config.isPositiveOnly() ? "ON" : "OFF")),
                b -> { config.setPositiveOnly(!config.isPositiveOnly()); saveAndRefresh(); })
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        y += BTN_GAP;

        m_142416_(Button.m_253074_(
                Component.m_237113_("Inv Output: " + (config.isInvertOutput() ? "ON" : "OFF")),
                b -> { config.setInvertOutput(!config.isInvertOutput()); saveAndRefresh(); })
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        y += BTN_GAP;

        m_142416_(Button.m_253074_(
                Component.m_237113_("Digital Out: " + (config.isDigitalMode() ? "ON" : "OFF")),
                b -> { config.setDigitalMode(!config.isDigitalMode()); saveAndRefresh(); })
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        return y + BTN_GAP;
    }

    private int addControllerButtonControls(ButtonConfiguration config, int rightX, int y) {
        m_142416_(Button.m_253074_(
                Component.m_237113_("Btn: " + config.getControllerButton().getDisplayName()),
                b -> {
                    ControllerInputHandler.ControllerButton[] vals = ControllerInputHandler.ControllerButton.values();
                    int cur = config.getControllerButton().ordinal();
                    config.setControllerButton(vals[(cur + 1) % vals.length]);
                    saveAndRefresh();
                }).m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        y += BTN_GAP;

        // Only arms detection; m_86600_ takes the first pressed button it reports.
        m_142416_(Button.m_253074_(
                Component.m_237113_("Detect Button"),
                b -> waitingForButtonDetect = true)
                .m_252987_(rightX, y, RIGHT_BTN_W, BTN_H).m_253136_());
        return y + BTN_GAP;
    }

    /** Adds one row of 9 item slots at the bottom of the window. */
    private void addInventoryPicker() {
        // Same row position that render uses to overlay the item icons, so the icons sit exactly
        // on these 16x16 buttons.
        int invY = topPos + WINDOW_H - 28;
        int slotX = leftPos + 6;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            for (int i = 0; i < 9; i++) {
                ItemStack stack = mc.f_91074_.m_150109_().m_8020_(i);
                // The copy is taken when the row is built, so a click binds the stack as it was at
                // the last rebuild even if the inventory has changed since.
                ItemStack invStack = stack.m_41777_();
                m_142416_(Button.m_253074_(
                        Component.m_237113_(""),
                        b -> bindInventoryItem(invStack))
                        .m_252987_(slotX + i * 18, invY, 16, 16).m_253136_());
            }
        }
    }

    private void saveAndRefresh() {
        // The stack is written before sending because sendSettingsToServer builds its packet from
        // the stack's tag.
        SmartControllerSettings.saveToItemStack(controllerStack, settings);
        sendSettingsToServer();
        m_7856_();
    }

    private String getModeLabel(ButtonConfiguration.InputMode mode) {
        // An exhaustive switch expression without default, so adding an InputMode constant fails
        // to compile until it is labelled here.
        return switch (mode) {
            case DIGITAL -> "DIGITAL";
            case ANALOG -> "ANALOG";
            case CONTROLLER_BUTTON -> "BUTTON";
        };
    }

    private void selectButton(int buttonIdx) {
        selectedButton = buttonIdx;
        // Clearing every capture flag keeps a pending key, axis, button or item capture from being
        // applied to the newly selected button.
        bindingSlot = -1;
        waitingForItem = false;
        waitingForKeybind = false;
        waitingForAxisDetect = false;
        waitingForButtonDetect = false;
        m_7856_();
    }

    private String getItemLabel(ItemStack stack) {
        if (stack.m_41619_()) return "[Empty]";
        String name = stack.m_41786_().getString();
        // Limits item names to 10 characters: 9 characters plus "~".
        return name.length() > 10 ? name.substring(0, 9) + "~" : name;
    }

    private void previousPage() {
        // Clamps at page 0 and drops the selection, since the selected row may no longer be on
        // screen.
        if (currentPage > 0) currentPage--;
        selectedButton = -1;
        m_7856_();
    }

    private void nextPage() {
        int totalPages = 129;
        // Stops at index 128, the last of the 129 pages also used in the top bar label.
        if (currentPage < totalPages - 1) currentPage++;
        selectedButton = -1;
        m_7856_();
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Panels are drawn before super.m_88315_, so the widgets appear over them.
        m_280273_(gfx);

        // Outer border
        gfx.m_280509_(leftPos - 1, topPos - 1, leftPos + WINDOW_W + 1, topPos + WINDOW_H + 1, 0xFF111111);
        gfx.m_280509_(leftPos, topPos, leftPos + WINDOW_W, topPos + WINDOW_H, 0xFF2A2A2A);

        // Title bar
        gfx.m_280509_(leftPos, topPos, leftPos + WINDOW_W, topPos + 24, 0xFF1A1A1A);
        // Centred horizontally, at 10 px above the window's top edge.
        gfx.m_280137_(this.f_96547_, "Smart Controller Config", leftPos + WINDOW_W / 2, topPos - 10, 0x00DDFF);

        // Column divider
        int midX = leftPos + 160;
        gfx.m_280509_(midX - 1, topPos + 24, midX, topPos + WINDOW_H - 34, 0xFF444444);
        // Horizontal divider above inventory slots
        gfx.m_280509_(leftPos + 4, topPos + WINDOW_H - 34, leftPos + WINDOW_W - 4, topPos + WINDOW_H - 33, 0xFF444444);

        // Selected row highlight
        if (selectedButton >= 0) {
            int startIdx = currentPage * BUTTONS_PER_PAGE;
            int localIdx = selectedButton - startIdx;
            if (localIdx >= 0 && localIdx < BUTTONS_PER_PAGE) {
                // Uses the same start (topPos + 28) and spacing (BTN_GAP) as the left column loop;
                // e.g. local row 2 is highlighted at topPos + 68.
                int hy = topPos + 28 + localIdx * BTN_GAP;
                gfx.m_280509_(leftPos + 4, hy - 1, leftPos + 6 + LEFT_BTN_W + 2, hy + BTN_H + 1, 0xFF5588AA);
            }
        }

        // Prompt on right side if nothing selected
        if (selectedButton < 0) {
            int rightMid = midX + 80;
            gfx.m_280137_(this.f_96547_, "Select a button", rightMid, topPos + 80, 0xFF888888);
            gfx.m_280137_(this.f_96547_, "on the left", rightMid, topPos + 94, 0xFF888888);
        }

        // Draw item icons for freq slots
        if (selectedButton >= 0 && freqItem1Y > 0 && freqItemX > 0) {
            ItemStackHandler freqItems = SmartLinkedControllerItem.getFrequencyItems(controllerStack);
            int slot1 = selectedButton * 2;
            int slot2 = selectedButton * 2 + 1;
            ItemStack item1 = freqItems.getStackInSlot(slot1);
            ItemStack item2 = freqItems.getStackInSlot(slot2);
            // Icons sit 2 px right of the 120 px frequency buttons and 1 px below their top, read
            // live from the stack each frame.
            drawItemIcon(gfx, freqItemX + RIGHT_BTN_W + 2, freqItem1Y + 1, item1);
            drawItemIcon(gfx, freqItemX + RIGHT_BTN_W + 2, freqItem2Y + 1, item2);
        }

        // Status
        String statusMsg = null;
        int statusColor = 0xFFFFFF;
        // When several flags are set, only the first in this order gets a status line.
        if (waitingForItem) { statusMsg = "Click inventory item below"; statusColor = 0xFFFF55; }
        else if (waitingForKeybind) { statusMsg = "Press any key..."; statusColor = 0x55FFFF; }
        else if (waitingForAxisDetect) { statusMsg = "Move an axis now..."; statusColor = 0x55FF55; }
        else if (waitingForButtonDetect) { statusMsg = "Press a button now..."; statusColor = 0xFF55FF; }
        if (statusMsg != null) {
            gfx.m_280137_(this.f_96547_, statusMsg, leftPos + WINDOW_W / 2, topPos + WINDOW_H - 44, statusColor);
        }

        // Widgets are drawn here, after the panels and status text, and before the inventory
        // icons.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);

        // Draw inventory item icons on top of the buttons
        int invY = topPos + WINDOW_H - 28;
        int slotX = leftPos + 6;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            for (int i = 0; i < 9; i++) {
                // Read live every frame, unlike the stacks captured for the click handlers in
                // addInventoryPicker.
                ItemStack stack = mc.f_91074_.m_150109_().m_8020_(i);
                drawItemIcon(gfx, slotX + i * 18, invY, stack);
            }
        }
    }

    private void drawItemIcon(GuiGraphics gfx, int x, int y, ItemStack stack) {
        // A grey 16x16 frame with a dark inner square, drawn even for empty stacks so empty slots
        // stay visible.
        gfx.m_280509_(x, y, x + 16, y + 16, 0xFF555555);
        gfx.m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF1A1A1A);
        if (!stack.m_41619_()) gfx.m_280480_(stack, x, y);
    }

    private void bindInventoryItem(ItemStack stack) {
        // Ignores clicks unless a Freq button armed a capture, and never binds an empty stack.
        if (!waitingForItem || bindingSlot < 0 || stack.m_41619_()) return;
        ItemStackHandler freqItems = SmartLinkedControllerItem.getFrequencyItems(controllerStack);
        // The bound stack is a fresh copy passed through m_41764_(1), not the captured stack
        // itself.
        ItemStack singleItem = stack.m_41777_();
        singleItem.m_41764_(1);
        freqItems.setStackInSlot(bindingSlot, singleItem);
        SmartLinkedControllerItem.setFrequencyItems(controllerStack, freqItems);
        sendSettingsToServer();
        waitingForItem = false;
        bindingSlot = -1;
        m_7856_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape first cancels a pending capture, one per press, and closes the screen only when
        // none is pending.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (waitingForItem) { waitingForItem = false; bindingSlot = -1; return true; }
            if (waitingForKeybind) { waitingForKeybind = false; return true; }
            if (waitingForAxisDetect) { waitingForAxisDetect = false; return true; }
            if (waitingForButtonDetect) { waitingForButtonDetect = false; return true; }
            onDone();
            return true;
        }
        // A key is taken only for a DIGITAL button; otherwise it falls through to super, and the
        // wait stays armed.
        if (waitingForKeybind && selectedButton >= 0 && selectedButton < SmartControllerSettings.BUTTON_COUNT) {
            ButtonConfiguration config = settings.getButtonConfig(selectedButton);
            if (config != null && config.getMode() == ButtonConfiguration.InputMode.DIGITAL) {
                config.setKeyCode(keyCode);
                String keyName = GLFW.glfwGetKeyName(keyCode, scanCode);
                // Keys with no printable name fall back to their code, e.g. keyCode 340 is stored
                // as "KEY 340" after upper-casing.
                if (keyName == null || keyName.isBlank())
                    keyName = "Key " + keyCode;
                config.setKeyName(keyName.toUpperCase());
                waitingForKeybind = false;
                saveAndRefresh();
                return true;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() { return false; }

    private void onDone() {
        // Ticks stop with the screen, so a send still held back by the cooldown goes out now.
        if (pendingSettingsSend) { settingsSendCooldown = 0; sendSettingsToServer(); }
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public void m_86600_() {
        // Counts the send cooldown down and fires a held-back send on the first tick that finds it
        // at zero.
        super.m_86600_();
        if (settingsSendCooldown > 0) {
            settingsSendCooldown--;
        } else if (pendingSettingsSend) {
            pendingSettingsSend = false;
            sendSettingsToServer();
        }
        if (waitingForAxisDetect && selectedButton >= 0
                && selectedButton < SmartControllerSettings.BUTTON_COUNT) {
            ControllerInputHandler.ControllerState controller = ControllerInputHandler.getPrimaryController();
            if (controller != null) {
                // The most-moved axis is committed only when its value on this controller passes
                // 0.5, e.g. a stick at 0.3 keeps the wait armed for later ticks.
                ControllerInputHandler.AnalogInput detected = ControllerInputHandler.getMostMovedAxis();
                float val = getAxisAbsValue(controller, detected);
                if (val > 0.5f) {
                    ButtonConfiguration config = settings.getButtonConfig(selectedButton);
                    // A change of mode while waiting leaves the flag set, so detection resumes if
                    // the button returns to ANALOG.
                    if (config != null && config.getMode() == ButtonConfiguration.InputMode.ANALOG) {
                        config.setAnalogInput(detected);
                        waitingForAxisDetect = false;
                        saveAndRefresh();
                    }
                }
            }
        }
        if (waitingForButtonDetect && selectedButton >= 0
                && selectedButton < SmartControllerSettings.BUTTON_COUNT) {
            // A null result means no press this tick, so polling continues on the next tick.
            ControllerInputHandler.ControllerButton detected = ControllerInputHandler.getPressedButton();
            if (detected != null) {
                ButtonConfiguration config = settings.getButtonConfig(selectedButton);
                if (config != null && config.getMode() == ButtonConfiguration.InputMode.CONTROLLER_BUTTON) {
                    config.setControllerButton(detected);
                    waitingForButtonDetect = false;
                    saveAndRefresh();
                }
            }
        }
    }

    private float getAxisAbsValue(ControllerInputHandler.ControllerState c, ControllerInputHandler.AnalogInput axis) {
        // The Y halves use the opposite sign from X: a leftStickY of -0.8 gives 0.8 for
        // LEFT_STICK_Y_POSITIVE and 0 for LEFT_STICK_Y_NEGATIVE.
        return switch (axis) {
            case LEFT_STICK_X -> Math.abs(c.leftStickX);
            case LEFT_STICK_X_POSITIVE -> Math.max(0, c.leftStickX);
            case LEFT_STICK_X_NEGATIVE -> Math.max(0, -c.leftStickX);
            case LEFT_STICK_Y -> Math.abs(c.leftStickY);
            case LEFT_STICK_Y_POSITIVE -> Math.max(0, -c.leftStickY);
            case LEFT_STICK_Y_NEGATIVE -> Math.max(0, c.leftStickY);
            case RIGHT_STICK_X -> Math.abs(c.rightStickX);
            case RIGHT_STICK_X_POSITIVE -> Math.max(0, c.rightStickX);
            case RIGHT_STICK_X_NEGATIVE -> Math.max(0, -c.rightStickX);
            case RIGHT_STICK_Y -> Math.abs(c.rightStickY);
            case RIGHT_STICK_Y_POSITIVE -> Math.max(0, -c.rightStickY);
            case RIGHT_STICK_Y_NEGATIVE -> Math.max(0, c.rightStickY);
            case LEFT_TRIGGER -> Math.abs(c.leftTrigger);
            case RIGHT_TRIGGER -> Math.abs(c.rightTrigger);
            // Measures the gap between triggers, e.g. right 0.9 and left 0.2 give 0.7, while equal
            // triggers give 0.
            case TRIGGERS_COMBINED -> Math.abs(c.rightTrigger - c.leftTrigger);
        };
    }

    private void sendSettingsToServer() {
        // During the cooldown the request is only recorded; the packet is built later from the
        // stack as it is then, so it carries every edit made in between.
        if (settingsSendCooldown > 0) { pendingSettingsSend = true; return; }
        CompoundTag tag = controllerStack.m_41783_();
        // A stack without a tag sends an empty CompoundTag rather than null.
        AllPackets.sendToServer(new SmartControllerSettingsPacket(tag == null ? new CompoundTag() : tag.m_6426_()));
        // Restarting the cooldown here means at most one packet goes out per five ticks, except
        // when onDone forces the counter to zero.
        settingsSendCooldown = SETTINGS_SEND_COOLDOWN_TICKS;
        pendingSettingsSend = false;
    }
}
