/*
 * Holds one configuration for each of the BUTTON_COUNT button slots and converts the whole set to
 * and from an NBT compound kept on the controller stack under NBT_KEY. fromItemStack builds a new,
 * separate settings object on every call, so edits reach the stack only through saveToItemStack,
 * which writes the full button list again.
 */
package com.example.createmorecontrol.content.linkedcontroller;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/**
 * Container for all button configurations (keybinds + modes).
 * Stores all BUTTON_COUNT buttons.
 */
public class SmartControllerSettings {
    
    public static final String NBT_KEY = "SmartControllerSettings";
    
    public static final int BUTTON_COUNT = 1028;
    
    private ButtonConfiguration[] buttonConfigs;
    
    /**
     * Every slot gets a default configuration up front, so a freshly built settings object has no
     * null entries and load only needs to overwrite the slots that were saved.
     */
    public SmartControllerSettings() {
        this.buttonConfigs = new ButtonConfiguration[BUTTON_COUNT];
        for (int i = 0; i < BUTTON_COUNT; i++) {
            buttonConfigs[i] = new ButtonConfiguration();
        }
    }
    
    public ButtonConfiguration getButtonConfig(int index) {
        // An index outside 0..BUTTON_COUNT-1 yields null instead of throwing, so callers must
        // null-check.
        if (index >= 0 && index < BUTTON_COUNT) {
            return buttonConfigs[index];
        }
        return null;
    }
    
    public void setButtonConfig(int index, ButtonConfiguration config) {
        if (index >= 0 && index < BUTTON_COUNT) {
            buttonConfigs[index] = config;
        }
    }
    
    public int getButtonCount() {
        return BUTTON_COUNT;
    }
    
    // --- Serialization ---
    
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ListTag buttonList = new ListTag();
        
        for (int i = 0; i < BUTTON_COUNT; i++) {
            buttonList.add(buttonConfigs[i].save());
        }
        
        tag.m_128365_("Buttons", buttonList);
        return tag;
    }
    
    public static SmartControllerSettings load(CompoundTag tag) {
        SmartControllerSettings settings = new SmartControllerSettings();
        
        if (tag.m_128441_("Buttons")) {
            ListTag buttonList = tag.m_128437_("Buttons", 10);
            // Reads no more than BUTTON_COUNT entries: with 10 saved entries, slots 0-9 are loaded
            // and slots 10-1027 keep the constructor defaults; entries past 1027 are ignored.
            for (int i = 0; i < Math.min(buttonList.size(), BUTTON_COUNT); i++) {
                settings.buttonConfigs[i] = ButtonConfiguration.load(buttonList.m_128728_(i));
            }
        }
        
        return settings;
    }
    
    // --- ItemStack Integration ---
    
    public static SmartControllerSettings fromItemStack(ItemStack stack) {
        // A stack with no tag, or a tag without NBT_KEY, falls through to all-default settings.
        if (stack.m_41782_() && stack.m_41783_().m_128441_(NBT_KEY)) {
            return load(stack.m_41783_().m_128469_(NBT_KEY));
        }
        return new SmartControllerSettings();
    }
    
    public static void saveToItemStack(ItemStack stack, SmartControllerSettings settings) {
        stack.m_41784_().m_128365_(NBT_KEY, settings.save());
    }
}
