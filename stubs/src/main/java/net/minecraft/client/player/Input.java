// Stand-in for Minecraft's movement Input: the keys held this tick and the impulses made of them.
package net.minecraft.client.player;

public class Input {
    public boolean f_108568_, f_108569_, f_108570_, f_108571_, f_108572_, f_108573_;
    public float f_108567_, f_108566_;
}
