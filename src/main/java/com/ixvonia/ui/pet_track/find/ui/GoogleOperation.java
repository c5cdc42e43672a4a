/*
 * Draws the search grid on a Google map and answers distance and fence questions for it. Sub-area
 * and border polygons share one tracked list, so the next sub-area draw or clear removes both.
 * Camera placement takes two moves: a centring move, then a pixel scroll that sets the target's
 * screen position. No method here uses the coordinate type argument.
 */
package com.ixvonia.ui.pet_track.find.ui;

import android.graphics.Color;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.utils.ScreenUtils;
import com.ixvonia.sdk.utils.SizeUtils;
import com.ixvonia.sdk.pet.bean.WrapLocation;
import com.ixvonia.sdk.pet.util.FenceUtil;
import com.ixvonia.sdk.pet.util.search.IMapOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoogleOperation implements IMapOperation {
    /**
     * May be null, in which case drawing and clear do nothing.
     */
    private final GoogleMap googleMap;
    private List<Polygon> polygonMarkerList;
    public GoogleOperation(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void drawSubAreaPolygon(List<List<WrapLocation>> latLngLists, int[] colors) {
        if (googleMap == null) {
            return;
        }
        if(polygonMarkerList == null){
            polygonMarkerList = new ArrayList<>();
        }
        //清除之前的划分
        Iterator<Polygon> iterator = polygonMarkerList.iterator();
        while (iterator.hasNext()) {
            Polygon polygon = iterator.next();
            if(polygon == null){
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
            polygonOption.addAll(latLngList);
            polygonOption.fillColor(colors[i]);
            polygonOption.strokeWidth(SizeUtils.dp2px(1));
            polygonOption.strokeColor(Color.WHITE);
            Polygon googlePolygon = googleMap.addPolygon(polygonOption);
            polygonMarkerList.add(googlePolygon);
        }
    }

    @Override
    public void drawAreaPolygon(List<WrapLocation> areaList) {
        if(googleMap == null){
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (WrapLocation location:areaList
        ) {
            latLngs.add(new LatLng(location.lat, location.lng));
        }
        PolygonOptions polygonOption = new PolygonOptions();
        polygonOption.addAll(latLngs);
        polygonOption.fillColor(Color.argb(0,0,0,0));
        polygonOption.strokeWidth(SizeUtils.dp2px(1));
        polygonOption.strokeColor(Color.WHITE);
        Polygon googlePolygon = googleMap.addPolygon(polygonOption);
        if(polygonMarkerList == null){
            polygonMarkerList = new ArrayList<>();
        }
        polygonMarkerList.add(googlePolygon);
    }

    @Override
    public void moveToTargetLocation(WrapLocation targetLocation) {

        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        LatLng latLng = new LatLng(targetLocation.lat, targetLocation.lng);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(17)
                .bearing(0)
                .build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        android.graphics.Point point = googleMap.getProjection().toScreenLocation(latLng);
        // Example: on a 1080 by 2340 screen with the target projected to (540, 1170), this scrolls
        // by (0, 502), moving the camera down so the target rises to y 668. The x term is zero
        // whenever the projected x already equals half the width.
        googleMap.moveCamera(CameraUpdateFactory.scrollBy(width/2 - point.x , (int)(point.y - (height)*2.0 / 7.0)));
    }

    @Override
    public float getDistance(int coorType, double lat1, double lng1, double lat2, double lng2) {
        Location location1 = new Location("");
        location1.setLatitude(lat1);
        location1.setLongitude(lng1);

        Location location2 = new Location("");
        location2.setLatitude(lat2);
        location2.setLongitude(lng2);
        float distance = location1.distanceTo(location2);
        ULog.INSTANCE.d("google[" + lng1 + "," + lat1 + "]与[" + lng2 + "," + lat2 + "]距离" + distance + "m");
        return distance;
    }

    @Override
    public boolean isInFenceRange(List<WrapLocation> areaFenceList, int coorType, double lat, double lng) {
        return FenceUtil.isInRegion(new WrapLocation(lat, lng), areaFenceList);
    }

    @Override
    public void clear() {
        if (googleMap == null) {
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
