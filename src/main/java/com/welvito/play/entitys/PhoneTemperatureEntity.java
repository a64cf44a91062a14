package com.welvito.play.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.welvito.play.utils.IntegerConver;

import java.util.List;

@Entity
public class PhoneTemperatureEntity {
    /**
     * A boxed Long lets a new row leave the key null so Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long _id;

    private long createTime;

    @TypeConverters(IntegerConver.class)
    private List<Double> temperature;

    private String time;

    public long getCreateTime() {
        return createTime;
    }

    public List<Double> getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public Long get_id() {
        return _id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTemperature(List<Double> temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
