/*
 * Room DAO that reads every turntable row, in no set order, and inserts or updates one.
 */
package com.welvito.play.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welvito.play.entitys.TurntableEntity;

import java.util.List;

@Dao
public interface TurntableEntityDao {

    @Query("SELECT * FROM TurntableEntity")
    List<TurntableEntity> getAll();

    @Insert
    void insert(TurntableEntity entity);

    @Update
    void update(TurntableEntity entity);
}
