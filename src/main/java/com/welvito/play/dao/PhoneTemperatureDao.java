/*
 * Room DAO for temperature rows: lookup by the time text, insert, update, and a window of the
 * latest rows.
 */
package com.welvito.play.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welvito.play.entitys.PhoneTemperatureEntity;

import java.util.List;

@Dao
public interface PhoneTemperatureDao {

    /**
     * LIMIT 1 returns at most one row even when several share the time, and null when none
     * matches.
     */
    @Query("SELECT * FROM PhoneTemperatureEntity WHERE time = :time LIMIT 1")
    PhoneTemperatureEntity query(String time);

    @Insert
    void insert(PhoneTemperatureEntity entity);

    /**
     * Room matches the row to update by the entity's primary key.
     */
    @Update
    void update(PhoneTemperatureEntity entity);

    /**
     * The n most recent rows, oldest first.
     */
    @Query("SELECT * FROM (SELECT * FROM PhoneTemperatureEntity ORDER BY createTime DESC, _id DESC LIMIT :n) ORDER BY createTime, _id")
    List<PhoneTemperatureEntity> queryRecent(int n);
}
