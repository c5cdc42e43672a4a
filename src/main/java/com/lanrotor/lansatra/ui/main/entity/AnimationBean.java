/*
 * Plain data holder for one animated map point: index, time, address text, coordinates and
 * duration.
 */
package com.lanrotor.lansatra.ui.main.entity;

public class AnimationBean {
    public int index;
    public String time;
    public String address;
    public double lat;
    public double lng;
    public int duration;
    public boolean newlyLocated;//新增的点
}
