package com.ixvonia.ui.personal.realname

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.bss.entity.response.DictionaryEntity
import com.ixvonia.sdk.client.bss.entity.response.HkRealNameRecordInfo
import com.ixvonia.sdk.client.bss.entity.response.RealNameDevice
import com.ixvonia.sdk.db.data.user.RealNameBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.DictionaryRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * The real-name page's data: the Hong Kong verification (whether it is needed, its page and the
 * user's record) and the mainland devices with their carriers' verification.
 */
class RealNameVerifyViewModel : BaseViewModel() {
    private val userRepository = UserRepository()
    private val dictionaryRepository = DictionaryRepository()
    private val gson = Gson()

    val mHkRealNameBean = AtomicReference<RealNameBean?>()
    val mHkRealNameRecordResponse = AtomicReference<HkRealNameRecordInfo?>()
    val mMainlandRealNameDeviceList: MutableList<RealNameDevice> = mutableListOf()
    /** A user registered in mainland China sees the mainland section first. */
    var mPriorityDisplayMainland = false
    /** The failure of the last load, or null when it reached the server. */
    val mNetworkThrowableState = AtomicReference<NetworkState?>()
    val mRealNameRequestComplete = MutableLiveData<Boolean>()
    val mDictionaryLive = MutableLiveData<List<DictionaryEntity>>()

    override fun start() {
    }

    /** Loads the Hong Kong record and the mainland devices, then posts that the load is complete. */
    fun queryHkRealNameRecord() {
        mRealNameRequestComplete.value = false
        viewModelScope.launch(Dispatchers.IO) {
            mNetworkThrowableState.set(null)
            val user = userRepository.user()
            mPriorityDisplayMainland = user?.registerCountry == "CN"
            mHkRealNameBean.set(RealNameBean(WebAppConfig.realnameVerifyHK, WebAppConfig.realnameVerifyHKUrl))
            loadHkRealNameRecordAsync()
            mMainlandRealNameDeviceList.clear()
            if (user != null && mNetworkThrowableState.get() == null) {
                // The requests are synchronous (asynchronous = false), so their answers are in on return.
                var bindInfos: List<Any>? = null
                userRepository.queryIotRealNameBindInfo(user.userId, user.accessToken ?: "", iso2 = "CN", imei = "",
                    success = { bindInfos = it?.realNameBindInfos },
                    error = { mNetworkThrowableState.set(NetworkState.error(it?.msg, it)) })
                // Each binding arrives as a JSON object in the shape of RealNameDevice.
                bindInfos?.forEach { mMainlandRealNameDeviceList.add(gson.fromJson(gson.toJsonTree(it), RealNameDevice::class.java)) }
            }
            mRealNameRequestComplete.postValue(true)
        }
    }

    /** Reads the user's Hong Kong record from the server; a failure is kept in mNetworkThrowableState. */
    suspend fun loadHkRealNameRecordAsync() = withContext(Dispatchers.IO) {
        val user = userRepository.user() ?: return@withContext
        userRepository.queryHkRealNameRecord(loginCustomerId = user.userId, accessToken = user.accessToken ?: "",
            success = { mHkRealNameRecordResponse.set(it) },
            error = { mNetworkThrowableState.set(NetworkState.error(it?.msg, it)) })
    }

    /** The contact entries, among them the WeChat official account the tip dialog copies. */
    fun queryNetDictionaryData() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            val token = if (user == null) "lansatra_guest_mode" else (user.accessToken ?: "")
            dictionaryRepository.queryNetDictionary("${userRepository.currentUserMvnoCode()}_CONTACTUS", token, {
                mDictionaryLive.postValue(it)
            }, {
                commonProcessError(it)
            })
        }
    }
}
