package org.r.lwm.client;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.r.lwm.Polygon;
import org.r.lwm.TornadoTrackerScreen;

/**
 * Rebuilds the "Active Warnings" log every client tick from what the tracker screen last saw:
 * one entry a storm cell and one a drawn warning.
 */
public class RadarBackgroundTick {
    /** Copies handed over by the screen's render; replaced, never changed in place. */
    public static List<TornadoTrackerScreen.StormCell> globalActiveCells = new ArrayList<>();
    /**
     * Read by this tick; the drawn warnings' types index WARNING_NAMES.
     */
    public static List<Polygon.CustomPolygon> globalCustomPolygons = new ArrayList<>();

    /**
     * Runs every tick, even with the screen closed, so the log shows whatever the screen last
     * handed over.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
        // Built outside the lock, so the lock is held only for the swap.
        List<TornadoTrackerScreen.TornadoLogEntry> log = new ArrayList<>();
        for (TornadoTrackerScreen.StormCell cell : globalActiveCells) {
            int ef = getEFRating(cell.maxWindSpeed);
            String wind = " (" + (int) cell.maxWindSpeed + " mph)";
            // Tornado entries carry their EF rating; severe entries carry 0 and false.
            if (ef >= 0) log.add(new TornadoTrackerScreen.TornadoLogEntry("TORNADO WARNING: EF" + ef + wind, ef, true));
            else log.add(new TornadoTrackerScreen.TornadoLogEntry("SEVERE T-STORM WARNING" + wind, 0, false));
        }
        for (Polygon.CustomPolygon polygon : globalCustomPolygons) {
            boolean tornado = polygon.warningType == 0;
            // Drawn entries carry -1. Only a tornado-type drawing is flagged true.
            log.add(new TornadoTrackerScreen.TornadoLogEntry("Drawn " + Polygon.WARNING_NAMES[polygon.warningType] + " Warning", -1, tornado));
        }
        // Anyone reading TORNADO_LOG must lock the same list.
        synchronized (TornadoTrackerScreen.TORNADO_LOG) {
            TornadoTrackerScreen.TORNADO_LOG.clear();
            TornadoTrackerScreen.TORNADO_LOG.addAll(log);
        }
    }

    /**
     * EF0 from 65 mph, EF1 from 86, EF2 from 111, EF3 from 136, EF4 from 166, EF5 above 200; -1
     * below 65, which is no tornado.
     */
    public static int getEFRating(float windMph) {
        // Strictly above 200 here, while every other bound is inclusive: exactly 200 mph is EF4.
        if (windMph > 200.0f) return 5;
        if (windMph >= 166.0f) return 4;
        if (windMph >= 136.0f) return 3;
        if (windMph >= 111.0f) return 2;
        if (windMph >= 86.0f) return 1;
        if (windMph >= 65.0f) return 0;
        return -1;
    }
}
