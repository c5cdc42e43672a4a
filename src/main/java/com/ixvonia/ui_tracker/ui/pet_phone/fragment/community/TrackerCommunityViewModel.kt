/*
 * Builds the community web page address from the locally stored user and publishes it through
 * LiveData, and supplies login data to that page as JSON. getCommunityWebUrl reads the user on the
 * IO dispatcher, then switches to the main thread to cache it in mUser and post the URL.
 * getLoginMsg reads only that cached mUser, so until the first load finishes it sends null id and
 * token. login passes the stored access token to TokenManager and shows a loading indicator until
 * it answers.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TokenManager
import com.ixvonia.ui.main.web_mall.bean.LoginMsgBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能 社区 ViewModel
 */
class TrackerCommunityViewModel : BaseViewModel() {

    //当前用户
    var mUser: UserBean? = null

    val mCommunityUrl = MutableLiveData<String>()

    val mUserRepository = UserRepository()
    /**
     * 获取社区网页地址
     */
    fun getCommunityWebUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            //从数据库查询用户
            val userQuery = UiDataBase.getInstance().userDao().query()

            withContext(Dispatchers.Main) {

                // getLoginMsg reads this cached user rather than querying again.
                mUser = userQuery

                val customerId = userQuery?.userId
                val accessToken = userQuery?.accessToken
                val partnerCode = ServiceEnvironment.PARTNER_CODE

                // If no user is stored, Kotlin string templates render the null id and token as
                // the literal text "null" in the query.
                val url =
                    ServiceEnvironment.PET_BBS_BASE_URL + "?loginCustomerId=${customerId}&partnerCode=${partnerCode}&access_token=${accessToken}&language=${RequestUtil.getLangType()}&platform=android"
                ULog.d("获取论坛地址：${ServiceEnvironment.PET_BBS_BASE_URL}")

                // Setting value must happen on the main thread, which is why this block runs under
                // withContext(Dispatchers.Main).
                mCommunityUrl.value = url
            }
        }
    }

    override fun start() {
    }

    fun login(){
        ULog.d("TrackerCommunityViewModel JSApi nativeLogin")
        viewModelScope.launch(Dispatchers.IO) {
            val queryUser = mUserRepository.user()
            withContext(Dispatchers.Main) {
                // Both callbacks below dismiss the indicator, so it closes on success and on error
                // alike.
                showLoading()

                TokenManager.getInstance().webHandleToken(
                    queryUser?.accessToken,
                    success = {
                        dismissLoading()
                    },
                    error = {
                        dismissLoading()
                    }
                )
            }
        }
    }

    fun getLoginMsg(): String {

        var msgBean = LoginMsgBean(
            null,
            mUser?.userId,
            mUser?.accessToken,
            null,
            RequestUtil.getLangType(),
            null,
            null,
            null,
            null,
            ServiceEnvironment.PARTNER_CODE
        )
        val json = GsonUtils.toJson(msgBean)
        ULog.d("TrackerCommunityViewModel getLoginMsg")
        // The !! throws if GsonUtils.toJson returns null.
        return json!!
    }
}
