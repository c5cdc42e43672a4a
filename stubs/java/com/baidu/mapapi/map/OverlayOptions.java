// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay turns it into one. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
