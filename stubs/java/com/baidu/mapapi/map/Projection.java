// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Web-Mercator conversion between positions and view pixels for the map's current camera. */
public final class Projection {
    private static final double TILE = 256.0;
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * TILE * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng position) {
        if (position == null) return null;
        MapStatus status = map.getMapStatus();
        int cx = map.viewWidth / 2;
        int cy = map.viewHeight / 2;
        if (status.targetScreen != null) {
            cx = status.targetScreen.x;
            cy = status.targetScreen.y;
        }
        if (status.target == null) return new Point(cx, cy);
        double x = worldX(position.longitude, status.zoom) - worldX(status.target.longitude, status.zoom);
        double y = worldY(position.latitude, status.zoom) - worldY(status.target.latitude, status.zoom);
        return new Point(cx + (int) Math.round(x), cy + (int) Math.round(y));
    }
}
