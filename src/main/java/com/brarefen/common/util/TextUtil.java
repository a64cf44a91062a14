package com.brarefen.common.util;

import android.provider.MediaStore;

import java.util.Locale;

public class TextUtil {

    /**
     * A name for display: trimmed; null and the media store's "<unknown>" give "".
     */
    public static String formatName(String name) {
        if (name == null || MediaStore.UNKNOWN_STRING.equals(name)) return "";
        return name.trim();
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from one hour on.
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) return String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s);
        return String.format(Locale.ROOT, "%02d:%02d", m, s);
    }
}
