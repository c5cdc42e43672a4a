/*
 * Holds the state for a call-training screen tied to one tracker device, identified by mImei, and
 * talks to repositories and the ULife device object for that screen. Network and database work
 * runs in viewModelScope on the IO dispatcher. Results reach the screen through
 * callFriendLiveData, isCollectLiveData and mSwitchStatusLiveData. Switching training on or off
 * first reloads pet info and compares its normalized breed with mTrainingPetType. A command array
 * is sent through ParseSwitchCmd only when they match, and every failing branch reverts the switch
 * to !open. mImei, mSceneType, mTrainingType and mTrainingPetType are plain vars that the caller
 * must set before calling the methods that read them.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.ixvonia.ui.common.util.ClassConvertUtil.toEntity
import com.ixvonia.ui_tracker.bean.training.TrainingVideoBean
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallTrainingViewModel : BaseViewModel() {
    /**
     * Passed unchanged as the type argument of trackerRepository.getFriendList.
     */
    val friendType = 0
    var mSupportTraining = false
    var mTrainingVideo: TrainingVideoBean? = null
    /**
     * Any value other than "cat" is handled as the dog case by getTrainingIndex and
     * sendCallTrainingCmd.
     */
    var mTrainingPetType = "dog"
    var mImei: String = ""
    private val mSceneDeviceRepository by lazy { SceneDeviceRepository() }
    private val mDeviceRepository by lazy { DeviceRepository()}
    var mSceneType = "PET"
    val mSwitchStatusLiveData = MutableLiveData<Boolean>()
    /**
     * The lazy block reads mSceneType and mImei only on first access, so both must be set before
     * then; later changes to either do not re-query.
     */
    val mSceneDevice: LiveData<SceneDeviceBean> by lazy {
        mSceneDeviceRepository.querySceneDeviceLiveData(mSceneType, mImei)
    }
    /**
     * Value 1 selects the SOUND_PETAPP attribute and 2 selects SOUND_PETPET; only 2 enables
     * getFriendList.
     */
    var mTrainingType = 1
    private val trackerRepository = TrackerRepository()
    private val userRepository = UserRepository()


    fun jump2PlayVideo(context: CommonActivity) {
        // Navigation happens only when a video URL exists; a missing videoTag is sent as an empty
        // string.
        if (mTrainingVideo?.videoUrl != null) {
            TheRouter.build(BaseApplication.instance.routeManager.trackerPlayerActivity)
                .withString("video_url", mTrainingVideo?.videoUrl!!)
                .withString(
                    "intent_key_video_tag",
                    mTrainingVideo?.videoTag ?: ""
                )
                .withBoolean(
                    "intent_key_tracker_support_training",
                    mSupportTraining
                )
                .navigation(context, PLAY_VIDEO_RESULT)
        }

    }

    /**
     * 宠物互动才需要判断是否有好友
     */
    fun getFriendList() {
        if (mTrainingType != 2) return
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            if (user == null) return@launch
            // A null token becomes "" so that a single isEmpty check covers both cases.
            val token = TrackTokenManager.instance.getToken(mImei) ?: ""
            if (token.isEmpty()) {
                ULog.d("CallTrainingViewModel getFriendList error token=null")
                return@launch
            }
            trackerRepository.getFriendList(
                user.userId,
                mImei,
                friendType,
                token,
                {
                    // The success callback posts true if any friend has callType 1. A null or
                    // empty list posts false.
                    var hasCallfriend = false
                    it?.let {
                        for (i in it) {
                            if (i.callType == 1) {
                                hasCallfriend = true
                                break
                            }
                        }
                    }
                    ULog.d("CallTrainingViewModel getFriendList size=${it?.size} hasCallfriend=$hasCallfriend")
                    // postValue is used because this callback is not guaranteed to run on the main
                    // thread.
                    callFriendLiveData.postValue(hasCallfriend)
                }, {
                    // Failure only logs, so callFriendLiveData keeps whatever value it last had.
                    ULog.d("CallTrainingViewModel getFriendList error=$it")
                }
            )
        }
    }

    val callFriendLiveData = MutableLiveData<Boolean>()
    fun getDeviceAttrList() {
        val type = when (mTrainingType) {
            1 -> {
                "SOUND_PETAPP"
            }
            2 -> {
                "SOUND_PETPET"
            }
            else -> {
                null
            }
        }
        // Reached only for an mTrainingType other than 1 or 2, since the other branches return
        // non-empty codes.
        if (type.isNullOrEmpty()) {
            ULog.d("CallTrainingViewModel getDeviceAttrList error type=null")
            return
        }
        val list = arrayListOf(type)
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            if (user == null) return@launch
            // A user without an access token ends the coroutine silently, and nothing is posted.
            val accesskey = user.accessToken ?: return@launch
            trackerRepository.getDeviceAttrList(
                user.userId,
                mImei,
                list,
                accesskey,
                {
                    ULog.d("CallTrainingViewModel getDeviceAttrList size=${it?.size}")
                    var needCollect = false
                    // A null or empty attribute list posts false. A non-empty list posts true only
                    // when an entry matches the requested code with a non-empty value; otherwise
                    // nothing is posted.
                    if (it.isNullOrEmpty()) {
                        isCollectLiveData.postValue(false)
                    } else {
                        for (i in it) {
                            if (i.code == type && !i.value.isNullOrEmpty()) {
                                ULog.d("CallTrainingViewModel getDeviceAttrList type=${type} value=${i.value}")
                                needCollect = true
                                break
                            }
                        }
                        if (needCollect) {
                            isCollectLiveData.postValue(true)
                        }
                    }
                },
                {
                    ULog.d("CallTrainingViewModel getDeviceAttrList error=$it")
                    isCollectLiveData.postValue(false)
                }
            )
        }
    }

    val isCollectLiveData = MutableLiveData<Boolean>()

    override fun start() {
    }

    /**
     * The returned index is the position that sendCallTrainingCmd writes: 1 in the cat array, 4 in
     * the dog array.
     */
    fun getTrainingIndex() =
        if (mTrainingPetType == "cat") {
            1
        } else {
            4
        }

    fun refreshPetInfoWhenPetTypeMismatch(petType: String?) {
        if (petType == null) {
            return
        }

        // The LiveData may hold no value yet, for example before anything has observed it, so the
        // database is then read directly on IO.
        val sceneDeviceLiveData = mSceneDevice.value
        if (sceneDeviceLiveData == null) {
            viewModelScope.launch(Dispatchers.IO) {
                val sceneDevice =
                    mSceneDeviceRepository.querySceneDevice(mSceneType, mImei)
                // The check runs on Main because it can call queryPetInfo, which shows and
                // dismisses loading.
                withContext(Dispatchers.Main) {
                    checkPetTypeThenQueryPetInfo(sceneDevice, petType)
                }
            }
            return
        }

        checkPetTypeThenQueryPetInfo(sceneDeviceLiveData, petType)
    }

    private fun checkPetTypeThenQueryPetInfo(
        deviceBean: SceneDeviceBean?,
        petType: String?
    ) {
        // Any breed other than "cat", including null, counts as "dog"; for example, breed "poodle"
        // with petType "cat" is a mismatch and triggers a refresh.
        var breed = deviceBean?.breed
        if (breed != "cat") {
            breed = "dog"
        }
        if (petType != breed) {
            //当前页面宠物类型和品种不匹配，就刷新一下宠物信息
            ULog.d("CallTrainingActivity 宠物类型不匹配，petType=${petType},breed=${breed},sceneDevice:$deviceBean")

            queryPetInfo()
        }
    }

    /**
     * When showLoading is false, the caller owns the loading indicator, as sendCallTrainingSwitch
     * does.
     */
    fun queryPetInfo(showLoading: Boolean = true, callback: ((TrackerDeviceInfo?) -> Unit)? = null) {
        if (showLoading) {
            showLoading(false)
        }
        // If ULife has no device for mImei, the loading shown here is dismissed and the caller's
        // callback receives null.
        val device = ULife.getDevice(mImei)
        if (device == null) {
            if (showLoading) {
                dismissLoading()
            }
            callback?.invoke(null)
            return
        }

        device?.getPetInfo({
            // toEntity may yield null; only a non-null entity is saved, but the callback still
            // receives it, null or not.
            val data = it!!.toEntity(TrackerDeviceInfo::class.java)
            data?.let { saveSceneDeviceInfo2Db(it) }
            if (showLoading) {
                dismissLoading()
            }
            callback?.invoke(data)
        }, {
            if (showLoading) {
                dismissLoading()
            }
            callback?.invoke(null)
        })
    }

    private fun saveSceneDeviceInfo2Db(it: TrackerDeviceInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val deviceBean = mDeviceRepository.queryLocalDeviceInfo(mImei)
            // The scene type is the first entry of the local device's sceneList, falling back to
            // "PET" when the device, list or first entry is missing.
            var sceneType = deviceBean?.sceneList?.getOrNull(0) ?: "PET"

            mSceneDeviceRepository.updateSceneDevice(
                SceneDeviceBean(
                    it.age,
                    it.avatar,
                    it.breed,
                    it.createTime,
                    it.deviceId,
                    it.petId,
                    it.petName,
                    it.sex,
                    it.userId,
                    it.weight,
                    mImei,
                    sceneType,
                    it.breedType
                    ,it.birthTimestamp
                )
            )
        }
    }


    fun sendCallTrainingSwitch(open: Boolean) {
        // Loading is shown here, and queryPetInfo is told not to manage it, so each branch below
        // and both command callbacks must dismiss it.
        showLoading(false)
        queryPetInfo(false) {
            if (it != null) {
                var breed = it.breed
                if (breed != "cat") {
                    breed = "dog"
                }
                if (breed == mTrainingPetType) {
                    sendCallTrainingCmd(open)
                } else {
                    ULog.d("宠物类型不匹配 breed:$breed,mTrainingPetType:$mTrainingPetType，无法发送训练指令，切换按钮状态")
                    dismissLoading()
                    // setValue requires the main thread, so this callback must arrive there.
                    mSwitchStatusLiveData.value = !open
                }
            } else {
                ULog.d("获取宠物信息失败" + it + "，切换按钮状态")
                dismissLoading()
                mSwitchStatusLiveData.value = !open
            }
        }
    }

    private fun sendCallTrainingCmd(open: Boolean) {
        // The encoding is inverted: open writes "0" and closed writes "1". For example, opening
        // cat training sets index 1 of the copied cat array to "0".
        val value = if (open) {
            "0"
        } else {
            "1"
        }
        // This writes into a copy of the shared ParseSwitchCmd array, so a failed send leaves the
        // stored values as they were. Index 1 (cat) and 4 (dog) match getTrainingIndex().
        val cmdList =
            if (mTrainingPetType == "cat") {
                ParseSwitchCmd.mCatTrainingAttrArray.copyOf().also { it[1] = value }
            } else {
                ParseSwitchCmd.mDogTrainingAttrArray.copyOf().also { it[4] = value }
            }
        ParseSwitchCmd.setDeviceDNDState(
            mSceneDevice.value?.breed,
            mImei,
            cmdList,
            object : TrackerMapViewModel.ControlCallback {
                override fun onSuccess() {
                    dismissLoading()
                    // The switch state is confirmed only after the device accepts the command.
                    mSwitchStatusLiveData.value = open
                }

                override fun onFail(error: String) {
                    ULog.d("发送指令失败，切换按钮状态")
                    dismissLoading()
                    mSwitchStatusLiveData.value = !open
                }
            }
        )
    }

    companion object {
        const val CALL_TYPE = 1
        const val PLAY_VIDEO_RESULT = 1
    }
}
