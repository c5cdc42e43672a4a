package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bus.IEvent;
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition;

import kotlin.Pair;

public final class DevicePositionEventB extends IEvent<Pair<? extends String, ? extends DevicePosition>> {
    /**
     * Single shared instance. The payload pairs a String key with a DevicePosition.
     */
    public static final DevicePositionEventB INSTANCE = new DevicePositionEventB();
}
