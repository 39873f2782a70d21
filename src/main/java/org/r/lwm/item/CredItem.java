package org.r.lwm.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.r.lwm.Lwm;
import org.r.lwm.StoreMenu;

/**
 * The Cred Battery: its credits are the stack's CRED_AMOUNT, and using it opens the store.
 */
public class CredItem extends Item {

    public CredItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Opens the store with the title "Cred Store".
        player.openMenu(new SimpleMenuProvider((containerId, playerInventory, p) -> new StoreMenu(containerId, playerInventory), Component.literal("Cred Store")));
        // Hands back the same stack; using the battery does not consume it.
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }

    /**
     * The credits of the battery that the store charges: the first CredItem in inventory order, or
     * 0 without one.
     */
    public static int getAnyInventoryCreds(Player player) {
        // A battery without CRED_AMOUNT counts as 0 credits.
        ItemStack battery = StoreMenu.findBattery(player);
        return battery != null ? battery.getOrDefault(Lwm.CRED_AMOUNT, 0) : 0;
    }
}
