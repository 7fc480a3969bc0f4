// Stand-in for Minecraft's client (with Forge's screen event): the player, level, screen and window of single player.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;
    private final Window window;
    private final ModelManager modelManager = new ModelManager();
    public Screen f_91080_;
    public LocalPlayer f_91074_;
    public Level f_91073_;
    public final Gui f_91065_ = new Gui();
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    /** The integrated server's player. */
    public ServerPlayer serverPlayer;

    public Minecraft(Window window) {
        this.window = window;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public Window m_91268_() { return window; }

    public ModelManager m_91304_() { return modelManager; }

    /**
     * The old screen is not told it was removed, and null stays null, whereas Minecraft's
     * setScreen shows the title screen when no level is loaded.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }
}
