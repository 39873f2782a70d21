package org.r.lwm;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * The client's radar: the linked station, the tracker key, and the scan that fills the
 * reflectivity and velocity maps that TornadoTrackerScreen draws.
 */
public class TornadoTrackerEvent {
    /** Half the width of the scanned square, in blocks. */
    public static final int RADAR_SIM_SIZE = 1024;
    /** Samples from the radar to an edge of the square, so one sample every 16 blocks. */
    public static final int RADAR_RESOLUTION = 64;

    // Storms sit on a square lattice that drifts with the wind, so one is never far away.
    private static final double STORM_SPACING = 384.0;
    /**
     * Radius of the reflectivity bump around a core.
     */
    private static final double STORM_RADIUS = 100.0;
    private static final double CORE_RADIUS = 64.0;
    // Rotation rate of a storm's core: m/s of wind for each block from its centre.
    private static final double CORE_SPIN = 2.5;
    // Drift in blocks per tick; 20 ticks a second makes it m/s.
    private static final double DRIFT_X = 0.2;
    private static final double DRIFT_Z = 0.1;

    public static final KeyMapping TRACKER_KEY = new KeyMapping("key.lwm.open_tracker", 82, "key.categories.misc"); // R

    /**
     * Set by the first station to tick on the client; no scans run while it is null.
     */
    public static BlockPos LINKED_RADAR = null;
    /**
     * Keyed as TornadoTrackerScreen.getMapValue reads them. A new scan replaces the maps; they are
     * never changed in place.
     */
    public static Map<Long, Float> REFLECTIVITY_MAP = null;
    public static Map<Long, Float> VELOCITY_MAP = null;

    /**
     * Counts ticks since the last scan. It advances only while a radar is linked.
     */
    private static int ticksSinceScan = 0;

    /**
     * Registered on the game bus for every client tick.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;
        while (TRACKER_KEY.consumeClick()) mc.setScreen(new TornadoTrackerScreen(null));
        // With a cooldown of 40, a linked radar scans on every 40th tick.
        if (LINKED_RADAR != null && ++ticksSinceScan >= Config.radarScanCooldownTicks) {
            ticksSinceScan = 0;
            scan(mc.level, LINKED_RADAR);
        }
    }

    /**
     * Samples the grid around the radar within its range: the base range plus the bonuses up to
     * the tier of the station at the radar's position. Without rain the maps stay empty.
     */
    private static void scan(Level level, BlockPos radar) {
        // A missing or different block entity gives tier 0, base range only.
        int tier = level.getBlockEntity(radar) instanceof RadarUpgradeBlockEntity station ? station.getTier() : 0;
        int range = Config.radarBaseRange;
        // Tier 2 with the defaults gives 512 + 128 + 128 = 768 blocks.
        if (tier >= 1) range += Config.radarT1Bonus;
        if (tier >= 2) range += Config.radarT2Bonus;
        if (tier >= 3) range += Config.radarT3Bonus;

        Map<Long, Float> reflectivity = new HashMap<>();
        Map<Long, Float> velocity = new HashMap<>();
        // Partial tick 1.0 reads this tick's level.
        float rain = level.getRainLevel(1.0f);
        float thunder = level.getThunderLevel(1.0f);
        // Without rain the empty maps still replace the old ones, so old echoes disappear.
        if (rain > 0.0f) {
            int res = RADAR_RESOLUTION;
            // 64 gives a 129 x 129 grid.
            int grid = res * 2 + 1;
            // 1024 / 64 = 16 blocks between samples.
            double cell = (double) RADAR_SIM_SIZE / res;
            // Game time, not day time, so the lattice drifts steadily.
            double time = level.getGameTime();
            for (int x = -res; x <= res; x++) {
                for (int z = -res; z <= res; z++) {
                    double offX = x * cell, offZ = z * cell;
                    double dist = Math.sqrt(offX * offX + offZ * offZ);
                    // Only a disc of radius range is sampled. The square's corners are always left
                    // out.
                    if (dist > range) continue;
                    // Offset from the nearest storm core, in the frame that drifts with the storms.
                    double stormX = radar.getX() + 0.5 + offX - DRIFT_X * time;
                    double stormZ = radar.getZ() + 0.5 + offZ - DRIFT_Z * time;
                    // Rounding picks the nearest lattice point, so each core offset stays within
                    // ±192.
                    double coreX = stormX - Math.round(stormX / STORM_SPACING) * STORM_SPACING;
                    double coreZ = stormZ - Math.round(stormZ / STORM_SPACING) * STORM_SPACING;
                    double coreDistSqr = coreX * coreX + coreZ * coreZ;

                    // Light rain everywhere, up to about 64 dBZ at a core.
                    float echo = rain * (0.1f + 0.75f * (float) Math.exp(-coreDistSqr / (STORM_RADIUS * STORM_RADIUS)));
                    // The wind is the drift, plus while it thunders a rotating core.
                    double spin = thunder * CORE_SPIN * Math.exp(-coreDistSqr / (CORE_RADIUS * CORE_RADIUS));
                    // The drift adds 0.2 × 20 = 4 m/s along x and 2 m/s along z.
                    double windX = DRIFT_X * 20.0 - coreZ * spin;
                    double windZ = DRIFT_Z * 20.0 + coreX * spin;
                    // Doppler velocity: the wind along the line from the radar, positive outbound.
                    double radial = dist > 0.0 ? (windX * offX + windZ * offZ) / dist : 0.0;

                    // Ids start at 1 along each axis. x = z = 0 with res 64 gives 65 + 65 × 129 =
                    // 8450.
                    long id = (long) (x + res + 1) + (long) (z + res + 1) * (long) grid;
                    reflectivity.put(id, echo);
                    velocity.put(id, (float) radial);
                }
            }
        }
        // Replaced only once both maps are complete, so a reader never sees a half-filled scan.
        REFLECTIVITY_MAP = reflectivity;
        VELOCITY_MAP = velocity;
    }
}
