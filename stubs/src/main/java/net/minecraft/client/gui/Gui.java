// Stand-in for Minecraft's Gui: the chat and the action-bar message.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
    private final ChatComponent chat = new ChatComponent();
    public Component overlayMessage;

    public ChatComponent m_93076_() { return chat; }
}
