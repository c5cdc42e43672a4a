package com.ixvonia.sdk.pet.bean.entity;

/**
 * Daily count of precise-positioning uses, stored as JSON in preferences: time is the day
 * (yyyy-MM-dd) the count belongs to, num the uses on that day.
 */
public class PositioningAccuracyBean {
    public String time;
    public int num;

    public void setTime(String time) {
        this.time = time;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
