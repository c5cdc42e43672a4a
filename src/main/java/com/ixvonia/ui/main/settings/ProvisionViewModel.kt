/*
 * Backs the agreement screen with the login LiveData, the withdrawal state taken from the settings
 * repository, and a remote update of the notify and email settings. saveAndUpdate shows loading,
 * then calls the repository. On success it stores both values locally and posts to success. On
 * failure it runs the caller's callback unchanged, so the caller must call error to dismiss
 * loading and apply the common error handling.
 */
package com.ixvonia.ui.main.settings

import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.LoginRepository
import com.ixvonia.ui.common.repository.ReceiveNotifyAndEmailRepository
import com.ixvonia.ui.common.repository.SettingRepository

class ProvisionViewModel: BaseViewModel() , SettingCommonViewModel{

    val loginLiveData = LoginRepository().createLoginLiveData()


    private val settingRepository = SettingRepository()

    private val receiveNotifyAndEmailRepository = ReceiveNotifyAndEmailRepository()

    //更新成功通知
    private var success = MutableLiveData<Boolean>()

    override fun updateUService(value: String) {

    }

    override fun saveState(value: String) {

    }

    fun setUserAgreeAuth(agree: Boolean) {
        // The key is built per account; when no login value is present the template yields a key
        // ending in "null".
        KVUtils.instance.put("KEY_WITHDRAW_AUTH" + loginLiveData?.value?.account, agree)
    }

    fun getAccount(): String? {
        return loginLiveData?.value?.account
    }

    /**
     * 设置撤回授权信息
     */
    fun setWithdrawalAuthorizationState(state: String){
        ULog.d("setWithdrawalAuthorizationState: $state")
        settingRepository.setWithdrawalAuthorizationState(state)
    }

    /**
     * 获取撤回授权信息
     */
    fun getWithdrawalAuthorizationState(): MutableLiveData<String> {
        ULog.d("getWithdrawalAuthorizationState()")
        return settingRepository.getWithdrawalAuthorizationState()
    }

    fun saveAndUpdate(receiveNotify: String,receiveEmail: String,error: (ResponseThrowable) -> Unit){
        showLoading()
        // Loading is dismissed only in the success lambda, so the error lambda passed through must
        // dismiss it itself, for example by calling error.
        receiveNotifyAndEmailRepository.updateReceiveNotifyAndEmail(receiveNotify,receiveEmail,{
            ULog.i("receiveNotifyAndEmailRepository success.")
            saveItemState("receive_notify",receiveNotify)
            saveItemState("receive_email",receiveEmail)
            dismissLoading()
            // postValue lets this success notice be sent from whatever thread the repository calls
            // back on.
            success.postValue(true)
        },error)
    }

    override fun start() {
    }

    fun error(responseThrowable: ResponseThrowable){
        ULog.i("receiveNotifyAndEmailRepository fail.")
        dismissLoading()
        commonProcessError(responseThrowable)
    }
}
