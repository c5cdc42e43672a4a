/*
 * Holds the response to a device history position query, extending BaseResult with an info object
 * whose list carries one InfoBean per reported position. Each InfoBean stores a report time, a
 * locationInChina int and an address. It also stores latitude/longitude pairs under the wsg84,
 * gcj02 and bd09 prefixes plus an unprefixed pair. All coordinates are kept as strings, with no
 * conversion or validation in this class. Every type here is a plain get/set holder with no shared
 * state.
 */
package com.ixvonia.ui.pet_track.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

import java.util.List;

public class QueryDeviceHistoryPositionResponse extends BaseResult {

    private Datas info;

    public Datas getInfo() {
        return info;
    }

    public void setInfo(Datas info) {
        this.info = info;
    }

    /**
     * Wraps the position list; its accessors are named getDatas and setDatas while the field
     * itself is data.
     */
    public static class Datas {
        private List<InfoBean> data;

        public List<InfoBean> getDatas() {
            return data;
        }

        public void setDatas(List<InfoBean> data) {
            this.data = data;
        }
    }

    /**
     * One reported position; nothing here fills one coordinate pair from another, so each pair
     * holds only what was set into it.
     */
    public static class InfoBean {

        /**
         * Read and written both by get/setReportTime and by the get/setTime aliases, so either
         * pair changes the same value.
         */
        private long reportTime;
        /**
         * Stored as a raw int; this class gives its values no meaning.
         */
        private int locationInChina;
        private String address;
        /**
         * Coordinates are strings, so callers must parse them before numeric use, and each stays
         * null until set.
         */
        private String wsg84Latitude;
        private String wsg84Longitude;
        private String gcj02Latitude;
        private String gcj02Longitude;
        private String bd09Latitude;
        private String bd09Longitude;

        /**
         * This unprefixed pair is independent of the three prefixed pairs above.
         */
        private String longitude;
        private String latitude;

        public int getLocationInChina() {
            return locationInChina;
        }

        public void setLocationInChina(int locationInChina) {
            this.locationInChina = locationInChina;
        }

        public String getGcj02Latitude() {
            return gcj02Latitude;
        }

        public void setGcj02Latitude(String gcj02Latitude) {
            this.gcj02Latitude = gcj02Latitude;
        }

        public String getGcj02Longitude() {
            return gcj02Longitude;
        }

        public void setGcj02Longitude(String gcj02Longitude) {
            this.gcj02Longitude = gcj02Longitude;
        }

        public long getReportTime() {
            return reportTime;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getBd09Latitude() {
            return bd09Latitude;
        }

        public void setBd09Latitude(String bd09Latitude) {
            this.bd09Latitude = bd09Latitude;
        }

        public String getBd09Longitude() {
            return bd09Longitude;
        }

        public void setBd09Longitude(String bd09Longitude) {
            this.bd09Longitude = bd09Longitude;
        }

        public String getWsg84Latitude() {
            return wsg84Latitude;
        }

        public void setWsg84Latitude(String wsg84Latitude) {
            this.wsg84Latitude = wsg84Latitude;
        }

        public String getWsg84Longitude() {
            return wsg84Longitude;
        }

        public void setWsg84Longitude(String wsg84Longitude) {
            this.wsg84Longitude = wsg84Longitude;
        }

        /**
         * Alias of getReportTime, returning the same field.
         */
        public long getTime() {
            return reportTime;
        }

        public void setTime(long time) {
            this.reportTime = time;
        }
    }


}
