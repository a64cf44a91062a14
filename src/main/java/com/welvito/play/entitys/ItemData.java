/*
 * Each value is set once in the constructor and only read back through getters, since the class
 * has no setters.
 */
package com.welvito.play.entitys;

/**
 * 设备信息列表的一行：图标、中文名称、内容
 */
public class ItemData {
    private int resId;
    private String cnName;
    private String content;

    public ItemData(int resId, String cnName, String content) {
        this.resId = resId;
        this.cnName = cnName;
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    public String getCnName() {
        return cnName;
    }

    public String getContent() {
        return content;
    }
}
