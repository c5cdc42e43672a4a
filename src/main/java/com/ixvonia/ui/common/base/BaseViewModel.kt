package com.ixvonia.ui.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.view_status.BaseStatus
import com.ixvonia.ui.common.base.view_status.LoadingStatus
import com.ixvonia.ui.common.base.view_status.SnackStatus

/**
 * Base of the app's view models. View events (loading, messages, routes) are posted to [status];
 * BaseActivity/CommonActivity and BaseFragment observe it in setCommonViewModel.
 */
abstract class BaseViewModel : ViewModel() {

    @get:JvmName("getStatusLiveData")
    val status: MutableLiveData<BaseStatus> = MutableLiveData()

    fun getStatus(): MutableLiveData<BaseStatus> = status

    /** Called by the screen once it has bound this view model. */
    open fun start() {
    }

    open fun queryUserRealnameVerify(goodsCode: String?) {
    }

    fun showLoading(cancelByTouch: Boolean = true, cancelByBack: Boolean = true, content: String? = null) {
        status.postValue(
            LoadingStatus(loading = true, cancelByTouch = cancelByTouch, cancelByBack = cancelByBack, content = content)
        )
    }

    fun dismissLoading() {
        status.postValue(LoadingStatus(loading = false, cancelByTouch = true, cancelByBack = true, content = null))
    }

    /** Shows the error's text as a snack message on the observing screen. */
    fun commonProcessError(throwable: ResponseThrowable?) {
        val message = errorMessage(throwable)
        ULog.e("commonProcessError code = ${throwable?.code}, subCode = ${throwable?.subCode}, msg = $message")
        if (!message.isNullOrEmpty()) {
            status.postValue(SnackStatus(message))
        }
    }

    /** Shows the error's text as a toast right away, without going through the screen. */
    fun commonProcessErrorWithToast(throwable: ResponseThrowable?) {
        val message = errorMessage(throwable)
        ULog.e("commonProcessErrorWithToast code = ${throwable?.code}, subCode = ${throwable?.subCode}, msg = $message")
        message?.showToast()
    }

    /** A service error (code 1006) carries the server's description in its ServiceException cause. */
    private fun errorMessage(throwable: ResponseThrowable?): String? {
        if (throwable == null) return null
        if (throwable.code == SERVICE_ERROR_CODE) {
            (throwable.cause as? ServiceException)?.resultDesc?.let { return it }
        }
        return throwable.msg
    }

    companion object {
        private const val SERVICE_ERROR_CODE = 1006
    }
}
