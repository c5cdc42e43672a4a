/*
 * Google Maps counterpart of the Baidu map operations. It draws fence polygons, keeps each added
 * Polygon in polygonMarkerList so drawSubAreaPolygon and clear can remove them, and places the
 * camera on a target. Distance uses android.location.Location rather than a map library, while
 * fence membership goes to FenceUtil.
 */
package com.ixvonia.sdk.pet.util.search;

import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.bean.WrapLocation;
import com.ixvonia.sdk.pet.util.FenceUtil;
import com.ixvonia.sdk.utils.ScreenUtils;
import com.ixvonia.sdk.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class GoogleOperation implements IMapOperation{

    private final GoogleMap googleMap;
    private List<Polygon> polygonMarkerList;

    public GoogleOperation(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void drawSubAreaPolygon(List<List<WrapLocation>> polygonList, int[] islandStrokeColorArray) {
        if (googleMap == null)
            return;
        if (polygonMarkerList == null)
            polygonMarkerList = new ArrayList<>();

        // Both draw methods share this list, so a sub-area redraw also removes an outline drawn
        // earlier by drawAreaPolygon.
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
            polygonOption.addAll(latLngFenceList);
            // islandStrokeColorArray[i] is used as the fill, so the array must be at least as long
            // as polygonList.
            polygonOption.fillColor(islandStrokeColorArray[i]);
            polygonOption.strokeWidth(SizeUtils.dp2px(1));
            polygonOption.strokeColor(Color.WHITE);
            Polygon polygonMarker = googleMap.addPolygon(polygonOption);
            polygonMarkerList.add(polygonMarker);
        }
    }

    @Override
    public void drawAreaPolygon(List<WrapLocation> fenceWrapLocationList) {
        if (googleMap == null)
            return;
        List<LatLng> latLngFenceList = new ArrayList<>();
        for (WrapLocation wrapLocation : fenceWrapLocationList) {
            LatLng latlng = new LatLng(wrapLocation.lat, wrapLocation.lng);
            latLngFenceList.add(latlng);
        }
        PolygonOptions polygonOption = new PolygonOptions();
        polygonOption.addAll(latLngFenceList);
        // A fully transparent fill with a 1 dp white stroke. Earlier outlines are not removed, so
        // repeated calls stack until clear or a sub-area redraw.
        polygonOption.fillColor(Color.argb(0, 0, 0, 0));
        polygonOption.strokeWidth(SizeUtils.dp2px(1));
        polygonOption.strokeColor(Color.WHITE);
        Polygon polygonMarker = googleMap.addPolygon(polygonOption);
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
        LatLng targetLatLng = new LatLng(targetWrapLocation.lat, targetWrapLocation.lng);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(targetLatLng)
                .zoom(17)                   // Sets the zoom
                .bearing(0)
                .build();
        // moveCamera applies at once rather than animating, so the projection read next already
        // reflects the centred camera at zoom 17, bearing 0.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        Point point = googleMap.getProjection().toScreenLocation(targetLatLng);
        // Scrolls by the gap between the target's pixel and (width / 2, two sevenths of the
        // height). If the target projects to (540, 1050) on a 1080 × 2100 screen, the scroll is
        // (0, 450), which moves the camera down so the target rises to y = 600.
        googleMap.moveCamera(CameraUpdateFactory.scrollBy(width / 2 - point.x, (int) (point.y - height * 2d / 7)));
    }

    @Override
    public float getDistance(int phoneType, double oldA, double oldB, double newLat, double newLng) {
        // The provider name plays no part in distanceTo; oldA is latitude and oldB is longitude.
        Location preLocation = new Location("");
        preLocation.setLatitude(oldA);
        preLocation.setLongitude(oldB);
        Location curLocation = new Location("");
        curLocation.setLatitude(newLat);
        curLocation.setLongitude(newLng);
        // distanceTo returns metres measured on the WGS84 ellipsoid.
        float distance = preLocation.distanceTo(curLocation);
        ULog.INSTANCE.d("google[" + oldB + "," + oldA + "]与[" + newLng + "," + newLat + "]距离" + distance + "m");
        return distance;
    }

    @Override
    public boolean isInFenceRange(List<WrapLocation> wrapLocations, int phoneType, double lat, double lng) {
        WrapLocation targetWrapLocation = new WrapLocation(lat,lng);
        return FenceUtil.isInRegion(targetWrapLocation, wrapLocations);
    }

    @Override
    public void clear() {
        // Does nothing before the first draw; afterwards the emptied list is reused.
        if (googleMap != null && polygonMarkerList != null) {
            for (Polygon marker : polygonMarkerList) {
                marker.remove();
            }
            polygonMarkerList.clear();
        }
    }
}
