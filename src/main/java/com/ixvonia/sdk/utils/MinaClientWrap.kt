/*
 * Keeps one shared MinaClientWrap built with one MinaClient and forwards disconnect and close to
 * that client; client is a var, so callers can swap it.
 */
package com.ixvonia.sdk.utils

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.MinaClient

class MinaClientWrap {
    var client : MinaClient = getMinaClient()
    private object SingletonHolder {
        val holder =  MinaClientWrap()
    }

    companion object {
        val instance = SingletonHolder.holder
    }

    private fun getMinaClient() : MinaClient {
        ULog.i("getMinaClient")
        return MinaClient()
    }

    fun disconnect() {
        client.disconnect()
    }

    fun close() {
        client.close()
    }

}
