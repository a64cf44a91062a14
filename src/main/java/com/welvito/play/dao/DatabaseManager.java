/*
 * Lazily created singleton around the Room database file play.db. It is built from the application
 * context and allows queries on the main thread.
 */
package com.welvito.play.dao;

import android.content.Context;

import androidx.room.Room;

/**
 * The app's one database; the screens read and write it on the main thread.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final AppDatabase database;

    private DatabaseManager(Context context) {
        // The application context keeps the singleton from holding on to whichever screen called
        // first.
        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "play.db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * synchronized so that threads racing on first use still build one database; the context of
     * later calls is ignored.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public PhoneTemperatureDao getPhoneTemperatureDao() {
        return database.getPhoneTemperatureDao();
    }

    public TurntableEntityDao getTurntableEntityDao() {
        return database.getTurntableEntityDao();
    }
}
