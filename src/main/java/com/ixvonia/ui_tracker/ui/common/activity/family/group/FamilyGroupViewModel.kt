/*
 * Loads and edits the list of groups a tracker device is shared with, for the IMEI that callers
 * must set in mImei before any call. queryShareGroupList reads the stored user's token and id,
 * asks TrackerRepository for the list, and publishes it along with a refresh state.
 * deleteShareGroup removes one member and, on success, reruns the query so that observers receive
 * the updated list.
 */
package com.ixvonia.ui_tracker.ui.common.activity.family.group

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.sdk.client.bss.entity.response.tracker.share.group.ShareGroupBean
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamilyGroupViewModel : BaseViewModel() {

    private val mUserRepository: UserRepository by lazy { UserRepository() }
    private val mTrackerRepository: TrackerRepository by lazy { TrackerRepository() }

    /**
     * Empty until the screen sets it. Every request and the family-share route send it as the
     * device IMEI.
     */
    var mImei: String = ""
    /**
     * Holds the outcome of the latest list query. On failure it carries the error message and the
     * error object.
     */
    val mRefreshState = MutableLiveData<NetworkState>()
    val mShareGroupListLiveData: MutableLiveData<List<ShareGroupBean>> by lazy { MutableLiveData() }

    override fun start() = Unit

    fun jump2FamilyShare() {
        TheRouter.build(BaseApplication.instance.routeManager.trackerFamilyShareActivity)
            .withString("deviceImei", mImei)
            .navigation()
    }

    fun queryShareGroupList() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // With no stored user, the coroutine ends without a request or any LiveData update.
            val user = mUserRepository.user() ?: return@launch
            mTrackerRepository.queryShareGroupList(
                user.accessToken, user.userId, mImei, "0",
                { list ->
                    mShareGroupListLiveData.value = list
                    mRefreshState.value = NetworkState.success()
                }, {
                    mRefreshState.value = NetworkState.error(it?.msg, it)
                    commonProcessError(it)
                }
            )
        }
    }

    fun deleteShareGroup(memberCustomerId: String) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user() ?: return@launch
            mTrackerRepository.deleteShareGroup(
                user.accessToken, user.userId, mImei, memberCustomerId,
                {
                    // On success the list is fetched again instead of being edited locally, so
                    // both the list and the refresh state come from the server.
                    queryShareGroupList()
                },
                {
                    // A failed delete leaves the current list and refresh state as they are.
                    commonProcessError(it)
                    dismissLoading()
                }
            )
        }
    }
}
