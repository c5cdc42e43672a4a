/*
 * Drives a screen of training videos for one tracker, identified by mImei. It parses a JSON video
 * list and sets each video's switch from the cat or dog attribute array. It also sends on/off
 * commands for those switches. Before sending, it refetches pet info through queryPetInfo, which
 * also writes that info to the scene-device store. The command goes out only when the fetched
 * breed matches mTrainingPetType; in every other case the caller's failure handler gets the
 * reverted switch state. mSceneType and mImei must be set before mSceneDevice is first read,
 * because the lazy query uses their values only once.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.requirement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui_tracker.bean.training.TrainingVideoBean
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequirementTrainingViewModel : BaseViewModel() {

    var mImei = ""
    var mTrainingPetType = "dog"
    var mSupportTraining = false
    var mTrainingType = 4

    var mSceneType = "PET"
    /**
     * Built on first access from the current mSceneType and mImei; later changes to either do not
     * rebuild this query.
     */
    val mSceneDevice by lazy {
        mSceneDeviceRepository.querySceneDeviceLiveData(mSceneType, mImei)
    }
    private val mSceneDeviceRepository by lazy {
        SceneDeviceRepository()
    }
    private val mDeviceRepository by lazy {
        DeviceRepository()
    }

    /**
     *  视频列表
     */
    var mVideoList: MutableLiveData<List<TrainingVideoBean>> = MutableLiveData(null)

    /**
     * Sends the video URL, its tag and mSupportTraining to the player activity, passing
     * REQUIREMENT_TRAINING to navigation as the request code.
     */
    fun jump2PlayVideo(context: CommonActivity, url: String, tag: String) {
        TheRouter.build(BaseApplication.instance.routeManager.getTrackerPlayerActivity())
            .withString("video_url", url)
            .withString("intent_key_video_tag", tag)
            .withBoolean("intent_key_tracker_support_training", mSupportTraining)
            .navigation(context, REQUIREMENT_TRAINING)
    }

    /**
     * A null json does nothing. Parsing runs on the IO dispatcher, so the result is delivered with
     * postValue rather than by setting value.
     */
    fun parseVideoList(json: String?) {
        json?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val type = object : TypeToken<List<TrainingVideoBean>>() {}.type
                val videoList = GsonUtils.fromJson<ArrayList<TrainingVideoBean>>(json, type)
                // Any pet type other than "cat" uses the dog array.
                var attrArray = if (mTrainingPetType == "cat") {
                    ParseSwitchCmd.mCatTrainingAttrArray
                } else {
                    ParseSwitchCmd.mDogTrainingAttrArray
                }

                videoList?.let { dataList ->
                    dataList.forEach { data ->
                        updateSwitchState(data, attrArray)
                    }
                }
                // toList gives observers a new read-only list, but the beans in it are the same
                // objects that modifySwitchChecked later changes.
                mVideoList.postValue(videoList!!.toList())

            }
        }
    }

    /**
     * A "0" in the slot read for a tag marks that video as switched on; for example, if slot 1 of
     * the array is "0", a "thirsty" video is checked. The array needs at least four entries for
     * the indexes used here. Unknown tags are always unchecked.
     */
    private fun updateSwitchState(data: TrainingVideoBean, attrs: Array<String>) {
        when (data.videoTag) {
            "hungry" -> {
                data.isCheck = attrs[2] == "0"
            }

            "thirsty" -> {
                data.isCheck = attrs[1] == "0"
            }

            "happy" -> {
                data.isCheck = attrs[2] == "0"
            }

            "play" -> {
                data.isCheck = attrs[3] == "0"
            }

            else -> {
                data.isCheck = false
            }
        }
    }


    /**
     * Changes only the first bean whose tag matches, in place. No new value is posted, so
     * observers are not notified. The return exits this whole method, and a null list makes the
     * call a no-op.
     */
    fun modifySwitchChecked(videoTag: String, isCheck: Boolean) {
        mVideoList.value?.forEach {
            if (it.videoTag == videoTag) {
                it.isCheck = isCheck
                return
            }
        }
    }

    companion object {
        const val REQUIREMENT_TRAINING = 0
    }

    override fun start() {

    }


    /**
     * A null petType is ignored. When the LiveData has no value yet, the device is read from the
     * repository on IO and then checked on Main.
     */
    fun refreshPetInfoWhenPetTypeMismatch(petType: String?) {
        petType?.let {
            val sceneDevice = mSceneDevice.value
            if (sceneDevice == null) {
                viewModelScope.launch(Dispatchers.IO) {
                    val deviceBean = mSceneDeviceRepository.querySceneDevice(mSceneType, mImei)
                    withContext(Dispatchers.Main) {
                        checkPetTypeThenQueryPetInfo(deviceBean, petType)
                    }
                }
            } else {
                checkPetTypeThenQueryPetInfo(sceneDevice, petType)
            }

        }

    }

    private fun checkPetTypeThenQueryPetInfo(deviceBean: SceneDeviceBean?, petType: String?) {
        // A null breed, or any breed but "cat", counts as "dog". For example, breed "cat" with
        // petType "dog" is a mismatch and triggers a refetch.
        val sceneDeviceBreed = deviceBean?.breed.let { if (it == "cat") "cat" else "dog" }
        if (petType != sceneDeviceBreed) {
            ULog.d("宠物类型不匹配，petType=$petType,breed=$sceneDeviceBreed,sceneDevice:$deviceBean")
            queryPetInfo()
        }
    }

    /**
     * Calls the callback once with null right away if no device exists for mImei. When getPetInfo
     * succeeds, the converted bean is saved and passed on; it may be null, in which case nothing
     * is saved. The loading indicator is dismissed on every path, but only if this call showed it.
     */
    fun queryPetInfo(
        isShowLoading: Boolean = true,
        callback: ((info: TrackerDeviceInfo?) -> Unit)? = null
    ) {
        if (isShowLoading) {
            showLoading()
        }
        val device = ULife.getDevice(mImei)
        if (device == null) {
            if (isShowLoading) {
                dismissLoading()
            }
            callback?.invoke(null)
            return
        }
        device.run {
            this.getPetInfo(
                {
                    val bean = ClassConvertUtil.convertClass<TrackerDeviceInfo>(it)
                    bean?.let {
                        saveSceneDeviceInfo2Db(it)
                    }
                    if (isShowLoading) {
                        dismissLoading()
                    }
                    callback?.invoke(bean)
                },
                {
                    if (isShowLoading) {
                        dismissLoading()
                    }
                    callback?.invoke(null)
                }
            )
        }
    }

    /**
     * Rebuilds the stored scene device from the fetched info. The scene is the first entry of the
     * local device's sceneList, or "PET" when the device, the list or its first entry is missing.
     */
    private fun saveSceneDeviceInfo2Db(info: TrackerDeviceInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val localDevice = mDeviceRepository.queryLocalDeviceInfo(mImei)
            val newSceneDevice = SceneDeviceBean(
                info.age,
                info.avatar,
                info.breed,
                info.createTime,
                info.deviceId,
                info.petId,
                info.petName,
                info.sex,
                info.userId,
                info.weight,
                mImei,
                scene = localDevice?.sceneList?.getOrNull(0) ?: "PET",
                info.breedType,
                birthTimestamp = info.birthTimestamp
            )
            mSceneDeviceRepository.updateSceneDevice(newSceneDevice)
        }
    }

    /**
     * Shows loading itself and calls queryPetInfo(false), so one loading indicator covers both the
     * fetch and the command. Every failure path dismisses loading and calls switchFailDeal with
     * !isChecked so the caller can undo the toggle.
     */
    fun sendRequirementTrainingSwitch(
        isChecked: Boolean,
        videoTag: String,
        switchFailDeal: ((videoTag: String, isChecked: Boolean) -> Unit)
    ) {
        showLoading()
        queryPetInfo(false) { info ->
            if (info != null) {
                val petType = info.breed.let { if (it == "cat") "cat" else "dog" }
                if (petType == mTrainingPetType) {
                    sendRequirementTrainingCmd(
                        isChecked,
                        videoTag,
                        petType,
                        switchFailDeal
                    )
                } else {
                    ULog.d("宠物类型不匹配 breed:$petType,mTrainingPetType:${mTrainingPetType}，无法发送训练指令，切换按钮状态")
                    dismissLoading()
                    switchFailDeal(videoTag, !isChecked)
                }
            } else {
                ULog.d("获取宠物信息失败${info}，切换按钮状态")
                dismissLoading()
                switchFailDeal(videoTag, !isChecked)
            }
        }

    }

    private fun sendRequirementTrainingCmd(
        isChecked: Boolean,
        videoTag: String,
        petType: String,
        switchFailDeal: ((videoTag: String, isChecked: Boolean) -> Unit)
    ) {
        // Checked maps to "0", the same value updateSwitchState reads as on.
        val onOff = if (isChecked) {
            "0"
        } else {
            "1"
        }
        ULog.i("RequirementTrainingAdapter", "开启:$isChecked ${videoTag} 视频训练")

        ParseSwitchCmd.onOrOff(petType, mImei, videoTag, onOff,
            object : TrackerMapViewModel.ControlCallback {
                override fun onSuccess() {
                    // The list bean is updated only after the device confirms the change.
                    modifySwitchChecked(videoTag, isChecked)
                    dismissLoading()
                }

                override fun onFail(s: String) {
                    dismissLoading()
                    switchFailDeal(videoTag, !isChecked)
                }
            })
    }

}
