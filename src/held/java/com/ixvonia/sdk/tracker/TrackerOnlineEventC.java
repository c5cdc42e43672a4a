package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bean.TrackerOnlineBean;
import com.ixvonia.sdk.tracker.bus.IEvent;

import kotlin.Pair;

public final class TrackerOnlineEventC extends IEvent<Pair<? extends String, ? extends TrackerOnlineBean>> {
    /**
     * Single shared instance. The payload pairs a String key with a TrackerOnlineBean.
     */
    public static final TrackerOnlineEventC INSTANCE = new TrackerOnlineEventC();
}
