// Stand-in for android-wheel (com.kankan.wheel, not on Maven Central): only the members the app calls; a plain wheel picker.
package com.kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
