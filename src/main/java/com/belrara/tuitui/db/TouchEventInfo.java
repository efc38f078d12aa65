/*
 * Stores one recorded user action as a row for the TouchEventInfoDao that DaoMaster registers:
 * either a page entry, named by class_name, or a touch, with its down point, up point and speed
 * along each axis. The full constructor takes every field including id in one call, while the
 * empty constructor with the setters lets a record be filled field by field before it is stored.
 */
package com.belrara.tuitui.db;

/**
 * 用户行为记录: a page entered (type 2, class_name) or a touch (type 1, touch_type and
 * coordinates), kept until uploaded.
 */
public class TouchEventInfo {

    /**
     * Boxed so it can stay null until the row receives a key.
     */
    private Long id;
    private String uid;
    private int type;//1:触摸 2:进入页面
    /**
     * Meaningful only for touch records (type 1); a page entry built with the empty constructor
     * leaves it at 0.
     */
    private int touch_type;
    private float touch_X;
    private float touch_Y;
    /**
     * Where the touch ended, paired with touch_X and touch_Y as the point where it began.
     */
    private float touch_up_X;
    private float touch_up_Y;
    /**
     * Speed along each axis as passed in; the class applies no unit or range check.
     */
    private float speed_X;
    private float speed_Y;
    /**
     * Set for page entries (type 2); as a String it may be null for touch records.
     */
    private String class_name;
    /**
     * A long value the caller supplies; nothing in this class fills it in.
     */
    private long date;

    public TouchEventInfo(Long id, String uid, int type, int touch_type, float touch_X, float touch_Y, float touch_up_X, float touch_up_Y, float speed_X, float speed_Y, String class_name, long date) {
        this.id = id;
        this.uid = uid;
        this.type = type;
        this.touch_type = touch_type;
        this.touch_X = touch_X;
        this.touch_Y = touch_Y;
        this.touch_up_X = touch_up_X;
        this.touch_up_Y = touch_up_Y;
        this.speed_X = speed_X;
        this.speed_Y = speed_Y;
        this.class_name = class_name;
        this.date = date;
    }

    public TouchEventInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTouch_type() {
        return touch_type;
    }

    public void setTouch_type(int touch_type) {
        this.touch_type = touch_type;
    }

    public float getTouch_X() {
        return touch_X;
    }

    public void setTouch_X(float touch_X) {
        this.touch_X = touch_X;
    }

    public float getTouch_Y() {
        return touch_Y;
    }

    public void setTouch_Y(float touch_Y) {
        this.touch_Y = touch_Y;
    }

    public float getTouch_up_X() {
        return touch_up_X;
    }

    public void setTouch_up_X(float touch_up_X) {
        this.touch_up_X = touch_up_X;
    }

    public float getTouch_up_Y() {
        return touch_up_Y;
    }

    public void setTouch_up_Y(float touch_up_Y) {
        this.touch_up_Y = touch_up_Y;
    }

    public float getSpeed_X() {
        return speed_X;
    }

    public void setSpeed_X(float speed_X) {
        this.speed_X = speed_X;
    }

    public float getSpeed_Y() {
        return speed_Y;
    }

    public void setSpeed_Y(float speed_Y) {
        this.speed_Y = speed_Y;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

}
