// Stand-in for Minecraft's network Packet; the stand-in host sends none.
package net.minecraft.network.protocol;

public interface Packet {
}
