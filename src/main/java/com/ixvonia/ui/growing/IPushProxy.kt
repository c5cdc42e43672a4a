/*
 * Declares hooks for checking and starting Baidu push with an API key.
 */
package com.ixvonia.ui.growing

import android.app.Application

interface IPushProxy {

    fun isBaiduPushEnabled(app: Application):Boolean

    fun startWorkBaiduApiKey(app: Application, baiduApiKey:String)
}
