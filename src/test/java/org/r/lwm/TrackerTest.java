package org.r.lwm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.r.lwm.client.RadarBackgroundTick;

class TrackerTest {
    private static final int RES = TornadoTrackerEvent.RADAR_RESOLUTION;
    private Minecraft mc;

    @BeforeEach
    void boot() throws Exception {
        // Later boots keep this client and its registered mod, replacing only the level, player
        // and screen.
        mc = Minecraft.boot(Lwm.class);
        TornadoTrackerEvent.LINKED_RADAR = null;
        TornadoTrackerScreen.PLAYER_POLYGONS.clear();
        TornadoTrackerScreen.isDrawingMode = false;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) mc.tick();
    }

    /**
     * A new GuiGraphics per call keeps only this frame's strings; a screen must already be open.
     */
    private GuiGraphics render() {
        GuiGraphics g = new GuiGraphics();
        mc.screen.render(g, 0, 0, 0.0f);
        return g;
    }

    private void openTracker() {
        // Key 82 only adds a pending click to matching mappings, so a tick must run before the
        // screen can be open.
        KeyMapping.click(82);
        tick(1);
        assertInstanceOf(TornadoTrackerScreen.class, mc.screen);
    }

    /** The sample x, z steps east and south of the radar, as getMapValue keys it. */
    private static long sample(int x, int z) {
        // Row-major key over a (2*RES+1)-wide grid; with RES 4, x 1 and z 2 give (1+5) + 7*9 = 69.
        return (x + RES + 1) + (long) (z + RES + 1) * (RES * 2 + 1);
    }

    @Test
    void aTierTwoStationLinksItselfAndScansToItsRange() {
        BlockPos pos = new BlockPos(0, 64, 0);
        mc.level.setBlock(pos, Lwm.RADAR_UPGRADE_T2.get().defaultBlockState());
        mc.level.setWeather(1.0f, 0.0f);
        tick(Config.radarScanCooldownTicks + 1);
        assertEquals(pos, TornadoTrackerEvent.LINKED_RADAR);
        int range = Config.radarBaseRange + Config.radarT1Bonus + Config.radarT2Bonus;
        // Blocks to samples, rounding down: a 200-block range at 8 blocks a sample makes 25 the
        // last sample east, so 26 must be absent.
        int edge = range / (TornadoTrackerEvent.RADAR_SIM_SIZE / RES);
        assertTrue(TornadoTrackerEvent.REFLECTIVITY_MAP.containsKey(sample(edge, 0)));
        assertFalse(TornadoTrackerEvent.REFLECTIVITY_MAP.containsKey(sample(edge + 1, 0)));
    }

    @Test
    void withoutRainTheScanIsEmpty() {
        TornadoTrackerEvent.LINKED_RADAR = new BlockPos(0, 64, 0);
        // Weather is never set, so the scan runs under the fresh level's defaults.
        tick(Config.radarScanCooldownTicks + 1);
        assertTrue(TornadoTrackerEvent.REFLECTIVITY_MAP.isEmpty());
    }

    @Test
    void aThunderingStormIsFoundAndLoggedAsATornado() {
        mc.level.setWeather(1.0f, 1.0f);
        TornadoTrackerEvent.LINKED_RADAR = new BlockPos(0, 64, 0);
        openTracker();
        tick(Config.radarScanCooldownTicks + 1);
        render();
        assertFalse(RadarBackgroundTick.globalActiveCells.isEmpty());
        tick(1);
        TornadoTrackerScreen.TornadoLogEntry entry = TornadoTrackerScreen.TORNADO_LOG.get(0);
        // The tornado entry must name its own EF rating; the message is shown on failure.
        assertTrue(entry.isTornado && entry.maxEF >= 0 && entry.message.contains("EF" + entry.maxEF), entry.message);
    }

    @Test
    void theLogRatesEachCellByItsWindAndNamesEachDrawnWarningsType() {
        List<TornadoTrackerScreen.StormCell> cells = new ArrayList<>();
        // Winds bracket the rating thresholds the expected log shows: 64.9 stays a severe
        // thunderstorm and prints as 64 mph, while 65.0 is already EF0.
        for (float wind : new float[]{64.9f, 65.0f, 110.0f, 136.0f, 201.0f}) {
            TornadoTrackerScreen.StormCell cell = new TornadoTrackerScreen.StormCell();
            cell.add(0.0f, 0.0f, wind);
            cells.add(cell);
        }
        RadarBackgroundTick.globalActiveCells = cells;
        RadarBackgroundTick.globalCustomPolygons = List.of(new Polygon.CustomPolygon(2));
        tick(1);
        // An EF prefix on tornado entries lets the ratings be checked along with the text.
        List<String> log = TornadoTrackerScreen.TORNADO_LOG.stream().map(e -> (e.isTornado ? "EF" + e.maxEF + " " : "") + e.message).toList();
        assertEquals(List.of("SEVERE T-STORM WARNING (64 mph)", "EF0 TORNADO WARNING: EF0 (65 mph)", "EF1 TORNADO WARNING: EF1 (110 mph)",
                "EF3 TORNADO WARNING: EF3 (136 mph)", "EF5 TORNADO WARNING: EF5 (201 mph)", "Drawn Flood Warning"), log);
    }

    @Test
    void aDrawnPolygonIsKeptWithThreePointsAndNotWithTwo() {
        TornadoTrackerEvent.LINKED_RADAR = new BlockPos(0, 64, 0);
        openTracker();
        render();
        mc.screen.mouseClicked(20, 175, 0); // Draw Mode
        mc.screen.mouseClicked(400, 200, 0);
        mc.screen.mouseClicked(450, 200, 0);
        // Button 1 ends the shape after only two points, which must leave no polygon.
        mc.screen.mouseClicked(450, 250, 1);
        assertTrue(TornadoTrackerScreen.PLAYER_POLYGONS.isEmpty());
        mc.screen.mouseClicked(400, 200, 0);
        mc.screen.mouseClicked(450, 200, 0);
        mc.screen.mouseClicked(450, 250, 0);
        mc.screen.mouseClicked(400, 250, 1);
        assertEquals(1, TornadoTrackerScreen.PLAYER_POLYGONS.size());
        render();
        tick(1);
        // endsWith skips the x,y prefix each recorded string carries.
        assertTrue(render().strings.stream().anyMatch(s -> s.endsWith("Drawn Tornado Warning")));
    }

    @Test
    void keyVChangesTheModeAndItsLabel() {
        openTracker();
        TornadoTrackerScreen.RadarMode before = TornadoTrackerScreen.currentMode;
        mc.screen.keyPressed(86, 0, 0);
        assertTrue(render().strings.stream().anyMatch(s -> s.endsWith("Mode: " + TornadoTrackerScreen.currentMode.label)));
        assertFalse(before == TornadoTrackerScreen.currentMode);
    }

    @Test
    void theTerrainMapShowsAPlacedBlocksColour() throws Exception {
        mc.level.setBlock(new BlockPos(10, 64, 0), Lwm.RADAR_UPGRADE_T1.get().defaultBlockState());
        openTracker();
        tick(40);
        for (int i = 0; i < 3; i++) render();
        Field mapTex = TornadoTrackerScreen.class.getDeclaredField("mapTex");
        mapTex.setAccessible(true);
        // The private texture is read by reflection; its pixel ints are in ABGR order as
        // NativeImage stores them.
        DynamicTexture texture = (DynamicTexture) mapTex.get(mc.screen);
        // At zoom 0.3 around the player at x 0.5, pixel 131 shows x 10 and pixel 128 shows x 0.
        assertEquals(0xFFA7A7A7, texture.getPixels().getPixelRGBA(131, 128));
        assertEquals(0xFF38B27F, texture.getPixels().getPixelRGBA(128, 128));
    }
}
