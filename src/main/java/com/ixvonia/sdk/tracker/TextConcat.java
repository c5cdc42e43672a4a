package com.ixvonia.sdk.tracker;

public final class TextConcat {
     /**
      * Appends to the caller's sb, so any earlier content stays at the front.
      */
     public static String concat(StringBuilder sb, String str, String str2) {
          return sb.append(str).append(str2).toString();
     }
}
