// Stand-in for Forge's GatherDataEvent; the stand-in host runs no data generation.
package net.minecraftforge.data.event;

import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
}
