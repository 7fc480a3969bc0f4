// Stand-in for the client command source that Forge hands to client commands: its feedback goes to chat.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message.get());
    }
}
