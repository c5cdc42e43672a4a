/*
 * Holds a current-position reply: the BaseResult fields plus one InfoBean for the latest point.
 * The point carries an address, a time, a source type, counters and the same place as several
 * latitude/longitude pairs, nearly all kept as strings. Nothing here converts the values or picks
 * among the pairs; callers read them through the getters.
 */
package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

/**
 * 描述: 查询当前位置 的response
 */
public class QueryDevicePositionResponse extends BaseResult {

    /**
     * responseCode : 10022
     * responseMsg : 查询成功
     * version : 10
     */

    private InfoBean info;

    /**
     * Returns null until info is set, since the field has no initial value.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * latitude : 31.210908
         * longitude : 121.614211
         * locationCount : 20224
         * locationStreamNo : 1522844379508675445
         * locationType : 2
         * time : 1522844380
         * type : wifi
         */

        private String address;
        private String latitude;
        private String longitude;
        /**
         * The counter comes back as a string: locationCount 20224 in the sample is held as
         * "20224", so it must be parsed before doing arithmetic.
         */
        private String locationCount;
        /**
         * The sample stream number 1522844379508675445 has 19 digits; as a string it keeps every
         * digit, which it would not if converted to a double.
         */
        private String locationStreamNo;
        /**
         * The location type is a string, so the sample value 2 must be compared as "2" with
         * equals, not as a number.
         */
        private String locationType;
        /**
         * Kept as a long, unlike the other number-like fields, so callers get a number without
         * parsing.
         */
        private long time;
        /**
         * The sample value wifi equals Constants.TYPE_WIFI, so those constants can be compared
         * against this field with equals.
         */
        private String type;
        private String bd09Latitude;// 经纬度 百度坐标系
        private String bd09Longitude;// 经纬度 百度坐标系
        private String wsg84Latitude; // 经纬度 放到非大陆地区
        private String wsg84Longitude;// 经纬度 放到非大陆地区

        private String gcj02Latitude;// 经纬度 谷歌坐标系
        private String gcj02Longitude;// 经纬度 谷歌坐标系
        /**
         * An int, so it stays 0 unless a value is set.
         */
        private int locationInChina; // 定位点是否在中国大陆 0:不在 1:在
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
         * Returns the time field directly; unlike the history response, there is no separate
         * reportTime field here.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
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

        public String getLocationType() {
            return locationType;
        }

        public void setLocationType(String locationType) {
            this.locationType = locationType;
        }

        public String getLocationStreamNo() {
            return locationStreamNo;
        }

        public void setLocationStreamNo(String locationStreamNo) {
            this.locationStreamNo = locationStreamNo;
        }

        public String getLocationCount() {
            return locationCount;
        }

        public void setLocationCount(String locationCount) {
            this.locationCount = locationCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
