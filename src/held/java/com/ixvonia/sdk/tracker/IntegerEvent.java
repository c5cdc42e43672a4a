package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bus.IEvent;

import kotlin.Pair;

public final class IntegerEvent extends IEvent<Pair<? extends String, ? extends Integer>> {
    /**
     * Single shared instance. The payload pairs a String key with an Integer.
     */
    public static final IntegerEvent INSTANCE = new IntegerEvent();
}
