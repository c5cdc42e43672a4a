package com.lanrotor.lansatra.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.model.FeatureItem;

/**
 * The feature grid of the old home: each cell its icon above its title.
 */
public class FeatureListAdapter extends BaseListAdapter<FeatureItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        FeatureItem item = getItem(position);
        cell.setText(item.getTitle());
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
        return cell;
    }
}
