// Stand-in for Minecraft's Window: a real GLFW window with no graphics API, on X11 or GLFW's null platform.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
    private final long handle;
    private final int width;
    private final int height;

    public Window(String title, int width, int height) {
        this.width = width;
        this.height = height;
        if (System.getenv("DISPLAY") == null) GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, title, 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not open a window");
        GLFW.glfwShowWindow(handle);
    }

    public long m_85439_() { return handle; }

    /**
     * A fixed GUI scale of 2 here; Minecraft's scaled size follows the chosen GUI scale.
     */
    public int getGuiScaledWidth() { return width / 2; }

    public int getGuiScaledHeight() { return height / 2; }
}
