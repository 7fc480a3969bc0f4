// Stand-in for Minecraft's Player: hands, inventory, cooldowns, the open menu and sneaking.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final UUID uuid;
    private final Component name;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {
        @Override public boolean m_6875_(Player player) { return true; }
        @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    };
    public AbstractContainerMenu f_36096_ = inventoryMenu;
    /**
     * A plain field starting at 0, 64, 0, not the entity's tracked position.
     */
    public BlockPos position = new BlockPos(0, 64, 0);
    public boolean mayBuild = true;
    private boolean shiftKeyDown;

    public Player(Level level, UUID uuid, String name) {
        this.level = level;
        this.uuid = uuid;
        this.name = Component.m_237113_(name);
    }

    public UUID m_20148_() { return uuid; }
    public BlockPos m_20183_() { return position; }
    public Level m_9236_() { return level; }
    public Component m_7755_() { return name; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    /**
     * Reads a public field here; the game reads this from the player's abilities.
     */
    public boolean m_36326_() { return mayBuild; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public Inventory m_150109_() { return inventory; }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }
    public ItemStack m_21205_() { return inventory.getSelected(); }
    public ItemStack m_21206_() { return inventory.m_8020_(Inventory.OFFHAND_SLOT); }

    /** A server player's message would go over the network; the client player shows it. */
    public void m_5661_(Component message, boolean actionBar) {
    }

    public void m_6915_() {
        f_36096_.removed(this);
        f_36096_ = inventoryMenu;
    }
}
