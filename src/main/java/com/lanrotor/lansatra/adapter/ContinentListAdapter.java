/*
 * Shows each continent as a padded TextView and paints the row at selectedPos white;
 * setSelectedPos moves the highlight and refreshes the list.
 */
package com.lanrotor.lansatra.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.model.ContinentItem;

/**
 * The continents beside the country list; the selected row is highlighted.
 */
public class ContinentListAdapter extends BaseListAdapter<ContinentItem> {

    /**
     * Starts at 0, so the first row is selected before any call; any int is accepted, and
     * getSelectedItem range-checks it.
     */
    private int selectedPos;

    public void setSelectedPos(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    /** The selected continent, or null when the list is empty. */
    public ContinentItem getSelectedItem() {
        return selectedPos >= 0 && selectedPos < getCount() ? getItem(selectedPos) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 12 dp turned into pixels, so at density 2.0 the padding is 24 px.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ContinentItem item = getItem(position);
        String name = item.getVisibleName(parent.getContext());
        row.setText(name == null ? item.getName() : name);
        // Each row sets its background because a recycled view keeps its previous one.
        row.setBackgroundColor(position == selectedPos ? Color.WHITE : Color.TRANSPARENT);
        return row;
    }
}
