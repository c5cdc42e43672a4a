// Stand-in for android-wheel (com.kankan.wheel, not on Maven Central): only the members the app calls; a plain wheel picker.
package com.kankan.wheel.widget.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final List<T> items;
    private int textSize = 24;

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.size()) return null;
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }
}
