/*
 * Appends the Error's message and then str to sb, and returns sb.
 */
package com.ixvonia.sdk.usim.core;

public final class ErrorMessageAppender {
    public static StringBuilder appendErrorMessage(Error error, StringBuilder sb, String str) {
        return sb.append(error.getMessage()).append(str);
    }
}
