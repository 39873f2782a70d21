// Stand-in of the game (Minecraft 1.21.1): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;

public class Items {
    public static final Item AIR = register("air");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item EMERALD = register("emerald");
    public static final Item DIAMOND = register("diamond");

    private static Item register(String name) {
        return Registries.ITEM.register("minecraft:" + name, new Item(new Item.Properties()));
    }
}
