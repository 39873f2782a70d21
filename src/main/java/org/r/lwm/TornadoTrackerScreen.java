/*
 * Client-side weather radar screen that draws a terrain map with radar returns over it, finds
 * rotating storm cells, and lets the user draw their own warning polygons. tick() keeps the linked
 * radar position current, records a copy of the reflectivity and velocity maps once per scan
 * cooldown into FRAME_HISTORY, and advances terrain loading around the view centre. render() reads
 * the live maps, cached maps or a playback frame and paints a colour grid. While it scans that
 * grid it groups strong velocity shear into StormCell clusters and matches them against the
 * clusters it stored in PREVIOUS_CELLS on the last live frame. The cells and player polygons are
 * copied into RadarBackgroundTick on each render. The static lists are synchronized wrappers, and
 * every iteration over them holds the list's lock.
 */
package org.r.lwm;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;
import org.r.lwm.client.RadarBackgroundTick;

public class TornadoTrackerScreen extends Screen {
    /**
     * Read by render to add the Config range bonuses cumulatively: tier 2 gives base + T1 + T2,
     * and at 0 only the base range applies.
     */
    private int radarTier = 0;
    /**
     * Screen restored by the Home button; when it is null the button calls onClose instead.
     */
    private final Screen parentScreen;

    /**
     * Clusters from the last live render that had radar data, kept so the next render can measure
     * how far each cell moved; static, so tracking survives reopening the screen.
     */
    public static final List<StormCell> PREVIOUS_CELLS = Collections.synchronizedList(new ArrayList<>());
    /**
     * Drawn top to bottom in the warnings box; a tornado entry is tinted by its maxEF, any other
     * entry is amber.
     */
    public static final List<TornadoLogEntry> TORNADO_LOG = Collections.synchronizedList(new ArrayList<>());
    /**
     * Capture order is oldest first: tick appends at the end and drops index 0 once the size
     * passes MAX_HISTORY_FRAMES.
     */
    public static final List<RadarFrame> FRAME_HISTORY = Collections.synchronizedList(new ArrayList<>());
    /**
     * On the 16th capture the oldest frame is removed, so playback holds at most 15 frames.
     */
    public static final int MAX_HISTORY_FRAMES = 15;
    
    // MANUAL DRAWING SYSTEM VARIABLES
    public static boolean isDrawingMode = false;
    /**
     * Copied into each new polygon on its first click; the Type button also retags the polygon
     * being drawn.
     */
    public static int drawWarningType = 0; // 0 = Tornado, 1 = Severe, 2 = Flood
    /**
     * Finished polygons with at least three points; copied into RadarBackgroundTick on every
     * render.
     */
    public static final List<Polygon.CustomPolygon> PLAYER_POLYGONS = Collections.synchronizedList(new ArrayList<>());
    /**
     * Polygon being drawn; null until the first left click, and reset by finishing, Escape, Clear
     * or leaving draw mode.
     */
    private Polygon.CustomPolygon currentDrawingPoly = null;
    
    /**
     * World X/Z under the cursor, refreshed each render and passed to the polygon preview and the
     * hover overlay.
     */
    private double currentMouseWorldX = 0.0;
    private double currentMouseWorldZ = 0.0;
    
    /**
     * Any mode other than REFLECTIVITY reads the velocity map and uses the velocity palette.
     */
    public enum RadarMode { REFLECTIVITY("REF"), VELOCITY_BASE("VEL (Base)"), VELOCITY_SRM("VEL (SRM)"); public final String label; RadarMode(String label){this.label=label;} }
    public static RadarMode currentMode = RadarMode.REFLECTIVITY;

    /**
     * HIGH_CONTRAST has its own reflectivity table but falls back to the standard velocity table.
     */
    public enum RadarPalette { STANDARD("Standard"), HIGH_CONTRAST("Contrast"), COLORBLIND("Colorblind"), NWS_CLASSIC("NWS Classic"), MONOCHROME("Monochrome"), RETRO("Retro 8-Bit"); public final String label; RadarPalette(String label){this.label=label;} }
    public static RadarPalette currentPalette = RadarPalette.STANDARD;

    /**
     * PLAYER centres the map on the player; RADAR centres it on the middle of the linked radar
     * block when one is linked.
     */
    public enum LockMode { PLAYER("Player"), RADAR("Radar Station"); public final String label; LockMode(String label){this.label=label;} }
    public static LockMode currentLock = LockMode.PLAYER;
    
    /**
     * Static counters, so the scan count and the cooldown progress carry over between openings of
     * the screen.
     */
    private static int scansCompleted = 0;
    private static int ticksSinceLastScan = 0;
    public static boolean showPolygons = true;
    public static boolean showLog = true;
    public static boolean autoConnect = false; 
    
    /**
     * World-to-texture factor; mouseScrolled multiplies or divides it by 1.2 and clamps it to
     * 0.005..10.
     */
    private double zoom = 0.3; 
    /**
     * Recomputed by render as 85% of the screen height; getMouseWorldCoords uses the value from
     * the last render.
     */
    private int displaySize = 256; 
    
    /**
     * MAX_VALUE marks that no terrain view has been captured yet; the first render copies the
     * current view in.
     */
    private double lastMapViewX = Double.MAX_VALUE;
    private double lastMapViewZ = Double.MAX_VALUE;
    
    private boolean isPlaybackMode = false;
    private int playbackIndex = 0;
    /**
     * Util.getMillis() time of the last playback step, used to advance one frame per second.
     */
    private long lastPlaybackTick = 0;
    
    /**
     * 256x256 terrain image filled by TerrainRenderer and uploaded every third frame.
     */
    private DynamicTexture mapTex;
    private ResourceLocation mapRes;
    private int mapUpdateTimer = 0;
    
    /**
     * Last non-empty live maps, so the radar keeps drawing while the event's maps are null or
     * empty between scans.
     */
    private static Map<Long, Float> cachedRefMap = null;
    private static Map<Long, Float> cachedVelMap = null;

    public TornadoTrackerScreen(Screen parentScreen) {
        super(Component.literal("Weather Radar"));
        this.parentScreen = parentScreen;
        // Filtering is turned off, so texture pixels stay sharp when the map is magnified.
        mapTex = new DynamicTexture(256, 256, false);
        mapTex.setFilter(false, false);
        mapRes = Minecraft.getInstance().getTextureManager().register("radar_map", mapTex);
    }

    @Override
    protected void init() {
        super.init();
        // init also runs from every toggle, so clearing first keeps buttons from stacking up.
        this.clearWidgets();
        
        // Buttons are 110x18 on a 20 px pitch from y=25: seven toggles fill 25..145, draw mode
        // sits at 170 after an extra 5 px gap, and Clear lands at 190, or at 230 when the Type and
        // Finish buttons are shown.
        int btnW = 110;
        int btnH = 18;
        int space = 20;
        int y = 25;

        // Each toggle changes static state and rebuilds the widgets so the labels match; cycling
        // wraps with a modulo, e.g. VELOCITY_SRM (ordinal 2) goes to 3 % 3 = 0, REFLECTIVITY.
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Mode: " + currentMode.label), 
            () -> { currentMode = RadarMode.values()[(currentMode.ordinal() + 1) % RadarMode.values().length]; this.clearWidgets(); this.init(); }));
        y += space;
        
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Palette: " + currentPalette.label), 
            () -> { currentPalette = RadarPalette.values()[(currentPalette.ordinal() + 1) % RadarPalette.values().length]; this.clearWidgets(); this.init(); }));
        y += space;
        
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Log: " + (showLog ? "ON" : "OFF")), 
            () -> { showLog = !showLog; this.clearWidgets(); this.init(); }));
        y += space;
        
        // Switching playback on or off restarts it from the oldest frame.
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Playback: " + (isPlaybackMode ? "ON" : "OFF")), 
            () -> { isPlaybackMode = !isPlaybackMode; playbackIndex = 0; this.clearWidgets(); this.init(); }));
        y += space;

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Auto-Polys: " + (showPolygons ? "ON" : "OFF")), 
            () -> { showPolygons = !showPolygons; this.clearWidgets(); this.init(); }));
        y += space;
        
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Lock: " + currentLock.label), 
            () -> { currentLock = LockMode.values()[(currentLock.ordinal() + 1) % LockMode.values().length]; this.clearWidgets(); this.init(); }));
        y += space;
        
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, 
            Component.literal("Auto-Link: " + (autoConnect ? "§aON" : "OFF")), 
            () -> { autoConnect = !autoConnect; this.clearWidgets(); this.init(); }));
            
        y += space + 5; // Margin for drawing controls
        
        // Drawing Controls
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal(isDrawingMode ? "§a[ Draw Mode: ON ]" : "Draw Mode: OFF"), 
            () -> { isDrawingMode = !isDrawingMode; if (!isDrawingMode) currentDrawingPoly = null; this.clearWidgets(); this.init(); }));
        y += space;
        
        if (isDrawingMode) {
            String typeStr = drawWarningType == 0 ? "§cTornado" : (drawWarningType == 1 ? "§eSevere" : "§aFlood");
            addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Type: " + typeStr), 
                () -> { drawWarningType = (drawWarningType+1)%3; if(currentDrawingPoly != null) currentDrawingPoly.warningType = drawWarningType; this.clearWidgets(); this.init(); }));
            y += space;
            
            // Same rule as a right click: a polygon with fewer than three points is discarded, and
            // the open polygon is cleared either way.
            addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("§bFinish Polygon"), 
                () -> { if (currentDrawingPoly != null) { if (currentDrawingPoly.points.size() >= 3) PLAYER_POLYGONS.add(currentDrawingPoly); currentDrawingPoly = null; } }));
            y += space;
        }

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Clear Warnings"), 
            () -> { PLAYER_POLYGONS.clear(); currentDrawingPoly = null; }));

        // Anchored 25 px above the bottom edge, so it follows the window height.
        addRenderableWidget(new CleanButton(10, this.height - 25, btnW, btnH, Component.literal("<- Home"), 
            () -> { if (this.parentScreen != null) minecraft.setScreen(this.parentScreen); else onClose(); }));
    }

    /**
     * Left empty because render paints its own full-screen dark fill.
     */
    @Override public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float pt) {}
    /**
     * Returning false keeps a single-player world running, so radar data keeps arriving while the
     * screen is open.
     */
    @Override public boolean isPauseScreen() { return false; }
    // Each opening registers a new map texture, so a closed screen releases its own.
    @Override public void removed() { minecraft.getTextureManager().release(mapRes); }
    
    @Override 
    public void tick() {
        super.tick();
        var mc = Minecraft.getInstance();
        
        // With no level nothing updates, including the later player lookups.
        if (mc.level == null) return;
        // Auto-link puts the radar at the player, and moves it again once the player is more than
        // 256 blocks away (distSqr above 65536).
        if (autoConnect && mc.player != null) {
            BlockPos playerPos = mc.player.blockPosition();
            if (TornadoTrackerEvent.LINKED_RADAR == null) {
                TornadoTrackerEvent.LINKED_RADAR = playerPos;
            } else {
                if (TornadoTrackerEvent.LINKED_RADAR.distSqr(playerPos) > 256.0 * 256.0) {
                    TornadoTrackerEvent.LINKED_RADAR = playerPos;
                }
            }
        }

        // The counter grows every tick. A capture happens on the first tick at or past the
        // cooldown while reflectivity data exists, so a late map is captured at once.
        ticksSinceLastScan++;
        if (TornadoTrackerEvent.LINKED_RADAR != null && TornadoTrackerEvent.REFLECTIVITY_MAP != null) {
            if (ticksSinceLastScan >= Config.radarScanCooldownTicks && !TornadoTrackerEvent.REFLECTIVITY_MAP.isEmpty()) {
                scansCompleted++;
                ticksSinceLastScan = 0;
                if (TornadoTrackerEvent.VELOCITY_MAP != null) {
                    try {
                        // Copies keep stored frames fixed when the event maps change. The scan was
                        // already counted and the cooldown reset, so a failed copy just loses this
                        // frame, and so does a null velocity map.
                        Map<Long, Float> refCopy = new HashMap<>(TornadoTrackerEvent.REFLECTIVITY_MAP);
                        Map<Long, Float> velCopy = new HashMap<>(TornadoTrackerEvent.VELOCITY_MAP);
                        synchronized(FRAME_HISTORY) {
                            FRAME_HISTORY.add(new RadarFrame(refCopy, velCopy));
                            if (FRAME_HISTORY.size() > MAX_HISTORY_FRAMES) FRAME_HISTORY.remove(0);
                        }
                    } catch (Exception e) {} 
                }
            }
        }
        
        // Same centre rule as render and getMouseWorldCoords; the player's Y is kept for the
        // terrain centre.
        double viewX = (currentLock == LockMode.RADAR && TornadoTrackerEvent.LINKED_RADAR != null) ? TornadoTrackerEvent.LINKED_RADAR.getX() + 0.5 : mc.player.getX();
        double viewZ = (currentLock == LockMode.RADAR && TornadoTrackerEvent.LINKED_RADAR != null) ? TornadoTrackerEvent.LINKED_RADAR.getZ() + 0.5 : mc.player.getZ();
        BlockPos center = BlockPos.containing(viewX, mc.player.getY(), viewZ);
        TerrainRenderer.tickTerrain(mc, center);
    }

    /**
     * Maps are keyed by a flattened index with width grid = 2*res+1 and a +res+1 offset. With
     * res=10 and grid=21, (x=-10, z=-10) gives 1 + 1*21 = 22. A null map, an out-of-range cell or
     * a missing key returns -999, the no-data marker.
     */
    private float getMapValue(Map<Long, Float> map, int x, int z, int res, int grid) {
        if (map == null || x < -res || x > res || z < -res || z > res) return -999.0f;
        long id = (long)(x + res + 1) + (long)(z + res + 1) * grid;
        Float val = map.get(id);
        return (val != null) ? val : -999.0f;
    }

    /**
     * Returned tables are indexed 0..59 by resolveColor and drawColorLegend.
     */
    private int[] getActiveReflectivityColors() {
        if (currentPalette == RadarPalette.HIGH_CONTRAST) return RadarColorTables.REF_HIGH_CONTRAST;
        if (currentPalette == RadarPalette.COLORBLIND) return RadarColorTables.REF_COLORBLIND;
        if (currentPalette == RadarPalette.NWS_CLASSIC) return RadarColorTables.REF_NWS_CLASSIC;
        if (currentPalette == RadarPalette.MONOCHROME) return RadarColorTables.REF_MONOCHROME;
        if (currentPalette == RadarPalette.RETRO) return RadarColorTables.REF_RETRO;
        return RadarColorTables.REF_STANDARD;
    }
    
    private int[] getActiveVelocityColors() {
        if (currentPalette == RadarPalette.COLORBLIND) return RadarColorTables.VEL_COLORBLIND;
        if (currentPalette == RadarPalette.NWS_CLASSIC) return RadarColorTables.VEL_NWS_CLASSIC;
        if (currentPalette == RadarPalette.MONOCHROME) return RadarColorTables.VEL_MONOCHROME;
        if (currentPalette == RadarPalette.RETRO) return RadarColorTables.VEL_RETRO;
        return RadarColorTables.VEL_STANDARD;
    }

    /**
     * Returns RGBA floats, with alpha 0 meaning don't draw. Velocity maps val/65, clamped to
     * -1..1, onto 0..59: -65 → 0, 0 → 29.5 → 29, 32.5 → 44. Reflectivity is val*75 dBZ; below 5 it
     * is transparent, otherwise (dBZ-5)/80 is scaled: val 0.6 = 45 dBZ → 0.5 → 29.
     */
    private float[] resolveColor(float val, boolean isVel) {
        if (val == -999.0f || (val <= 0.01f && !isVel)) return new float[]{0,0,0,0};
        int index;
        if (isVel) {
            float norm = Math.max(-1.0f, Math.min(1.0f, val / 65.0f));
            index = (int)(((norm + 1.0f) / 2.0f) * 59.0f);
        } else {
            float dbz = val * 75.0f;
            if (dbz < 5.0f) return new float[]{0,0,0,0};
            float norm = Math.max(0.0f, Math.min(1.0f, (dbz - 5.0f) / 80.0f));
            index = (int)(norm * 59.0f);
        }
        // Clamp keeps the cast result inside the 60-entry tables.
        index = Math.max(0, Math.min(59, index));
        int hex = isVel ? getActiveVelocityColors()[index] : getActiveReflectivityColors()[index];
        float r=(hex>>16&0xFF)/255f; float g=(hex>>8&0xFF)/255f; float b=(hex&0xFF)/255f; float a = 0.9f; 
        // Neon multiplies alpha and colour by the intensity, capped at 1; at 1.5 the alpha is
        // min(1, 1.35) = 1 and a red of 0.8 becomes 1.
        if (Config.enableNeonRadar) {
            a = Math.min(1.0f, a * Config.neonIntensity);
            r = Math.min(1.0f, r * Config.neonIntensity);
            g = Math.min(1.0f, g * Config.neonIntensity);
            b = Math.min(1.0f, b * Config.neonIntensity);
        }
        return new float[]{r, g, b, a};
    }

    /**
     * Wind below 65 draws nothing. Otherwise: green from 65, yellow from 86, orange from 111, red
     * from 136, magenta from 166. The 1/scale factor cancels the map zoom so the icon keeps a
     * fixed pixel size. A black triangle is drawn first and a smaller coloured one over it, which
     * leaves a dark outline; the apex points down the screen.
     */
    private void drawTVSIcon(GuiGraphics g, double x, double z, float scale, float maxWind) {
        int color; 
        if (maxWind >= 166.0f) color = 0xFF00FF; 
        else if (maxWind >= 136.0f) color = 0xFF0000; 
        else if (maxWind >= 111.0f) color = 0xFF8000; 
        else if (maxWind >= 86.0f) color = 0xFFFF00; 
        else if (maxWind >= 65.0f) color = 0x00FF00; 
        else return;
        g.pose().pushPose();
        g.pose().translate(x, z, 0);
        g.pose().scale(1.0f/scale, 1.0f/scale, 1.0f);
        Tesselator tess = Tesselator.getInstance();
        Matrix4f mat = g.pose().last().pose();
        RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc(); RenderSystem.setShader(GameRenderer::getPositionColorShader);
        BufferBuilder buffer = tess.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        buffer.addVertex(mat, -6, -5, 0).setColor(0,0,0,1); buffer.addVertex(mat, 6, -5, 0).setColor(0,0,0,1); buffer.addVertex(mat, 0, 7, 0).setColor(0,0,0,1);
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        float r=(color>>16&0xFF)/255f; float green=(color>>8&0xFF)/255f; float b=(color&0xFF)/255f;
        buffer = tess.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        buffer.addVertex(mat, -4, -4, 0).setColor(r, green, b, 1); buffer.addVertex(mat, 4, -4, 0).setColor(r, green, b, 1); buffer.addVertex(mat, 0, 5, 0).setColor(r, green, b, 1);
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        g.pose().popPose();
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float pt) {
        int effectiveRadarRange = Config.radarBaseRange;
        if (radarTier >= 1) effectiveRadarRange += Config.radarT1Bonus;
        if (radarTier >= 2) effectiveRadarRange += Config.radarT2Bonus;
        if (radarTier >= 3) effectiveRadarRange += Config.radarT3Bonus;
        int pingSpeedTicks = Config.radarScanCooldownTicks;

        int cx = width / 2; int cy = height / 2;
        // For a 480 px tall window displaySize is 408 and the square starts 204 px left of and
        // above the centre.
        displaySize = (int)(height * 0.85f); 
        int x0 = cx - displaySize / 2; int y0 = cy - displaySize / 2;
        g.fill(0, 0, width, height, 0xFF101010);
        long systemTime = Util.getMillis();
        // animTime is the fraction of the current second, so pulse rises 0 → 1 → 0 each second and
        // the text alpha swings 155..255.
        float animTime = (float)(systemTime % 1000) / 1000.0f;
        float pulse = (float)Math.abs(Math.sin(animTime * Math.PI)); 

        // Until a radar is linked, only the waiting text and the widgets are drawn.
        if (TornadoTrackerEvent.LINKED_RADAR == null) {
            int alpha = (int)(155 + (100 * pulse));
            g.drawCenteredString(font, "§cWAITING FOR RADAR LINK...", cx, cy, (alpha << 24) | 0xFF0000);
            super.render(g, mouseX, mouseY, pt);
            return;
        }

        Map<Long, Float> velMap = TornadoTrackerEvent.VELOCITY_MAP;
        Map<Long, Float> refMap = TornadoTrackerEvent.REFLECTIVITY_MAP;
        // Empty or null live maps fall back to the last non-empty ones.
        if (refMap != null && !refMap.isEmpty()) cachedRefMap = refMap; else refMap = cachedRefMap;
        if (velMap != null && !velMap.isEmpty()) cachedVelMap = velMap; else velMap = cachedVelMap;

        if (isPlaybackMode) {
            synchronized(FRAME_HISTORY) {
                if (!FRAME_HISTORY.isEmpty()) {
                    // Advances one frame per second of wall time and wraps with the modulo; the
                    // next check resets an index left past the end if the history got smaller.
                    if (systemTime - lastPlaybackTick > 1000) { playbackIndex = (playbackIndex + 1) % FRAME_HISTORY.size(); lastPlaybackTick = systemTime; }
                    if (playbackIndex >= FRAME_HISTORY.size()) playbackIndex = 0; 
                    RadarFrame frame = FRAME_HISTORY.get(playbackIndex);
                    refMap = frame.reflectivity; velMap = frame.velocity;
                }
            }
        }
        
        Player player = Minecraft.getInstance().player;
        double radarX = TornadoTrackerEvent.LINKED_RADAR.getX() + 0.5;
        double radarZ = TornadoTrackerEvent.LINKED_RADAR.getZ() + 0.5;
        // These world coordinates land at the screen centre.
        double viewX = (currentLock == LockMode.RADAR) ? radarX : player.getX();
        double viewZ = (currentLock == LockMode.RADAR) ? radarZ : player.getZ();
        
        double[] mouseCoords = getMouseWorldCoords(mouseX, mouseY);
        currentMouseWorldX = mouseCoords[0]; currentMouseWorldZ = mouseCoords[1];

        // Terrain refreshes on every third frame because the counter must exceed 2. Between
        // refreshes the texture still shows the old view, so it is placed at lastMapViewX/Z rather
        // than at the current view.
        if (lastMapViewX == Double.MAX_VALUE) { lastMapViewX = viewX; lastMapViewZ = viewZ; }
        // Refresh the terrain map texture only every few frames
        if (++mapUpdateTimer > 2) {
             lastMapViewX = viewX; 
             lastMapViewZ = viewZ;
             TerrainRenderer.updateMapTexture(mapTex.getPixels(), lastMapViewX, lastMapViewZ, zoom, 0, 0); 
             mapUpdateTimer = 0; mapTex.upload();
        }

        // Screen pixels per block: zoom 0.3 with displaySize 408 gives 0.3 * 1.59 ≈ 0.48.
        float displayScale = displaySize / 256.0f; float scale = (float)zoom * displayScale;
        // The scissor clips the map, cells and icons to the display square.
        g.enableScissor(x0, y0, x0 + displaySize, y0 + displaySize);
        // After this, world X/Z can be drawn directly as screen x/y: the view point maps to the
        // screen centre.
        g.pose().pushPose(); g.pose().translate(cx, cy, 0); g.pose().scale(scale, scale, 1.0f); g.pose().translate(-viewX, -viewZ, 0);
        // The 256-unit texture is scaled by 1/zoom, so each texture pixel covers 1/zoom blocks; at
        // zoom 0.3 the image spans about 853 blocks.
        g.pose().pushPose(); g.pose().translate(lastMapViewX, lastMapViewZ, 0); g.pose().scale(1.0f/(float)zoom, 1.0f/(float)zoom, 1.0f); g.blit(mapRes, -128, -128, 0.0f, 0.0f, 256, 256, 256, 256); g.pose().popPose();
        RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc(); RenderSystem.setShader(GameRenderer::getPositionColorShader);
        
        boolean canDrawRadar = (refMap != null && !refMap.isEmpty()) || (velMap != null && !velMap.isEmpty());
        List<StormCell> activeCells = new ArrayList<>();
        
        if (canDrawRadar) {
            Tesselator tess = Tesselator.getInstance(); BufferBuilder buffer = tess.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
            Matrix4f matrix = g.pose().last().pose();
            // A transparent zero-size quad makes sure the buffer has vertices, since buildOrThrow
            // throws on an empty buffer when no cell is drawn.
            buffer.addVertex(matrix, 0, 0, 0).setColor(0,0,0,0); buffer.addVertex(matrix, 0, 0, 0).setColor(0,0,0,0); buffer.addVertex(matrix, 0, 0, 0).setColor(0,0,0,0); buffer.addVertex(matrix, 0, 0, 0).setColor(0,0,0,0);
            // The loop runs from -renderRes to renderRes-1 on each axis; cell (x, z) is centred
            // step*x, step*z blocks from the radar.
            int renderRes = Config.radarResolution; float step = TornadoTrackerEvent.RADAR_SIM_SIZE / renderRes;
            int dataRes = TornadoTrackerEvent.RADAR_RESOLUTION; int dataGrid = dataRes * 2 + 1;
            boolean isVel = (currentMode != RadarMode.REFLECTIVITY);
            // Shear points within 3.5 cells, and never less than 150 blocks, of a cluster centre
            // join that cluster.
            float groupingDist = Math.max(step * 3.5f, 150.0f); 
            float stormMotion = 0.0f;
            // Storm-relative mode subtracts the mean of all velocities above 0.1 in magnitude. If
            // iteration fails, the partial sum gathered so far is used.
            if (currentMode == RadarMode.VELOCITY_SRM && velMap != null) {
                float sum = 0; int count = 0;
                try { for(Float f : velMap.values()) if (Math.abs(f) > 0.1f) { sum+=f; count++; } } catch (Exception e) {} 
                if (count > 0) stormMotion = sum/count;
            }
            for (int x = -renderRes; x < renderRes; x++) {
                for (int z = -renderRes; z < renderRes; z++) {
                    float px = x * step; float pz = z * step;
                    // Proportional mapping to the data grid: renderRes 64 and dataRes 32 turn x=-3
                    // into round(-1.5) = -1.
                    int mapX = Math.round((float)x / renderRes * dataRes); int mapZ = Math.round((float)z / renderRes * dataRes);
                    float refValMask = getMapValue(refMap, mapX, mapZ, dataRes, dataGrid);
                    // Cells under 5 dBZ, or without reflectivity, are skipped in every mode, so
                    // velocity and shear only appear where reflectivity does.
                    if (refValMask == -999.0f || (refValMask * 75.0f) < 5.0f) continue;
                    if (velMap != null) {
                        // Shear is the difference between the X neighbours. Half of it, converted
                        // from m/s to mph (×2.23694) and scaled ×1.5, is the wind: 20 and -20 give
                        // 20 m/s → 44.7 → 67.1 mph, above the 58 mph threshold.
                        float left = getMapValue(velMap, mapX-1, mapZ, dataRes, dataGrid); float right = getMapValue(velMap, mapX+1, mapZ, dataRes, dataGrid);
                        if (left != -999.0f && right != -999.0f) {
                            float shear = Math.abs(left - right); float windSpeedMph = (shear / 2.0f) * 2.23694f * 1.5f;
                            if (windSpeedMph > 58.0f) {
                                // Greedy clustering in scan order: the point joins the nearest
                                // cluster whose bounding-box centre is within groupingDist, or
                                // starts a new one.
                                StormCell closest = null; float minDist = Float.MAX_VALUE;
                                for (StormCell cell : activeCells) {
                                    float dist = getDistance(cell.getCenterX(), cell.getCenterZ(), px, pz);
                                    if (dist < groupingDist && dist < minDist) { minDist = dist; closest = cell; }
                                }
                                if (closest != null) closest.add(px, pz, windSpeedMph);
                                else { StormCell c = new StormCell(); c.add(px, pz, windSpeedMph); activeCells.add(c); }
                            }
                        }
                    }
                    Map<Long, Float> activeMap = isVel ? velMap : refMap; float val = getMapValue(activeMap, mapX, mapZ, dataRes, dataGrid);
                    if (currentMode == RadarMode.VELOCITY_SRM && val != -999.0f && isVel) val -= stormMotion;
                    float[] color = resolveColor(val, isVel);
                    if (color[3] > 0.0f) {
                        // px/pz are offsets from the radar, so the quad is moved to the radar's
                        // world position and centred on its cell.
                        float drawX = (float)radarX + px - (step/2); float drawZ = (float)radarZ + pz - (step/2);
                        buffer.addVertex(matrix, drawX, drawZ, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, drawX, drawZ + step, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, drawX + step, drawZ + step, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, drawX + step, drawZ, 0).setColor(color[0], color[1], color[2], color[3]);
                    }
                }
            }
            BufferUploader.drawWithShader(buffer.buildOrThrow());
            // Clusters with fewer than four shear points are dropped before tracking and drawing.
            activeCells.removeIf(cell -> cell.points.size() < 4);
            // Each cell is matched to the nearest previous cell within 1500 blocks and inherits
            // its motion history. Its centre displacement is then averaged into the heading, and
            // one previous cell may feed several current ones.
            for (StormCell cell : activeCells) {
                StormCell prev = null; float closestDist = Float.MAX_VALUE;
                synchronized(PREVIOUS_CELLS) {
                    for (StormCell p : PREVIOUS_CELLS) {
                        float d = getDistance(cell.getCenterX(), cell.getCenterZ(), p.getCenterX(), p.getCenterZ());
                        if (d < closestDist && d < 1500.0f) { closestDist = d; prev = p; }
                    }
                }
                if (prev != null) { 
                    cell.vectorHistory.addAll(prev.vectorHistory); 
                    float mvX = cell.getCenterX() - prev.getCenterX(); float mvZ = cell.getCenterZ() - prev.getCenterZ(); 
                    cell.updateDirection(mvX, mvZ); 
                }
            }
        }

        Tesselator tessP = Tesselator.getInstance(); 
        // The player arrow is drawn at constant screen size and rotated by the player's yaw; yaw 0
        // faces south, down the map, so the upward tip is turned a further 180 degrees.
        g.pose().pushPose(); g.pose().translate(player.getX(), player.getZ(), 0); g.pose().scale(1.0f/scale, 1.0f/scale, 1.0f); g.pose().mulPose(Axis.ZP.rotationDegrees(player.getYRot() + 180.0f));
        // A white triangle with a smaller green one on top gives an outlined arrow.
        BufferBuilder bufferP = tessP.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        Matrix4f matP = g.pose().last().pose();
        bufferP.addVertex(matP, 0, -6, 0).setColor(1f, 1f, 1f, 1f); bufferP.addVertex(matP, -4, 4, 0).setColor(1f, 1f, 1f, 1f); bufferP.addVertex(matP, 4, 4, 0).setColor(1f, 1f, 1f, 1f);
        BufferUploader.drawWithShader(bufferP.buildOrThrow());
        bufferP = tessP.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        bufferP.addVertex(matP, 0, -4, 0).setColor(0f, 1f, 0f, 1f); bufferP.addVertex(matP, -2, 2, 0).setColor(0f, 1f, 0f, 1f); bufferP.addVertex(matP, 2, 2, 0).setColor(0f, 1f, 0f, 1f);
        BufferUploader.drawWithShader(bufferP.buildOrThrow());
        g.pose().popPose();

        // The radar station is a magenta 6x6 px square at a fixed screen size.
        g.pose().pushPose(); g.pose().translate(radarX, radarZ, 0); g.pose().scale(1.0f/scale, 1.0f/scale, 1.0f);
        Matrix4f matR = g.pose().last().pose();
        BufferBuilder bufferR = tessP.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        bufferR.addVertex(matR, -3, -3, 0).setColor(1f, 0f, 1f, 1f); bufferR.addVertex(matR, -3, 3, 0).setColor(1f, 0f, 1f, 1f); bufferR.addVertex(matR, 3, 3, 0).setColor(1f, 0f, 1f, 1f); bufferR.addVertex(matR, 3, -3, 0).setColor(1f, 0f, 1f, 1f);
        BufferUploader.drawWithShader(bufferR.buildOrThrow());
        g.pose().popPose();

        // Icon positions add the radar position because cell centres are radar-relative.
        for (StormCell cell : activeCells) if (cell.maxWindSpeed >= 65.0f) drawTVSIcon(g, radarX + cell.getCenterX(), radarZ + cell.getCenterZ(), scale, cell.maxWindSpeed);

        // Both pops return to screen space before the scissor ends; the overlays that follow are
        // drawn in pixels.
        g.pose().popPose();
        g.disableScissor();

        // Copies are handed to RadarBackgroundTick, so later changes here don't alter what it
        // holds.
        RadarBackgroundTick.globalActiveCells = new ArrayList<>(activeCells);
        synchronized(PLAYER_POLYGONS) { RadarBackgroundTick.globalCustomPolygons = new ArrayList<>(PLAYER_POLYGONS); }

        // The radar-minus-view offset lets drawWarnings place radar-relative cells on screen.
        if (showPolygons) Polygon.drawWarnings(g, activeCells, cx, cy, scale, 0.0, 0.0, radarX - viewX, radarZ - viewZ);
        
        // The emptiness check runs without the lock, but the drawing holds it so the list can't
        // change mid-draw.
        if (!PLAYER_POLYGONS.isEmpty() || currentDrawingPoly != null) {
            synchronized(PLAYER_POLYGONS) {
                Polygon.drawPlayerWarnings(g, PLAYER_POLYGONS, currentDrawingPoly, currentMouseWorldX, currentMouseWorldZ, cx, cy, scale, viewX, viewZ);
            }
        }
        
        Polygon.drawHoverOverlay(g, this.font, mouseX, mouseY, currentMouseWorldX, currentMouseWorldZ, activeCells);

        if (isPlaybackMode) {
            int pbWidth = 300; int pbX = cx - pbWidth/2; int pbY = y0 - 15;
            g.fill(pbX, pbY, pbX + pbWidth, pbY + 4, 0xFF444444); 
            synchronized(FRAME_HISTORY) {
                if (!FRAME_HISTORY.isEmpty()) {
                    // Fill fraction is index/(size-1): frame 7 of 15 gives 300*7/14 = 150 px. With
                    // a single frame 0/0 is NaN, which the int cast turns into 0.
                    int progress = (int)(pbWidth * ((float)playbackIndex / (FRAME_HISTORY.size() - 1)));
                    g.fill(pbX, pbY, pbX + progress, pbY + 4, 0xFF00FFFF);
                    g.fill(pbX + progress - 3, pbY - 2, pbX + progress + 3, pbY + 6, 0xFFFFFFFF);
                }
                int pbAlpha = (int)(155 + (100 * pulse));
                g.drawString(font, "■ PLAYBACK (" + (playbackIndex+1) + "/" + FRAME_HISTORY.size() + ")", pbX - 130, pbY - 3, (pbAlpha << 24) | 0x00FFFF);
            }
        } else {
            int liveAlpha = (int)(155 + (100 * pulse));
            g.drawString(font, "● LIVE", this.width - 45, 15, (liveAlpha << 24) | 0xFF0000);
        }
        
        // Tracking state is replaced only from live frames with data, so playback never overwrites
        // it.
        if (!isPlaybackMode && canDrawRadar) { synchronized(PREVIOUS_CELLS) { PREVIOUS_CELLS.clear(); PREVIOUS_CELLS.addAll(activeCells); } }
        if (showLog) {
            synchronized(TORNADO_LOG) {
                // The box grows 12 px per log entry below a 15 px header row.
                int logBoxWidth = 320; g.fill(this.width - logBoxWidth, 10, this.width - 10, 15 + (TORNADO_LOG.size() * 12) + 12, 0x88000000);
                g.drawString(font, "§eActive Warnings:", this.width - logBoxWidth + 5, 15, 0xFFFFFF);
                for (int i = 0; i < TORNADO_LOG.size(); i++) { TornadoLogEntry entry = TORNADO_LOG.get(i); int color = entry.isTornado ? getEFColorInt(entry.maxEF) : 0xFFC000; g.drawString(font, entry.message, this.width - logBoxWidth + 5, 30 + (i * 12), color); }
            }
        }
        drawColorLegend(g); int infoX = this.width - 100; int infoY = this.height - 50; g.drawString(this.font, "Scans: " + scansCompleted, infoX, infoY, 0xCCCCCC); String titleStr = (currentMode == RadarMode.REFLECTIVITY) ? "§eREFLECTIVITY (dBZ)" : "§b" + currentMode.name() + " (m/s)"; g.drawString(this.font, titleStr, 10, 10, 0xFFFFFF);
        if (isDrawingMode) {
            g.drawCenteredString(font, "§aDRAWING: Left Click to add point | Right Click (or click Finish) to seal", cx, this.height - 15, 0xFFFFFF);
        }
        // Widgets are drawn after the map so buttons sit on top; the overlays come after and tint
        // the buttons too.
        super.render(g, mouseX, mouseY, pt);
        if (Config.vignetteStrength > 0.0f) drawVignette(g, Config.vignetteStrength);
        if (Config.filmGrainIntensity > 0.0f) drawFilmGrainOverlay(g, Config.filmGrainIntensity);
        if (Config.enableVhsShader) drawVhsOverlay(g);
    }
    
    /**
     * Gradients 20 px tall at the top and bottom, solid 20 px side bars; alpha is 255*strength,
     * capped at 255.
     */
    private void drawVignette(GuiGraphics g, float strength) { RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc(); int alpha = Math.min(255, (int)(255.0f * strength)); int color = (alpha << 24); g.fillGradient(0, 0, this.width, 20, color, 0x00000000); g.fillGradient(0, this.height - 20, this.width, this.height, 0x00000000, color); g.fill(0, 0, 20, this.height, color); g.fill(this.width - 20, 0, this.width, this.height, color); RenderSystem.disableBlend(); }
    /**
     * The seed changes every 50 ms, so the grain holds still for that long. The dot count divides
     * in integers before scaling: 854x480 gives 409920/300 = 1366, which at intensity 0.5 is 683
     * dots.
     */
    private void drawFilmGrainOverlay(GuiGraphics g, float intensity) { Random grain = new Random(Util.getMillis() / 50); int alpha = Math.min(255, (int)(96.0f * intensity)); int count = (int)(this.width * this.height / 300 * intensity); for (int i = 0; i < count; i++) { int x = grain.nextInt(this.width); int y = grain.nextInt(this.height); g.fill(x, y, x + 1, y + 1, (alpha << 24) | (grain.nextBoolean() ? 0xFFFFFF : 0x000000)); } }
    /**
     * Dark scanlines every 3 px, plus a 40 px bright band that moves 1 px per 20 ms from -40 down
     * to the bottom and wraps.
     */
    private void drawVhsOverlay(GuiGraphics g) { for (int y = 0; y < this.height; y += 3) g.fill(0, y, this.width, y + 1, 0x22000000); int band = (int)((Util.getMillis() / 20) % (this.height + 40)) - 40; g.fill(0, band, this.width, band + 40, 0x10FFFFFF); }
    /**
     * 60 swatches over 200 px, about 3.33 px each, with the edges truncated to whole pixels; the
     * caption depends on whether velocity is shown.
     */
    private void drawColorLegend(GuiGraphics g) { int legendWidth = 200; int legendHeight = 10; int startX = (this.width / 2) - (legendWidth / 2); int startY = this.height - 25; g.fill(startX - 2, startY - 12, startX + legendWidth + 2, startY + legendHeight + 2, 0xAA000000); int[] activeColors = (currentMode != RadarMode.REFLECTIVITY) ? getActiveVelocityColors() : getActiveReflectivityColors(); if (currentMode != RadarMode.REFLECTIVITY) { g.drawCenteredString(font, "Inbound (Blue)        0        Outbound (Red)", this.width/2, startY - 10, 0xFFFFFF); } else { g.drawCenteredString(font, "Light Rain        Severe        TVS", this.width/2, startY - 10, 0xFFFFFF); } float stepX = (float)legendWidth / 60.0f; for (int i = 0; i < 60; i++) { int hex = activeColors[i]; g.fill((int)(startX + (i * stepX)), startY, (int)(startX + ((i + 1) * stepX)), startY + legendHeight, 0xFF000000 | hex); } }
    /**
     * EF 0..5 map to cyan, green, yellow, orange, red and magenta; any other value is white.
     */
    private int getEFColorInt(int ef) { switch(ef) { case 0: return 0x00FFFF; case 1: return 0x00FF00; case 2: return 0xFFFF00; case 3: return 0xFF8000; case 4: return 0xFF0000; case 5: return 0xFF00FF; default: return 0xFFFFFF; } }
    private float getDistance(float x1, float z1, float x2, float z2) { return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(z1 - z2, 2)); }

    /**
     * Clicks count only inside the display square, recomputed with the same sizing as render. A
     * left click adds a point and opens a polygon of the current type if none is open. A right
     * click closes an open polygon, keeping it if it has three or more points. Other clicks go to
     * super so the buttons work.
     */
    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (isDrawingMode) {
            int cx = this.width / 2; int cy = this.height / 2; int currentDisplaySize = (int)(this.height * 0.85f); int x0 = cx - currentDisplaySize / 2; int y0 = cy - currentDisplaySize / 2;
            if (mouseX >= x0 && mouseX <= x0 + currentDisplaySize && mouseY >= y0 && mouseY <= y0 + currentDisplaySize) {
                double[] coords = getMouseWorldCoords(mouseX, mouseY);
                if (button == 0) { // Left Click
                    if (currentDrawingPoly == null) currentDrawingPoly = new Polygon.CustomPolygon(drawWarningType);
                    currentDrawingPoly.points.add(new float[]{(float)coords[0], (float)coords[1]});
                    return true;
                } else if (button == 1) { // Right Click
                    if (currentDrawingPoly != null) { 
                        if (currentDrawingPoly.points.size() >= 3) PLAYER_POLYGONS.add(currentDrawingPoly); 
                        currentDrawingPoly = null; 
                        return true; 
                    }
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }
    
    /**
     * Inverts the render transform. At scale 0.48, a cursor 100 px right of centre is about 209
     * blocks east of the view centre.
     */
    private double[] getMouseWorldCoords(double mouseX, double mouseY) {
        double viewX = (currentLock == LockMode.RADAR && TornadoTrackerEvent.LINKED_RADAR != null) ? TornadoTrackerEvent.LINKED_RADAR.getX() + 0.5 : Minecraft.getInstance().player.getX();
        double viewZ = (currentLock == LockMode.RADAR && TornadoTrackerEvent.LINKED_RADAR != null) ? TornadoTrackerEvent.LINKED_RADAR.getZ() + 0.5 : Minecraft.getInstance().player.getZ();
        float displayScale = displaySize / 256.0f; float scale = (float)zoom * displayScale;
        double mx = (mouseX - (this.width / 2.0)) / scale + viewX; double mz = (mouseY - (this.height / 2.0)) / scale + viewZ;
        return new double[]{mx, mz};
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // One notch in takes 0.3 to 0.36; the clamp stops the zoom collapsing to zero or growing
        // without bound.
        if (scrollY > 0) zoom *= 1.2; else if (scrollY < 0) zoom /= 1.2;
        zoom = Math.max(0.005, Math.min(zoom, 10.0));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Key code 86 cycles the radar mode without a click.
        if (keyCode == 86) { currentMode = RadarMode.values()[(currentMode.ordinal() + 1) % RadarMode.values().length]; this.clearWidgets(); this.init(); return true; }
        
        // ESCAPE KEY FOR CANCELING POLYGON
        if (keyCode == 256) { 
            // Escape with an open polygon only cancels the polygon and consumes the key; otherwise
            // super handles Escape, which closes the screen.
            if (currentDrawingPoly != null) { 
                currentDrawingPoly = null; 
                return true; 
            }
        }
        
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
    
    /**
     * A cluster of shear points with a bounding box, peak wind in mph, and a unit heading. The
     * default heading (0.707, -0.707) points toward +X and -Z until movement is measured.
     */
    public static class StormCell {
        public float minX = Float.MAX_VALUE, minZ = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        public float maxWindSpeed = 0;
        public float dx = 0.707f; public float dz = -0.707f; 
        public final List<float[]> vectorHistory = new ArrayList<>(); 
        private static final int MAX_HISTORY = 10;
        List<float[]> points = new ArrayList<>();
        
        /**
         * Widens the bounding box, raises the peak wind if higher, and records the point; the
         * centre is the box midpoint, not the mean of the points.
         */
        void add(float px, float pz, float windSpeed) {
            minX = Math.min(minX, px); minZ = Math.min(minZ, pz);
            maxX = Math.max(maxX, px); maxZ = Math.max(maxZ, pz);
            maxWindSpeed = Math.max(maxWindSpeed, windSpeed);
            points.add(new float[]{px, pz});
        }
        
        /**
         * Near-zero displacements are not recorded, but the heading is still re-derived from the
         * average. History (10, 0) and (0, 10) averages to (5, 5) and normalises to (0.707,
         * 0.707); an average shorter than 0.001 keeps the old heading.
         */
        public void updateDirection(float newDx, float newDz) {
            if (Math.abs(newDx) > 0.001f || Math.abs(newDz) > 0.001f) {
                vectorHistory.add(new float[]{newDx, newDz});
                // History inherited from the matched cell plus one new entry is at most 11, so one
                // removal keeps the cap of 10.
                if (vectorHistory.size() > MAX_HISTORY) vectorHistory.remove(0);
            }
            
            if (!vectorHistory.isEmpty()) {
                float avgX = 0, avgZ = 0;
                for (float[] v : vectorHistory) { avgX += v[0]; avgZ += v[1]; }
                float finalX = avgX / vectorHistory.size(); float finalZ = avgZ / vectorHistory.size();
                float len = (float)Math.sqrt(finalX * finalX + finalZ * finalZ);
                if (len > 0.001f) { dx = finalX / len; dz = finalZ / len; }
            }
        }
        
        public float getCenterX() { return (minX + maxX) / 2.0f; }
        public float getCenterZ() { return (minZ + maxZ) / 2.0f; }
    }
    
    /**
     * Plain holder for one warnings-box line.
     */
    public static class TornadoLogEntry { public String message; public int maxEF; public boolean isTornado; public TornadoLogEntry(String message, int ef, boolean isTornado) { this.message = message; this.maxEF = ef; this.isTornado = isTornado; } }
    /**
     * Holds the map references it is given; tick passes fresh copies.
     */
    public static class RadarFrame { public Map<Long, Float> reflectivity; public Map<Long, Float> velocity; public RadarFrame(Map<Long, Float> ref, Map<Long, Float> vel) { this.reflectivity = ref; this.velocity = vel; } }
}
