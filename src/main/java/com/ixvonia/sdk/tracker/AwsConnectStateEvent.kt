/*
 * Singleton event type, subclassing IEvent, whose payload is an AwsConnectState.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.bus.IEvent
import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState

object AwsConnectStateEvent : IEvent<AwsConnectState>()
