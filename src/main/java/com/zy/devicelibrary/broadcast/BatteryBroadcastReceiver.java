/*
 * Turns a battery-change broadcast into a BatteryInfo snapshot. The status, health and plug extras
 * are remapped to the library's own small integer codes. Level and temperature are copied as
 * delivered, and the current screen brightness is read from SystemInfo. The finished object
 * replaces the shared static snapshot, so readers see only the most recent broadcast.
 */
package com.zy.devicelibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zy.devicelibrary.DeviceLibrary;
import com.zy.devicelibrary.result.BatteryInfo;
import com.zy.devicelibrary.info.SystemInfo;

/**
 * Handles ACTION_BATTERY_CHANGED only and publishes the result through the static
 * DeviceLibrary.batteryInfo.
 */
public class BatteryBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Created before the action check, but only published when the action matches; other
        // actions leave DeviceLibrary.batteryInfo unchanged.
        BatteryInfo batteryInfo = new BatteryInfo();
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {

            // 充电状态判断
            int statusIf = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Status codes: unknown 1, charging 2, discharging 3, not charging 4, full 5. Any
            // other platform value stays 0. A missing extra defaults to BATTERY_STATUS_UNKNOWN and
            // so becomes 1, not 0.
            int batteryStatus = 0;
            switch (statusIf) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    batteryStatus = 1;
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    batteryStatus = 2;
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    batteryStatus = 3;
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    batteryStatus = 4;
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    batteryStatus = 5;
                    break;
            }

            //电池状态判断
            int healthIf = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            // Health codes: unknown 1, good 2, overheat 3, dead 4, over-voltage 5. Any other
            // health constant falls through the switch and stays 0.
            int health = 0;
            switch (healthIf) {
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    health = 1;
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    health = 2;
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    health = 3;
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    health = 4;
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    health = 5;
                    break;
            }


            //充电类型判断
            int plugIf = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            // Plug codes: AC 1, USB 2, wireless 4. Unplugged (extra 0 or missing) and any unlisted
            // value stay 0. The value is compared whole, not tested as bit flags.
            int plugged = 0;
            switch (plugIf) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    plugged = 1;
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    plugged = 2;
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    plugged = 4;
                    break;
            }

            int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Both values are stored raw. Level is not divided by EXTRA_SCALE, and temperature
            // gets no unit conversion.
            int batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0); //温度

            batteryInfo.plugged = plugged;
            batteryInfo.level = batteryLevel;
            batteryInfo.temperature = batteryTemperature;
            batteryInfo.status = batteryStatus;
            batteryInfo.health = health;
            batteryInfo.screenBrightness = SystemInfo.getScreenBrightness();
            // Assigning a fresh object swaps the whole snapshot at once rather than editing the
            // previous one in place.
            DeviceLibrary.batteryInfo = batteryInfo;
        }
    }
}
