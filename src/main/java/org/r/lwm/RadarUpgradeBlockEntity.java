package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A radar station of one tier. The tracker reads the tier of the station at the linked position
 * to work out the radar's range.
 */
public class RadarUpgradeBlockEntity extends BlockEntity {
    /**
     * Set by the creating block and never changed.
     */
    private final int tier;

    public RadarUpgradeBlockEntity(BlockPos pos, BlockState state, int tier) {
        super(Lwm.RADAR_UPGRADE_BE.get(), pos, state);
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }

    public void tick() {
        // Only the client scans, so only the client links; a station never replaces a radar that
        // is already linked.
        if (this.level != null && this.level.isClientSide && TornadoTrackerEvent.LINKED_RADAR == null) {
            // Stores a position, not this entity. Each scan looks the station up again and falls
            // back to tier 0 when it is gone.
            TornadoTrackerEvent.LINKED_RADAR = this.worldPosition;
        }
    }
}
