// Stand-in of the game (Minecraft 1.21.1): the font, 6 pixels a character; formatting codes take no room.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }
}
