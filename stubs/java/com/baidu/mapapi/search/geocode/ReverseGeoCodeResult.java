// Stand-in for the Baidu Map SDK search module (not on Maven Central, native + map service): only the members the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Answer of a reverse geocode (position to address). */
public class ReverseGeoCodeResult extends SearchResult {
    /** Structured parts of the address. */
    public static class AddressComponent {
        public String countryName;
        public String countryCodeIso2;
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    private String address;
    private int cityCode;
    private LatLng location;
    private List<PoiInfo> poiList;
    private AddressComponent addressDetail;

    public ReverseGeoCodeResult() {
    }

    public ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }

    public String getAddress() {
        return address;
    }

    public int getCityCode() {
        return cityCode;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
