/*
 * Returns a new builder that already holds the given string.
 */
package com.ixvonia.sdk.tracker;

public final class StringBuilderFactory {
     public static StringBuilder newBuilder(String str) {
          return new StringBuilder().append(str);
     }
}
