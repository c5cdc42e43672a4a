// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private ArrayList<BitmapDescriptor> icons;
    private String title;
    private boolean draggable;
    private int period;

    Marker(MarkerOptions o) {
        position = o.position;
        icon = o.icon;
        icons = o.icons;
        title = o.title;
        draggable = o.draggable;
        period = o.period;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        this.icons = null;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
