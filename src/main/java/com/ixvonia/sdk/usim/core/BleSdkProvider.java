/*
 * Supplies an NzBleSdk instance to whatever code holds this provider.
 */
package com.ixvonia.sdk.usim.core;

import com.whty.ble.NzBleSdk;

public interface BleSdkProvider {
    NzBleSdk getBleSdk();
}
