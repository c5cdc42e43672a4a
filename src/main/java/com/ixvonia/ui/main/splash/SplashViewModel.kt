/*
 * Backs the splash screen by starting an enterprise-config fetch when no country is stored,
 * building colored and clickable agreement or privacy text, and choosing where the user goes next.
 * guestVisit picks a country code and either stores it through the background manager or opens the
 * login route, which subclasses may replace by overriding login. switchEnv reads an env parameter
 * from a deep link off the main thread. The local device and SIM queries feed
 * checkAutoJump2TrackerPage, and userRepository is closed in onCleared.
 */
package com.ixvonia.ui.main.splash

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.env.EnvironmentManager
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.EnterpriseConfigRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

open class SplashViewModel : BaseViewModel() {
    protected val userRepository = UserRepository()
    private val mDeviceRepository = DeviceRepository()
    /**
     * Built on the first queryLocalSimList call, not when the view model is created.
     */
    private val mSimRepository by lazy {
        SimRepository()
    }
    val enterpriseConfigRepository = EnterpriseConfigRepository()

    /**
     * The getter calls userLiveData on each access rather than caching the LiveData in a field.
     */
    val user: LiveData<UserBean?>
        get() = userRepository.userLiveData()

    fun updateUserMap(userId: String, custAttrValueList: List<Map<String, String>>? = null) {
        userRepository.updateUserMap(userId, custAttrValueList)
    }

    /**
     * Runs on the IO dispatcher and fetches the enterprise config list only when queryCountry
     * returns null or empty, so a stored country result skips the fetch.
     */
    override fun start() {
        viewModelScope.launch(Dispatchers.IO) {
            val queryCountry = enterpriseConfigRepository.queryCountry()
            if (queryCountry.isNullOrEmpty()) {
                enterpriseConfigRepository.queryEnterpriseConfigList()
            }
        }
    }

    open fun login() {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, and this call passes no context of its own; from_splash tells the login screen
        // where it was opened from.
        TheRouter.build(MyApplication.instance.routeManager.loginActivity).withBoolean("from_splash", true).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        ).navigation()
    }

    override fun onCleared() {
        super.onCleared()
        userRepository.close()
    }

    fun formatPrivacyRead(
        str: String,
        start: Int,
        end: Int,
        clickableSpanType: Int
    ): SpannableStringBuilder {
        // start and end are character offsets into str and must satisfy 0 <= start <= end <=
        // str.length, or setSpan throws. For example, in "Read the Privacy Policy", start 9 and
        // end 23 mark "Privacy Policy". The result is a builder so callers can append more text.
        return SpannableStringBuilder(
            setGreenTextStyle(
                str, start, end, clickableSpanType
            )
        )
    }

    private fun setGreenTextStyle(
        text: String,
        start: Int,
        end: Int,
        clickableSpanType: Int
    ): SpannableString {
        //第一步设置需要改变字体颜色的文字范围
        val spannableString = SpannableString(text)
        //设置颜色
        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(MyApplication.instance, R.color.colorAccent))
        // The color is applied for every clickableSpanType, so an unknown type still gives colored
        // text that is not clickable.
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        /** 服务协议点击  */
        val clickableSpanAgreement: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The agreement span opens the shared page with pageType 1, and the privacy span
                // opens it with pageType 0.
                TheRouter.build(MyApplication.instance.routeManager.privacyAgreementActivity)
                    .withInt("pageType", 1)
                    .navigation()
                // Reports the click to the Sensors analytics helper after navigation starts.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去除超链接的下划线
            }
        }

        /** 隐私政策点击 */
        val clickableSpanProvision: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                TheRouter.build(MyApplication.instance.routeManager.privacyAgreementActivity)
                    .withInt("pageType", 0)
                    .navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Type 0 attaches the privacy policy span and type 1 attaches the service agreement span.
        // Both spans are built on every call, but at most one is attached.
        when (clickableSpanType) {
            0 -> {
                spannableString.setSpan(
                    clickableSpanProvision, start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            1 -> {
                //第二步在对应的位置设置超链接
                spannableString.setSpan(
                    clickableSpanAgreement,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }

        }

        return spannableString
    }


    private var mLocationCountryCode: String? = null
    private var iso2: String? = null

    fun guestVisit(callback: (() -> Unit)? = null) {
        // A non-empty location code takes priority, and RequestUtil.getCountryIso is the fallback.
        iso2 = if (!mLocationCountryCode.isNullOrEmpty()) {
            mLocationCountryCode
        } else {
            RequestUtil.getCountryIso()
        }
        if (!iso2.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                // Locale.US keeps the uppercasing independent of the device locale, so "us"
                // becomes "US". The result callback receives a Boolean, and false sends the user
                // to login.
                MyApplication.instance.backgroundManager.storeRegisterCountry(
                    iso2!!.uppercase(Locale.US),
                    null,
                    false
                ) {
                    if (!it) {
                        login()
                    }
                    // The caller's callback runs whether storing succeeded or not.
                    callback?.invoke()
                }
            }
        } else {
            // With no country code, login opens right away and the callback still runs.
            login()
            ULog.d("splash iso2 is null")
            callback?.invoke()
        }
    }

    fun switchEnv(linkUri: Uri?) {
        if (linkUri != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val envKey = "env"
                val envValue = linkUri.getQueryParameter(envKey)?.trim()
                if ("LansaTraApp".equals(linkUri.scheme, ignoreCase = true)
                    && "splash".equals(linkUri.host, ignoreCase = true)
                    && !envValue.isNullOrEmpty()
                ) {
                    val switchSuccess = EnvironmentManager.switchEnv(envValue, app)
                    ULog.d("切换环境：${envValue} switchSuccess:${switchSuccess}")
                }
            }
        }
    }

    /**
     * 本地数据库查询列表
     */
    @WorkerThread
    fun queryLocalDeviceList(): List<DeviceBean> {
        return mDeviceRepository.queryAllLocalListWithSharedGroup()
    }

    /**
     * Both local queries are database reads marked for worker threads.
     */
    @WorkerThread
    fun queryLocalSimList(): List<SimCardBean> {
        return mSimRepository.getSimData()
    }

    /**
     * 是否存在通用流量设备
     */
    fun isHasFlowSceneDevice(deviceList: List<DeviceBean>?): Boolean {
        // Returns at the first device whose sceneList contains "FLOW". A null list or a null
        // sceneList counts as no match.
        deviceList?.forEach {
            if (it.sceneList?.contains("FLOW") == true) {
                return true
            }
        }
        return false
    }

    /**
     * Each check can end the search early: a device returned by the non-type query over
     * WebAppConfig.supportPetPhone gives null, and any local SIM card gives null. Otherwise it
     * returns the currently selected device, which may also be null. It calls the worker-thread
     * queryLocalSimList without switching dispatcher, so callers must already be off the main
     * thread.
     */
    suspend fun checkAutoJump2TrackerPage(): DeviceBean? {
        val supportPetPhone = mDeviceRepository.queryLocalDeviceByNonTypeList(WebAppConfig.supportPetPhone)
        if (supportPetPhone != null) {
            ULog.d("存在非T20设备")
            return null
        }
        val simData = queryLocalSimList()
        if (simData.isNotEmpty()) {
            ULog.d("存在sim卡")
            return null
        }
        // 查询已选设备
        val queryCurrentDeviceAsync = mDeviceRepository.queryCurrentDeviceAsync()
        ULog.d("查询选中设备:" + queryCurrentDeviceAsync)
        return queryCurrentDeviceAsync
    }

    /**
     * @param imei 需要查询的设备
     * @return 本地设备信息
     */
    suspend fun queryTrackerByImei(imei: String): DeviceBean? {
        // Returns the locally stored record for imei, or null if the repository has none.
        val shareGroup = mDeviceRepository.queryLocalDeviceInfo(imei)
        return shareGroup
    }

    companion object {
        /** 手机号登录 */
        const val LOGIN_TYPE_PHONE = 1

        /** 邮箱登录 */
        const val LOGIN_TYPE_EMAIL = 2
    }
}
