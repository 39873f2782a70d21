/*
 * Builds each fixed palette once at class load by linear interpolation between the given stops, so
 * every table has 60 entries whatever its stop count.
 */
package org.r.lwm;

/**
 * The radar palettes, 60 colours each (0xRRGGBB), spread evenly between a few colour stops.
 * Reflectivity runs from light rain to the TVS end; velocity from inbound blue through grey at
 * calm to outbound red.
 */
public class RadarColorTables {
    public static final int[] REF_STANDARD = ramp(0x04E9E7, 0x019FF4, 0x0300F4, 0x02FD02, 0x01C501, 0x008E00, 0xFDF802, 0xE5BC00, 0xFD9500, 0xFD0000, 0xBC0000, 0xF800FD, 0xFFFFFF);
    public static final int[] REF_HIGH_CONTRAST = ramp(0x00FFFF, 0x0000FF, 0x00FF00, 0xFFFF00, 0xFF0000, 0xFF00FF, 0xFFFFFF);
    public static final int[] REF_COLORBLIND = ramp(0xDEEBF7, 0x6BAED6, 0x2171B5, 0xFDAE6B, 0xE6550D, 0x7F2704, 0xFFFFFF);
    public static final int[] REF_NWS_CLASSIC = ramp(0x04E9E7, 0x0300F4, 0x02FD02, 0x008E00, 0xFDF802, 0xFD9500, 0xFD0000, 0xD40000, 0xF800FD, 0x9854C6);
    public static final int[] REF_MONOCHROME = ramp(0x303030, 0xFFFFFF);
    public static final int[] REF_RETRO = ramp(0x0000AA, 0x00AA00, 0x55FF55, 0xFFFF55, 0xFF5555, 0xAA00AA, 0xFFFFFF);

    public static final int[] VEL_STANDARD = ramp(0x00E0FF, 0x0030C0, 0x006000, 0x808080, 0x600000, 0xC00000, 0xFF8080);
    public static final int[] VEL_COLORBLIND = ramp(0x56B4E9, 0x0072B2, 0x808080, 0xD55E00, 0xE69F00);
    public static final int[] VEL_NWS_CLASSIC = ramp(0x00FFFF, 0x0000FF, 0x00FF00, 0x808080, 0xFF0000, 0xFF8000, 0xFFFF00);
    public static final int[] VEL_MONOCHROME = ramp(0x000000, 0x808080, 0xFFFFFF);
    public static final int[] VEL_RETRO = ramp(0x5555FF, 0x0000AA, 0x555555, 0xAA0000, 0xFF5555);

    private static int[] ramp(int... stops) {
        int[] table = new int[60];
        for (int i = 0; i < table.length; i++) {
            // Maps entry i onto the stop scale. With 13 stops, entry 30 lands at 30 * 12 / 59 ≈
            // 6.10, mixing stops 6 and 7 with weight 0.10.
            float position = i * (stops.length - 1) / (float) (table.length - 1);
            // The clamp handles the last entry, whose position equals the last stop index. Without
            // it, from + 1 would run past the array; with it, t is 1 and the entry is exactly the
            // last stop.
            int from = Math.min((int) position, stops.length - 2);
            float t = position - from;
            // Shifts 0, 8 and 16 cover blue, green and red. The top byte is never set, so entries
            // carry no alpha.
            for (int shift = 0; shift <= 16; shift += 8) {
                int a = stops[from] >> shift & 0xFF, b = stops[from + 1] >> shift & 0xFF;
                table[i] |= Math.round(a + (b - a) * t) << shift;
            }
        }
        return table;
    }
}
