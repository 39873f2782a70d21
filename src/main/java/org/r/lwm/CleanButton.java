package org.r.lwm;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A flat button for the tracker screen: a dark box with a thin accent line and a centred label.
 * Pressing it runs its action.
 */
public class CleanButton extends Button {

    /**
     * The press handler ignores the Button it is given and only runs the action.
     */
    public CleanButton(int x, int y, int width, int height, Component message, Runnable action) {
        super(x, y, width, height, message, button -> action.run(), DEFAULT_NARRATION);
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The box fills the whole widget; the label is drawn over it.
        g.fill(getX(), getY(), getX() + this.width, getY() + this.height, 0xCC1E1E1E);
        g.fill(getX(), getY() + this.height - 1, getX() + this.width, getY() + this.height, 0xFF00A0FF);
        // Subtracting 8 centres one line of 8-pixel text: a height of 20 puts it 6 pixels down.
        g.drawCenteredString(Minecraft.getInstance().font, getMessage().getString(), getX() + this.width / 2, getY() + (this.height - 8) / 2, 0xFFFFFF);
    }
}
