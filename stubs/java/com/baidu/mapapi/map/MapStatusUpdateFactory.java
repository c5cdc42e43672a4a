// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate((current, w, h) -> status);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate((current, w, h) -> new MapStatus.Builder(current).target(target).build());
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate((current, w, h) -> new MapStatus.Builder(current).zoom(zoom).build());
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLngBounds(bounds, 0, 0, 0, 0);
    }

    /** Centres on the bounds and picks the largest zoom at which they fit inside the padded view. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return new MapStatusUpdate((current, w, h) -> {
            MapStatus.Builder b = new MapStatus.Builder(current).target(bounds.getCenter());
            int fitW = w - paddingLeft - paddingRight;
            int fitH = h - paddingTop - paddingBottom;
            if (fitW > 0 && fitH > 0) {
                double dx = Math.abs(Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0));
                double dy = Math.abs(Projection.worldY(bounds.northeast.latitude, 0) - Projection.worldY(bounds.southwest.latitude, 0));
                double zx = dx > 0 ? Math.log(fitW / dx) / Math.log(2) : 21;
                double zy = dy > 0 ? Math.log(fitH / dy) / Math.log(2) : 21;
                b.zoom((float) Math.min(zx, zy));
            }
            return b.build();
        });
    }
}
