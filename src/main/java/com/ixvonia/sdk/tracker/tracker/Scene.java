/*
 * Scene type names as string constants; ITrackerDevice.setScene takes a plain String, not these.
 */
package com.ixvonia.sdk.tracker.tracker;

public final class Scene {
    public static final String TYPE_HUMAN = "HUMAN";
    public static final String TYPE_PET = "PET";
    public static final String TYPE_ITEM = "ITEM";
    public static final Scene INSTANCE = new Scene();
}
