package com.lanrotor.lansatra.bean.request;

/**
 * Body of adding a fence, or of editing one when fenceId is set. Coordinates and radius are sent
 * as the text the screen holds; coordinateType names their datum (wgs84 or bd09).
 */
public class AddOrEditFenceRequest {

    private String mac;
    private String fenceId;
    private String fenceName;
    private String address;
    private String latitude;
    private String longitude;
    private String radius;
    private String coordinateType;
    private String lang;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
