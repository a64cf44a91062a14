package com.zy.devicelibrary.info;

import com.zy.devicelibrary.DeviceLibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundLoader {
    /**
     * Preloaded string, in another thread
     */
    public static volatile String loadedValue = "";

    /**
     * Runs the load on a new single-thread executor, so this returns before the value is ready.
     * The executor is shut down at once, so its thread ends after the load.
     */
    public static void loadInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadedValue = ValueLoader.load(DeviceLibrary.getApplication());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }
}
