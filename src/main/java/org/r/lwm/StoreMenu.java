/*
 * Server-side container for the store that turns menu button ids into buy or sell transactions
 * against MarketPrices. It registers the player's 36 inventory slots at off-screen coordinates.
 * Buy ids are list indices and sell ids are 1000 plus the index, the scheme StoreScreen sends.
 * Both transactions read and write the CRED_AMOUNT component on the stack returned by findBattery.
 * They then broadcast changes so the client sees the new balance and items.
 */
package org.r.lwm;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.r.lwm.item.CredItem;

public class StoreMenu extends AbstractContainerMenu {
    
    public StoreMenu(int containerId, Inventory playerInventory) {
        super(Lwm.STORE_MENU.get(), containerId);

        // Add the main inventory rows off-screen so the player never sees them
        // We map indices 9-35 of the player's inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, -2000, -2000));
            }
        }

        // Add dummy hotbar slots (indices 0-8) off-screen
        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, -2000, -2000));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Example: id 1002 gives sellIndex 2, the third SELL_ITEMS entry. A negative id or an
        // index past the end of either list falls through and returns false.
        if (buttonId < 1000) {
            // Buy Buttons: 0 to 999
            if (buttonId >= 0 && buttonId < MarketPrices.BUY_ITEMS.size()) {
                handleBuy(player, MarketPrices.BUY_ITEMS.get(buttonId));
                return true;
            }
        } else {
            // Sell Buttons: 1000 and above
            int sellIndex = buttonId - 1000;
            if (sellIndex >= 0 && sellIndex < MarketPrices.SELL_ITEMS.size()) {
                handleSell(player, MarketPrices.SELL_ITEMS.get(sellIndex));
                return true;
            }
        }
        return false;
    }

    private void handleBuy(Player player, MarketPrices.MarketItem marketItem) {
        ItemStack battery = findBattery(player);
        if (battery != null) {
            int currentCreds = battery.getOrDefault(Lwm.CRED_AMOUNT, 0);
            // The price is looked up from the player's level on each click. Nothing is deducted
            // unless the whole price is covered, so 40 creds cannot buy a 50-cred item.
            int todayPrice = marketItem.getCurrentPrice(player.level());

            if (currentCreds >= todayPrice) {
                battery.set(Lwm.CRED_AMOUNT, currentCreds - todayPrice);

                ItemStack purchasedItem = new ItemStack(marketItem.item());
                // When the inventory cannot take the purchase, it is dropped at the player
                // instead, so the creds already deducted still buy an item.
                if (!player.getInventory().add(purchasedItem)) {
                    player.drop(purchasedItem, false);
                }

                // Force sync to client
                player.inventoryMenu.broadcastChanges();
                this.broadcastChanges();
            }
        }
    }

    private void handleSell(Player player, MarketPrices.MarketItem marketItem) {
        System.out.println("SERVER: Player clicked sell for item: " + marketItem.item().getDescriptionId());
        ItemStack battery = findBattery(player);
        if (battery == null) {
            System.out.println("SERVER: FAILED! Player does not have a Cred Battery in their inventory!");
            return;
        }

        // Only the first matching stack in slot order is reduced, and by exactly one, so each
        // click sells a single unit.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.getItem() == marketItem.item() && !stack.isEmpty()) {
                // A battery without the component counts as holding zero before the sale value is
                // added.
                int currentCreds = battery.getOrDefault(Lwm.CRED_AMOUNT, 0);
                int todayValue = marketItem.getCurrentPrice(player.level());

                stack.shrink(1);
                battery.set(Lwm.CRED_AMOUNT, currentCreds + todayValue);
                System.out.println("SERVER: SUCCESS! Sold 1 " + marketItem.item().getDescriptionId() + " for " + todayValue + " C");

                // Force sync to client
                player.inventoryMenu.broadcastChanges();
                this.broadcastChanges();
                return;
            }
        }

        System.out.println("SERVER: FAILED! Player does not have " + marketItem.item().getDescriptionId() + " to sell!");
    }

    /**
     * Returns the first CredItem stack in slot order, or null when there is none. Callers treat
     * null as having no wallet and change nothing.
     */
    public static ItemStack findBattery(Player player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.getItem() instanceof CredItem) {
                return stack;
            }
        }
        return null;
    }
}
