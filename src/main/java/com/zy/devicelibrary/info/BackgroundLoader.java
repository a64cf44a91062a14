package com.zy.devicelibrary.info;

import com.zy.devicelibrary.DeviceLibrary;

import java.util.concurrent.Executors;

public class BackgroundLoader {
    /**
     * Preloaded string, in another thread
     */
    public static String loadedValue = "";

    /**
     * Runs the load on a new single-thread executor, so this returns before the value is ready.
     */
    public static void loadInBackground() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadedValue = ValueLoader.load(DeviceLibrary.getApplication());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }
}
