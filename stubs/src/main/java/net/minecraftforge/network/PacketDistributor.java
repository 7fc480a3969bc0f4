// Stand-in for Forge's PacketDistributor: where a message goes (the stand-in has the server direction only).
package net.minecraftforge.network;

public class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();

    public PacketTarget noArg() { return new PacketTarget(this); }

    public record PacketTarget(PacketDistributor distributor) {
    }
}
