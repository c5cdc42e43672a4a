package com.lanrotor.lansatra.bean.request;

/**
 * Body of the track history query: the device and the time span, as decimal text.
 */
public class GetHistoryTrackRequest {

    private String mac;
    private String startTime;
    private String endTime;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
