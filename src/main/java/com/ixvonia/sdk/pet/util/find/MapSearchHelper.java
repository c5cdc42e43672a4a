/*
 * Draws a square around the device's reported position, split into four quadrants. From the user's
 * own position fixes, it tracks which quadrants have been walked through close to the device.
 * updateTargetLocation rebuilds the quadrants and the outer square, clearing progress, when the
 * device moves farther than terminalChangeDistance. updateMyLocation locks onto the quadrant
 * holding the user and counts fixes within MIN_DISTANCE of the device; after
 * VALID_DISTANCE_CHECK_TIME of them it marks the quadrant searched and recolors it.
 * cancelCurrentArea zeroes that count, clearMap drops all state, and every public method
 * synchronizes on the helper.
 */
package com.ixvonia.sdk.pet.util.find;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.google.android.gms.maps.GoogleMap;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.bean.WrapLocation;
import com.ixvonia.sdk.pet.util.search.BaiduOperation;
import com.ixvonia.sdk.pet.util.search.GoogleOperation;
import com.ixvonia.sdk.pet.util.search.IMapOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapSearchHelper {
    /**
     * Quadrant keys (AREA_ constants) already marked searched. They are drawn in NOT_FIND_COLOR
     * until the target moves or clearMap runs.
     */
    private Set<Integer> searchedAreaList = new HashSet<>();
    /**
     * Maps each quadrant key to its four corner points. It is empty until the first target
     * location and again after clearMap.
     */
    private Map<Integer, List<WrapLocation>> areaLocationMap = new HashMap<>();
    /**
     * The quadrant the user is currently being counted in, or AREA_OUT_OF_RANGE when no quadrant
     * is locked.
     */
    private int currentSearchingAreas = AREA_OUT_OF_RANGE;
    private IMapOperation mapOperation;
    /**
     * 整个区域的顶点
     */
    private List<WrapLocation> areaList = new ArrayList<>();
    /**
     * Counts fixes within MIN_DISTANCE of the target since the current quadrant was locked.
     */
    private int searchCount = 0;

    public static final int AREA_RIGHT_BOTTOM = 0;
    public static final int AREA_LEFT_BOTTOM = 1;
    public static final int AREA_LEFT_TOP = 2;
    public static final int AREA_RIGHT_TOP = 3;
    public static final int AREA_OUT_OF_RANGE = -1;

    /**
     * Taken from the last accepted target report and used for every fence and distance check on
     * the user's fixes.
     */
    private int currentCoorType = CloseRangeSearch.COOR_TYPE_UNKNOWN;

    private WrapLocation currentTargetLocation;
    private WrapLocation lastMyLocation;

    private CloseRangeSearch.CloseRangeListener closeRangeListener;
    private CloseRangeSearch.DeviceLocationInfo deviceLocationInfo;
    /**
     * Half the width of the outer square, in degrees; each quadrant spans one offset in each
     * direction. For a target at (30.0, 120.0), the outer square runs from latitude 29.999101 to
     * 30.000899 and from longitude 119.999027 to 120.000973.
     */
    public static final double OFFSET_LAT = 0.000899;//和整个区域的经纬度偏移
    public static final double OFFSET_LNG = 0.000973;//和整个区域的经纬度偏移
    private double terminalChangeDistance = 0;
    public static final int VALID_DISTANCE_CHECK_TIME = 5;
    public static final int MIN_DISTANCE = 50;
    public static final int WAITING_FIND_COLOR = Color.parseColor("#80FFB330");
    public static final int NOT_FIND_COLOR = Color.parseColor("#80CF0000");

    /**
     * Google is used only when baiduMap is null, so Baidu is chosen whenever a Baidu map is given.
     */
    public MapSearchHelper(BaiduMap baiduMap, GoogleMap googleMap, CloseRangeSearch.CloseRangeListener closeRangeListener, Double terminalChangeDistance) {
        if (baiduMap == null) {
            mapOperation = new GoogleOperation(googleMap);
        } else {
            mapOperation = new BaiduOperation(baiduMap);
        }
        this.closeRangeListener = closeRangeListener;
        this.terminalChangeDistance = terminalChangeDistance;
    }

    /**
     * locationInfo must be non-null. A move within terminalChangeDistance keeps the grid and the
     * search progress; only the marker is redrawn, and only if isEqual reports a change. The first
     * call always rebuilds because currentTargetLocation is null, and the distance uses the new
     * report's coorType.
     */
    public synchronized void updateTargetLocation(CloseRangeSearch.DeviceLocationInfo locationInfo) {

        double lat = locationInfo.getLatitude();
        double lng = locationInfo.getLongitude();
        WrapLocation location = new WrapLocation(lat, lng);
        if (location.equals(currentTargetLocation)
                || (currentTargetLocation != null && mapOperation.getDistance(locationInfo.getCoorType(), location.lat, location.lng, currentTargetLocation.lat, currentTargetLocation.lng) <= terminalChangeDistance)) {
            // 当前位置和上次位置相比没变化，不绘制
            ULog.INSTANCE.d("MapSearchHelper # 当前位置没有发生变化或者小于" + terminalChangeDistance + "m");
            if (deviceLocationInfo != null && deviceLocationInfo.isEqual(locationInfo)) {
                ULog.INSTANCE.d("MapSearchHelper # 位置信息没有变化");
            } else {
                //依然通知更新页面
                ULog.INSTANCE.d("MapSearchHelper # 位置信息发生了变化");
                this.deviceLocationInfo = locationInfo;
                updateMarker();
            }
            return;
        }

        // A real move discards all progress. The searched quadrants, the count and the locked
        // quadrant are reset before the new grid is drawn and the camera moves.
        this.deviceLocationInfo = locationInfo;
        currentCoorType = locationInfo.getCoorType();

        // 位置变化时，清除历史记录
        searchedAreaList.clear();
        searchCount = 0;
        currentSearchingAreas = AREA_OUT_OF_RANGE;

        // 更新中心点位置
        currentTargetLocation = location;
        mapOperation.clear();
        // 更新小区域和整个区域的点
        updateSubAreaPoints(lat, lng);
        updateAreaPoints(lat, lng);
        // 绘制地图,并且移动到对应位置
        drawPolygon(true);
        ULog.INSTANCE.d("MapSearchHelper # 绘制‘田’字结束");
    }

    /**
     * A fix identical to the previous one is ignored, so it cannot add to searchCount twice.
     */
    public synchronized void updateMyLocation(double lat, double lng) {
        WrapLocation myLocation = new WrapLocation(lat, lng);
        if (myLocation.equals(lastMyLocation)) {
            ULog.INSTANCE.d("当前位置没有发生变化");
            return;
        }

        lastMyLocation = myLocation;
        // 如果从一个区域判定到了另外一个区域位置，更新搜索区域和覆盖物
        Set<Integer> integerSet = areaLocationMap.keySet();
        // A quadrant is picked only when none is locked, and the first matching key wins. The user
        // stays locked to it until leaving it or completing the count. With no quadrants built the
        // map is empty, so the method returns before it reads currentTargetLocation.
        if (currentSearchingAreas == AREA_OUT_OF_RANGE) {
            for (Integer index : integerSet) {
                List<WrapLocation> locationList = areaLocationMap.get(index);
                if (locationList == null) {
                    continue;
                }

                if (mapOperation.isInFenceRange(locationList, currentCoorType, lat, lng)) {
                    currentSearchingAreas = index;
                    break;
                }
            }
        }

        if (currentSearchingAreas == AREA_OUT_OF_RANGE) {
            ULog.INSTANCE.d("当前未在围栏内");
            return;
        }

        List<WrapLocation> locationList = areaLocationMap.get(currentSearchingAreas);
        if (locationList == null) {
            return;
        }

        boolean shouldResetArea = false;
        //计算当前位置与目标位置之间的距离
        float distance = mapOperation.getDistance(currentCoorType, currentTargetLocation.lat, currentTargetLocation.lng, lat, lng);

        boolean isInFence = mapOperation.isInFenceRange(locationList, currentCoorType, lat, lng);
        //如果当前位置还在这个围栏内
        if (isInFence) {
            // A fix inside the quadrant but farther than 50 m neither counts nor resets.
            if (distance <= MIN_DISTANCE) {
                searchCount++;
            }
            ULog.INSTANCE.d("围栏内,当前距离目标距离：" + distance + ", 小于50米次数：" + searchCount);
        } else {// 当前位置已经不在这个围栏内
            shouldResetArea = true;
            ULog.INSTANCE.d("围栏外, 距离：" + distance);
        }

        // 超过次数认为找到该区域的对应设备
        if (searchCount >= VALID_DISTANCE_CHECK_TIME) {
            // 只保存到上次为止的区域
            if (!searchedAreaList.contains(currentSearchingAreas)) {
                // Example: five fixes inside quadrant 2, each within 50 m, raise searchCount to 5.
                // Quadrant 2 is added and redrawn in NOT_FIND_COLOR without moving the camera, and
                // the lock is released so the next fix picks a quadrant afresh.
                searchedAreaList.add(currentSearchingAreas);
                // 绘制更新的区域
                drawPolygon(false);
            } else {
                ULog.INSTANCE.d("该区域[" + currentSearchingAreas + "]已搜索过");
            }

            shouldResetArea = true;
        }

        // Both leaving the fence and completing the count release the lock.
        if (shouldResetArea) {
            searchCount = 0;
            currentSearchingAreas = AREA_OUT_OF_RANGE;
        }
    }

    /**
     * Keeps the locked quadrant but restarts its count, so the close fixes must be collected again
     * from zero.
     */
    public synchronized void cancelCurrentArea() {
        if (currentSearchingAreas != AREA_OUT_OF_RANGE) {
            searchCount = 0;
        }
    }

    /**
     * 在地图上覆盖区域多边形
     */
    public synchronized void drawPolygon(boolean updateMyLocation) {
        // There is nothing to draw before the first target or after clearMap. updateMyLocation is
        // true only when called from updateTargetLocation, so recoloring after a quadrant is
        // searched leaves the camera where it is.
        if (areaLocationMap.isEmpty()) {
            return;
        }

        ArrayList<List<WrapLocation>> areaLocationList = new ArrayList<>(areaLocationMap.values());
        // 给每个区域配置不同的颜色
        final int[] colors = new int[4];
        for (int i = 0; i < 4; i++) {
            // Colors are chosen per area constant 0 to 3, with searched quadrants getting
            // NOT_FIND_COLOR.
            colors[i] = searchedAreaList.size() > 0 && searchedAreaList.contains(i) ? NOT_FIND_COLOR : WAITING_FIND_COLOR;
        }
        mapOperation.drawSubAreaPolygon(areaLocationList, colors);
        mapOperation.drawAreaPolygon(areaList);
        if (updateMyLocation) {
            ULog.INSTANCE.d("地图移动到目标位置");
            // 地图移动到目标位置
            mapOperation.moveToTargetLocation(currentTargetLocation);
        }
        updateMarker();
    }

    /**
     * Skipped until both a listener and a device report are present.
     */
    private void updateMarker() {
        if (closeRangeListener != null && deviceLocationInfo != null) {
            // 覆盖Marker到地图
            closeRangeListener.redrawDeviceMarker(deviceLocationInfo);
        }
    }

    /**
     * Corners of the outer square, used only for the border polygon and not for fence checks.
     */
    private void updateAreaPoints(double origLat, double origLng) {
        areaList.clear();
        areaList.add(new WrapLocation(origLat - OFFSET_LAT, origLng + OFFSET_LNG));
        areaList.add(new WrapLocation(origLat + OFFSET_LAT, origLng + OFFSET_LNG));
        areaList.add(new WrapLocation(origLat + OFFSET_LAT, origLng - OFFSET_LNG));
        areaList.add(new WrapLocation(origLat - OFFSET_LAT, origLng - OFFSET_LNG));
    }

    /**
     * Each quadrant is a rectangle with one corner on the target. AREA_RIGHT_BOTTOM gets latitude
     * and longitude above the target, AREA_LEFT_BOTTOM latitude above and longitude below,
     * AREA_LEFT_TOP both below, and AREA_RIGHT_TOP latitude below and longitude above. Each put
     * replaces the earlier list, so the map keeps exactly four keys.
     */
    private void updateSubAreaPoints(double origLat, double origLng) {
        List<WrapLocation> list = new ArrayList<>();
        //东北角
        list.add(new WrapLocation(origLat, origLng));
        list.add(new WrapLocation(origLat + OFFSET_LAT, origLng));
        list.add(new WrapLocation(origLat + OFFSET_LAT, origLng + OFFSET_LNG));
        list.add(new WrapLocation(origLat, origLng + OFFSET_LNG));

        areaLocationMap.put(AREA_RIGHT_BOTTOM, list);

        list = new ArrayList<>();
        // 西北角
        list.add(new WrapLocation(origLat, origLng));
        list.add(new WrapLocation(origLat + OFFSET_LAT, origLng));
        list.add(new WrapLocation(origLat + OFFSET_LAT, origLng - OFFSET_LNG));
        list.add(new WrapLocation(origLat, origLng - OFFSET_LNG));


        areaLocationMap.put(AREA_LEFT_BOTTOM, list);

        list = new ArrayList<>();
        //西南角
        list.add(new WrapLocation(origLat, origLng));
        list.add(new WrapLocation(origLat - OFFSET_LAT, origLng));
        list.add(new WrapLocation(origLat - OFFSET_LAT, origLng - OFFSET_LNG));
        list.add(new WrapLocation(origLat, origLng - OFFSET_LNG));

        areaLocationMap.put(AREA_LEFT_TOP, list);
        list = new ArrayList<>();
        //东南角
        list.add(new WrapLocation(origLat, origLng));
        list.add(new WrapLocation(origLat - OFFSET_LAT, origLng));
        list.add(new WrapLocation(origLat - OFFSET_LAT, origLng + OFFSET_LNG));
        list.add(new WrapLocation(origLat, origLng + OFFSET_LNG));


        areaLocationMap.put(AREA_RIGHT_TOP, list);
    }

    /**
     * Also resets currentTargetLocation, so the next updateTargetLocation always rebuilds the
     * grid.
     */
    public synchronized void clearMap() {
        areaLocationMap.clear();
        searchedAreaList.clear();
        areaList.clear();
        currentTargetLocation = null;
        mapOperation.clear();
        searchCount = 0;
        currentSearchingAreas = AREA_OUT_OF_RANGE;
    }
}
