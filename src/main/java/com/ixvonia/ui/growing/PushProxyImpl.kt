/*
 * Stub IPushProxy: always reports Baidu push disabled and ignores start requests.
 */
package com.ixvonia.ui.growing

import android.app.Application

class PushProxyImpl:IPushProxy {
    override fun isBaiduPushEnabled(app: Application): Boolean {
        return false
    }

    override fun startWorkBaiduApiKey(app: Application, baiduApiKey: String) {
    }
}
