/*
 * Caches tokens by identifier in memory, backed by SharedPreferences, and remembers which
 * identifier was used last. getTokenToDeviceId and putToken set that identifier; getToken then
 * reads the token for it, loading from storage on a cache miss. putToken also publishes a copy of
 * the whole map to the shared flow.
 */
package com.ixvonia.sdk.tracker.tracker.token

import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.tracker.util.Utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import kotlin.jvm.JvmStatic

internal object TrackTokenManager {

    /**
     * Null until getTokenToDeviceId or putToken runs, so getToken returns null before either is
     * called. An empty identifier also yields null.
     */
    private var mTokenIdentifier: String? = null
    /**
     * A MutableSharedFlow created with default settings keeps no replay, so a map emitted while
     * nobody is collecting is not delivered later.
     */
    private val mTokensLiveData = MutableSharedFlow<Map<String, String>>()
    private val tokens = mutableMapOf<String, String>()

    @JvmStatic
    fun getToken(): String? {
        return mTokenIdentifier?.run {
            if (this.isEmpty()) return null
            if (tokens[this].isNullOrEmpty() && this.isNotEmpty()) {
                SharedPreferencesUtil.getString(Utils.getContext(), this)?.let {
                    tokens[this] = it
                }
            }
            return tokens[this]
        }
    }

    @JvmStatic
    fun getTokenToDeviceId(tokenIdentifier: String): String? {
        // Every lookup switches the current identifier; a cache miss also loads the stored token.
        mTokenIdentifier = tokenIdentifier
        if (tokens[tokenIdentifier].isNullOrEmpty()) {
            SharedPreferencesUtil.getString(Utils.getContext(), tokenIdentifier)?.let {
                tokens[tokenIdentifier] = it
            }
        }
        return tokens[tokenIdentifier]
    }

    @JvmStatic
    fun getTokensLiveData(): MutableSharedFlow<Map<String, String>> = mTokensLiveData

    @JvmStatic
    fun putToken(tokenIdentifier: String, token: String){
        tokens[tokenIdentifier] = token
        SharedPreferencesUtil.saveString(Utils.getContext(), tokenIdentifier, token)
        mTokenIdentifier = tokenIdentifier
        // A snapshot of the map is emitted from a coroutine, so collectors may receive it after putToken
        // has returned.
        val snapshot = tokens.toMap()
        GlobalScope.launch {
            mTokensLiveData.emit(snapshot)
        }
    }
}
