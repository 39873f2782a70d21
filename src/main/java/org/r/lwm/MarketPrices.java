package org.r.lwm;

import java.util.List;
import java.util.SplittableRandom;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * What the store buys and sells. Prices follow the day: each item's price is worked out from the
 * day number alone, so it holds all day and is the same on the client and the server.
 */
public class MarketPrices {
    /**
     * Built when the class first loads. The items must be registered by then, or get() fails.
     */
    public static final List<MarketItem> BUY_ITEMS = List.of(
            new MarketItem(Lwm.RADAR_UPGRADE_T1_ITEM.get(), 100),
            new MarketItem(Lwm.RADAR_UPGRADE_T2_ITEM.get(), 250),
            new MarketItem(Lwm.RADAR_UPGRADE_T3_ITEM.get(), 600));

    public static final List<MarketItem> SELL_ITEMS = List.of(
            new MarketItem(Items.IRON_INGOT, 8),
            new MarketItem(Items.GOLD_INGOT, 15),
            new MarketItem(Items.EMERALD, 30),
            new MarketItem(Items.DIAMOND, 50));

    public record MarketItem(Item item, int basePrice) {
        public int getCurrentPrice(Level level) {
            // 24000 ticks make a day: day time 130000 is day 5.
            return getPrice(level.getDayTime() / 24000L);
        }

        public int getYesterdayPrice(Level level) {
            // On day 0 this asks for day -1, which still gives a price.
            return getPrice(level.getDayTime() / 24000L - 1);
        }

        /**
         * The base price moved by up to 30% either way, drawn from the day and the item, and never
         * below 1.
         */
        private int getPrice(long day) {
            // The seed mixes the day with the item's description id, so items swing independently.
            // nextDouble is in [0, 1), so the swing is in [-0.3, 0.3).
            double swing = new SplittableRandom(day * 31L + item.getDescriptionId().hashCode()).nextDouble() * 0.6 - 0.3;
            // A base of 100 lands between 70 and 130.
            return Math.max(1, (int) Math.round(basePrice * (1.0 + swing)));
        }
    }
}
