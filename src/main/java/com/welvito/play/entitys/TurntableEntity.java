/*
 * Room persists this class through its getters, setters and the two-argument constructor. Because
 * it is Serializable, an instance can also travel as one object, for example inside an Intent
 * extra.
 */
package com.welvito.play.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room table of lucky wheels: a title and its items joined by commas.
 */
@Entity
public class TurntableEntity implements Serializable {
    /**
     * The id is a boxed Long so a new row can hold null. With autoGenerate, Room treats that as
     * unset and assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long _id;
    private String title;
    private String content;

    public TurntableEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
