/*
 * Reports whether shared external storage is mounted with read-write access.
 */
package com.zy.devicelibrary.info;

import android.os.Environment;

public class ExternalStorage {
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
