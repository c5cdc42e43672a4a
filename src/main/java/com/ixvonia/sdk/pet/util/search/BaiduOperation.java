/*
 * Draws fence polygons on a Baidu map, centres the map on a point, and measures distance and fence
 * membership for the search screen. Every polygon added is kept in polygonMarkerList, which both
 * draw methods share, so drawSubAreaPolygon and clear can later remove it. Fence checks go to
 * FenceUtil and distances to Baidu's DistanceUtil, both from plain latitude and longitude.
 */
package com.ixvonia.sdk.pet.util.search;

import android.graphics.Color;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.bean.WrapLocation;
import com.ixvonia.sdk.pet.util.FenceUtil;
import com.ixvonia.sdk.utils.ScreenUtils;
import com.ixvonia.sdk.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduOperation implements IMapOperation{

    private final BaiduMap baiduMap;
    private List<Polygon> polygonMarkerList;
    private Overlay petOverlay;

    public BaiduOperation(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    @Override
    public void drawSubAreaPolygon(List<List<WrapLocation>> polygonList, int[] islandStrokeColorArray) {
        if (baiduMap == null)
            return;
        if (polygonMarkerList == null)
            polygonMarkerList = new ArrayList<>();

        // Redrawing sub-areas first removes every tracked polygon, including an outline added by
        // drawAreaPolygon.
        for (Polygon polygon : polygonMarkerList) {
            if (polygon == null)
                continue;
            polygon.remove();
        }
        polygonMarkerList.clear();

        for (int i = 0; i < polygonList.size(); i++) {
            List<WrapLocation> wrapLocationList = polygonList.get(i);
            List<LatLng> latLngFenceList = new ArrayList<>();
            for (WrapLocation wrapLocation : wrapLocationList) {
                LatLng latlng = new LatLng(wrapLocation.lat, wrapLocation.lng);
                latLngFenceList.add(latlng);
            }
            PolygonOptions polygonOption = new PolygonOptions();
            polygonOption.points(latLngFenceList);
            // Fill colour i comes from the array at the same index, so the array needs at least
            // polygonList.size() entries or an index exception is thrown.
            polygonOption.fillColor(islandStrokeColorArray[i]);
            Stroke stroke = new Stroke(SizeUtils.dp2px(1), Color.WHITE);
            polygonOption.stroke(stroke);
            // addOverlay returns the base Overlay type; the cast holds because the options
            // describe a polygon.
            Polygon polygonMarker = (Polygon) baiduMap.addOverlay(polygonOption);
            polygonMarkerList.add(polygonMarker);
        }
    }

    @Override
    public void drawAreaPolygon(List<WrapLocation> fenceWrapLocationList) {
        if (baiduMap == null)
            return;
        List<LatLng> latLngFenceList = new ArrayList<>();
        for (WrapLocation wrapLocation : fenceWrapLocationList) {
            LatLng latlng = new LatLng(wrapLocation.lat, wrapLocation.lng);
            latLngFenceList.add(latlng);
        }
        PolygonOptions polygonOption = new PolygonOptions();
        polygonOption.points(latLngFenceList);
        // Alpha 0 leaves only the 2 dp white outline. Each call appends without removing earlier
        // outlines, which stay until clear or drawSubAreaPolygon.
        polygonOption.fillColor(Color.argb(0, 0, 0, 0));
        Stroke stroke = new Stroke(SizeUtils.dp2px(2), Color.WHITE);
        polygonOption.stroke(stroke);
        Polygon polygonMarker = (Polygon) baiduMap.addOverlay(polygonOption);
        if (polygonMarkerList == null)
            polygonMarkerList = new ArrayList<>();
        polygonMarkerList.add(polygonMarker);
    }

    /**
     * 移动地图中心点到目标点
     */
    @Override
    public void moveToTargetLocation(WrapLocation targetWrapLocation) {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        // The target lands at the horizontal centre, two sevenths of the way down the screen: on a
        // 1080 × 2100 screen that is pixel (540, 600).
        Point point = new Point(width / 2, (int) (height * 2d / 7));
        LatLng targetLatLng = new LatLng(targetWrapLocation.lat, targetWrapLocation.lng);
        MapStatus.Builder statusBuilder = new MapStatus.Builder();
        // Zoom 19 and rotation 0 replace any zoom or turn the user has applied.
        statusBuilder.target(targetLatLng).targetScreen(point).zoom(19f).rotate(0);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()));
    }

    @Override
    public float getDistance(int phoneType, double oldA, double oldB, double newLat, double newLng) {
        // oldA is taken as latitude and oldB as longitude. The log prints each pair as longitude,
        // latitude, and the result is in metres.
        float distance = (float) DistanceUtil.getDistance(new LatLng(oldA, oldB), new LatLng(newLat, newLng));
        ULog.INSTANCE.d("baidu [" + oldB + "," + oldA + "]与[" + newLng + "," + newLat + "]距离" + distance + "m");
        return distance;
    }

    @Override
    public boolean isInFenceRange(List<WrapLocation> wrapLocations, int phoneType, double lat, double lng) {
        WrapLocation targetWrapLocation = new WrapLocation(lat,lng);
        return FenceUtil.isInRegion(targetWrapLocation, wrapLocations);
    }

    @Override
    public void clear() {
        // Does nothing before the first draw; afterwards the list is kept, emptied, for the next
        // draw.
        if (baiduMap != null && polygonMarkerList != null) {
            for (Overlay marker : polygonMarkerList) {
                marker.remove();
            }
            polygonMarkerList.clear();
        }
    }
}
