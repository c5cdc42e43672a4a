package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bus.IEvent;
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition;

import kotlin.Pair;

public final class DevicePositionEventA extends IEvent<Pair<? extends String, ? extends DevicePosition>> {
    /**
     * Single shared instance. The payload pairs a String key with a DevicePosition.
     */
    public static final DevicePositionEventA INSTANCE = new DevicePositionEventA();
}
