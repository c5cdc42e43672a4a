/*
 * Appends the value and then the suffix, and returns the builder's whole text.
 */
package com.ixvonia.sdk.tracker;

public final class TextConcat {
     public static String concat(StringBuilder sb, String value, String suffix) {
          return sb.append(value).append(suffix).toString();
     }
}
