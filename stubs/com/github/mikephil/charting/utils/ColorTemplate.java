// Stand-in for the chart library's colour styles (not served): bar colours, used in turn.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] DEFAULT_STYLE = {0xFF2F80ED, 0xFF27AE60, 0xFFF2994A, 0xFFEB5757, 0xFF9B51E0};
}
