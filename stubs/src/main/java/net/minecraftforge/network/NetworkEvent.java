// Stand-in for Forge's NetworkEvent and its Context: who sent a message, and its work queue.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The integrated server runs in this thread, so queued work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        public ServerPlayer getSender() { return sender; }

        /** Each message reaches its one handler, so there is nothing to mark. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
