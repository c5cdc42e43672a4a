/*
 * Holds the success code 13020000 and the message "success" as shared constants; INSTANCE is the
 * only object.
 */
package com.ixvonia.sdk.tracker.error;

public final class Success {
    public static final Success INSTANCE = new Success();

    /**
     * 成功
     */
    public static final String MSG = "success";
    public static final int SUCCESS = 13020000;

    private Success() {}
}
