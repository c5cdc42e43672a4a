package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bus.IEvent;

import kotlin.Pair;

public final class KeyLongEvent extends IEvent<Pair<? extends String, ? extends Long>> {
    /**
     * Single shared instance. The payload pairs a String key with a Long.
     */
    public static final KeyLongEvent INSTANCE = new KeyLongEvent();
}
