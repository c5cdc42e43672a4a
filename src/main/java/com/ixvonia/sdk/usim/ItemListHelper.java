/*
 * Builds a MccCountryTable.CountryEntry from the given string and int, and appends it to a raw
 * list.
 */
package com.ixvonia.sdk.usim;

import java.util.ArrayList;

public final class ItemListHelper {
    public static void addItem(String str, int i, ArrayList arrayList) {
        arrayList.add(new MccCountryTable.CountryEntry(str, i));
    }
}
