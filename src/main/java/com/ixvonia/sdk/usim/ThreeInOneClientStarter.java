/*
 * Static helpers for a ThreeInOneICloudSimClient. One starts the client with a BLE SDK on its own
 * dispatcher. The other calls disconnect(true) on it.
 */
package com.ixvonia.sdk.usim;

import com.ixvonia.sdk.usim.threeinone.ThreeInOneICloudSimClient;
import com.whty.ble.NzBleSdk;

import kotlinx.coroutines.ThreadPoolDispatcherKt;

public final class ThreeInOneClientStarter {

    public static void initClient(ThreeInOneICloudSimClient client, NzBleSdk bleSdk) {
        // Each call creates a new single-thread dispatcher named cloudSimThread, backed by its own
        // thread.
        client.init(bleSdk, ThreadPoolDispatcherKt.newSingleThreadContext("cloudSimThread"));
    }

    public static void enableClient(ThreeInOneICloudSimClient client) {
        client.disconnect(true);
    }
}
