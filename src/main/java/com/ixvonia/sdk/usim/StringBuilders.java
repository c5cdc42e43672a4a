/*
 * Returns a new StringBuilder that already holds the given string.
 */
package com.ixvonia.sdk.usim;

public final class StringBuilders {
    public static StringBuilder appendToBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
