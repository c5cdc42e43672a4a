/*
 * Backs a training list screen whose content depends on the pet type string mTrainingPetType,
 * which picks the banner section id, the banner preference key and the cat or dog artwork for a
 * fixed three-entry list. queryBanner, getPetPhoneLetterBanner, loadingTrainingList and
 * getShowLetterBannerSpKey read that field at call time, so it must be set before they run.
 * jump2TrackerEditInfo loads device info off the main thread, stops shared-group members with a
 * toast, and otherwise routes to the tracker edit screen.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.training.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.activity.training.list.TrainingBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingListFragmentViewModel : BaseViewModel() {

    private val bannerRepository = BannerRepository()

    val mRefreshState = MutableLiveData<NetworkState>()

    var mSupportTraining = false

    var mTrainingPetType = "dog"

    private val mDeviceRepository by lazy { DeviceRepository() }

    override fun start() {
    }


    fun queryBanner() {
        val sectionId = getSectionId()
        ULog.d("queryBanner: $sectionId")
        bannerRepository.queryBanner(sectionId, section_id = sectionId)
    }

    private fun getSectionId(): String {
        // Any value other than "cat", including the default "dog", maps to the generic section id.
        return if (mTrainingPetType == "cat") "banner_petphone_cat_training_letter" else "banner_petphone_training_letter"
    }

    /**
     * The LiveData is built for the section chosen at this call, so changing mTrainingPetType
     * later does not retarget it.
     */
    fun getPetPhoneLetterBanner(): LiveData<List<BannerBean>> =
        bannerRepository.createPetPhoneTrainingLetterLiveData(getSectionId())

    /**
     * Both branches keep the same ids in the same order (1, 4, 2) and differ only in drawables;
     * the third entry alone passes false as its fourth argument.
     */
    fun loadingTrainingList(): List<TrainingBean> = if (mTrainingPetType == "cat") {
        listOf(
            TrainingBean(
                1,
                R.string.tracker_pet_human_phone_training,
                R.drawable.ui_tracker_pet_human_phone_training_cat
            ),
            TrainingBean(
                4,
                R.string.tracker_requirement_training,
                R.drawable.ui_tracker_requirement_training_cat
            ),
            TrainingBean(
                2,
                R.string.tracker_pet_phone_training,
                R.drawable.ui_tracker_pet_phone_training_cat,
                false
            )
        )
    } else {
        listOf(
            TrainingBean(
                1,
                R.string.tracker_pet_human_phone_training,
                R.drawable.ui_tracker_pet_human_phone_training
            ),
            TrainingBean(
                4,
                R.string.tracker_requirement_training,
                R.drawable.ui_tracker_requirement_training
            ),
            TrainingBean(
                2,
                R.string.tracker_pet_phone_training,
                R.drawable.ui_tracker_pet_phone_training,
                false
            )
        )
    }

    fun jump2TrackerEditInfo(context: Context?, imei: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result is not treated as an error: the share check fails and the scene falls
            // back to "PET".
            val deviceBean = mDeviceRepository.queryLocalDeviceInfo(imei)
            // members of a shared family group may not edit the device
            if (deviceBean?.shareGroupMemberFlag == "1") {
                // The coroutine runs on IO, so the toast and the navigation below both switch to
                // Main.
                withContext(Dispatchers.Main) {
                    showToast(R.string.tracker_family_group_can_not_use_function)
                }
                return@launch
            }
            // Only the first scene is used; an empty or missing list gives "PET".
            val sceneType: String = deviceBean?.sceneList?.getOrNull(0) ?: "PET"

            withContext(Dispatchers.Main) {
                TheRouter.build(BaseApplication.instance.getRouteManager().getActivityTrackerEditInfo())
                    .withString("SceneType", sceneType)
                    .withString("deviceType", deviceBean?.type)
                    .withString("deviceImei", imei)
                    .withBoolean("intent_key_tracker_auto_show_edit_pet_type_dialog", true)
                    .navigation(context)
            }
        }
    }

    /**
     * Uses the same "cat" test as getSectionId, so the banner and its preference key stay paired.
     */
    fun getShowLetterBannerSpKey(): String =
        if (mTrainingPetType == "cat") "pet_cat_training_letter_banner" else "pet_training_letter_banner"

}
