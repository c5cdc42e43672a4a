/*
 * Extends BackgroundManager with online goods lookups, and sends a server-type setting to the
 * service once it is bound. getGoods runs in the background and reads the stored user. With a user
 * it refreshes the goods in use and then the goods catalog. Without one it falls back to the saved
 * login, either logging in again or stopping the goods timer. obsInit watches the service bind
 * state and calls addConfig, which maps the current environment name to a server-type code.
 */
package com.ixvonia.ui.common.background

import androidx.lifecycle.LifecycleOwner
import com.ixvonia.log.ULog
import com.ixvonia.sdk.uservice.AddConfigCmd
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.config.MConfigManager
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 前后台切换管理器
 */
class MyBackgroundManager : BackgroundManager() {

    private val goodsRepository = GoodsRepository()

    override fun initBusiness() {
        super.initBusiness()
    }

    override fun checkInit(){
        super.checkInit()
    }


    override fun getGoods() {//在线获取商品
        // GlobalScope is not tied to any lifecycle, so this lookup keeps running after the caller
        // has gone.
        GlobalScope.launch {
            val user = userRepository.user()
            when {
                user != null -> {
                    queryUsingGoods(user, true)
                    queryGoods(user)
                }
                else -> {
                    val login = loginRepository.login()
                    // A missing login or an empty password leaves nothing to log in with, so 0 is
                    // passed to stopGoodsTimerDelay.
                    if (login == null || login.pwd.isNullOrEmpty()) {
                        stopGoodsTimerDelay(0)
                    } else {
                        login(login)
                    }
                }
            }
        }
    }

    override fun queryGoods(user: UserBean) {//在线获取商品
        // Both callbacks are null, so this method does not react to the outcome. A missing access
        // token is sent as an empty string, and imei is null when no device is stored.
        goodsRepository.queryGoods(
            registerCountry = user.registerCountry,
            loginCustomerId = user.userId,
            accessToken = user.accessToken ?: "",
            imei = deviceRepository.queryFirstDevice()?.imei,
            success = null,
            error = null
        )
    }

    override fun queryUsingGoods(user: UserBean, postFail: Boolean?) {//在线获取使用中的商品
        // A new repository is built on each call, unlike goodsRepository, which lives as long as
        // the manager.
        val usingGoodsRepository = UsingGoodsRepository()
        usingGoodsRepository.queryUsingGoodsInfo(
            iso2 = deviceRepository.queryFirstDevice()?.iso2,
            success = null,
            error = null
        )
    }

    override fun obsInit() {
        super.obsInit()
        //服务绑定完成后下发服务器类型配置
        UServiceManager.getInstance().bindState.observe(this as LifecycleOwner) {
            if (it == 3) {
                addConfig()
            }
        }
    }


    private fun addConfig(){
        val environment = MConfigManager.getInstance().getEnvironment()
        var serverType = "0"
        // The name is lowercased before matching, so "SaaS2" gives "1" and "saasdev" gives "5". A
        // null environment or any other name keeps the default "0", the same code as saas1.
        when (environment?.envName?.lowercase()) {
            "saas1" -> {
                serverType = "0"
            }
            "saas2" -> {
                serverType = "1"
            }
            "saas3" -> {
                serverType = "2"
            }
            "saasdev" -> {
                serverType = "5"
            }
        }

        ULog.d("UServiceManager addConfig serverType=${serverType} mode=${mode}")

        UServiceManager.getInstance().addConfig(AddConfigCmd.SettingsCmd.CMD_SERVER_TYPE, serverType)
    }

    fun observeUsingGoodsLiveData() {
    }
}
