/*
 * Backs the pet training list screen. It loads the training video catalogue as JSON, builds one
 * dog tab and one cat tab, and lets each tab pick its videos through the type-keyed getters. It
 * starts the call and requirement training screens with the device IMEI and scene type. It also
 * syncs the device's pet info into the local scene-device table and the breed dictionary into the
 * pet type table. Set mImei and mSceneType before mSceneDevice is first read, because that lazy
 * query keeps the values it sees then.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.pet.PetTypeBean
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.training.TrainingVideoBean
import com.ixvonia.ui_tracker.bean.training.TrainingVideoList
import com.ixvonia.ui_tracker.ui.common.fragment.training.list.TrainingListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingListViewModel : BaseViewModel() {

    private val bannerRepository = BannerRepository()
    /**
     * These repositories are built on first use, so screens that never sync pet info never create
     * them.
     */
    private val mDeviceRepository by lazy { DeviceRepository() }
    private val mSceneDeviceRepository by lazy { SceneDeviceRepository() }

    /**
     * 当前界面对应的设备id
     */
    var mImei: String = ""

    /**
     * Set to success or error only by queryVideoList's callbacks.
     */
    val mRefreshState = MutableLiveData<NetworkState>()

    private val mTrackerRepository = TrackerRepository()
    private val mUserRepository by lazy { UserRepository() }
    /**
     * Stays null until a catalogue parses, so every getter below returns null until then.
     */
    var mTrainingVideoList: TrainingVideoList? = null

    /**
     * 设备训练配置项字典
     */
    val mTrainingDeviceAttrsLiveData = MutableLiveData<List<TrackerDeviceAttr>>()


    /**
     * 列表界面 Fragment
     */
    val mFragments = mutableListOf<Pair<String, TrainingListFragment>>()

    /**
     * 当前设备的场景类型
     */
    var mSceneType: String = "PET"

    /**
     * Evaluated once, so changing mImei or mSceneType later does not re-query this LiveData.
     */
    val mSceneDevice by lazy {
        mSceneDeviceRepository.querySceneDeviceLiveData(mSceneType, mImei)
    }

    fun jump2CallTraining(
        trainingType: Int,
        supportTraining: Boolean,
        trainingPetType: String, trainingVideoList: ArrayList<TrainingVideoBean>
    ) {
        val routeManagerService =
            BaseApplication.getInstance().routeManager
        val theRouter =
            com.therouter.TheRouter.build(
                routeManagerService.trackerCallTrainingActivity
            ).withInt(
                "training_type", trainingType
            ).withString("deviceImei", mImei)
                .withString(
                    "intent_key_tracker_training_pet_type",
                    trainingPetType
                ).withString("SceneType", mSceneType)
        // Only the first video of the list is attached; an empty list starts the screen with no
        // video extra.
        if (trainingVideoList.isNotEmpty()) {
            theRouter.withParcelable("training_video", trainingVideoList[0])
        }

        theRouter.navigation()
    }

    fun jump2RequirementTraining(
        trainingType: Int,
        petType: String,
        requirementTraining: ArrayList<TrainingVideoBean>
    ) {
        val routeManagerService =
            BaseApplication.getInstance().routeManager
        val build =
            com.therouter.TheRouter.build(
                routeManagerService.trackerRequirementTrainingActivity
            )
        // The whole list is sent as a JSON string, so the receiving screen has to parse it back
        // into TrainingVideoBean items.
        build.withInt(
            "training_type",
            trainingType
        ).withString("deviceImei", mImei)
            .withString("intent_key_tracker_training_pet_type", petType)
            .withString("SceneType", mSceneType)
            .withString("training_video_list_json", GsonUtils.toJson(requirementTraining))
            .navigation()
    }

    /**
     * Shows loading, then asks for the "TRAINING_VIDEO" catalogue for the current user's mvno code
     * and reports the outcome through mRefreshState.
     */
    fun queryVideoList() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val mvnoCode = UserRepository().currentUserMvnoCode()

            mTrackerRepository.queryTrainingVideoList("TRAINING_VIDEO", mvnoCode, { strData ->
                if (!strData.isNullOrEmpty()) {
                    // Parsing runs in its own coroutine, so the success state set below does not
                    // wait for mTrainingVideoList to change.
                    viewModelScope.launch(Dispatchers.IO) {
                        val tempList = try {
                            GsonUtils.fromJson<TrainingVideoList>(
                                strData,
                                TrainingVideoList::class.java
                            )
                        } catch (ex: Exception) {
                            ULog.d("Json解析出错:$ex")
                            null
                        }
                        // A failed parse yields null and leaves the previous catalogue in place; a
                        // good one is assigned on the main dispatcher.
                        tempList?.let {
                            withContext(Dispatchers.Main) {
                                mTrainingVideoList = it
                            }
                        }
                    }

                }
                // Success is reported even for empty data, which leaves mTrainingVideoList
                // unchanged.
                mRefreshState.value = NetworkState.success()
            }, { error ->
                commonProcessError(error)
                // The error may be null, in which case both the message and the cause are null.
                mRefreshState.value = NetworkState.error(error?.msg, error)

            })
        }
    }

    /**
     * Fetches the two sound switches for this device. Failure posts an empty list, so observers
     * get a value either way. If no user is stored, nothing is posted.
     */
    fun queryDeviceTrainingSound() {
        val attrKeyList = listOf(
            "SOUND_PETAPP",//app发声功能
            "SOUND_PETPET",//狗狗互动
        )

        viewModelScope.launch(Dispatchers.IO) {
            mUserRepository.user()?.let {
                mTrackerRepository.getDeviceAttrList(
                    it.userId, mImei, attrKeyList, it.accessToken ?: "", {
                        mTrainingDeviceAttrsLiveData.value = it
                    }, {
                        mTrainingDeviceAttrsLiveData.value = emptyList()
                    })
            }
        }
    }

    /**
     * The same key is passed as both the banner id and the section id.
     */
    fun queryBanner() {
        bannerRepository.queryBanner(
            "banner_petphone_training_letter",
            section_id = "banner_petphone_training_letter"
        )
    }

    /**
     * Any type other than "dog" gets the cat list, so "cat", "" or a typo all return the cat
     * videos.
     */
    fun getPetHumanCallTraining(type: String): ArrayList<TrainingVideoBean>? {
        return if (type == "dog") {
            mTrainingVideoList?.petHumanCallTraining
        } else {
            mTrainingVideoList?.catPetHumanCallTraining
        }
    }

    fun getPetPetCallTraining(type: String): ArrayList<TrainingVideoBean>? {
        return if (type == "dog") {
            mTrainingVideoList?.petPetCallTraining
        } else {
            mTrainingVideoList?.catPetPetCallTraining
        }
    }

    fun getRequirementTraining(type: String): ArrayList<TrainingVideoBean>? {
        return if (type == "dog") {
            mTrainingVideoList?.requirementTraining
        } else {
            mTrainingVideoList?.catRequirementTraining
        }
    }

    /**
     * Only dogs have emotional training; every other type gets null.
     */
    fun getEmotionalTraining(type: String): ArrayList<TrainingVideoBean>? {
        return if (type == "dog") {
            mTrainingVideoList?.emotionalTraining
        } else {
            null
        }
    }

    /**
     * 初始化两个 fragment，区分狗猫
     */
    fun loadFragments() {
        // Clearing first keeps repeated calls from adding duplicate tabs. Dog is always added at
        // index 0 and cat at index 1.
        mFragments.clear()
        mFragments.add(
            Pair(
                StringUtils.getString(R.string.tracker_pet_type_dog_training),
                TrainingListFragment.newInstance("dog")
            )
        )

        mFragments.add(
            Pair(
                StringUtils.getString(R.string.tracker_pet_type_cat_training),
                TrainingListFragment.newInstance("cat")
            )
        )
    }

    /**
     * The flag both shows loading and decides whether the success and error callbacks dismiss it,
     * so the two stay paired.
     */
    fun queryPetInfo(showLoading: Boolean = false) {
        if (showLoading) {
            showLoading()
        }
        ULife.getDevice(mImei)?.getPetInfo({ petInfo ->
            val tempBean: TrackerDeviceInfo? = try {
                // The pet info is converted by a JSON round trip. A null petInfo throws at the
                // non-null assertion and is caught, so nothing is saved.
                GsonUtils.fromJson(GsonUtils.toJson(petInfo!!), TrackerDeviceInfo::class.java)
            } catch (e: Exception) {
                null
            }
            if (tempBean != null) {
                // Only a converted bean is saved; the loading state is handled either way.
                saveSceneDeviceInfo2Db(tempBean)
            }
            if (showLoading){
                dismissLoading()
            }
        }, { error ->
            if (showLoading){
                dismissLoading()
            }
        })
    }

    private fun saveSceneDeviceInfo2Db(trackerInfo: TrackerDeviceInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            // The scene type comes from the first entry of the locally stored device's scene list,
            // falling back to "PET". It does not read mSceneType.
            val tempBean = mDeviceRepository.queryLocalDeviceInfo(mImei)
            val sceneType = tempBean?.sceneList?.getOrNull(0) ?: "PET"
            val sceneDeviceBean = SceneDeviceBean(
                trackerInfo.age,
                trackerInfo.avatar,
                trackerInfo.breed,
                trackerInfo.createTime,
                trackerInfo.deviceId,
                trackerInfo.petId,
                trackerInfo.petName,
                trackerInfo.sex,
                trackerInfo.userId,
                trackerInfo.weight,
                mImei,
                sceneType,
                trackerInfo.breedType,
                trackerInfo.birthTimestamp

            )
            // Writes the pet fields together with this screen's IMEI and the resolved scene type.
            mSceneDeviceRepository.updateSceneDevice(sceneDeviceBean)

        }
    }


    /**
     * Nothing to do at start; callers trigger each query themselves.
     */
    override fun start() {
    }

    fun queryPetVarietyChoiceInfo() {
        // Reads whatever mSceneDevice holds right now. A null breed, such as before the query has
        // emitted, is treated as dog.
        val breed = mSceneDevice.value?.breed
        val type =
            if (breed == "cat") "cat" else "dog"
        val petTypeKey = if (type == "cat")
            "PET_LIST_BREED_CAT"
        else "PET_LIST_BREED_DOG"
        mTrackerRepository.queryVarietyChoiceList(
            petTypeKey, { dictionary ->
                if (!dictionary.isNullOrEmpty()) {
                    val petDetailList = mutableListOf<PetTypeBean>()
                    val lang = RequestUtil.getLangType()
                    // Each dictionary entry becomes one row: a null id, the entry's key and value,
                    // the resolved type and the current language. For example, two dog breeds give
                    // two rows of type "dog".
                    dictionary.forEach {
                        petDetailList.add(
                            PetTypeBean(
                                null, it.key, it.value, type, lang
                            )
                        )
                    }
                    ULog.d("queryPetVarietyChoiceInfo waiting insert [$petTypeKey] size: ${petDetailList.size}}")
                    viewModelScope.launch (Dispatchers.IO){
                        // The database write runs on IO with the list and its type. A failed
                        // request runs the empty callback and leaves the table as it was.
                        UiDataBase.getInstance().petTypeDao().updateData(petDetailList, type)
                    }
                }
            }, {})
    }

}
