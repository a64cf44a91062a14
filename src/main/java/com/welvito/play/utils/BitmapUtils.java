package com.welvito.play.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /** Stretches the bitmap to the given width and keeps its height (a horizontal strip). */
    public static Bitmap imageScaleH(Bitmap bitmap, int width) {
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight(), true);
    }

    /** Stretches the bitmap to the given height and keeps its width (a vertical strip). */
    public static Bitmap imageScaleW(Bitmap bitmap, int height) {
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), height, true);
    }
}
