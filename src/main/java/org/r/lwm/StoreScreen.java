/*
 * Client screen for the store that shows one market item at a time and sends the chosen buy or
 * sell to StoreMenu as a menu button click. The fields isBuyMode and currentIndex pick the list
 * and the entry shown. The arrow buttons wrap the index around that list, and the mode button
 * flips the list and resets the index to zero. The action button encodes the selection as the
 * index, or 1000 plus the index, which StoreMenu.clickMenuButton decodes. The wallet, owned count,
 * prices and trend are recomputed from the client player and level on every background draw.
 */
package org.r.lwm;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.r.lwm.item.CredItem;

public class StoreScreen extends AbstractContainerScreen<StoreMenu> {

    private boolean isBuyMode = true; // Toggle between Buying and Selling!
    private int currentIndex = 0; // Tracks which item the player is currently viewing

    private Button actionButton;
    private Button modeButton;

    public StoreScreen(StoreMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // This panel size is used by init and renderBg to centre the layout. Every widget and text
        // position is an offset from the panel's top-left corner.
        this.imageWidth = 230;
        this.imageHeight = 190;
    }
 
    @Override
    protected void init() {
        super.init();
        
        // Widgets are built from the current centred origin each time init runs. isBuyMode and
        // currentIndex are fields and are not reset here.
        int startX = (this.width - this.imageWidth) / 2;
        int startY = (this.height - this.imageHeight) / 2;

        // Toggle Mode Button (Buy vs Sell)
        this.modeButton = this.addRenderableWidget(Button.builder(Component.literal("Mode: BUY"), button -> {
            isBuyMode = !isBuyMode;
            currentIndex = 0; // Reset to the first item when we switch modes
            updateButtonText();
        }).bounds(startX + 10, startY + 10, 90, 20).build());

        // Previous Page Button (<)
        this.addRenderableWidget(Button.builder(Component.literal("<"), button -> {
            int max = isBuyMode ? MarketPrices.BUY_ITEMS.size() : MarketPrices.SELL_ITEMS.size();
            // Adding max before the modulo keeps the result non-negative: with 5 items, index 0
            // becomes (0 - 1 + 5) % 5 = 4. The max check avoids a modulo by zero on an empty list.
            if (max > 0) currentIndex = (currentIndex - 1 + max) % max; // Seamlessly wrap around the list!
        }).bounds(startX + 20, startY + 160, 20, 20).build());

        // Next Page Button (>)
        this.addRenderableWidget(Button.builder(Component.literal(">"), button -> {
            int max = isBuyMode ? MarketPrices.BUY_ITEMS.size() : MarketPrices.SELL_ITEMS.size();
            if (max > 0) currentIndex = (currentIndex + 1) % max; // Seamlessly wrap around the list!
        }).bounds(startX + 190, startY + 160, 20, 20).build());

        // The Actual Execution Button
        this.actionButton = this.addRenderableWidget(Button.builder(Component.literal("BUY"), button -> {
            // The ID logic matches the Server: 0-999 for Buy, 1000+ for Sell
            int idToSend = isBuyMode ? currentIndex : 1000 + currentIndex;
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, idToSend);
        }).bounds(startX + 65, startY + 160, 100, 20).build());

        // Runs once both buttons exist, replacing the builder labels with the mode-specific text.
        // The null checks let the method run even if a button has not been assigned.
        updateButtonText();
    }

    private void updateButtonText() {
        if (modeButton != null) modeButton.setMessage(Component.literal(isBuyMode ? "Mode: BUY" : "Mode: SELL"));
        if (actionButton != null) actionButton.setMessage(Component.literal(isBuyMode ? "PURCHASE ITEM" : "SELL ITEM"));
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int startX = (this.width - this.imageWidth) / 2;
        int startY = (this.height - this.imageHeight) / 2;

        // Draw Main Border
        guiGraphics.fill(startX, startY, startX + this.imageWidth, startY + this.imageHeight, 0xFF1E1E1E);
        // Draw Inner Panel
        guiGraphics.fill(startX + 2, startY + 2, startX + this.imageWidth - 2, startY + this.imageHeight - 2, 0xFF2D2D2D);
        
        // Draw Item Viewing Box
        guiGraphics.fill(startX + 10, startY + 35, startX + this.imageWidth - 10, startY + 150, 0xFF1A1A1A);

        // Wallet Display
        int totalCreds = CredItem.getAnyInventoryCreds(this.minecraft.player);
        // %,d inserts locale grouping separators, so 1234567 shows as 1,234,567 in an English
        // locale.
        String walletText = "Wallet: " + String.format("%,d", totalCreds) + " C";
        int walletWidth = this.font.width(walletText);
        // The text is right-aligned 15 pixels inside the panel edge by subtracting its measured
        // width from the right side.
        guiGraphics.drawString(this.font, walletText, startX + this.imageWidth - walletWidth - 15, startY + 16, 0xFFD700, false);

        // --- MARKET ITEM DISPLAY ---
        MarketPrices.MarketItem currentMarketItem = null;
        int maxItems = 0;

        // currentIndex is used directly as a list index. The mode reset and the wrapping arrow
        // handlers keep it within the size of the list currently shown.
        if (isBuyMode && !MarketPrices.BUY_ITEMS.isEmpty()) {
            currentMarketItem = MarketPrices.BUY_ITEMS.get(currentIndex);
            maxItems = MarketPrices.BUY_ITEMS.size();
        } else if (!isBuyMode && !MarketPrices.SELL_ITEMS.isEmpty()) {
            currentMarketItem = MarketPrices.SELL_ITEMS.get(currentIndex);
            maxItems = MarketPrices.SELL_ITEMS.size();
        }

        if (currentMarketItem != null) {
            // Draw the item scaled up three times.
            guiGraphics.pose().pushPose();
            // The pose is translated to the box centre, then scaled by three. The -8 offset is
            // half a 16-pixel item icon in scaled space, so the enlarged icon is centred on that
            // point.
            guiGraphics.pose().translate(startX + 115, startY + 65, 0); 
            guiGraphics.pose().scale(3.0f, 3.0f, 3.0f);
            guiGraphics.renderItem(new ItemStack(currentMarketItem.item()), -8, -8); 
            guiGraphics.pose().popPose();

            // Center and draw item name
            String itemName = currentMarketItem.item().getDescription().getString();
            int textWidth = this.font.width(itemName);
            guiGraphics.drawString(this.font, itemName, startX + (this.imageWidth - textWidth) / 2, startY + 95, 0xFFFFFF, true);

            // --- DRAW INVENTORY COUNT ---
            int count = countItemInInventory(currentMarketItem.item());
            String ownedText = "You Own: " + count;
            int ownedWidth = this.font.width(ownedText);
            int ownedColor = count > 0 ? 0x55FF55 : 0xAAAAAA; // Green if you have it, Grey if not
            guiGraphics.drawString(this.font, ownedText, startX + (this.imageWidth - ownedWidth) / 2, startY + 110, ownedColor, false);

            // Calculate current vs yesterday's price
            int currentPrice = currentMarketItem.getCurrentPrice(this.minecraft.level);
            int yesterdayPrice = currentMarketItem.getYesterdayPrice(this.minecraft.level);

            String trend = "";
            int trendColor = 0xAAAAAA; // Default Gray

            // Prices come from the client level. When today's and yesterday's prices are equal,
            // the trend string stays empty and the colour stays gray.
            if (currentPrice > yesterdayPrice) {
                trend = " ▲";
                trendColor = 0x55FF55; // Green
            } else if (currentPrice < yesterdayPrice) {
                trend = " ▼";
                trendColor = 0xFF5555; // Red
            }

            String priceLabel = isBuyMode ? "Cost: " : "Value: ";
            String priceText = priceLabel + String.format("%,d", currentPrice) + " C";

            // Render price and trend directly next to each other
            int basePriceWidth = this.font.width(priceText);
            // Centring uses the combined width of the price and the arrow, and the arrow is drawn
            // right after the price. This keeps the pair centred as one unit.
            int fullWidth = basePriceWidth + this.font.width(trend);
            int textStartX = startX + (this.imageWidth - fullWidth) / 2;

            guiGraphics.drawString(this.font, priceText, textStartX, startY + 125, 0xFFFFFF, false);
            guiGraphics.drawString(this.font, trend, textStartX + basePriceWidth, startY + 125, trendColor, false);

            // Pagination info
            String pageText = (currentIndex + 1) + " / " + maxItems;
            int pageWidth = this.font.width(pageText);
            guiGraphics.drawString(this.font, pageText, startX + (this.imageWidth - pageWidth) / 2, startY + 145, 0x888888, false);
        }
    }

    private int countItemInInventory(Item item) {
        int count = 0;
        for (int i = 0; i < this.minecraft.player.getInventory().getContainerSize(); i++) {
            ItemStack stack = this.minecraft.player.getInventory().getItem(i);
            if (stack.getItem() == item) {
                count += stack.getCount();
            }
        }
        return count;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background, then the widgets and item on top of it; the tooltip
        // is drawn last.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
    
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Left blank so the default title and inventory labels are not drawn
    }
}
