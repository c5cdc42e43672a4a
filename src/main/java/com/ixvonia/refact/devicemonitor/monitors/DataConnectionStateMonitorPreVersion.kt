/*
 * Turns the older connectivity broadcasts that carry a "networkInfo" extra into
 * DataConnectionState events on DeviceStateDispatcher.dataConnectionStateSubject. On construction
 * it publishes one event for the current active network, so subscribers have a starting state
 * before any broadcast arrives. It also stores the interface name under the default data subId in
 * Configuration.ifNameMap. onReceive reads the interface name and subId extras only for mobile,
 * DUN or VPN networks. It publishes an event and then updates the connected flag in
 * DeviceStateMonitorRegister.
 */
package com.ixvonia.refact.devicemonitor.monitors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.refact.ServiceManager
import com.ixvonia.refact.config.Configuration
import com.ixvonia.refact.devicemonitor.DeviceStateDispatcher
import com.ixvonia.refact.devicemonitor.DeviceStateMonitorRegister
import com.ixvonia.refact.devicemonitor.bean.DataConnectionState
import com.ixvonia.refact.utils.JLog

class DataConnectionStateMonitorPreVersion : BroadcastReceiver() {

    private val tag = "DataConnectionStateMonitorPreVersion"
    private val EXTRA_CAPTIVE_PORTAL = "android.net.extra.NET_INTERFACE"
    private val EXTRA_CAPTIVE_SUBID = "android.net.extra.NET_SUBID"

    init {
        try {
            val connManager = ServiceManager.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connManager?.activeNetworkInfo
            // Mobile must be CONNECTED, but Wi-Fi passes in any state; the condition can only be
            // true when networkInfo is non-null, so the later networkInfo?.type!! holds.
            if ((networkInfo?.state == NetworkInfo.State.CONNECTED
                            && networkInfo?.type == ConnectivityManager.TYPE_MOBILE)
                    || (networkInfo?.type == ConnectivityManager.TYPE_WIFI)) {
                val ddsId = ServiceManager.system.androidApi.subscriptionManager.defaultDataSubscriptionId
                val ifName = ServiceManager.system.androidApi.connectivityManager.getLinkProperties()?.interfaceName ?: ""
                // exist is true only with a non-empty name and a positive subId; for example,
                // ddsId 0 or -1 leaves the map untouched and gives false.
                val exist = if (ifName.isNotEmpty() && ddsId > 0) {
                    // 以默认数据卡的 subId 记录当前 ifName
                    Configuration.ifNameMap[ddsId] = 1 to ifName
                    true
                } else {
                    false
                }
                JLog.logd(tag, ", networkState=${networkInfo?.state}, currDdsId=$ddsId, ifName=$ifName(exist:$exist).")
                // The default data subId fills both the first argument and the last one, which is
                // where onReceive passes the subId parsed from the intent.
                DeviceStateDispatcher.dataConnectionStateSubject.onNext(
                        DataConnectionState(ddsId, networkInfo?.state,
                                networkInfo?.type!!,
                                ifName, exist, ddsId))
            }

        } catch (e: Exception) {
            // Any exception skips the initial event, and only the cause is logged.
            JLog.loge(tag, "init exception:" + e.cause)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)

        // A broadcast without this extra is ignored entirely: no event is sent and the connected
        // flag is left unchanged.
        val networkInfo = intent.getParcelableExtra<NetworkInfo>("networkInfo")
        if (networkInfo != null) {
            val ddsId = ServiceManager.system.androidApi.subscriptionManager.defaultDataSubscriptionId
            val networkState = networkInfo.state
            val networkType = networkInfo.type
            val haveIfName = intent.hasExtra(EXTRA_CAPTIVE_PORTAL)
            val haveSubId = intent.hasExtra(EXTRA_CAPTIVE_SUBID)
            var ifName = ""
            // -1 and an empty name stay as the values for other network types, for missing extras
            // and for unparsable subIds.
            var subId = -1
            var subIdStr = ""

            // 当前网络为蜂窝、DUN 或 VPN 时，才获取ifName和 subId.
            if (networkType == ConnectivityManager.TYPE_MOBILE
                    || networkType == ConnectivityManager.TYPE_MOBILE_DUN
                    || networkType == ConnectivityManager.TYPE_VPN) {
                if (haveIfName) {
                    ifName = intent.getStringExtra(EXTRA_CAPTIVE_PORTAL)!!
                }

                if (haveSubId) {
                    subIdStr = intent.getStringExtra(EXTRA_CAPTIVE_SUBID)!!

                    // subId 为整型字符串，解析失败时保持 -1
                    if (!TextUtils.isEmpty(subIdStr)) {
                        try {
                            // For example, "3" gives 3, while "abc" throws, and the empty catch
                            // keeps -1.
                            subId = subIdStr.toInt()
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            JLog.logd(tag, " networkState=$networkState, currDdsId=$ddsId, " +
                    "subId=$subId(exist:$haveSubId, str:$subIdStr), ifName=$ifName(exist:$haveIfName).")
            // haveIfName is passed as the exist flag even for types where ifName was never read,
            // so Wi-Fi can report true with an empty name.
            DeviceStateDispatcher.dataConnectionStateSubject.onNext(
                    DataConnectionState(ddsId, networkState, networkType, ifName, haveIfName, subId))
            // The connected flag follows the state for every network type, not only mobile; a
            // network's disconnect clears it only when the system reports no connectivity left.
            DeviceStateMonitorRegister.setNetworkConnected(networkState == NetworkInfo.State.CONNECTED
                    || (networkState == NetworkInfo.State.DISCONNECTED
                    && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)))
        }
    }
}
