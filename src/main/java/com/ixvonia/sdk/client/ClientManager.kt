/*
 * Hands out one shared instance of each service client, created on first access. Push and location
 * clients are built from classes and exposed only through their interfaces; the others are
 * singleton objects, so their lazy wrappers just delay the first touch of that object.
 */
package com.ixvonia.sdk.client

import com.ixvonia.sdk.service.bss.BssClient
import com.ixvonia.sdk.service.device.DeviceClient
import com.ixvonia.sdk.client.location.LocationClient
import com.ixvonia.sdk.client.location.LocationClientInterface
import com.ixvonia.sdk.service.midservice.MidClient
import com.ixvonia.sdk.service.pay.PayClient
import com.ixvonia.sdk.client.push.PushClient
import com.ixvonia.sdk.client.push.PushClientInterface
import com.ixvonia.sdk.service.sim.SimClient
import com.ixvonia.sdk.service.update.UpdateClient
import com.ixvonia.sdk.service.wifi.entity.WifiClient

object ClientManager {

    val bssClient: BssClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BssClient }

    /**
     * SYNCHRONIZED makes concurrent first readers wait on one lock, so PushClient is constructed
     * once and every later read gets that same instance.
     */
    val pushClient: PushClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushClient() }

    val deviceClient: DeviceClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceClient }

    val locationClient: LocationClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationClient() }

    val midClient: MidClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MidClient }

    val simClient: SimClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SimClient }

    val updateClient: UpdateClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateClient }

    val payClient: PayClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayClient }
    val wifiClient: WifiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WifiClient }

    // Call forms used by most callers; each returns the same client as the property above.
    @JvmName("bssClientOf") fun getBssClient(): BssClient = bssClient
    /**
     * Each of these functions needs its JvmName, because its default JVM name would clash with the
     * getter generated for the property of the same name.
     */
    @JvmName("deviceClientOf") fun getDeviceClient(): DeviceClient = deviceClient
    @JvmName("locationClientOf") fun getLocationClient(): LocationClientInterface = locationClient
    @JvmName("midClientOf") fun getMidClient(): MidClient = midClient
    @JvmName("simClientOf") fun getSimClient(): SimClient = simClient
    @JvmName("wifiClientOf") fun getWifiClient(): WifiClient = wifiClient
}
