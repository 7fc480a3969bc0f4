/*
 * Registers the smart linked controller menu type with Registrate, pairing the server-side menu
 * with its client screen.
 */
package com.example.createmorecontrol;

import com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerMenu;
import com.example.createmorecontrol.content.linkedcontroller.SmartLinkedControllerScreen;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.MenuEntry;

public class AllMenuTypes {

    private static final CreateRegistrate REGISTRATE = CreateMoreControlMod.getRegistrate();

    /**
     * The menu factory forwards type, id, inventory and extra data unchanged; the screen factory
     * sits behind a supplier and is resolved only when that supplier is called.
     */
    public static final MenuEntry<SmartLinkedControllerMenu> SMART_LINKED_CONTROLLER =
            REGISTRATE.<SmartLinkedControllerMenu, SmartLinkedControllerScreen>menu(
                            "smart_linked_controller",
                            (typeBase, id, inv, data) -> new SmartLinkedControllerMenu(typeBase, id, inv, data),
                            () -> SmartLinkedControllerScreen::new
                    )
                    .register();

    /**
     * Empty; calling it loads the class so the entry is queued.
     */
    public static void register() {
    }
}
