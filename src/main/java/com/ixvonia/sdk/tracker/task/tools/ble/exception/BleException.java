package com.ixvonia.sdk.tracker.task.tools.ble.exception;

/**
 * A BLE failure: the GATT status (or -1 for other errors) and what went wrong.
 */
public class BleException {

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "' }";
    }
}
