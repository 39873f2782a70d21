package org.r.lwm;

import java.util.Arrays;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The terrain under the radar: surface map colours sampled a batch a tick into a cache that wraps
 * around every SIDE blocks, and painted from there into the map texture.
 */
public class TerrainRenderer {
    /**
     * Any 512 x 512 window of columns maps onto distinct slots.
     */
    private static final int SIDE = 512;
    /**
     * A full pass of 262144 columns takes 32 ticks.
     */
    private static final int BATCH = 8192;
    // Which column each cache entry holds; Long.MIN_VALUE for none yet.
    private static final long[] COLUMNS = new long[SIDE * SIDE];
    private static final int[] COLORS = new int[SIDE * SIDE];
    private static int cursor = 0;

    static {
        Arrays.fill(COLUMNS, Long.MIN_VALUE);
    }

    /** Samples the next batch of the SIDE x SIDE square around the centre; a full pass takes SIDE * SIDE / BATCH ticks. */
    public static void tickTerrain(Minecraft mc, BlockPos center) {
        if (mc.level == null) return;
        for (int i = 0; i < BATCH; i++) {
            // The cursor walks row by row. If the centre moves mid-pass, the pass goes on from the
            // same cursor around the new centre.
            int x = center.getX() - SIDE / 2 + cursor % SIDE;
            int z = center.getZ() - SIDE / 2 + cursor / SIDE;
            // WORLD_SURFACE gives the first height above the top block, so -1 is the top block
            // itself.
            BlockPos surface = new BlockPos(x, mc.level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1, z);
            // floorMod keeps negative coordinates in range: x = -1 lands in slot column 511.
            int slot = Math.floorMod(x, SIDE) + Math.floorMod(z, SIDE) * SIDE;
            // Records which column the slot holds, since columns 512 apart share a slot.
            COLUMNS[slot] = column(x, z);
            COLORS[slot] = mc.level.getBlockState(surface).getMapColor(mc.level, surface).col;
            cursor = (cursor + 1) % (SIDE * SIDE);
        }
    }

    /**
     * Paints the 256 x 256 map, from offsetX, offsetY in the image, so that pixel p shows world
     * view + (p - 128) / zoom. Columns not sampled yet stay transparent.
     */
    public static void updateMapTexture(NativeImage image, double viewX, double viewZ, double zoom, int offsetX, int offsetY) {
        for (int px = 0; px < 256; px++) {
            for (int pz = 0; pz < 256; pz++) {
                // zoom must be positive. At zoom 2 each block spans two pixels and the map shows
                // 128 blocks across.
                int x = (int) Math.floor(viewX + (px - 128) / zoom);
                int z = (int) Math.floor(viewZ + (pz - 128) / zoom);
                int slot = Math.floorMod(x, SIDE) + Math.floorMod(z, SIDE) * SIDE;
                int rgb = COLORS[slot];
                // NativeImage holds ABGR.
                int abgr = 0xFF000000 | (rgb & 0xFF) << 16 | (rgb & 0xFF00) | (rgb >> 16 & 0xFF);
                // 0 is fully transparent; a slot that now belongs to another column shows nothing.
                image.setPixelRGBA(offsetX + px, offsetY + pz, COLUMNS[slot] == column(x, z) ? abgr : 0);
            }
        }
    }

    private static long column(int x, int z) {
        // Masking z stops a negative z from sign-extending over x.
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }
}
