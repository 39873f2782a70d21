/*
 * Declares the client settings for the radar scan, its range tiers and the screen effects, each
 * with a default and, for numbers, an allowed range. The spec is built once when the class loads
 * and is registered by the mod's constructor. onLoad, called on each config event, copies every
 * value into the public static fields that the tracker and the scan read. Those fields hold Java's
 * zero and false until the first load.
 */
package org.r.lwm;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The client config. The spec's values are copied into the static fields on every load, so the
 * screen and the scan read plain fields.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * A scan runs when the tick counter reaches this value, so the default of 40 means one scan
     * every two seconds at 20 ticks a second, and 1 means a scan every tick.
     */
    private static final ModConfigSpec.IntValue RADAR_SCAN_COOLDOWN_TICKS = BUILDER.comment("Ticks between two radar scans").defineInRange("radarScanCooldownTicks", 40, 1, 1200);
    // Must equal TornadoTrackerEvent.RADAR_RESOLUTION for every render cell to have its own sample.
    private static final ModConfigSpec.IntValue RADAR_RESOLUTION = BUILDER.comment("Render cells from the radar centre to an edge").defineInRange("radarResolution", 64, 8, 256);
    // The base range with all three bonuses must fit inside TornadoTrackerEvent.RADAR_SIM_SIZE.
    private static final ModConfigSpec.IntValue RADAR_BASE_RANGE = BUILDER.comment("Radar range in blocks without an upgrade").defineInRange("radarBaseRange", 512, 16, 1024);
    /**
     * The bonuses add up by tier: with the defaults a tier 3 station reaches 512 + 128 + 128 + 256
     * = 1024 blocks, exactly RADAR_SIM_SIZE.
     */
    private static final ModConfigSpec.IntValue RADAR_T1_BONUS = BUILDER.comment("Range added by a tier 1 station").defineInRange("radarT1Bonus", 128, 0, 1024);
    private static final ModConfigSpec.IntValue RADAR_T2_BONUS = BUILDER.comment("Range added by a tier 2 station, on top of tier 1").defineInRange("radarT2Bonus", 128, 0, 1024);
    private static final ModConfigSpec.IntValue RADAR_T3_BONUS = BUILDER.comment("Range added by a tier 3 station, on top of tier 2").defineInRange("radarT3Bonus", 256, 0, 1024);
    private static final ModConfigSpec.BooleanValue ENABLE_NEON_RADAR = BUILDER.comment("Brighten the radar colours").define("enableNeonRadar", false);
    private static final ModConfigSpec.DoubleValue NEON_INTENSITY = BUILDER.comment("How much neon brightens").defineInRange("neonIntensity", 1.5, 0.0, 5.0);
    private static final ModConfigSpec.DoubleValue VIGNETTE_STRENGTH = BUILDER.comment("Dark screen edges, 0 for none").defineInRange("vignetteStrength", 0.0, 0.0, 1.0);
    private static final ModConfigSpec.DoubleValue FILM_GRAIN_INTENSITY = BUILDER.comment("Film grain, 0 for none").defineInRange("filmGrainIntensity", 0.0, 0.0, 1.0);
    private static final ModConfigSpec.BooleanValue ENABLE_VHS_SHADER = BUILDER.comment("VHS scan lines").define("enableVhsShader", false);

    /**
     * Built after every define above. Static initialisers run in order, so a value defined after
     * this line would not be part of the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    public static int radarScanCooldownTicks;
    public static int radarResolution;
    public static int radarBaseRange;
    public static int radarT1Bonus;
    public static int radarT2Bonus;
    public static int radarT3Bonus;
    public static boolean enableNeonRadar;
    public static float neonIntensity;
    public static float vignetteStrength;
    public static float filmGrainIntensity;
    public static boolean enableVhsShader;

    /**
     * The listener is added for the ModConfigEvent base type, so this runs on both load and
     * reload, and every field is overwritten each time.
     */
    static void onLoad(final ModConfigEvent event) {
        radarScanCooldownTicks = RADAR_SCAN_COOLDOWN_TICKS.get();
        radarResolution = RADAR_RESOLUTION.get();
        radarBaseRange = RADAR_BASE_RANGE.get();
        radarT1Bonus = RADAR_T1_BONUS.get();
        radarT2Bonus = RADAR_T2_BONUS.get();
        radarT3Bonus = RADAR_T3_BONUS.get();
        enableNeonRadar = ENABLE_NEON_RADAR.get();
        // The spec stores doubles, and they are narrowed to float here.
        neonIntensity = NEON_INTENSITY.get().floatValue();
        vignetteStrength = VIGNETTE_STRENGTH.get().floatValue();
        filmGrainIntensity = FILM_GRAIN_INTENSITY.get().floatValue();
        enableVhsShader = ENABLE_VHS_SHADER.get();
    }
}
