/*
 * Sends an add-friend request that links a friend pet's IMEI to this pet's device for the
 * logged-in user. addPetFriend shows loading and reads the current user on an IO coroutine. It
 * then passes the user's token and id, with petDeviceImei and petFriendImei, to the tracker
 * repository. Both the success and error callbacks hide loading and report the result, then call
 * delayToFinish.
 */
package com.ixvonia.ui_tracker.ui.common.activity.pet.friend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PetAddPetViewModel : BaseViewModel() {

    /**
     * Values for petFriendType, which starts at typeNotFriend (-1).
     */
    val typeIsFriend = 0;
    val typeNotFriend = -1;
    val typeFriendBlack = 1;
    var petDeviceImei = "";
    var petFriendImei = "";
    var petName = "";
    var petNickName = ""
    var petIconUrl: String? = null
    var petFriendType = typeNotFriend;
    /**
     * Only delayToFinish writes to this, and it always posts -1, whether the request succeeded or
     * failed.
     */
    var addPetState: MutableLiveData<Int> = MutableLiveData();
    override fun start() {
    }

    private val mTrackerRepository: TrackerRepository by lazy { TrackerRepository() }

    fun addPetFriend() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val userRepository = UserRepository()
            var user = userRepository.user()
            // If no user is stored, an empty token and id are sent instead of skipping the
            // request.
            mTrackerRepository.petAddFriend(user?.accessToken ?: "",
                user?.userId ?: "",
                petDeviceImei,
                petFriendImei,
                {
                    dismissLoading()
                    showLongToast(R.string.tracker_add_pet_friend_add_success)
                    delayToFinish()
                },
                {
                    dismissLoading()
                    commonProcessError(it)
                    delayToFinish()
                })
        }
    }

    private fun delayToFinish() {
        viewModelScope.launch(Dispatchers.Default) {
            // Observers see the -1 one second after the result toast appears.
            delay(1000);
            // postValue is used because this coroutine runs off the main thread.
            addPetState.postValue(-1);
        }
    }


}
