/*
 * Exercises the store through its screen. Each test boots a client, puts a Cred Battery in slot 0
 * and uses it to open the store, then clicks fixed button positions and checks the battery's
 * credits and the player's items. Expected values are read back through MarketPrices, so the tests
 * hold whatever the day's price is.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.r.lwm.item.CredItem;

class StoreTest {
    // The store screen's buttons in the stand-in's 854 x 480 window.
    private static final int MODE_X = 330, MODE_Y = 160, ACTION_X = 400, ACTION_Y = 310, PREVIOUS_X = 340;
    private Minecraft mc;

    /**
     * The battery is added without CRED_AMOUNT, so getAnyInventoryCreds reads 0 until a test sets
     * it.
     */
    @BeforeEach
    void openStore() throws Exception {
        mc = Minecraft.boot(Lwm.class);
        mc.player.getInventory().add(new ItemStack(Lwm.CRED_BATTERY.get()));
        // Calling use opens the store, which becomes mc.screen for the clicks in each test.
        mc.player.getInventory().getItem(0).getItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
    }

    private int owned(Item item) {
        // Sums stack counts over every slot, so items split across stacks are counted together.
        int count = 0;
        for (int i = 0; i < mc.player.getInventory().getContainerSize(); i++) {
            if (mc.player.getInventory().getItem(i).getItem() == item) count += mc.player.getInventory().getItem(i).getCount();
        }
        return count;
    }

    @Test
    void buyChargesTodaysPriceAndGivesTheItem() {
        // Credits go on the battery in slot 0. It is the first CredItem, so it is the one the
        // store charges.
        mc.player.getInventory().getItem(0).set(Lwm.CRED_AMOUNT, 1000);
        mc.screen.mouseClicked(ACTION_X, ACTION_Y, 0);
        assertEquals(1000 - MarketPrices.BUY_ITEMS.get(0).getCurrentPrice(mc.level), CredItem.getAnyInventoryCreds(mc.player));
        assertEquals(1, owned(Lwm.RADAR_UPGRADE_T1_ITEM.get()));
    }

    @Test
    void shortCreditsBuyNothing() {
        // One credit below the first buy entry's price, so the purchase must be refused.
        mc.player.getInventory().getItem(0).set(Lwm.CRED_AMOUNT, MarketPrices.BUY_ITEMS.get(0).getCurrentPrice(mc.level) - 1);
        mc.screen.mouseClicked(ACTION_X, ACTION_Y, 0);
        assertEquals(MarketPrices.BUY_ITEMS.get(0).getCurrentPrice(mc.level) - 1, CredItem.getAnyInventoryCreds(mc.player));
        assertEquals(0, owned(Lwm.RADAR_UPGRADE_T1_ITEM.get()));
    }

    @Test
    void sellAddsTodaysValueAndTakesOneItem() {
        mc.player.getInventory().add(new ItemStack(Items.DIAMOND, 3));
        // Switches from the buy list to the sell list before an entry is chosen.
        mc.screen.mouseClicked(MODE_X, MODE_Y, 0);
        mc.screen.mouseClicked(PREVIOUS_X, ACTION_Y, 0); // wraps round to the last entry, the diamond
        mc.screen.mouseClicked(ACTION_X, ACTION_Y, 0);
        assertEquals(MarketPrices.SELL_ITEMS.get(3).getCurrentPrice(mc.level), CredItem.getAnyInventoryCreds(mc.player));
        assertEquals(2, owned(Items.DIAMOND));
    }

    @Test
    void sellingWhatThePlayerLacksChangesNothing() {
        mc.player.getInventory().add(new ItemStack(Items.DIAMOND, 3));
        mc.screen.mouseClicked(MODE_X, MODE_Y, 0);
        mc.screen.mouseClicked(ACTION_X, ACTION_Y, 0); // the first entry, iron
        // The battery started at 0 and nothing was sold, so the credits stay 0.
        assertEquals(0, CredItem.getAnyInventoryCreds(mc.player));
        assertEquals(3, owned(Items.DIAMOND));
    }

    @Test
    void aFrameDrawsThePanelOnce() {
        GuiGraphics g = new GuiGraphics();
        // The graphics object records each drawn string, and the wallet line must appear once in a
        // frame.
        mc.screen.render(g, 0, 0, 0.0f);
        assertEquals(1, g.strings.stream().filter(s -> s.endsWith("Wallet: 0 C")).count());
    }

    @Test
    void aPriceHoldsAllDayAndIsYesterdaysTheNextDay() {
        MarketPrices.MarketItem diamond = MarketPrices.SELL_ITEMS.get(3);
        // Day 5 starts at 120000 and its last tick is 143999; both divide by 24000 to 5. 144000 is
        // day 6, whose yesterday is day 5 again.
        mc.level.setDayTime(5 * 24000L);
        int today = diamond.getCurrentPrice(mc.level);
        mc.level.setDayTime(6 * 24000L - 1);
        assertEquals(today, diamond.getCurrentPrice(mc.level));
        mc.level.setDayTime(6 * 24000L);
        assertEquals(today, diamond.getYesterdayPrice(mc.level));
    }
}
