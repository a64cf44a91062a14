/*
 * Serializable holder for a phone's identity and capacity figures: serial, model, resolution,
 * system version, a tablet flag kept as a string, and memory and storage sizes as longs. Callers
 * fill every field through setters, while only some fields have getters.
 */
package com.brarefen.common.bean;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * 手机序列号
     */
    private String serial;
    /**
     * 手机型号
     */
    private String model ;
    /**
     * 手机分辨率
     */
    private String resolution ;
    /**
     * 系统版本
     */
    private String version ;
    /**
     * 是否为平板
     */
    private String  type ;
    /**
     * 是内存容量
     */
    private long    memory ;
    /**
     * 存储空间
     */

    private long    storageTotal ;
    /**
     * 所有内存容量
     */
    private long    totalMemory;


    /**
     * A fixed stream version keeps serialized instances readable while the class stays compatible;
     * changing it makes earlier serialized objects fail to deserialize.
     */
    private static final long  serialVersionUID  = 2333333222111L;

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSerial() {
        return serial;
    }

    /**
     * Returns the value stored by setResolution.
     */
    public String getPath() {
        return resolution;
    }

    public String getVersion() {
        return version;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getType() {
        return type;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStorageTotal(long storageTotal) {
        this.storageTotal = storageTotal;
    }

}
