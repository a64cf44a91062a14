/*
 * Static entry point that holds the Application context and battery state for the library. init
 * must run first: it stores the context, starts the background value load and registers the
 * battery receiver, and other classes reach the context through getApplication.
 */
package com.zy.devicelibrary;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.zy.devicelibrary.result.BatteryInfo;
import com.zy.devicelibrary.info.BackgroundLoader;
import com.zy.devicelibrary.broadcast.BatteryBroadcastReceiver;

import java.util.Objects;

public class DeviceLibrary {

    @SuppressLint("StaticFieldLeak")
    private static Application     application;
    public static BatteryBroadcastReceiver batteryReceiver ;
    public static boolean          batteryRegistered;
    public static BatteryInfo      batteryInfo;

    public static void registerBatteryReceiver() {
        batteryReceiver = new BatteryBroadcastReceiver();
        IntentFilter batteryReceiverFilter = new IntentFilter();
        batteryReceiverFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering.
        getApplication().registerReceiver(batteryReceiver , batteryReceiverFilter);
        batteryRegistered = true ;
    }


    public static Application getApplication() {
        if (application != null) return application;
        // not initialised yet: fails here
        Objects.requireNonNull(application, "reflect failed.");
        return application;
    }

    public static void init(Application application) {
        if (application == null) {
            Log.e("Utils", "app is null.");
            return;
        }
        // Only the first non-null call does setup, so repeated calls never register a second
        // receiver. The field is set before loadInBackground because that task's thread calls
        // getApplication.
        if (DeviceLibrary.application == null) {
            DeviceLibrary.application = application;
            BackgroundLoader.loadInBackground();
            registerBatteryReceiver();

        }
    }

}
