// Stand-in for Minecraft's LocalPlayer: the client's player, with its movement input.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final Input input = new Input();

    public LocalPlayer(Level level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) Minecraft.m_91087_().f_91065_.overlayMessage = message;
        else Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
    }

    /**
     * Unlike Minecraft, this sends no container-close packet to the server; it only closes the
     * menu and clears the screen.
     */
    @Override
    public void m_6915_() {
        super.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }
}
