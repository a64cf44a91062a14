/*
 * Starts the app through AppStart and checks what the device library keeps after a battery
 * broadcast. The broadcast helper sends a sticky battery intent, runs the main looper and reads
 * the static DeviceLibrary.batteryInfo. The first test also waits for BackgroundLoader.loadedValue
 * to take the default user agent set before the start. The second test checks the values read when
 * the intent carries no extras.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import com.zy.devicelibrary.DeviceLibrary;
import com.zy.devicelibrary.info.BackgroundLoader;
import com.zy.devicelibrary.result.BatteryInfo;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebSettings;

/** The device library started by the app. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLibraryTest {

    /**
     * Sets the battery-changed action on the caller's intent, so a test passes only extras.
     * AppStart.idle runs the queued receiver before the static result is read.
     */
    private static BatteryInfo broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent.setAction(Intent.ACTION_BATTERY_CHANGED));
        AppStart.idle();
        return DeviceLibrary.batteryInfo;
    }

    @Test
    public void afterStartBatteryBroadcastFillsCallbackAndValueIsLoaded() throws Exception {
        // A value that only a load started by this start can bring.
        String agent = "agent-" + System.nanoTime();
        // The default user agent is made unique per run with nanoTime, so a value left by an
        // earlier run cannot match.
        ShadowWebSettings.setDefaultUserAgent(agent);
        // Sets the private static field to null through reflection, and empties the loaded value,
        // so neither holds state from an earlier test in the same JVM.
        Field application = DeviceLibrary.class.getDeclaredField("application");
        application.setAccessible(true);
        application.set(null, null);
        BackgroundLoader.loadedValue = "";
        AppStart.main();

        BatteryInfo info = broadcast(new Intent()
                .putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 318)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // The expected numbers are the Android constants passed above: BATTERY_STATUS_FULL is 5,
        // BATTERY_HEALTH_OVERHEAT is 3 and BATTERY_PLUGGED_AC is 1.
        assertEquals(64, info.level);
        assertEquals(318, info.temperature);
        assertEquals(5, info.status);
        assertEquals(3, info.health);
        assertEquals(1, info.plugged);

        // The value arrives while the test thread sleeps, so it is polled every 10 ms for up to 5
        // seconds. The assert below then fails with the value that was actually there.
        long deadline = System.currentTimeMillis() + 5000;
        while (!agent.equals(BackgroundLoader.loadedValue) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(agent, BackgroundLoader.loadedValue);
    }

    @Test
    public void missingExtrasReadUnknown() {
        AppStart.main();
        BatteryInfo missing = broadcast(new Intent());
        // With no extras, status and health read 1, which is the UNKNOWN constant for each, while
        // plugged and level read 0.
        assertEquals(1, missing.status);
        assertEquals(1, missing.health);
        assertEquals(0, missing.plugged);
        assertEquals(0, missing.level);
    }
}
