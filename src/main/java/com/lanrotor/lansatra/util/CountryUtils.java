package com.lanrotor.lansatra.util;

import android.content.Context;

import com.lanrotor.lansatra.model.ContinentItem;
import com.lanrotor.lansatra.model.CountryRateItem;

import java.util.ArrayList;

/**
 * The continents of the country lists, in the order of their numbers in CountryRateItem (Asia
 * first).
 */
public class CountryUtils {

    public static ArrayList<ContinentItem> getContinentList(Context context) {
        ArrayList<ContinentItem> list = new ArrayList<ContinentItem>();
        for (int i = 1; i <= CountryRateItem.mLocaleMap.size(); i++) {
            list.add(new ContinentItem(CountryRateItem.mLocaleMap.get(i)));
        }
        return list;
    }
}
