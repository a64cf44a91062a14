package com.welvito.play.entitys;

/**
 * One option of a turntable while it is edited.
 */
public class TurntableItemEntity {
    private String name;

    public TurntableItemEntity() {
    }

    public TurntableItemEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
