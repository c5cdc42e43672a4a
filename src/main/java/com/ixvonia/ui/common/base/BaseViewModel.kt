package com.ixvonia.ui.common.base

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.view_status.BaseStatus
import com.ixvonia.ui.common.base.view_status.LoadingStatus
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.dialog.RiskControlDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
        post(
            LoadingStatus(loading = true, cancelByTouch = cancelByTouch, cancelByBack = cancelByBack, content = content)
        )
    }

    fun dismissLoading() {
        post(LoadingStatus(loading = false, cancelByTouch = true, cancelByBack = true, content = null))
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each status reaches the screen, in turn: postValue keeps only the last of several posted
     * before the main thread runs (a dismiss followed by an error message lost the dismiss, and the
     * loading box stayed up).
     */
    private fun post(value: BaseStatus) {
        if (Looper.myLooper() == Looper.getMainLooper()) status.value = value else mainHandler.post { status.value = value }
    }

    /** Shows the error's text as a snack message on the observing screen. */
    fun commonProcessError(throwable: ResponseThrowable?) {
        val message = errorMessage(throwable)
        ULog.e("commonProcessError code = ${throwable?.code}, subCode = ${throwable?.subCode}, msg = $message")
        if (!message.isNullOrEmpty()) {
            post(SnackStatus(message))
        }
    }

    /** Shows the error's text as a toast right away, without going through the screen. */
    fun commonProcessErrorWithToast(throwable: ResponseThrowable?) {
        val message = errorMessage(throwable)
        ULog.e("commonProcessErrorWithToast code = ${throwable?.code}, subCode = ${throwable?.subCode}, msg = $message")
        message?.showToast()
    }

    /**
     * Risk control: the server asked for a picture-code check (result codes 00000046 / 01131040).
     * Shows the picture-code dialog on the top screen; a passed check hands its randomId and randomCode
     * to [loginSuccessAction], Cancel (or no screen / no picture) hands the original error to
     * [loginCancelAction]. [cancelable] lets back press close the dialog.
     */
    fun handleRiskControl(
        error: ResponseThrowable?,
        cancelable: Boolean = true,
        loginSuccessAction: (String, String) -> Unit,
        loginCancelAction: (ResponseThrowable?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val activity = ActivityUtils.getTopActivity()
            if (activity == null || activity.isFinishing) {
                ULog.e("handleRiskControl, no screen to show the picture code on")
                loginCancelAction(error)
                return@launch
            }
            val dialog = RiskControlDialog(activity)
            dialog.setCancelable(cancelable)
            dialog.setOnVerifyListener(success = { randomId, randomCode ->
                loginSuccessAction(randomId, randomCode)
            }, fail = {
                ULog.e("handleRiskControl verify fail, code = ${it.code}, msg = ${it.msg}")
                // A wrong code ("01131040") is already shown in the dialog with a new picture.
                if ((it.cause as? ServiceException)?.resultCode != "01131040") dialog.commonProcessErrorWithToast(it)
            })
            // Cancel button, and back press when cancelable.
            dialog.setOnCancelListener(_onCancel = { loginCancelAction(error) })
            dialog.setOnCancelListener(DialogInterface.OnCancelListener { loginCancelAction(error) })
            dialog.refreshPic(success = {
                if (!dialog.isShowing) dialog.show()
            }, error = {
                loginCancelAction(error)
            })
        }
    }

    fun handleRiskControl(
        error: ResponseThrowable?,
        onSuccess: (String, String) -> Unit,
        onError: (ResponseThrowable?) -> Unit
    ) = handleRiskControl(error, true, onSuccess, onError)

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
