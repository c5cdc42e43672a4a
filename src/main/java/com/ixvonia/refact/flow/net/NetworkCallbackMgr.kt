/*
 * Keeps one system NetworkCallback for cellular networks that have internet capability. It fans
 * that callback's onAvailable, onLost and onLinkPropertiesChanged events out to listeners added
 * through addNetworkCallbackListener. One lock guards the registration flag and the cached request
 * and callback. A second lock guards the listener list and every dispatch. A handler-driven helper
 * waits a set delay, builds an interface name and logs it together with whether the access entry
 * is in VsimEstablishedState.
 */
package com.ixvonia.refact.flow.net

import android.net.ConnectivityManager.NetworkCallback
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.ixvonia.refact.ServiceManager
import com.ixvonia.refact.access.statemachine.state.VsimEstablishedState
import com.ixvonia.refact.utils.JLog

import java.util.ArrayList

object NetworkCallbackMgr {
    private const val TAG = "NetworkCallbackMgr"
    /**
     * Created on the first register and kept after unregister, so each later register hands the
     * same instance back to the ConnectivityManager.
     */
    private var cloudSimNetworkCallback : NetworkCallback? = null
    private var mNetworkRequest : NetworkRequest? = null
    private val isRegisterCloudSimNetworkCallbackLock = Any()
    /**
     * True from register until unregister and guarded by the lock above it; the test helper also
     * reads it without that lock.
     */
    private var isRegisterCloudSimNetworkCallback = false

    // 网络变化回调监听
    private val listCallback = ArrayList<NetworkCallback>()
    /**
     * Held for add, for remove and for the whole of each dispatch, so a listener change waits
     * until a running dispatch ends.
     */
    private val listCallbackOpLock = Any()

    private fun registerNetworkCallback() {
        synchronized(isRegisterCloudSimNetworkCallbackLock) {
            JLog.logd(this, " registerCloudSimNetworkCallback:  isRegister = " +
                    isRegisterCloudSimNetworkCallback + ", " +
                    if (cloudSimNetworkCallback == null) { "null" } else { "NotNull" }
            )
            // A repeated register while already registered only logs, so the system never gets the
            // same callback twice.
            if (isRegisterCloudSimNetworkCallback == false) {
                isRegisterCloudSimNetworkCallback = true
                // The request needs both internet capability and cellular transport, so a Wi-Fi
                // network does not match it.
                val networkRequest = mNetworkRequest ?: NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build()
                        .apply {
                            mNetworkRequest = this
                        }
                // 将系统网络回调分发给已注册的监听者
                val networkCallback = cloudSimNetworkCallback ?: object : NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // Dispatch holds listCallbackOpLock. Other threads' add or remove calls
                        // wait. Dispatch iterates a copy, so a listener may add or remove itself
                        // from inside a callback.
                        synchronized(listCallbackOpLock) {
                            ArrayList(listCallback).forEach { it.onAvailable(network) }
                        }
                    }

                    override fun onLost(network: Network) {
                        synchronized(listCallbackOpLock) {
                            ArrayList(listCallback).forEach { it.onLost(network) }
                        }
                    }

                    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                        synchronized(listCallbackOpLock) {
                            ArrayList(listCallback).forEach { it.onLinkPropertiesChanged(network, linkProperties) }
                        }
                    }
                }
                        .apply {
                            cloudSimNetworkCallback = this
                        }
                ServiceManager.system.androidApi.connectivityManager.registerNetworkCallback(
                        networkRequest,
                        networkCallback
                )
            }
        }
    }

    private fun unRegisterNetworkCallback() {
        synchronized(isRegisterCloudSimNetworkCallbackLock) {
            JLog.logd(TAG, " unregisterCloudSimNetworkCallback:  isRegister = " +
                    isRegisterCloudSimNetworkCallback + ", " +
                    if (cloudSimNetworkCallback == null) { "Null" }
                    else { "NotNull"
                    }

            )
            // The system call happens only when registered, and the flag is cleared either way, so
            // a second unregister only logs.
            if (isRegisterCloudSimNetworkCallback && cloudSimNetworkCallback != null) {
                ServiceManager.system.androidApi.connectivityManager.unregisterNetworkCallback(
                        cloudSimNetworkCallback!!
                )
            }
            isRegisterCloudSimNetworkCallback = false
        }
    }

    fun addNetworkCallbackListener(networkCallback: NetworkCallback) {
        synchronized(listCallbackOpLock) {
            // Removing first keeps each listener in the list at most once and moves a re-added one
            // to the end; for example, adding A to [A, B] gives [B, A], and A is then dispatched
            // last.
            listCallback.remove(networkCallback)
            listCallback.add(networkCallback)
        }
    }

    fun removeNetworkCallbackListener(networkCallback: NetworkCallback) {
        synchronized(listCallbackOpLock) {
            listCallback.remove(networkCallback)
        }
    }

    private var mTestOnLinkPropertiesChanged :TestOnLinkPropertiesChanged? =null
    /**
     * Creates the helper once under the class lock and then schedules on it; the handler inside is
     * tied to the looper of the thread that first creates it.
     */
    fun startTestOnLinkPropertiesChanged(productType : Int) {
        if (mTestOnLinkPropertiesChanged == null) {
            synchronized(NetworkCallbackMgr::class.java) {
                if (mTestOnLinkPropertiesChanged == null) {
                    mTestOnLinkPropertiesChanged = TestOnLinkPropertiesChanged()
                }
            }
        }
        mTestOnLinkPropertiesChanged?.startTestOnLinkPropertiesChanged(productType)
    }

    fun startTestOnLinkPropertiesChanged(ifName : String) {
        if (mTestOnLinkPropertiesChanged == null) {
            synchronized(NetworkCallbackMgr::class.java) {
                if (mTestOnLinkPropertiesChanged == null) {
                    mTestOnLinkPropertiesChanged = TestOnLinkPropertiesChanged()
                }
            }
        }
        mTestOnLinkPropertiesChanged?.startTestOnLinkPropertiesChanged(ifName)
    }

    /**
     * Does nothing before any start call, because the helper does not exist yet.
     */
    fun stopTestOnLinkPropertiesChanged() {
        mTestOnLinkPropertiesChanged?.stopTestOnLinkPropertiesChanged()
    }

    private class TestOnLinkPropertiesChanged() {
        private val MSG_START_TEST_ON_LINK_PROPERTIES_CHANGED = 1
        private var msgCount = 0
        private var productType = 1
        /**
         * Handler(Callback) binds to the calling thread's Looper and throws if that thread has
         * none.
         */
        private val mHandler = Handler(object :Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                if (msg.what == MSG_START_TEST_ON_LINK_PROPERTIES_CHANGED) {
                    // i alternates 0, 1, 0 and so on, taken from msgCount before the increment, so
                    // the first handled message uses 0.
                    var i = msgCount++ % 2
                    var ifName = ""
                    if (msg.obj != null && msg.obj is String) {
                        ifName = msg.obj as String
                    }
                    // With no String in msg.obj, productType 1 gives "seth_lte0" or "seth_lte1"
                    // and 2 gives "rmnet_data0" or "rmnet_data1"; any other type leaves the name
                    // empty.
                    if (TextUtils.isEmpty(ifName)) {
                        when(productType) {
                            1 -> {
                                ifName = "seth_lte" + i
                            }
                            2 -> {
                                ifName = "rmnet_data" + i
                            }
                        }
                    }
                    LinkProperties().setInterfaceName(ifName)
                    // Only reads the current state and logs it; the list lock is held while doing
                    // so.
                    synchronized(listCallbackOpLock) {
                        val cloudSIM = ServiceManager.accessEntry.getCurrState() is VsimEstablishedState
                        JLog.logd(TAG, " msgCount = " + msgCount + "  ifName = " + ifName +
                                ", productType = " + productType +
                                ", isVsimServiceOK = " + cloudSIM)
                    }
                }
                // Returning true marks every message as handled, including ones with other what
                // values.
                return true
            }
        })
        fun startTestOnLinkPropertiesChanged(productType : Int) {
            this.productType = productType
            // msgCount counts handled messages only, so the first scheduling waits 60 s and later
            // ones wait 20 s; two starts made before any message is handled both wait 60 s.
            if (msgCount == 0) {
                mHandler.sendEmptyMessageDelayed(MSG_START_TEST_ON_LINK_PROPERTIES_CHANGED, 60 * 1000L)
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_START_TEST_ON_LINK_PROPERTIES_CHANGED, 20 * 1000L)
            }
        }

        fun startTestOnLinkPropertiesChanged(ifName : String) {
            JLog.logd(TAG, " startTestOnLinkPropertiesChanged ->  ifName = " +
                    ifName + ", isRegister = " + isRegisterCloudSimNetworkCallback)
            // Schedules only while the system callback is registered, and the name travels in
            // msg.obj with a 10 s delay.
            if (isRegisterCloudSimNetworkCallback) {
                val msg = Message()
                msg.what = MSG_START_TEST_ON_LINK_PROPERTIES_CHANGED
                msg.obj = ifName
                mHandler.sendMessageDelayed(msg, 10 * 1000L)
            }
        }

        fun stopTestOnLinkPropertiesChanged() {
            // A null token removes every pending message and callback on this handler, whichever
            // start scheduled it.
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    fun startNetworkStateListen() {
    }
}
