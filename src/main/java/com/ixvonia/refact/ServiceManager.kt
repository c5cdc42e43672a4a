package com.ixvonia.refact

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.NetworkRequest
import android.telephony.SubscriptionManager
import com.ixvonia.refact.access.AccessEntry

/**
 * Entry point of the access service's parts in the ":uservice" process: the application context,
 * the Android system services they use and the access state machine. [init] runs first, from
 * AccessEntryService.onCreate.
 */
object ServiceManager {

    lateinit var appContext: Context
        private set

    val system = SystemServices()

    val accessEntry = AccessEntry()

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    class SystemServices {
        val androidApi = AndroidApi()
    }

    class AndroidApi {
        val subscriptionManager = Subscriptions()
        val connectivityManager = Connectivity()
    }

    class Subscriptions {
        /** The subscription id of the default data SIM, or -1 when there is none. */
        val defaultDataSubscriptionId: Int
            get() = SubscriptionManager.getDefaultDataSubscriptionId()
    }

    class Connectivity {
        private val manager: ConnectivityManager
            get() = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        /** Link properties of the active network, null when no network is active. */
        fun getLinkProperties(): LinkProperties? =
            manager.activeNetwork?.let { manager.getLinkProperties(it) }

        fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) =
            manager.registerNetworkCallback(request, callback)

        fun unregisterNetworkCallback(callback: ConnectivityManager.NetworkCallback) =
            manager.unregisterNetworkCallback(callback)
    }
}
