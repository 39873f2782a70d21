// Stand-in of the game (Minecraft 1.21.1): the vanilla blocks of the stand-in's flat world.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block GRASS_BLOCK = new Block(BlockBehaviour.Properties.of().mapColor(MapColor.GRASS));
}
