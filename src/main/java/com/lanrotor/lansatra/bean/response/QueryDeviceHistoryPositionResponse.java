/*
 * Holds a position-history reply: the BaseResult fields plus info, a Datas wrapper whose list
 * holds one InfoBean per reported point. Each point carries an address, a report time and the same
 * place as several latitude/longitude pairs, all kept as strings. Nothing here parses the values
 * or picks among the pairs; callers read them through the getters.
 */
package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

import java.util.List;

/**
 * 描述: 查询历史轨迹位置 的response
 */
public class QueryDeviceHistoryPositionResponse extends BaseResult {

    /**
     * responseCode : 0
     * responseMsg : 成功
     * version : 10
     */

    private Datas info;

    /**
     * Returns null until info is set, since the field has no initial value.
     */
    public Datas getInfo() {
        return info;
    }

    public void setInfo(Datas info) {
        this.info = info;
    }

    /**
     * One reported point; its coordinates are strings, so callers must parse them before doing any
     * arithmetic.
     */
    public static class InfoBean {

        private String address;
        private String latitude;
        private String longitude;
        /**
         * Read and written by both get/setReportTime and get/setTime, so the two accessor pairs
         * always see the same value.
         */
        private long reportTime;
        private String bd09Latitude;// 经纬度 百度坐标系
        private String bd09Longitude;// 经纬度 百度坐标系
        private String wsg84Latitude; // 经纬度 放到非大陆地区
        private String wsg84Longitude;// 经纬度 放到非大陆地区

        private String gcj02Latitude;// 经纬度 谷歌坐标系
        private String gcj02Longitude;// 经纬度 谷歌坐标系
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
         * Alias of getReportTime over the same field; setting through either pair changes both.
         */
        public long getTime() {
            return reportTime;
        }

        public void setTime(long time) {
            this.reportTime = time;
        }

    }

    public static class Datas {

        /**
         * The field is named data while its accessors are getDatas/setDatas, so a deserializer
         * that maps by field reads the key data, whereas one that maps by bean property would look
         * for datas.
         */
        private List<InfoBean> data;

        /**
         * Returns null until a list is set.
         */
        public List<InfoBean> getDatas() {
            return data;
        }

        public void setDatas(List<InfoBean> info) {
            this.data = info;
        }
    }
}
