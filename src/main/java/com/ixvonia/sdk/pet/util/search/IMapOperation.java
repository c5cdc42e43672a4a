/*
 * A map-independent contract the search screen uses for polygons, camera and distance, implemented
 * for Baidu and Google maps.
 */
package com.ixvonia.sdk.pet.util.search;

import com.ixvonia.sdk.pet.bean.WrapLocation;

import java.util.List;

/**
 * 提供给外部使用的地图操作接口
 */
public interface IMapOperation {

    //子区
    void drawSubAreaPolygon(List<List<WrapLocation>> polygonList, int[] islandStrokeColorArray);
    void drawAreaPolygon(List<WrapLocation> wrapLocationList);

    /**
     * 移动地图中心点到目标点
     */
    void moveToTargetLocation(WrapLocation targetWrapLocation);

    /**
     * 两点间距离
     */
    float getDistance(int phoneType, double oldA, double oldB, double newLat, double newLng);

    //判断目标点是否在范围内
    boolean isInFenceRange(List<WrapLocation> wrapLocations, int phoneType, double lat, double lng);

    /**
     * Removes from the map every polygon the implementation is tracking.
     */
    void clear();
}
