/*
 * Static accessor for the single client instance held by ClientInstanceHolder.
 */
package com.ixvonia.sdk.usim;

import com.ixvonia.sdk.usim.threeinone.ThreeInOneICloudSimClient;

public final class ThreeInOneClientHolder {
    public static ThreeInOneICloudSimClient getClient() {
        return ClientInstanceHolder.client;
    }
}
