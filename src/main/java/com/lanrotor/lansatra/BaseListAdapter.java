package com.lanrotor.lansatra;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T. Subclasses only build the row in getView. add appends and,
 * when notify is true, refreshes the list; recyle empties it without a refresh.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final List<T> items = new ArrayList<T>();

    public void add(List<T> list, boolean notify) {
        if (list != null) {
            items.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void recyle() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
