/*
 * Saves the auto-switch setting on the server first and then locally. saveAndUpdate shows loading,
 * reads the current user on the IO dispatcher and calls editPackageFirstUse. Only its success
 * callback writes "auto_switch_package" to KVUtils, dismisses loading, posts successFlag and calls
 * the caller's success lambda. The error lambda is passed straight through, so it is the caller's
 * job to call error() to dismiss loading.
 */
package com.ixvonia.ui.main.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutoSwitchPkgViewModel: BaseViewModel() {
    /**
     * Receives a value only after a successful server update, and that value is the one that was
     * saved.
     */
    var successFlag = MutableLiveData<Boolean>()
    private var userRepository: UserRepository = UserRepository()

    override fun start() {

    }

    fun saveState(value: Boolean) {
        KVUtils.getInstance().put("auto_switch_package", value)
    }

    fun error(responseThrowable: ResponseThrowable?) {
        ULog.i("updateBasePayFlag fail.")
        dismissLoading()
        commonProcessError(responseThrowable)
    }

    fun saveAndUpdate(value: Boolean, success: ((Boolean) -> Unit)?, error: (ResponseThrowable?) -> Unit) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            // With no user, loading is dismissed and neither callback runs, so the caller gets no
            // result at all.
            if (user == null) dismissLoading()
            user?.let {
                userRepository.editPackageFirstUse(user.userId, user.accessToken!!, value, true, {
                    ULog.i("update success.")
                    saveState(value)
                    dismissLoading()
                    successFlag.postValue(value)
                    success?.invoke(true)
                }, error)
            }
        }
    }


}
