package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bus.IEvent;

import kotlin.Pair;

public final class FlagEvent extends IEvent<Pair<? extends String, ? extends Boolean>> {

    /**
     * Single shared instance. The payload pairs a String key with a Boolean.
     */
    public static final FlagEvent INSTANCE = new FlagEvent();
}
