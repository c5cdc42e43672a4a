// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi.map;

/** A change of the camera, applied by BaiduMap.setMapStatus / animateMapStatus. */
public final class MapStatusUpdate {
    interface Change {
        MapStatus apply(MapStatus current, int viewWidth, int viewHeight);
    }

    final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }
}
