/*
 * Static lookups of hardware identification strings. SoC model and maker come from Build on
 * Android 12 (API S) and later, and are "" on older versions. The board platform comes from the
 * ro.board.platform system property, read by reflection. The CPU model comes from scanning
 * /proc/cpuinfo.
 */
package com.zy.devicelibrary.info;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class HardwareInfo {

    public static String getSocName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Build.SOC_MODEL;
        }
        return "";
    }

    public static String getPlatformName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Build.SOC_MANUFACTURER;
        }
        return "";
    }

    public static String getBoardPlatform() {
        return getSystemProperty("ro.board.platform");
    }

    /**
     * /proc/cpuinfo 中 Hardware 或 model name 一行的值，读不到时为 ""
     */
    public static String getCpuModel() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A limit of 2 keeps any further colons in the value; "Hardware\t: X" gives key
                // "Hardware" and value "X".
                String[] pair = line.split(":", 2);
                // The first line whose key matches wins, whichever of the two keys comes first.
                if (pair.length == 2 && (pair[0].trim().equals("Hardware") || pair[0].trim().equals("model name"))) {
                    return pair[1].trim();
                }
            }
        } catch (IOException e) {
        }
        return "";
    }

    private static String getSystemProperty(String key) {
        try {
            // android.os.SystemProperties is not in the public SDK, so it is reached by
            // reflection; any failure here gives "".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver is ignored; the last argument is the default returned
            // when the key is unset.
            return (String) get.invoke(c, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
