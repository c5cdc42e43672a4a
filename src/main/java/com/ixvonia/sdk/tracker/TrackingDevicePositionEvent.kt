/*
 * Singleton IEvent whose payload pairs a String with a DevicePosition.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.bus.IEvent
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition

object TrackingDevicePositionEvent : IEvent<Pair<String, DevicePosition>>()
