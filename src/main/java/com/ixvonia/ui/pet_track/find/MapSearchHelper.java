/*
 * Splits the area around a tracked device into four rectangles that share a corner at the device
 * position. It draws them on whichever map backs the IMapOperation, and marks a rectangle searched
 * once the user has been near the device enough times while inside it. updateTargetLocation builds
 * or keeps the grid, updateMyLocation moves the user through it, and drawPolygon recolours it. All
 * three share the area map, the searched set, the current area and the near-fix count under the
 * instance lock. The grid must exist before updateMyLocation has anything to do, and clearMap
 * drops it until the next target update.
 */
package com.ixvonia.ui.pet_track.find;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.google.android.gms.maps.GoogleMap;
import com.ixvonia.ui.common.data.config.WebAppConfig;
import com.ixvonia.sdk.pet.bean.WrapLocation;
import com.ixvonia.ui.pet_track.find.ui.BaiduOperation;
import com.ixvonia.ui.pet_track.find.ui.GoogleOperation;
import com.ixvonia.sdk.pet.util.search.IMapOperation;
import com.ixvonia.ui.pet_track.ui.base.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 搜索区域划分
 */
public class MapSearchHelper {
    /**
     * 已搜索的区域
     */
    private Set<Integer> searchedAreaList = new HashSet<>();
    /**
     * 4个区域的顶点位置信息
     */
    private Map<Integer, List<WrapLocation>> areaLocationMap = new HashMap<>();
    /**
     * 当前正在搜索的区域
     * -1为未进入任何一个区域
     */
    private int currentSearchingAreas = -1;
    /**
     * Corners of the outer rectangle that bounds all four areas, drawn as one border over them.
     */
    private List<WrapLocation> areaList = new ArrayList<>();
    /**
     * 在目标<50的次数
     */
    private int searchCount = 0;
    /**
     * 纬度偏移的大概值
     */
    public static final double OFFSET_LAT = 0.000899;
    /**
     * 经度偏移的大概值
     */
    public static final double OFFSET_LNG = 0.000973;
    /**
     * Number of fixes within MIN_DISTANCE, counted while the user stays inside one area, that
     * closes that area as searched.
     */
    public static final int VALID_DISTANCE_CHECK_TIME = 5;
    /**
     * Distance in metres, as returned by getDistance, at or under which a fix counts toward
     * VALID_DISTANCE_CHECK_TIME.
     */
    public final static int MIN_DISTANCE = 50;
    /**
     * 区域参数 右下
     */
    public static final int AREA_RIGHT_BOTTOM = 0;
    /**
     * 左下
     */
    public static final int AREA_LEFT_BOTTOM = 1;
    /**
     * 左上
     */
    public static final int AREA_LEFT_TOP = 2;
    /**
     * 右上
     */
    public static final int AREA_RIGHT_TOP = 3;

    /**
     * Value of the current area while the user is in none of the four, or when a new area must be
     * picked.
     */
    public static final int AREA_OUT_OF_RANGE = -1;
    /**
     * Fill for areas not yet in the searched set; NOT_FIND_COLOR below fills the searched ones.
     */
    public static final int WAITING_FIND_COLOR = Color.parseColor("#80FFB330");
    public static final int NOT_FIND_COLOR = Color.parseColor("#80FF4E4E");
    /**
     * Grid centre, set with the grid and cleared with it, so it is non-null whenever
     * areaLocationMap has entries; updateMyLocation relies on this.
     */
    private WrapLocation currentTargetLocation;
    private WrapLocation lastMyLocation;
    private IMapOperation mapOperation;
    /**
     * Coordinate type of the last target that rebuilt the grid, passed to every fence and distance
     * check; stays -1 until the first rebuild.
     */
    private int currentCoorType = -1;
    private CloseRangeSearch.CloseRangeListener closeRangeListener;
    private CloseRangeSearch.DeviceLocationInfo deviceLocationInfo;
    /**
     * Read once at construction; a target move of up to this many metres from the grid centre
     * keeps the grid.
     */
    private double terminalChangeDistance;

    /**
     * Picks the Baidu backend whenever a Baidu map is given and the Google backend otherwise, so
     * exactly one of them draws every polygon.
     */
    public MapSearchHelper(BaiduMap baiduMap, GoogleMap googleMap, CloseRangeSearch.CloseRangeListener listener) {
        if (baiduMap == null) {
            mapOperation = new GoogleOperation(googleMap);
        } else {
            mapOperation = new BaiduOperation(baiduMap);
        }
        this.closeRangeListener = listener;
        terminalChangeDistance = WebAppConfig.INSTANCE.getTerminalChangeDistance();
    }

    /**
     * 定位变更
     */
    public synchronized void updateTargetLocation(CloseRangeSearch.DeviceLocationInfo locationInfo) {
        double lat = locationInfo.getLatitude();
        double lng = locationInfo.getLongitude();
        WrapLocation newLocation = new WrapLocation(lat, lng);
        // A move within terminalChangeDistance metres keeps the grid and its searched areas. Only
        // the marker is redrawn, with the new info, and only when the info itself changed.
        if (newLocation.equals(currentTargetLocation) || (currentTargetLocation != null && mapOperation.getDistance(locationInfo.getCoorType(), newLocation.lat, newLocation.lng, currentTargetLocation.lat, currentTargetLocation.lng) <= terminalChangeDistance)) {
            LogUtil.d("MapSearchHelper # 当前位置没有发生变化或者小于" + terminalChangeDistance + "m");
            if (this.deviceLocationInfo != null && this.deviceLocationInfo.isEqual(locationInfo)) {
                LogUtil.d("MapSearchHelper # 位置信息没有变化");
            } else {
                LogUtil.d("MapSearchHelper # 位置信息发生了变化");
                this.deviceLocationInfo = locationInfo;
                updateMarker();
            }
            return;
        }
        // Reached on the first report, when currentTargetLocation is null. It is also reached when
        // the report lies beyond terminalChangeDistance from the grid centre rather than from the
        // previous report, so slow drift adds up: with a 20 m threshold, reports 8 m apart keep
        // the grid until the third, 24 m out.
        this.deviceLocationInfo = locationInfo;
        currentCoorType = locationInfo.getCoorType();
        // Search progress belongs to the old grid, so searched areas, the current area and its
        // count are dropped when the target moves.
        searchedAreaList.clear();
        searchCount = 0;
        currentSearchingAreas = AREA_OUT_OF_RANGE;
        currentTargetLocation = newLocation;
        // Old polygons go before the new grid is built. The points must be filled before
        // drawPolygon, which draws nothing while the area map is empty, and true recentres the
        // camera on the new target.
        mapOperation.clear();
        updateSubAreaPoints(lat, lng);
        updateAreaPoints(lat, lng);
        drawPolygon(true);
        LogUtil.d("MapSearchHelper # 绘制‘田’字结束");
    }

    /**
     * 当前位置更新
     *
     * @param lat
     * @param lng
     */
    public synchronized void updateMyLocation(double lat, double lng) {
        WrapLocation locationInfo = new WrapLocation(lat, lng);
        // A repeat of the last fix is ignored entirely, so it neither counts toward searchCount
        // nor picks an area.
        if (locationInfo.equals(lastMyLocation)) {
            LogUtil.d("当前位置没有发生变化");
            return;
        }
        lastMyLocation = locationInfo;
        Set<Integer> keySet = areaLocationMap.keySet();
        // Only when no area is held is the user assigned, to the first area in key iteration order
        // whose fence contains the fix. An empty grid leaves nothing to iterate, and the method
        // returns below.
        if (currentSearchingAreas == AREA_OUT_OF_RANGE) {
            //不在当前区域，则进入其他区域
            Iterator<Integer> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                List<WrapLocation> list = areaLocationMap.get(next);
                if (list == null) {
                    continue;
                }
                if (mapOperation.isInFenceRange(list, currentCoorType, lat, lng)) {
                    currentSearchingAreas = next;
                    break;
                }
            }
        }
        if (currentSearchingAreas == AREA_OUT_OF_RANGE) {
            //还是未在定位区域
            LogUtil.d("当前未在围栏内");
            return;
        }
        List<WrapLocation> currentLatLngList = areaLocationMap.get(currentSearchingAreas);
        if (currentLatLngList == null) {
            return;
        }

        // Metres from the grid centre to the user; the value only matters while the user is inside
        // the held area.
        float distance = mapOperation.getDistance(currentCoorType, currentTargetLocation.lat, currentTargetLocation.lng, lat, lng);
        float nearDistance;
        boolean isNextArea = false;
        // Example: five fixes inside the held area, each within 50 m, raise searchCount to 5,
        // which closes the area below. A fix outside the area resets the count and releases the
        // area, so the next fix must find an area again.
        if (mapOperation.isInFenceRange(currentLatLngList, currentCoorType, lat, lng)) {
            if (distance <= MIN_DISTANCE) {
                searchCount++;
            }
            nearDistance = distance;
            LogUtil.d("围栏内,当前距离目标距离：" + nearDistance + ", 小于50米次数：" + searchCount);
        } else {
            isNextArea = true;
            LogUtil.d("围栏外, 距离：" + distance);
        }
        if (searchCount >= VALID_DISTANCE_CHECK_TIME) {
            //当前区域搜索结束，选择下一个区域
            if (!searchedAreaList.contains(currentSearchingAreas)) {
                searchedAreaList.add(currentSearchingAreas);
                drawPolygon(false);
            } else {
                LogUtil.d("该区域[" + currentSearchingAreas + "]已搜索过");
            }
            isNextArea = true;
        }
        if (isNextArea) {
            searchCount = 0;
            currentSearchingAreas = AREA_OUT_OF_RANGE;
        }
    }

    /**
     * 取消当前区域的查找
     */
    public synchronized void cancelCurrentArea() {
        // Keeps the held area but restarts its count, so five new near fixes are needed to close
        // it; does nothing while no area is held.
        if (currentSearchingAreas != AREA_OUT_OF_RANGE) {
            //在某个区域上
            searchCount = 0;
        }
    }

    /**
     * Redraws all four areas and the outer border from current state; does nothing before a grid
     * exists.
     */
    public synchronized void drawPolygon(boolean moveToTarget) {
        if (areaLocationMap.isEmpty()) {
            return;
        }
        final List<List<WrapLocation>> latLngLists = new ArrayList<>(areaLocationMap.values());
        int[] colors = new int[4];
        // Colours are indexed by area constant 0 to 3: searched areas get NOT_FIND_COLOR and the
        // rest WAITING_FIND_COLOR.
        for (int i = 0; i < 4; i++) {
            if (searchedAreaList.size() > 0 && searchedAreaList.contains(i)) {
                colors[i] = NOT_FIND_COLOR;
            } else {
                colors[i] = WAITING_FIND_COLOR;
            }
        }
        // The sub-area call removes every polygon the backend tracks, the outer border included,
        // so the border must be drawn after it or it would be wiped.
        mapOperation.drawSubAreaPolygon(latLngLists, colors);
        mapOperation.drawAreaPolygon(areaList);
        if (moveToTarget) {
            LogUtil.d("地图移动到目标位置");
            mapOperation.moveToTargetLocation(currentTargetLocation);
        }
        updateMarker();
    }

    /**
     * Hands the latest device info to the listener after each polygon redraw or info change; does
     * nothing until both a listener and a first target report exist.
     */
    private void updateMarker() {
        if (closeRangeListener != null && deviceLocationInfo != null) {
            closeRangeListener.redrawDeviceMarker(deviceLocationInfo);
        }
    }

    /**
     * Outer border corners sit at lat ± OFFSET_LAT and lng ± OFFSET_LNG, listed in turn around the
     * rectangle. For a target at (30.0, 120.0) they are (29.999101, 120.000973), (30.000899,
     * 120.000973), (30.000899, 119.999027) and (29.999101, 119.999027).
     */
    private void updateAreaPoints(double lat, double lng) {
        areaList.clear();
        double leftTopLat = lat - OFFSET_LAT;
        double rightTopLat = lat + OFFSET_LAT;
        double rightLng = lng + OFFSET_LNG;
        double leftLng = lng - OFFSET_LNG;
        areaList.add(new WrapLocation(leftTopLat, rightLng));
        areaList.add(new WrapLocation(rightTopLat, rightLng));
        areaList.add(new WrapLocation(rightTopLat, leftLng));
        areaList.add(new WrapLocation(leftTopLat, leftLng));
    }

    /**
     * Each area is a rectangle with one corner at the target, stretching one offset in latitude
     * and one in longitude. AREA_RIGHT_BOTTOM adds both offsets, AREA_LEFT_BOTTOM adds latitude
     * and subtracts longitude, AREA_LEFT_TOP subtracts both, and AREA_RIGHT_TOP subtracts latitude
     * and adds longitude. put replaces by key, so the map never holds more than four entries.
     */
    private void updateSubAreaPoints(double lat, double lng) {

        //右下区域
        List<WrapLocation> rightBottomLatLngList = new ArrayList<>();
        rightBottomLatLngList.add(new WrapLocation(lat, lng));
        rightBottomLatLngList.add(new WrapLocation(lat + OFFSET_LAT, lng));
        rightBottomLatLngList.add(new WrapLocation(lat + OFFSET_LAT, lng + OFFSET_LNG));
        rightBottomLatLngList.add(new WrapLocation(lat, lng + OFFSET_LNG));
        areaLocationMap.put(AREA_RIGHT_BOTTOM, rightBottomLatLngList);
        //左下
        List<WrapLocation> leftBottomLatLngList = new ArrayList<>();
        leftBottomLatLngList.add(new WrapLocation(lat, lng));
        leftBottomLatLngList.add(new WrapLocation(lat + OFFSET_LAT, lng));
        leftBottomLatLngList.add(new WrapLocation(lat + OFFSET_LAT, lng - OFFSET_LNG));
        leftBottomLatLngList.add(new WrapLocation(lat, lng - OFFSET_LNG));
        areaLocationMap.put(AREA_LEFT_BOTTOM, leftBottomLatLngList);
        //左上
        List<WrapLocation> leftTopLatLngList = new ArrayList<>();
        leftTopLatLngList.add(new WrapLocation(lat, lng));
        leftTopLatLngList.add(new WrapLocation(lat - OFFSET_LAT, lng));
        leftTopLatLngList.add(new WrapLocation(lat - OFFSET_LAT, lng - OFFSET_LNG));
        leftTopLatLngList.add(new WrapLocation(lat, lng - OFFSET_LNG));
        areaLocationMap.put(AREA_LEFT_TOP, leftTopLatLngList);
        //右上
        List<WrapLocation> rightTopLatLngList = new ArrayList<>();
        rightTopLatLngList.add(new WrapLocation(lat, lng));
        rightTopLatLngList.add(new WrapLocation(lat - OFFSET_LAT, lng));
        rightTopLatLngList.add(new WrapLocation(lat - OFFSET_LAT, lng + OFFSET_LNG));
        rightTopLatLngList.add(new WrapLocation(lat, lng + OFFSET_LNG));
        areaLocationMap.put(AREA_RIGHT_TOP, rightTopLatLngList);

    }

    /**
     * Drops the grid, the progress and the drawn polygons. lastMyLocation, deviceLocationInfo and
     * currentCoorType are kept, so a repeat of the last user fix is still ignored after this.
     */
    public synchronized void clearMap() {
        areaLocationMap.clear();
        searchedAreaList.clear();
        areaList.clear();
        currentTargetLocation = null;
        mapOperation.clear();
        searchCount = 0;
        currentSearchingAreas = -1;
    }
}
