/*
 * Appends a string and then one character to the builder and returns the builder's whole text.
 */
package com.ixvonia.sdk.tracker;

public final class CharAppender {

     public static String appendChar(StringBuilder sb, String str, char ch) {
          return sb.append(str).append(ch).toString();
     }
}
