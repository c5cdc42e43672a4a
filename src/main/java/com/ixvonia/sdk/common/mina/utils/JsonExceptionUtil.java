/*
 * Reports every throwable as unhandled: handleException always returns false.
 */
package com.ixvonia.sdk.common.mina.utils;

public class JsonExceptionUtil {
    public static boolean handleException(Throwable cause) {
        return false;
    }
}
