/*
 * Captures memory, internal-storage and uptime figures from SystemInfo into public fields when
 * constructed.
 */
package com.zy.devicelibrary.result;

import com.zy.devicelibrary.info.SystemInfo;

/**
 * 时间快照
 */
public class TimeSnapshot {

    public long totalMemory;
    public long availableMemory;
    public long totalStorage;
    public long availableStorage;
    public long uptime;
    public long sleepTime;

    public TimeSnapshot() {
        this.totalMemory = SystemInfo.getTotalMemory();
        this.availableMemory = SystemInfo.getAvailableMemory();
        this.totalStorage = SystemInfo.getInternalStorageTotal();
        this.availableStorage = SystemInfo.getInternalStorageAvailable();
        this.uptime = SystemInfo.getUptime();
        // Calls getUptime a second time rather than reusing uptime, so this read can differ from
        // the stored uptime.
        this.sleepTime = SystemInfo.getUptime() - SystemInfo.getExternalStorageAvailable();
    }
}
