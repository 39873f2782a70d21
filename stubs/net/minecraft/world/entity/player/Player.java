// Stand-in of the game (Minecraft 1.21.1): the local player, its position and inventory, and the menus it opens.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) { };
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private int containerCounter;
    private double x = 0.5, y = 64, z = 0.5;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The hand is ignored and the selected hotbar slot is always read.
        return inventory.getItem(inventory.selected);
    }

    /** The stand-in world has no item entities: a dropped stack is gone. */
    public void drop(ItemStack stack, boolean includeThrower) {
    }

    /** The server's part creates the menu; the client's part creates its own copy and opens the screen registered for its type. */
    public void openMenu(SimpleMenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.menuConstructor().createMenu(containerCounter, inventory, this);
        AbstractContainerMenu clientMenu = containerMenu.getType().create(containerCounter, inventory);
        Minecraft.getInstance().setScreen(RegisterMenuScreensEvent.create(clientMenu, inventory, provider.getDisplayName()));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        // Always 0 here, while the game returns the player's facing.
        return 0.0f;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }
}
