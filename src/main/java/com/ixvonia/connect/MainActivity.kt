/*
 * Sets up the shared network configuration and file logger when the screen is created, then offers
 * click handlers that exercise them. The handlers send a POST whose body is read as a BaseResponse
 * of Person elements, start a download that a second tap cancels, switch MyResultProxy's progress
 * failure on or off, and open the login route. The network setup in onCreate has to run before any
 * handler fires.
 */
package com.ixvonia.connect

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.net.config.BaseNetConfigurator
import com.ixvonia.net.config.NetConfigurator
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication

class MainActivity: CommonActivity() {
    /**
     * Set by test2 when it starts a download and cleared only when test2 cancels it.
     */
    var download: Boolean = false
    /**
     * Holds the client returned by the last download so the next test2 tap can cancel it; it stays
     * null until the first download.
     */
    var netClient: NetClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The list is empty, so the configuration names no interceptors.
        var interceptors = ArrayList<String>()
        NetConfigurator.getInstance()
                .putConfig(BaseNetConfigurator.KEY_CONTEXT, applicationContext)
                .putConfig(BaseNetConfigurator.KEY_INTERCEPTORS, interceptors)
                .addAdapterProxy(MyAdapterProxy())
                .addResultProxy(MyResultProxy())
                .configure();

        // Sets the log level to INFO, shows thread names and writes log files under connect-v3 in
        // external storage.
        ULog.builder().showThread(true).logLevel(Log.INFO)
                .filePath(Environment.getExternalStorageDirectory().absolutePath + "/connect-v3/")
                .build(MyApplication.getInstance())

    }

    fun test1(view: View) {
        // BaseResponse is the outer type and Person the element type; both success and error only
        // write to the log.
        NetClient.builder()
                .url("111s")
                .formJsonArray<BaseResponse<*>, Person>(BaseResponse::class.java, Person::class.java)
                .success({ res ->
                    ULog.d("asdasd", res.toString())

                })
                .error { err -> ULog.d("asdasd", err.message.toString()) }
                .build().post()

    }

    fun test2(view: View) {
        if (!download) {
            download = true
            // download() returns the client, and keeping it lets the next tap call cancel; the
            // progress callback logs current, content and path.
            netClient = NetClient.builder()
                    .url("http://shouji.360tpcdn.com/170922/9ffde35adefc28d3740d4e16612f078a/com.tencent.tmgp.sgame_22011304.apk")
                    .success({ s -> ULog.d("asdasd " + s) })
                    .error { e -> ULog.d("asdasd " + e) }
                    .progress({ current, content, path ->
                        ULog.d("asdasd current:$current content$content path$path")
                    })
                    .build().download()
        } else {
            download = false
            // netClient is nullable, so cancel is skipped when no client was stored.
            netClient?.cancel();
        }
    }

    fun test3(view: View) {
        // Flips the shared flag that MyResultProxy reads on each progress call, so later progress
        // callbacks throw while it is set.
        MyResultProxy.failProgress = !MyResultProxy.failProgress
    }

    fun login(view: View) {
        // The target path comes from the application's route manager, not a fixed string.
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.loginActivity).navigation()
    }

    override fun bindLayout(): Int {
        return R.layout.activity_main
    }

    override fun bindViewModel(): BaseViewModel? {
        // No view model is bound to this screen.
        return null
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
    }

    override fun doBusiness() {
    }

    override fun initData() {
    }
}
