/*
 * Places a block whose fixed tier is handed to each RadarUpgradeBlockEntity it creates. A single
 * ticker lambda calls that entity's tick every game tick. Breaking the block yields one item of
 * itself.
 */
package org.r.lwm;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

import org.jetbrains.annotations.Nullable;

public class RadarUpgradeBlock extends Block implements EntityBlock {
    /**
     * Set once at construction and passed unchanged to every block entity this block creates, so
     * blocks registered with different tiers produce differently tiered entities.
     */
    private final int tier;

    public RadarUpgradeBlock(BlockBehaviour.Properties properties, int tier) {
        super(properties);
        this.tier = tier;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RadarUpgradeBlockEntity(pos, state, this.tier);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The ticker is returned for any side and any requested type; the instanceof check is what
        // limits tick calls to RadarUpgradeBlockEntity instances.
        return (lvl, pos, st, be) -> {
            if (be instanceof RadarUpgradeBlockEntity upgrade) {
                upgrade.tick();
            }
        };
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // The loot parameters are ignored, so the drop is always one item of this block, whatever
        // tool broke it.
        return Collections.singletonList(new ItemStack(this.asItem()));
    }
}
