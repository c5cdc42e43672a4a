/*
 * Keeps device tokens keyed by device identifier in an in-memory map backed by SharedPreferences,
 * using the identifier itself as the preference key. putToken writes to both stores and emits a
 * snapshot of the map on a shared flow. Reads check memory first, then fall back to
 * SharedPreferences and cache any hit. Each lookup by imei or identifier also records that
 * identifier as the current one, which the no-argument getToken relies on.
 */
package com.ixvonia.ui.common.token

import com.ixvonia.sdk.pet.util.DeviceUtils
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.ui.common.base.BaseApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 内存存token
 */
class TrackTokenManager {

    private var mDeviceIdentifier: String? = null
    /**
     * Created with default settings, so nothing is replayed: a collector subscribing later never
     * receives earlier snapshots.
     */
    private val mTokensLiveData = MutableSharedFlow<Map<String, String>>()
    private var tokens: MutableMap<String, String> = mutableMapOf()

    fun putToken(deviceIdentifier: String, token: String) {
        tokens[deviceIdentifier] = token
        SharedPreferencesUtil.saveString(BaseApplication.getInstance(), deviceIdentifier, token)
        mDeviceIdentifier = deviceIdentifier
        // Copied before launching so that puts made while the coroutine waits cannot change the
        // emitted map.
        val snapshot = tokens.toMap()
        GlobalScope.launch {
            mTokensLiveData.emit(snapshot)
        }
    }


    /**
     * 根据imei获取token
     */
    fun getToken(imei: String): String? {
        // The imei is converted by DeviceUtils first, so tokens stored under the converted
        // identifier are found here.
        val deviceIdentifier = DeviceUtils.getDeviceIdentifier(BaseApplication.getInstance(), imei)
        mDeviceIdentifier = deviceIdentifier
        val token = tokens[deviceIdentifier]
        // An empty cached value counts as missing, so SharedPreferences is consulted again.
        if (!token.isNullOrEmpty()) {
            return token
        }
        // A null preference leaves the map unchanged, so the final read returns the old null or
        // empty value.
        SharedPreferencesUtil.getString(BaseApplication.getInstance(), deviceIdentifier)
            ?.let {
                tokens[deviceIdentifier] = it
            }
        return tokens[deviceIdentifier]
    }


    fun getToken(): String? {
        val deviceIdentifier = mDeviceIdentifier
        // Stays null until putToken or one of the lookups has set the current identifier.
        if (deviceIdentifier.isNullOrEmpty()) {
            return null
        }
        val token = tokens[deviceIdentifier]
        if (token.isNullOrEmpty()) {
            deviceIdentifier.let {
                if (it.isNotEmpty()) {
                    SharedPreferencesUtil.getString(BaseApplication.getInstance(), it)
                        ?.let { t ->
                            tokens[it] = t
                        }
                }
            }
        }
        return tokens[deviceIdentifier]
    }

    /**
     * Behaves like getToken(imei) but skips the imei conversion.
     */
    fun getTokenToDeviceId(deviceIdentifier: String): String? {
        mDeviceIdentifier = deviceIdentifier
        val token = tokens[deviceIdentifier]
        if (!token.isNullOrEmpty()) {
            return token
        }
        SharedPreferencesUtil.getString(BaseApplication.getInstance(), deviceIdentifier)
            ?.let {
                tokens[deviceIdentifier] = it
            }
        return tokens[deviceIdentifier]
    }

    fun getTokensLiveData(): MutableSharedFlow<Map<String, String>> {
        return mTokensLiveData
    }

    companion object {
        @JvmField
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = TrackTokenManager()
    }
}
