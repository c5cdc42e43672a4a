package com.lanrotor.lansatra.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.model.CountryRateItem;

/**
 * The grid of hot countries above the country list: one cell with the country name each.
 */
public class HotLocationListAdapter extends BaseListAdapter<CountryRateItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setText(getItem(position).getCountries());
        return cell;
    }
}
