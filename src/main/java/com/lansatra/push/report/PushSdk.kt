/*
 * Single entry point that sets up the report network stack and forwards every report call to one
 * shared ReportEventEngine. init stores the context in Common. It registers a one-item
 * PushInterceptor list, a request proxy built around the optional PushListener and a result proxy
 * with PushNetConfigurator, and then applies the config. updateConfig can also be called alone to
 * swap the SdkConfig in the engine and the route. Each report method only passes the caller's
 * access token, plus the message id for receipts, to the engine.
 */
package com.lansatra.push.report

import android.content.Context

import com.lansatra.push.report.api.base.PushUrlEnvironment
import com.lansatra.push.report.api.core.PushInterceptor
import com.lansatra.push.report.api.core.PushNetConfigurator
import com.lansatra.push.report.api.core.PushRequestProxyHandler
import com.lansatra.push.report.api.core.PushResultProxyHandler
import com.lansatra.push.report.manager.Common
import com.lansatra.push.report.manager.ReportEventEngine
import com.ixvonia.net.adapter.ProxyFactory

/**
 * Push SDK 类，封装 SDK 相关方法，如上报和初始化。
 */
object PushSdk {

    private var sdkConfig: SdkConfig? = null

    private val reportEngine: ReportEventEngine = ReportEventEngine()

    /**
     * 初始化网络相关配置（上下文、拦截器、请求与结果代理），并更新 SDK 配置。
     */
    fun init(context: Context, sdkConfig: SdkConfig, pushListener: PushListener?) {
        Common.context = context
        val udapDemoInterceptors: MutableList<PushInterceptor> = java.util.ArrayList()
        udapDemoInterceptors.add(PushInterceptor())
        // 103: 上下文配置项，102: 拦截器配置项
        PushNetConfigurator.getInstance()
            .putConfig(103, context)
            .putConfig(102, udapDemoInterceptors)
            .addNetAdapterProxy(ProxyFactory.createNetAdapterProxy(PushRequestProxyHandler(pushListener)))
            .addResultProxy(ProxyFactory.createResultProxy(PushResultProxyHandler()))
            .configure()
        // This runs after configure(), so the network stack is set up before the engine and the
        // base URL receive the config.
        updateConfig(sdkConfig)
    }

    fun updateConfig(sdkConfig: SdkConfig) {
        this.sdkConfig = sdkConfig
        reportEngine.updateConfig(sdkConfig)
        // SdkConfig.baseUrl is copied from BASE_URL when the config is built. A config whose
        // baseUrl was never changed therefore writes back the route that was current at build
        // time.
        PushUrlEnvironment.BASE_URL = sdkConfig.baseUrl
    }

    /**
     * 上报登录事件
     */
    fun reportLoginEvent(accessToken: String?) {
        // Login and token refresh share reportCommonEvent and differ only in the event type
        // string.
        reportEngine.reportCommonEvent(accessToken, ReportEventType.EVENT_LOGIN)
    }

    /**
     * 上报刷新 Token 事件
     */
    fun reportRefreshTokenEvent(accessToken: String?) {
        reportEngine.reportCommonEvent(accessToken, ReportEventType.EVENT_REFRESH_TOKEN)
    }

    /**
     * 上报账号注销事件
     */
    fun reportLogoutEvent(accessToken: String?) {
        // Logout has its own engine method instead of reportCommonEvent with EVENT_LOGOUT.
        reportEngine.reportLogoutEvent(accessToken)
    }

    /**
     * 上报回执事件
     */
    fun reportReceiptEvent(messageId: String?, accessToken: String?) {
        reportEngine.reportReceiptEvent(messageId, accessToken)
    }

    /**
     * 尝试再次上报上报失败的事件
     */
    fun reportEvents(accessToken: String?) {
        // Retrying uses the access token given now, not the one given with the failed report.
        reportEngine.resendFailedEvents(accessToken)
    }

}
