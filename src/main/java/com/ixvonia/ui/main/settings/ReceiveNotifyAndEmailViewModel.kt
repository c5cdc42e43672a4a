/*
 * Sends both flags to the repository. Only on success does it store them locally and post true to
 * success.
 */
package com.ixvonia.ui.main.settings

import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.ReceiveNotifyAndEmailRepository

class ReceiveNotifyAndEmailViewModel() : BaseViewModel(), SettingCommonViewModel {

    private val receiveNotifyAndEmailRepository: ReceiveNotifyAndEmailRepository = ReceiveNotifyAndEmailRepository()

    private var success: MutableLiveData<Boolean> = MutableLiveData()

    fun saveAndUpdate(receiveNotify: String, receiveEmail: String, error: ((ResponseThrowable) -> Unit)?) {
        showLoading()
        // The request gets valueToOneOrZero of each string, while the raw strings, such as "true",
        // are what get saved.
        receiveNotifyAndEmailRepository.updateReceiveNotifyAndEmail(valueToOneOrZero(receiveNotify), valueToOneOrZero(receiveEmail), {
            ULog.i("receiveNotifyAndEmailRepository success.")
            saveItemState("receive_notify", receiveNotify)
            saveItemState("receive_email", receiveEmail)
            dismissLoading()
            success.postValue(true)
        }, error)
    }

    /**
     * saveAndUpdate never dismisses loading on failure, so the caller's error callback must call
     * this method.
     */
    fun error(responseThrowable: ResponseThrowable?) {
        ULog.i("receiveNotifyAndEmailRepository fail.")
        dismissLoading()
        responseThrowable.let { commonProcessError(it) }
    }

    override fun saveState(value: String) {
    }

    override fun start() {
    }

    override fun updateUService(value: String) {
    }

}
