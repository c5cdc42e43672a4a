// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi.map;

/** Something drawn on a map (marker, circle, line, polygon); here it is only kept in the map's list. */
public abstract class Overlay {
    BaiduMap map;
    boolean visible = true;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }

    public boolean isRemoved() {
        return map == null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
