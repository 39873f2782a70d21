// Stand-in of the game (Minecraft 1.21.1): a block in the world; blocks here have one state each.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;

public record BlockState(Block getBlock) {
    public MapColor getMapColor(Level level, BlockPos pos) {
        return ((BlockBehaviour) getBlock).properties.mapColor;
    }
}
