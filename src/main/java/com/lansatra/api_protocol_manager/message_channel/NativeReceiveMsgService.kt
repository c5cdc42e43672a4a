/*
 * Handles messages sent from Flutter to native code. Each handler gets a Message and an optional
 * Result, and replies by completing the Result with a map built by ApiResponse.successRes. The
 * companion object keeps the Application. Once the Application is assigned, lifecycle callbacks
 * keep topActivity pointing at the most recently resumed Activity. closeCurrentPage reads that
 * shared topActivity, so application must be assigned before any page can be closed.
 */
package com.lansatra.api_protocol_manager.message_channel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.lansatra.flutter.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.lansatra.flutter.language.LanguageService
import com.lansatra.flutter.userinfo.UserInfoService

interface NativeReceiveMsgService : LanguageService, UserInfoService {

  companion object {
    // 管理整局的 Activity 便于任何位置方便弹窗，跳转页面
    // 可以在application中初始化这个变量
    var application: Application? = null
      set(value) {
        // The field is stored before registering. Each non-null assignment registers another set
        // of callbacks on that Application, so assigning twice leaves two sets active. Assigning
        // null only clears the field.
        field = value
        if (value is Application) {
          registerActivityLifecycleCallbacks(value)
        }
      }

      /**
       * Starts null and stays null until an Activity resumes after application is set. It is only
       * ever overwritten on resume and never cleared here.
       */
      var topActivity: Activity? = null
      private  fun registerActivityLifecycleCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
          override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

          override fun onActivityStarted(activity: Activity) {
          }

          // 记录当前位于前台的 Activity
          override fun onActivityResumed(activity: Activity) {
            // Only this callback changes state, so topActivity is whichever Activity resumed last.
            // For example, if A resumes and then B resumes, topActivity is B; going back to A sets
            // it to A again.
            topActivity = activity
          }

          override fun onActivityPaused(activity: Activity) {
          }

          override fun onActivityStopped(activity: Activity) {
          }

          override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
          }

          override fun onActivityDestroyed(activity: Activity) {
          }
        })
      }

  }

  fun init(context: Context) {

  }


  override fun test(message: Message, result: Result?) {
    // Names the supertype so the LanguageService implementation of test is the one that runs.
    super<LanguageService>.test(message, result)
  }

  fun getAppBaseUrl(message: Message, result: Result?) {
    val resultMap = mutableMapOf<String, String>("url" to "http://baidu.com")
    // result is nullable. With null, the map is still built but no reply is sent. The same holds
    // for every handler below.
    result?.complete(ApiResponse.successRes(resultMap))
  }

  fun copyTextToAppClipboard(message: Message, result: Result?) {
    val resultMap = mutableMapOf<String, String>("text" to "复制内容")
    result?.complete(ApiResponse.successRes(resultMap))
  }

  override fun getAppUserInfo(message: Message, result: Result?) {
    val resultMap = mutableMapOf<String, String>()
    result?.complete(ApiResponse.successRes(resultMap))
  }

  // 获取app语言
  override fun getAppLanguage(message: Message, result: Result?) {
    val resultMap = mutableMapOf<String, String>("language" to "language")
    result?.complete(ApiResponse.successRes(resultMap))
  }

  fun openAppSystemShare(message: Message, result: Result?) {
    val resultMap = mutableMapOf<String, String>("text" to "分享内容")
    result?.complete(ApiResponse.successRes(resultMap))
  }

  fun openAppNativeWebivew(message: Message, result: Result?) {
    val resultMap = mutableMapOf<String, String>("url" to "已打开原生webview")
    result?.complete(ApiResponse.successRes(resultMap))
  }

  fun getAppRequestDefaultParams(message: Message, result: Result?) {
    val resultMap = mutableMapOf<String, String>()
    resultMap["streamNo"] = "streamNo"
    resultMap["partnerCode"] = "partnerCode"
    resultMap["access_token"] = "access_token"
    // The headers, default params and cookies handlers all reply with string values only, each
    // under a fixed key.
    result?.complete(ApiResponse.successRes(resultMap as Map<String, Any>?))
  }

  // 获取app请求头参数
  fun getAppRequestHeader(message: Message, result: Result?) {
    val headersMap = mutableMapOf<String, String>()
    headersMap["Accept-Language"] = "Accept-Language"
    headersMap["app_version"] = "app_version"
    headersMap["access_token"] = "access_token"
    result?.complete(ApiResponse.successRes(headersMap as Map<String, Any>?))
  }

  // 关闭页面
  fun closeCurrentPage(message: Message, result: Result?) {
    // Copies the shared property into a local, so the null check and finish() act on the same
    // Activity.
    val activity = topActivity
    if (activity != null) {
      activity.finish()
    }
    // Replies with success even when no Activity was finished, so the caller cannot tell whether a
    // page closed. The null argument becomes an empty data map in successRes.
    result?.complete(ApiResponse.successRes(null))
  }

  // 捕获crash
  fun catchCrashError(message: Message, result: Result?) {
    val error = message.arguments["error"]
    val stack = message.arguments["stack"]
    result?.complete(ApiResponse.successRes(null))
  }

  // 获取app cookies
  fun getAppCookies(message: Message, result: Result?) {
    val resultMap = mutableMapOf<String, String>()
    resultMap["access_token"] = ""
    resultMap["app_name"] = ""
    resultMap["app_version"] = ""
    resultMap["app_platform"] = ""
    resultMap["appImei"] = ""
    resultMap["anonymousId"] = ""
    resultMap["customerId"] = ""
    result?.complete(ApiResponse.successRes(resultMap))
  }

  // token过期通知App
  fun tokenInvalidEvent(message: Message, result: Result?) {
    val code = message.arguments["code"]
    result?.complete(ApiResponse.successRes(null))
  }

  // 网络连接变化时
  fun getAppNetworkType(message: Message, result: Result?) {
    val isReachable = message.arguments["isReachable"]
    result?.complete(ApiResponse.successRes(null))
  }

  // flutter写日志到App
  fun writeLogsToApp(message: Message, result: Result?) {
    result?.complete(ApiResponse.successRes(null))
  }

  // toast和loading
  fun toastAndLoading(message: Message, result: Result?) {
    result?.complete(ApiResponse.successRes(null))
  }

  // 获取banner请求参数
  fun getBannerRequestArguments(message: Message, result: Result?) {
    result?.complete(ApiResponse.successRes(null))
  }

}
