/*
 * Package migration between the user's own devices or to another account. Every request passes
 * through withUser, which loads the signed-in user on the IO dispatcher and then calls the
 * repository with the user's token and id. Success and failure callbacks post to the same
 * LiveData, so observers tell the outcome apart by the type of the value, and null means no user
 * was signed in. The repository is closed in onCleared.
 */
package com.ixvonia.ui.personal.flow_migrate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 流量迁移：迁移到本账号的其他设备，或迁移到其他账号。
 * 各结果 LiveData 发送 BaseResponse（成功）、ResponseThrowable（失败）或 null（未登录，无法请求）。
 */
class FlowMigrateViewModel : BaseGetDeviceViewModel() {

    private val repository = FlowMigrateRepository()
    private val userRepository = UserRepository()

    // 本账号下的设备
    @get:JvmName("devicesLiveData")
    val devices: LiveData<List<DeviceBean>>? = getDevices()

    /**
     * Typed Any? because one LiveData carries a response, an error or null.
     */
    val migrateBetweenDeviceResult = MutableLiveData<Any?>()
    val checkAccountSupportMigrateResult = MutableLiveData<Any?>()
    val queryDevicesOnMainAccountResult = MutableLiveData<Any?>()
    val flowMigrateResult = MutableLiveData<Any?>()

    /**
     * Exposes the base class's isRedeemFlag only as read-only LiveData.
     */
    fun isRedeemFlag(): LiveData<Boolean> = isRedeemFlag

    suspend fun getRegisterCountry(): String? = userRepository.user()?.registerCountry

    /**
     * 取当前登录用户后执行请求；没有登录用户时向 result 发送 null
     */
    private fun withUser(result: MutableLiveData<Any?>, request: (user: UserBean) -> Unit) {
        // User lookup runs off the main thread, so results must go through postValue rather than
        // setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            if (user == null) {
                ULog.d("flow migrate, but user is null")
                result.postValue(null)
            } else {
                request(user)
            }
        }
    }

    fun migrateBetweenDevice(imei: String, relationId: String?, goodsType: String?) {
        withUser(migrateBetweenDeviceResult) { user ->
            repository.migrateBetweenDevice(imei, user.accessToken ?: "", user.userId, relationId, goodsType,
                { migrateBetweenDeviceResult.postValue(it) },
                { migrateBetweenDeviceResult.postValue(it) })
        }
    }

    fun checkAccountSupportMigrate(relationId: String?) {
        withUser(checkAccountSupportMigrateResult) { user ->
            repository.checkAccountSupportMigrate(user.accessToken ?: "", user.userId, relationId,
                { checkAccountSupportMigrateResult.postValue(it) },
                { checkAccountSupportMigrateResult.postValue(it) })
        }
    }

    /**
     * 查询 account 账号下的设备，用于校验目标账号
     */
    fun queryDevicesOnAccount(relationId: String?, account: String?) {
        withUser(queryDevicesOnMainAccountResult) { user ->
            repository.queryDevicesOnAccount(user.accessToken ?: "", user.userId, relationId, account,
                { queryDevicesOnMainAccountResult.postValue(it) },
                { queryDevicesOnMainAccountResult.postValue(it) })
        }
    }

    /**
     * 迁移到其他账号 customerId，imei 为目标设备（可为空）
     */
    fun flowMigrate(relationId: String?, customerId: String, imei: String?) {
        // imei may be null, in which case the package goes to the account customerId without a
        // target device.
        withUser(flowMigrateResult) { user ->
            repository.flowMigrate(user.accessToken ?: "", user.userId, customerId, relationId, imei,
                { flowMigrateResult.postValue(it) },
                { flowMigrateResult.postValue(it) })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the repository once the ViewModel is cleared, after the base class's own cleanup.
        repository.close()
    }
}
