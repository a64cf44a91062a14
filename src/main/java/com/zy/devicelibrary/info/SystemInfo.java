/*
 * Reads device facts from Android system services, Build fields, display metrics, StatFs, hidden
 * system properties and /proc/meminfo. Most methods get their Context from
 * DeviceLibrary.getApplication, so DeviceLibrary.init must have run or they throw. Storage queries
 * pass a path to getStorageTotal or getStorageAvailable, which return 0 for an empty path, as when
 * external storage is not mounted. The serial, baseband and memory readers catch their failures
 * and return "" or 0.
 */
package com.zy.devicelibrary.info;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.zy.devicelibrary.DeviceLibrary;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class SystemInfo {

    public static int getScreenBrightness() {
        // Settings.System.getInt returns the supplied 255 when the brightness setting is absent.
        return Settings.System.getInt(DeviceLibrary.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Milliseconds since boot, not counting deep sleep.
     */
    public static long getUptime() {
        return SystemClock.uptimeMillis();
    }

    public static long getInternalStorageTotal() {
        // The data directory is the internal storage partition, so its StatFs figures give
        // internal capacity.
        return getStorageTotal(Environment.getDataDirectory().getAbsolutePath());
    }

    public static long getInternalStorageAvailable() {
        return getStorageAvailable(Environment.getDataDirectory().getAbsolutePath());
    }

    public static String getSerialNumber() {
        String serial = "";
        try {
            // Build.getSerial throws SecurityException without the required phone-state
            // permission; the catch below then returns "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                serial = Build.getSerial();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                serial = Build.SERIAL;
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // get is a static method, so the object passed to invoke is ignored and the value
                // of the ro.serialno property comes back.
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("e", "读取设备序列号异常：" + e.toString());
            serial = "";
        }
        return serial;
    }

    public static long getAvailableMemory() {
        // MemoryInfo.availMem is in bytes.
        ActivityManager activityManager = (ActivityManager) DeviceLibrary.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    public static String getExternalStoragePath() {
        if (ExternalStorage.isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // An empty result makes the external storage total and available queries return 0.
        return "";
    }

    public static long getExternalStorageTotal() {
        return getStorageTotal(getExternalStoragePath());
    }

    public static long getExternalStorageAvailable() {
        return getStorageAvailable(getExternalStoragePath());
    }

    public static String getBasebandVersion() {
        String basebandVersion = "";
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object systemProperties = cl.newInstance();
            Method get = cl.getMethod("get", String.class, String.class);
            // The two-argument get returns "no message" when the property is unset; any reflection
            // failure is swallowed and leaves "".
            basebandVersion = (String) get.invoke(systemProperties, "gsm.version.baseband", "no message");
        } catch (Exception e) {
        }
        return basebandVersion;
    }

    public static float getDensity() {
        // Resources.getSystem gives the system display metrics; density equals densityDpi / 160,
        // so 480 dpi gives 3.0.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * getRealSize counts the full display, including system bar areas; a result looks like
     * "1080*2400".
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getScreenResolution() {
        Point point = new Point();
        ((WindowManager) DeviceLibrary.getApplication().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getRealSize(point);
        return point.x + "*" + point.y;
    }

    public static String getScreenSizeInches() {
        Point pt = new Point();
        ((WindowManager) DeviceLibrary.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(pt);
        DisplayMetrics dm = DeviceLibrary.getApplication().getResources().getDisplayMetrics();
        // pt.x is an int and xdpi a float, so this is float division: 1080 px at 400 dpi is 2.7
        // in, 2400 px is 6.0 in, and the diagonal is sqrt(7.29 + 36) ≈ 6.58.
        double wi = pt.x / dm.xdpi;
        double hi = pt.y / dm.ydpi;
        return String.valueOf(Math.sqrt(Math.pow(wi, 2) + Math.pow(hi, 2)));
    }

    public static int isLargeScreen() {
        boolean isLargeScreen = false;
        Configuration configuration = DeviceLibrary.getApplication().getResources().getConfiguration();
        // The mask isolates the screen size bits, so both LARGE and XLARGE pass the comparison and
        // give 1.
        if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            isLargeScreen = true;
        }
        if (isLargeScreen) {
            return 1;
        }
        return 0;
    }


    private static final String lineSeparator = System.getProperty("line.separator");

    public static long getStorageTotal(String path) {
        // An empty path returns 0 without constructing StatFs.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        StatFs stat = new StatFs(path);
        long blockSize;
        long blockCount;
        // From API 18 the long getters are used; on older versions the int results are widened to
        // long, so the product is computed in long arithmetic, e.g. 4096 × 30,000,000 blocks =
        // 122,880,000,000, which exceeds int range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            blockCount = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            blockCount = stat.getBlockCount();
        }
        return blockSize * blockCount;
    }

    public static long getStorageAvailable(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        StatFs stat = new StatFs(path);
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            // Available blocks are those usable by apps, excluding blocks reserved for the system,
            // so this is at most the total.
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        return blockSize * availableBlocks;
    }

    /**
     * 获取手机内存
     */
    public static long getTotalMemory() {
        long totalMemory = 0;
        String firstLine;
        String[] fields;
        try {
            // The first line of /proc/meminfo has the form "MemTotal:  3823456 kB"; splitting on
            // whitespace gives ["MemTotal:", "3823456", "kB"].
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小
            fields = firstLine.split("\\s+");
            for (String num : fields) {
                // Each field is logged with the whole first line as the tag.
                Log.i(firstLine, num + "\t");
            }
            // 系统内存单位为KB
            totalMemory = Integer.parseInt(fields[1]) * 1024L;
            reader.close();
        } catch (IOException e) {
        }
        // Stays 0 when the file cannot be read.
        return totalMemory;
    }

}
