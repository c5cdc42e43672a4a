/*
 * Holds a fence-list reply: the BaseResult fields plus a list of InfoBean, one per fence. Each
 * fence has an id, name, radius, creation time, address and the same point as several
 * latitude/longitude pairs. The list starts empty rather than null, and each InfoBean is
 * Serializable. Nothing here checks or converts the values; callers read them through the getters.
 */
package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryFenceResponse extends BaseResult {

    /**
     * Starts as an empty ArrayList, so getList returns an empty list rather than null for a reply
     * with no fences, unless setList is given null.
     */
    private List<InfoBean> list = new ArrayList<>();

    public List<InfoBean> getList() {
        return list;
    }

    /**
     * Stores the reference as given, so a null argument makes getList return null afterwards.
     */
    public void setList(List<InfoBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so a fence can go through Java serialization; all its fields are primitives or
     * strings, so nothing more is needed. The outer response is not Serializable.
     */
    public static class InfoBean implements Serializable{

        /**
         * createTime : 1524288096
         * fenceId : 44
         * fenceName : 地铁7号线
         * latitude : 31.207119
         * longitude : 121.611912
         * radius : 2
         */
        private long fenceId; // 电子栅栏id
        /**
         * The radius is a string, so the sample value 2 is held as "2" and must be parsed before
         * it is used in distance math.
         */
        private String radius; // 电子栅栏半径，单位：米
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

        private String fenceName;// 电子栅栏名称
        /**
         * A long, like fenceId, so the sample createTime 1524288096 is held as a number rather
         * than as text.
         */
        private long createTime; // 创建时间
        private String latitude; // 纬度信息
        private String longitude; // 经度信息
        private String address; // 位置信息
        public String getFenceName() {
            return fenceName;
        }

        public void setFenceName(String fenceName) {
            this.fenceName = fenceName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
        /**
         * The fence id is a long, so the sample 44 can be compared with ==, unlike the string
         * radius.
         */
        public long getFenceId() {
            return fenceId;
        }

        public void setFenceId(long fenceId) {
            this.fenceId = fenceId;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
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
    }
}
