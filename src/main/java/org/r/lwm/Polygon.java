package org.r.lwm;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

import org.r.lwm.client.RadarBackgroundTick;

/**
 * Warning polygons on the tracker map: the ones worked out from storm cells, the ones the player
 * draws, and the readout of the cell under the pointer. Every method draws in screen space, with
 * cx, cy the screen centre and scale pixels per block.
 */
public class Polygon {
    /** Indexed by warning type: 0 tornado, 1 severe, 2 flood. */
    public static final String[] WARNING_NAMES = {"Tornado", "Severe", "Flood"};
    /**
     * Same order as WARNING_NAMES; a warningType outside 0..2 throws here.
     */
    private static final int[] WARNING_COLORS = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00};
    // A cell's warning starts a little behind it and widens along its heading, in blocks.
    private static final float WARNING_BACK = 100.0f, WARNING_LENGTH = 600.0f, WARNING_NEAR_WIDTH = 100.0f, WARNING_FAR_WIDTH = 250.0f;
    /**
     * The pointer counts as over a cell within 48 blocks of its bounding box.
     */
    private static final float HOVER_MARGIN = 48.0f;

    /** A warning the player draws: world x, z pairs. */
    public static class CustomPolygon {
        public int warningType;
        public final List<float[]> points = new ArrayList<>();

        public CustomPolygon(int warningType) {
            this.warningType = warningType;
        }
    }

    /**
     * Cell positions are offsets from the radar, which stands at radarX, radarZ in the same frame
     * as viewX, viewZ.
     */
    public static void drawWarnings(GuiGraphics g, List<TornadoTrackerScreen.StormCell> cells, int cx, int cy, float scale, double viewX, double viewZ, double radarX, double radarZ) {
        for (TornadoTrackerScreen.StormCell cell : cells) {
            // (px, pz) is the heading turned a quarter turn, pointing sideways. The widths are in
            // blocks only when (dx, dz) has length 1.
            float x = cell.getCenterX(), z = cell.getCenterZ(), px = -cell.dz, pz = cell.dx;
            // Corners go near side, far side, far side, near side, so drawing consecutive pairs
            // traces the outline without crossing.
            float[][] corners = {
                {x - cell.dx * WARNING_BACK + px * WARNING_NEAR_WIDTH, z - cell.dz * WARNING_BACK + pz * WARNING_NEAR_WIDTH},
                {x + cell.dx * WARNING_LENGTH + px * WARNING_FAR_WIDTH, z + cell.dz * WARNING_LENGTH + pz * WARNING_FAR_WIDTH},
                {x + cell.dx * WARNING_LENGTH - px * WARNING_FAR_WIDTH, z + cell.dz * WARNING_LENGTH - pz * WARNING_FAR_WIDTH},
                {x - cell.dx * WARNING_BACK - px * WARNING_NEAR_WIDTH, z - cell.dz * WARNING_BACK - pz * WARNING_NEAR_WIDTH}};
            // 65 mph is where getEFRating starts EF0. Cells draw only as tornado or severe, never
            // flood.
            int color = cell.maxWindSpeed >= 65.0f ? WARNING_COLORS[0] : WARNING_COLORS[1];
            for (int i = 0; i < corners.length; i++) {
                float[] a = corners[i], b = corners[(i + 1) % corners.length];
                // World = radar + offset; screen = centre + (world - view) * scale. With radar
                // 100, offset 50, view 120, scale 2 and cx 200, that gives 260.
                drawLine(g, cx + (radarX + a[0] - viewX) * scale, cy + (radarZ + a[1] - viewZ) * scale, cx + (radarX + b[0] - viewX) * scale, cy + (radarZ + b[1] - viewZ) * scale, color);
            }
        }
    }

    /** Sealed polygons are closed; the one in progress is open and runs on to the pointer. */
    public static void drawPlayerWarnings(GuiGraphics g, List<CustomPolygon> polygons, CustomPolygon current, double mouseWorldX, double mouseWorldZ, int cx, int cy, float scale, double viewX, double viewZ) {
        // Copied so adding the open polygon leaves the caller's list alone.
        List<CustomPolygon> all = new ArrayList<>(polygons);
        if (current != null) all.add(current);
        for (CustomPolygon polygon : all) {
            // Copied so the pointer point is never stored in the polygon.
            List<float[]> points = new ArrayList<>(polygon.points);
            if (polygon == current) points.add(new float[]{(float) mouseWorldX, (float) mouseWorldZ});
            // A sealed polygon also draws the segment from its last point back to its first; the
            // open one stops short of it. An open polygon with no points draws nothing.
            int segments = polygon == current ? points.size() - 1 : points.size();
            for (int i = 0; i < segments; i++) {
                float[] a = points.get(i), b = points.get((i + 1) % points.size());
                drawLine(g, cx + (a[0] - viewX) * scale, cy + (a[1] - viewZ) * scale, cx + (b[0] - viewX) * scale, cy + (b[1] - viewZ) * scale, WARNING_COLORS[polygon.warningType]);
            }
        }
    }

    /** The wind and EF rating of the cell under the pointer, beside the pointer. */
    public static void drawHoverOverlay(GuiGraphics g, Font font, int mouseX, int mouseY, double mouseWorldX, double mouseWorldZ, List<TornadoTrackerScreen.StormCell> cells) {
        if (TornadoTrackerEvent.LINKED_RADAR == null) return;
        // The +0.5 measures from the block centre, the same origin the scan uses.
        double x = mouseWorldX - (TornadoTrackerEvent.LINKED_RADAR.getX() + 0.5);
        double z = mouseWorldZ - (TornadoTrackerEvent.LINKED_RADAR.getZ() + 0.5);
        for (TornadoTrackerScreen.StormCell cell : cells) {
            // Only the first cell the pointer is near gets a readout.
            if (x < cell.minX - HOVER_MARGIN || x > cell.maxX + HOVER_MARGIN || z < cell.minZ - HOVER_MARGIN || z > cell.maxZ + HOVER_MARGIN) continue;
            int ef = RadarBackgroundTick.getEFRating(cell.maxWindSpeed);
            g.fill(mouseX + 8, mouseY + 8, mouseX + 120, mouseY + 34, 0xCC000000);
            g.drawString(font, "Rotation: " + (int) cell.maxWindSpeed + " mph", mouseX + 12, mouseY + 11, 0xFFFFFF);
            g.drawString(font, ef >= 0 ? "Rating: EF" + ef : "Rating: below EF0", mouseX + 12, mouseY + 23, 0xFFFFFF);
            return;
        }
    }

    /**
     * Plots one pixel per step of the longer axis. The 2000-step cap bounds the work for lines far
     * off screen. A zero-length line still plots one pixel.
     */
    private static void drawLine(GuiGraphics g, double x1, double y1, double x2, double y2, int color) {
        int steps = (int) Math.min(2000, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)));
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0.0 : (double) i / steps;
            int x = (int) (x1 + (x2 - x1) * t), y = (int) (y1 + (y2 - y1) * t);
            g.fill(x, y, x + 1, y + 1, color);
        }
    }
}
