/*
 * Plain mutable holder for one playback point on a location track: coordinates, address, signal
 * type, time, duration and a flag for the newest fix.
 */
package com.ixvonia.sdk.pet.bean.entity;

public class AnimationBean {
    public String address;
    public String signalType;
    public String time;
    public double lat;
    public double lng;
    //轨迹播放索引
    public int index;
    public int duration;
    //是否最新定位
    public boolean newlyLocated;
}
