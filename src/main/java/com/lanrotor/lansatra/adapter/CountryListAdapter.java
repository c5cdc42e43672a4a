package com.lanrotor.lansatra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseListAdapter;
import com.lanrotor.lansatra.model.CountryRateItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The countries of CountryListPage: one row per country with its code or rate. The filter takes
 * "continent:keyword" (either side may be empty) and keeps the countries of that continent whose
 * name or pinyin contains the keyword, ignoring case.
 */
public class CountryListAdapter extends BaseListAdapter<CountryRateItem> implements Filterable {

    private final List<CountryRateItem> all = new ArrayList<CountryRateItem>();
    private List<CountryRateItem> shown = all;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void add(List<CountryRateItem> list, boolean notify) {
        if (list != null) {
            all.addAll(list);
        }
        shown = all;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void recyle() {
        all.clear();
        shown = all;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public CountryRateItem getItem(int position) {
        return shown.get(position);
    }

    /** The first row whose index letter is section, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < shown.size(); i++) {
            String letter = shown.get(i).getLetter();
            if (letter != null && letter.length() > 0
                    && Character.toUpperCase(letter.charAt(0)) == Character.toUpperCase((char) section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        CountryRateItem item = getItem(position);
        String code = item.getCodeRates();
        row.setText(code == null || code.length() == 0 ? item.getCountries() : item.getCountries() + "  " + code);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? ":" : constraint.toString();
                int colon = text.indexOf(':');
                String continent = colon < 0 ? "" : text.substring(0, colon);
                String keyword = (colon < 0 ? text : text.substring(colon + 1)).toLowerCase(Locale.ROOT);
                List<CountryRateItem> result = new ArrayList<CountryRateItem>();
                for (CountryRateItem item : new ArrayList<CountryRateItem>(all)) {
                    if (continent.length() > 0 && !continent.equals(item.getContinent())) {
                        continue;
                    }
                    if (keyword.length() > 0 && !contains(item.getCountries(), keyword)
                            && !contains(item.getPinyinIndex(), keyword)) {
                        continue;
                    }
                    result.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (List<CountryRateItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static boolean contains(String value, String keyword) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
    }
}
