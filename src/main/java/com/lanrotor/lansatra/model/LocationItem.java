package com.lanrotor.lansatra.model;

/**
 * The country the phone is in, as LocationSvc posts it on the EventBus.
 */
public class LocationItem {

    private final String iso2;

    public LocationItem(String iso2) {
        this.iso2 = iso2;
    }

    /** ISO 3166 two-letter code, or null when unknown. */
    public String getIso2() {
        return iso2;
    }
}
