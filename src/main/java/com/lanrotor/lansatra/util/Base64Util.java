package com.lanrotor.lansatra.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 text to the UTF-8 text it encodes.
 */
public class Base64Util {

    /** The decoded text, or null when the input is not Base64. */
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
