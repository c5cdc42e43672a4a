/*
 * Appends one UCLMccEntry, built from mcc, iso and smallestDigitsMcc, to the given list, with no
 * duplicate check.
 */
package com.ixvonia.sdk.usim.core;

import com.ixvonia.sdk.usim.core.util.UCLMccTable;

import java.util.ArrayList;

public final class MccTableHelper {
    public static void addMccEntry(int mcc, String iso, int smallestDigitsMcc, ArrayList table) {
        table.add(new UCLMccTable.UCLMccEntry(mcc, iso, smallestDigitsMcc));
    }
}
