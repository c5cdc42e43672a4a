package com.ixvonia.sdk.pet.bean;

/**
 * A map point in degrees, independent of the map SDK in use.
 */
public class WrapLocation {
    public double lat;
    public double lng;

    public WrapLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "WrapLocation(lat=" + lat + ", lng=" + lng + ")";
    }
}
