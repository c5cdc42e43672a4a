/*
 * Module-internal singleton IEvent pairing a String with a TrackerOnlineBean.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.bean.TrackerOnlineBean
import com.ixvonia.sdk.tracker.bus.IEvent

internal object PositioningTrackerOnlineEvent : IEvent<Pair<String, TrackerOnlineBean>>()
