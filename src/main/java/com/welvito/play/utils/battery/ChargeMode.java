/*
 * Values of plugged that match none of the three BatteryManager constants, and are not 0, become
 * OTHER.
 */
package com.welvito.play.utils.battery;

import android.os.BatteryManager;

/**
 * 充电方式，取自电池广播的 plugged 值。
 */
public enum ChargeMode {
    NONE, AC, USB, WIRELESS, OTHER;

    public static ChargeMode of(int plugged) {
        switch (plugged) {
            case 0:
                return NONE;
            case BatteryManager.BATTERY_PLUGGED_AC:
                return AC;
            case BatteryManager.BATTERY_PLUGGED_USB:
                return USB;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return WIRELESS;
            default:
                return OTHER;
        }
    }

    /**
     * Every mode except NONE counts as charging, OTHER included.
     */
    public boolean isCharging() {
        return this != NONE;
    }
}
