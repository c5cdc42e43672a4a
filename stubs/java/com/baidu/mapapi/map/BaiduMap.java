// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
// The map keeps its overlays, camera and own-position data in memory so that callers can read them
// back; nothing is rendered.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<>();
    int viewWidth;
    int viewHeight;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private MapLanguage mapLanguage = MapLanguage.CHINESE;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private OnMapTouchListener touchListener;
    private OnMarkerDragListener markerDragListener;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public final void removeOverLays(List<? extends Overlay> list) {
        if (list == null) return;
        for (Overlay o : new ArrayList<>(list)) {
            if (o != null) o.remove();
        }
    }

    /** Overlays now on the map, oldest first. */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public final void clear() {
        for (Overlay o : new ArrayList<>(overlays)) {
            o.map = null;
        }
        overlays.clear();
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update != null) mapStatus = update.change.apply(mapStatus, viewWidth, viewHeight);
    }

    /**
     * Applies the change at once through setMapStatus, while the Baidu SDK moves the camera over
     * an animation; getMapStatus right after this call already returns the end state.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.locationConfiguration = configuration;
    }

    public final MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public final void setMyLocationData(MyLocationData data) {
        this.locationData = data;
    }

    public final MyLocationData getLocationData() {
        return locationData;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public final MapLanguage getMapLanguage() {
        return mapLanguage;
    }

    public final void setMapLanguage(MapLanguage language) {
        if (language != null) this.mapLanguage = language;
    }

    public final Projection getProjection() {
        return projection;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * The listener is only stored, and nothing here ever calls it, while the Baidu SDK calls it as
     * the user drags a draggable marker.
     */
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.markerDragListener = listener;
    }

    void dispatchTouch(MotionEvent event) {
        OnMapTouchListener l = touchListener;
        if (l != null) l.onTouch(event);
    }
}
