// Stand-in for MPAndroidChart (JitPack only):
// the colour palettes; the stand-in's own colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] LIBERTY_COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8};
    public static final int[] JOYFUL_COLORS = {0xFF4DB6AC, 0xFFF06292, 0xFF9575CD, 0xFFAED581, 0xFFFFD54F};
    public static final int[] PASTEL_COLORS = {0xFF7986CB, 0xFFFF8A65, 0xFF4FC3F7, 0xFFDCE775, 0xFFA1887F};
    public static final int[] COLORFUL_COLORS = {0xFF26A69A, 0xFFEF5350, 0xFF42A5F5, 0xFF66BB6A, 0xFFFFA726};
    public static final int[] VORDIPLOM_COLORS = {0xFFAB47BC, 0xFF5C6BC0, 0xFF29B6F6, 0xFF9CCC65, 0xFFFFCA28};
    public static final int[] MATERIAL_COLORS = {0xFF3F51B5, 0xFF009688, 0xFFFF9800, 0xFF795548, 0xFF607D8B,
            0xFFE91E63, 0xFF8BC34A};

    /** The single colour added after the palettes. */
    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
