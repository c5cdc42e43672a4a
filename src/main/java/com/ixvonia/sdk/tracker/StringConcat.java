/*
 * Joins two strings; a null operand becomes the text "null".
 */
package com.ixvonia.sdk.tracker;

public final class StringConcat {
     public static String concat(String a, String b) {
          return a + b;
     }
}
