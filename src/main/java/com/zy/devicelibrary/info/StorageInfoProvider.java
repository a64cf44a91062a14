/*
 * Hands back the snapshot it is given, unchanged, as the storage and memory information.
 */
package com.zy.devicelibrary.info;

import com.zy.devicelibrary.result.TimeSnapshot;

public class StorageInfoProvider {
    /**
     * 内存与存储信息取自快照本身
     */
    public static TimeSnapshot getStorageInfo(TimeSnapshot snapshot) {
        return snapshot;
    }
}
