package com.ixvonia.sdk.usim.core;

import com.ixvonia.sdk.usim.core.util.UCLMccTable;

import java.util.ArrayList;

public final class MccTableHelper {
    /**
     * Appends to the caller's list and does not check for duplicates.
     */
    public static void addMccEntry(int i, String str, int i2, ArrayList arrayList) {
        arrayList.add(new UCLMccTable.UCLMccEntry(i, str, i2));
    }
}
