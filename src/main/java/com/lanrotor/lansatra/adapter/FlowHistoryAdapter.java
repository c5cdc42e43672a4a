package com.lanrotor.lansatra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.model.FlowHistoryItem;
import com.lanrotor.lansatra.util.Utils;

/**
 * The traffic history of a package: one row per use with its start and end time and the traffic
 * used.
 */
public class FlowHistoryAdapter extends BaseListAdapter<FlowHistoryItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        FlowHistoryItem item = getItem(position);
        row.setText(item.getStime() + " - " + item.getEtime() + "  " + Utils.byte2HurmanUnit(item.getFlowSize()));
        return row;
    }
}
