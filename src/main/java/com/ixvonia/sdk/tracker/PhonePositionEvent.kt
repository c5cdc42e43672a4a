/*
 * Singleton IEvent whose payload pairs a String with a PhonePosition.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.bean.PhonePosition
import com.ixvonia.sdk.tracker.bus.IEvent

object PhonePositionEvent : IEvent<Pair<String, PhonePosition>>()
