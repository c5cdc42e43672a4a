/*
 * Optional host callback given to PushSdk.init, which hands it to PushRequestProxyHandler.
 */
package com.lansatra.push.report

interface PushListener {

    fun getCookie(): String
}
