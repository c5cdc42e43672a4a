// Stand-in for android-wheel (com.kankan.wheel, not on Maven Central): only the members the app calls; a plain wheel picker.
package com.kankan.wheel.widget.adapters;

/** Items shown by a WheelView. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);

    /** Text size in sp. */
    int getTextSize();
}
