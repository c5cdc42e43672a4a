/*
 * Keeps the personalized service switch per signed-in user, in the KVUtils store under a fixed
 * prefix plus the user id. A change is first sent through FeedbackRepository.addFeedback. Only
 * when that succeeds is the value saved locally, and successFlag is then posted with the chosen
 * value, or with its opposite on failure. The showLoading in saveAndUpdate is matched by a
 * dismissLoading in each of the no-user, success and error branches.
 */
package com.ixvonia.ui.main.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.FeedbackRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonalizedServiceViewModel : BaseViewModel() {
    private var userRepository = UserRepository()
    /**
     * The activity observes this to set the switch; it is posted from background callbacks, hence
     * postValue.
     */
    var successFlag = MutableLiveData<Boolean>()

    /**
     * 存储个性化服务开关状态
     * switch_personalized_service_用户id
     */
    fun saveState(value: Boolean) {
        // Launches its own IO coroutine, so the caller returns before the write happens; nothing
        // is written when no user is found.
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            user?.let {
                KVUtils.getInstance()
                    .put("switch_personalized_service_" + user.userId, value)
            }
        }
    }

    /**
     * 获取个性化服务开关状态
     * switch_personalized_service_用户id
     */
    suspend fun getState(): Boolean {
        val user = userRepository.user()
        user?.let {
            // For a user whose id is 42 the key is switch_personalized_service_42; a key never
            // written reads as true, so the service counts as on by default.
            return KVUtils.getInstance()
                .getBoolean("switch_personalized_service_" + user.userId, true)
        }
        // With no user the switch reads as off, unlike the on default for a known user.
        return false
    }


    /**
     * 处理错误信息
     */
    fun error(it: ResponseThrowable?) {
        // Called from the activity's error callback after submit's error branch has already
        // dismissed loading; the throwable is passed on to commonProcessError.
        ULog.i("updateBasePayFlag fail.")
        dismissLoading()
        commonProcessError(it)
    }

    /**
     * 将用户选择的个性化服务状态进行存储并回调到前端
     */
    fun saveAndUpdate(
        value: Boolean,
        success: ((Boolean) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Loading shown here is dismissed inside the submit callbacks, or at once with no user.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            // With no user, submit is not called and the loading is dismissed here.
            user?.let { submit(it, value, success, error) } ?: dismissLoading()
        }
    }

    private fun submit(
        user: UserBean,
        select: Boolean,
        success: ((Boolean) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        val feedbackRepository = FeedbackRepository()
        feedbackRepository.addFeedback(
            user,
            getApp().getString(R.string.ui_main_personalized_service), "Personalized Service",
            null, "",
            success = {
                dismissLoading()
                ULog.i("submit success")
                success?.invoke(true)
                saveState(select)
                successFlag.postValue(select)
            },
            error = {
                dismissLoading()
                error?.invoke(it)
                successFlag.postValue(!select)
            })

    }

}
