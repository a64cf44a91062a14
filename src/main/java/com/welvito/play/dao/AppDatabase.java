/*
 * Room database with two tables, one per entity, and a DAO for each.
 */
package com.welvito.play.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.welvito.play.entitys.PhoneTemperatureEntity;
import com.welvito.play.entitys.TurntableEntity;

/**
 * Version 1 with no exported schema: changing an entity needs a version bump and a migration, or
 * Room fails when opening the file.
 */
@Database(entities = {PhoneTemperatureEntity.class, TurntableEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract PhoneTemperatureDao getPhoneTemperatureDao();

    public abstract TurntableEntityDao getTurntableEntityDao();
}
