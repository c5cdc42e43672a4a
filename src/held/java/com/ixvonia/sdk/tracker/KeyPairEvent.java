package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bus.IEvent;

import kotlin.Pair;

public final class KeyPairEvent extends IEvent<Pair<? extends String, ? extends Pair<? extends String, ? extends String>>> {
    /**
     * Single shared instance. The payload pairs a String key with a pair of Strings.
     */
    public static final KeyPairEvent INSTANCE = new KeyPairEvent();
}
