/*
 * Draws the search grid on a Baidu map and answers distance and fence questions for it. Every
 * polygon it adds, sub-areas and outer border alike, goes into one tracked list, which the next
 * sub-area draw or clear removes from the map. Fence checks go to FenceUtil, and no method here
 * uses the coordinate type passed in.
 */
package com.ixvonia.ui.pet_track.find.ui;

import android.graphics.Color;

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
import com.ixvonia.sdk.utils.ScreenUtils;
import com.ixvonia.sdk.utils.SizeUtils;
import com.ixvonia.sdk.pet.bean.WrapLocation;
import com.ixvonia.sdk.pet.util.FenceUtil;
import com.ixvonia.sdk.pet.util.search.IMapOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaiduOperation implements IMapOperation {

    /**
     * May be null, in which case the drawing and clear methods do nothing.
     */
    private final BaiduMap baiduMap;
    private List<Polygon> polygonMarkerList;
    private Overlay petOverlay;

    public BaiduOperation(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * Wipes all tracked polygons first, then adds one polygon per point list with colors[i] as
     * fill and a 1 dp white edge; colors needs an entry for each list index.
     */
    @Override
    public void drawSubAreaPolygon(List<List<WrapLocation>> latLngLists, int[] colors) {
        if (baiduMap == null) {
            return;
        }

        if (polygonMarkerList == null) {
            polygonMarkerList = new ArrayList<>();
        }
        //清除之前的划分
        Iterator<Polygon> iterator = polygonMarkerList.iterator();
        while (iterator.hasNext()) {
            Polygon polygon = iterator.next();
            if (polygon == null) {
                continue;
            }
            polygon.remove();
        }
        polygonMarkerList.clear();
        for (int i = 0; i < latLngLists.size(); i++) {
            List<LatLng> latLngList = new ArrayList<>();
            List<WrapLocation> pointList = latLngLists.get(i);
            for (WrapLocation location : pointList
            ) {
                latLngList.add(new LatLng(location.lat, location.lng));
            }
            PolygonOptions polygonOption = new PolygonOptions();
            polygonOption.points(latLngList);
            polygonOption.fillColor(colors[i]);
            polygonOption.stroke(new Stroke(SizeUtils.dp2px(1), Color.WHITE));
            // addOverlay returns a general Overlay, which is cast here because polygon options
            // produce a polygon. The polygon is kept so the next redraw or clear can remove it.
            Polygon baiduPolygon = (Polygon) baiduMap.addOverlay(polygonOption);
            polygonMarkerList.add(baiduPolygon);
        }
    }

    /**
     * Transparent fill with a 2 dp white edge adds only the grid's outline, so the sub-areas show
     * through. The polygon joins the tracked list without clearing it.
     */
    @Override
    public void drawAreaPolygon(List<WrapLocation> areaList) {
        if (baiduMap == null) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (WrapLocation location : areaList
        ) {
            latLngs.add(new LatLng(location.lat, location.lng));
        }
        PolygonOptions polygonOption = new PolygonOptions();
        polygonOption.points(latLngs);
        polygonOption.fillColor(Color.argb(0,0,0,0));
        polygonOption.stroke(new Stroke(SizeUtils.dp2px(2), Color.WHITE));
        Polygon polygon = (Polygon) baiduMap.addOverlay(polygonOption);
        if (polygonMarkerList == null) {
            polygonMarkerList = new ArrayList<>();
        }
        polygonMarkerList.add(polygon);
    }

    @Override
    public void moveToTargetLocation(WrapLocation targetLocation) {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        android.graphics.Point point = new android.graphics.Point(width / 2, (int) ((height) * 2.0 / 7.0));
        LatLng latLng = new LatLng(targetLocation.lat, targetLocation.lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).targetScreen(point).zoom(19).rotate(0);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public float getDistance(int coorType, double lat1, double lng1, double lat2, double lng2) {
        float distance = (float) DistanceUtil.getDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
        ULog.INSTANCE.d("baidu [" + lng1 + "," + lat1 + "]与[" + lng2 + "," + lat2 + "]距离" + distance + "m");
        return distance;
    }

    @Override
    public boolean isInFenceRange(List<WrapLocation> areaFenceList, int coorType, double lat, double lng) {
        return FenceUtil.isInRegion(new WrapLocation(lat, lng), areaFenceList);
    }

    @Override
    public void clear() {
        if(baiduMap == null){
            return;
        }
        if (polygonMarkerList != null) {
            Iterator<Polygon> iterator = polygonMarkerList.iterator();
            while (iterator.hasNext()) {
                Polygon polygon = iterator.next();
                polygon.remove();
            }
            polygonMarkerList.clear();
        }
    }

}
