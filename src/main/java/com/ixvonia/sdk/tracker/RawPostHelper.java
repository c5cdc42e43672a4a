/*
 * Applies the shared net configuration from NetConfiguratorHolder to the builder, builds the
 * client, and calls postRaw on it.
 */
package com.ixvonia.sdk.tracker;

import com.ixvonia.net.NetClient;
import com.ixvonia.net.NetClientBuilder;

public final class RawPostHelper {

     public static NetClient buildPost(NetConfiguratorHolder CONFIGURATOR, NetClientBuilder builder) {
          Object client = builder.setNetConfig(NetConfiguratorHolder.getNetConfigurator()).build().postRaw();
          return (NetClient) client;
     }
}
