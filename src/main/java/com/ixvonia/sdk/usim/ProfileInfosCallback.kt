/*
 * Delivers profile information to a Callbacks instance under the "04" key. Without a refresh, or
 * for a cloud SIM, it answers at once with the client's cached profileInfos. Otherwise it
 * registers the callback and queries profiles through twoInOneClient. The result then goes to
 * onSimCompleted or onSimError.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.twoinone.Status

internal suspend fun profileInfosCallback(
        client: TYSimClient,
        isRefresh: Boolean,
        callback: Callbacks
    ) {
        if (!isRefresh || client.isCloudSim) {
            callback.onResponse(
                "04",
                client.profileInfos
            )
        } else {
            // The contains check keeps one registration per callback when refreshes repeat.
            if (!client.callbacks.contains(callback)) {
                client.callbacks.add(callback)
            }
            try {
                client.profileType = 5
                val simResult = client.twoInOneClient.queryProfilesInfo()
                if (simResult.status == Status.SUCCESS) {
                    client.onSimCompleted(
                        simResult.cmd,
                        simResult.result
                    )
                } else {
                    client.onSimError(
                        simResult.cmd,
                        simResult.errorCode!!,
                        simResult.errorMsg
                    )
                }
            } catch (e: Exception) {
                // A thrown exception is sent to every registered callback, not only the one passed
                // in.
                client.callbacks.forEach { callback1 ->
                    callback1.onFailure(
                        "04",
                        e
                    )
                }
            }
        }
    }
