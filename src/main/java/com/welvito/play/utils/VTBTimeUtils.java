package com.welvito.play.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time keys and stamps for stored readings.
 */
public class VTBTimeUtils {

    /**
     * Today's date as yyyy-MM-dd, the key that groups one day's readings.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
