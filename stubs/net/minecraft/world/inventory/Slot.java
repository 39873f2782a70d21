// Stand-in of the game (Minecraft 1.21.1): a menu slot bound to an inventory index.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public record Slot(Inventory container, int index, int x, int y) {
}
