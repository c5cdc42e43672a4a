package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.bus.IEvent;
import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState;

public final class AwsConnectStateEvent extends IEvent<AwsConnectState> {
    /**
     * Single shared instance. The payload is an AwsConnectState.
     */
    public static final AwsConnectStateEvent INSTANCE = new AwsConnectStateEvent();
}
