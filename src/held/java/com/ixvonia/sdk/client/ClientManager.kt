package com.ixvonia.sdk.client

import com.ixvonia.sdk.client.bss.BssClient
import com.ixvonia.sdk.client.bss.BssInterface
import com.ixvonia.sdk.client.device.DeviceClient
import com.ixvonia.sdk.client.device.DeviceClientInterface
import com.ixvonia.sdk.client.location.LocationClient
import com.ixvonia.sdk.client.location.LocationClientInterface
import com.ixvonia.sdk.client.mid.MidClient
import com.ixvonia.sdk.client.mid.MidClientInterface
import com.ixvonia.sdk.client.pay.PayClient
import com.ixvonia.sdk.client.push.PushClient
import com.ixvonia.sdk.client.push.PushClientInterface
import com.ixvonia.sdk.client.sim.SimClient
import com.ixvonia.sdk.client.sim.SimClientInterface
import com.ixvonia.sdk.client.update.UpdateClient
import com.ixvonia.sdk.client.update.UpdateClientInterface
import com.ixvonia.sdk.client.wif.WifiClient
import com.ixvonia.sdk.client.wif.WifiClientInterface

/**
 * Process-wide holder for the SDK clients. Each client is built on first access, at most once,
 * under a lock, so threads that race on first use share one instance.
 */
object ClientManager {

    /**
     * If a client constructor throws, the lazy stays unset and the next access runs the
     * constructor again.
     */
    val bssClient: BssInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BssClient() }

    val pushClient: PushClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushClient() }

    val deviceClient: DeviceClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceClient() }

    val locationClient: LocationClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationClient() }

    val midClient: MidClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MidClient() }

    val simClient: SimClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SimClient() }

    val updateClient: UpdateClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateClient() }

    /**
     * Typed as the concrete PayClient rather than an interface, so changing its implementation
     * changes this public type.
     */
    val payClient: PayClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayClient() }
    val wifiClient: WifiClientInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WifiClient() }

    // Call forms used by most callers; each returns the same client as the property above.
    @JvmName("bssClientOf") fun getBssClient(): BssInterface = bssClient
    @JvmName("deviceClientOf") fun getDeviceClient(): DeviceClientInterface = deviceClient
    @JvmName("locationClientOf") fun getLocationClient(): LocationClientInterface = locationClient
    @JvmName("midClientOf") fun getMidClient(): MidClientInterface = midClient
    @JvmName("simClientOf") fun getSimClient(): SimClientInterface = simClient
    @JvmName("wifiClientOf") fun getWifiClient(): WifiClientInterface = wifiClient
}
