// Stand-in for Minecraft's InputConstants: keyboard keys named "key.keyboard.<name>" after GLFW's key constants.
package com.mojang.blaze3d.platform;

import java.lang.reflect.Field;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    /**
     * The scan code is ignored here; Minecraft uses it when the key code is -1.
     */
    public static Key m_84827_(int keyCode, int scanCode) {
        return new Key("key.keyboard." + glfwKeyName(keyCode));
    }

    private static String glfwKeyName(int keyCode) {
        try {
            for (Field field : GLFW.class.getFields()) {
                if (field.getName().startsWith("GLFW_KEY_") && field.getType() == int.class && field.getInt(null) == keyCode) {
                    return field.getName().substring("GLFW_KEY_".length()).toLowerCase().replace('_', '.');
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return "unknown";
    }

    public static class Key {
        private final String name;

        Key(String name) { this.name = name; }

        public Component m_84875_() { return Component.m_237115_(name); }
    }
}
