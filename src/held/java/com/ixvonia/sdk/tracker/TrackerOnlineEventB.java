package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bean.TrackerOnlineBean;
import com.ixvonia.sdk.tracker.bus.IEvent;

import kotlin.Pair;

public final class TrackerOnlineEventB extends IEvent<Pair<? extends String, ? extends TrackerOnlineBean>> {
    /**
     * Single shared instance. The payload pairs a String key with a TrackerOnlineBean.
     */
    public static final TrackerOnlineEventB INSTANCE = new TrackerOnlineEventB();
}
