/*
 * Creates one ThreeInOneICloudSimClient when the class loads and shares it through a public static
 * field.
 */
package com.ixvonia.sdk.usim;

import com.ixvonia.sdk.usim.threeinone.ThreeInOneICloudSimClient;

public final class ClientInstanceHolder {
    public static final ThreeInOneICloudSimClient client = new ThreeInOneICloudSimClient();
}
