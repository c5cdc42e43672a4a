package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bean.PhonePosition;
import com.ixvonia.sdk.tracker.bus.IEvent;

import kotlin.Pair;

public final class PhonePositionEvent extends IEvent<Pair<? extends String, ? extends PhonePosition>> {
    /**
     * Single shared instance. The payload pairs a String key with a PhonePosition.
     */
    public static final PhonePositionEvent INSTANCE = new PhonePositionEvent();
}
