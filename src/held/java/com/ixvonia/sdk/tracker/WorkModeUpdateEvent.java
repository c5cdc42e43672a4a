package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bus.IEvent;
import com.ixvonia.sdk.tracker.tracker.WorkMode;

import kotlin.Pair;

public final class WorkModeUpdateEvent extends IEvent<Pair<? extends String, ? extends WorkMode>> {
    /**
     * Single shared instance. The payload pairs a String key with a WorkMode.
     */
    public static final WorkModeUpdateEvent INSTANCE = new WorkModeUpdateEvent();

}
