/*
 * Requests a password-reset verification code for a country code and phone number, and reports
 * each outcome through the getVerCodeState LiveData or an inherited snack status. A one-minute
 * guard stops a resend to the same target. It combines a persisted timestamp with an in-memory
 * record of the last target. When the server reports a risk-control result, handleRiskControl
 * runs, and sendVerCode is called again with the returned id and code. Separately,
 * getDefaultCountryCode maps the SIM's country ISO to a dial prefix through CountryRepository on
 * the IO dispatcher.
 */
package com.ixvonia.ui.login.resetpassword

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.login.BaseLoginAndRegisterViewModel
import com.ixvonia.ui.login.data.GetVerCodeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * @Description  找回密码（手机）
 */
class RetrievePasswordWithPhoneViewModel : BaseLoginAndRegisterViewModel() {

    private val _getVerCodeState = MutableLiveData<GetVerCodeState>()
    val getVerCodeState: LiveData<GetVerCodeState> = _getVerCodeState

    private val countryRepository = CountryRepository()

    //上次成功发送验证码的国家码和手机号
    private var lastVerCodeTarget: String? = null

    override fun start() {

    }

    fun sendVerCode(
        countryCode: String, phone: String, businessType: Int,
        randomId: String? = null, randomCode: String? = null
    ) {
        // The timestamp lives in KVUtils, but lastVerCodeTarget is held only in memory, so a fresh
        // instance always sends. Example: a code is sent at time t, then the same "code phone"
        // pair is requested at t+30000 ms; no network call is made and success is posted again. At
        // t+60000 ms, the request goes out.
        val lastVerCodeTime =
            KVUtils.getInstance().getLong("verCode_time_stamp", 0)
        //距离上次发送不足一分钟，不再重复发送
        if (System.currentTimeMillis() - lastVerCodeTime < 60000L &&
            lastVerCodeTarget == "$countryCode $phone"
        ) {
            _getVerCodeState.postValue(
                GetVerCodeState(
                    result = true,
                    countryCode = countryCode,
                    phone = phone,
                    businessType = businessType
                )
            )
            return
        }

        // Timestamp and target are stored only on success, so failed attempts never arm the
        // one-minute guard.
        userRepository.getVerCode(
            countryCode, phone, businessType, randomId, randomCode,
            success = {
                //记录发送验证码的时刻
                KVUtils.getInstance().put("verCode_time_stamp", System.currentTimeMillis())
                lastVerCodeTarget = "$countryCode $phone"
                _getVerCodeState.postValue(
                    GetVerCodeState(
                        result = true,
                        countryCode = countryCode,
                        phone = phone,
                        businessType = businessType
                    )
                )
            },
            error = {error ->
                when (error?.code) {
                    //1006 时检查服务端结果码是否为风控
                    1006 -> {
                        // For code 1006 the cause is expected to be a ServiceException; the cast
                        // throws for any other cause type.
                        val e = error.cause as ServiceException
                        val errorCode = e.resultCode
                        if (errorCode == "00000046" || errorCode == "01131040") {
                            ULog.i("RetrievePasswordWithPhoneViewModel getVerCode 触发风控，需要进行验证。")
                            // The retry re-enters sendVerCode with the verification id and code.
                            // The guard is checked again, but lastVerCodeTarget only changes on
                            // success, so the retry reaches the network.
                            handleRiskControl(error = error,
                                onSuccess = {id, code ->
                                    sendVerCode(countryCode, phone, businessType, id, code)
                                }, onError = {error ->
                                    commonProcessError(error)
                                })
                        } else {
                            commonProcessError(error)
                        }
                    }
                    else -> {
                        // Any other code, including a null error, only shows the message when one
                        // exists; getVerCodeState is left unchanged.
                        error?.msg?.let {
                            status.postValue(SnackStatus(message = it))
                        }
                    }
                }
            })
    }

    //获取默认国家码
    suspend fun getDefaultCountryCode(): String? {
        return withContext(Dispatchers.IO) {
            // Returns null when there is no TelephonyManager or no SIM country ISO.
            val telephonyManager = getApp().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val countryCode = telephonyManager?.simCountryIso
            ULog.d("getDefaultCountryCode countryCode = $countryCode")
            if (countryCode == null) return@withContext null
            //语言选择英文
            val country = countryRepository.countryByIso(
                countryCode.uppercase(Locale.US),
                "en-US"
            )
            if (country?.telprex != null) {
                country?.telprex
            } else {
                countryRepository.countryByIso(countryCode,
                    "en-US")?.telprex
            }
        }
    }
}
