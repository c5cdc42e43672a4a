/*
 * Shows and edits a pet tracker's profile (avatar, name, weight, neuter state, gender, type, breed
 * and birthday) and saves it through EditInfoViewModel. initArgs copies launch extras into the
 * view model, initData asks it to load the record, and the observers set up in doBusiness draw
 * that record once it arrives. Every edit writes into mViewModel.mTrackerInfo and calls
 * refreshData, which redraws the views and enables Save only when the record is valid and differs
 * from the loaded value in mTrackerDeviceInfoLiveData. Avatar images come from bundled drawables,
 * the camera, the album or the system picker, pass through UCrop and are then uploaded. Breed and
 * birthday are picked on Flutter pages, and their answers come back through a FlutterBoost event
 * listener that is added in doBusiness and removed in onDestroy.
 */
package com.ixvonia.ui_tracker.ui.common.activity.edit.info

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.flutter.FlutterEvent
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.AvatarType
import com.ixvonia.ui_tracker.bean.EditType
import com.ixvonia.ui_tracker.contants.UrlConstants
import com.ixvonia.ui_tracker.databinding.ActivityEditInfoBinding
import com.ixvonia.ui_tracker.ui.dialog.EditInfoDialog
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean.TrackerInfo
import com.ixvonia.ui_tracker.util.photo.ActivityResultHandler
import com.ixvonia.ui_tracker.util.photo.PhotoHelper
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * 宠物信息
 */
class EditInfoActivity : CommonActivity(), ActivityResultHandler {

    /**
     * Map keys shared with the Flutter pages: KEY_BIRTHDAY and KEY_TYPE go out when a page is
     * opened, and KEY_PET_KEY, KEY_PET_VALUE and KEY_BIRTHDAY_MILLISECONDS are read back from
     * EVENT_PET_INFO payloads.
     */
    companion object {
        const val KEY_BIRTHDAY = "birthday"
        const val KEY_TYPE = "type"
        const val KEY_PET_KEY = "petKey"
        const val KEY_PET_VALUE = "petValue"
        const val KEY_BIRTHDAY_MILLISECONDS = "birthdayMilliseconds"
    }

    /**
     * Inflated lazily on first access, which happens when the base class asks bindingLayout for
     * the content view.
     */
    private val mBinding by lazy {
        ActivityEditInfoBinding.inflate(layoutInflater)
    }
    private val mViewModel by viewModels<EditInfoViewModel>()
    /**
     * Set when the EVENT_PET_INFO listener is added in doBusiness, and used in onDestroy to detach
     * that listener.
     */
    private var listenerRemover: ListenerRemover? = null

    /**
     * The result intent is ignored here; the photo is read from the shared PhotoHelper.imageUri
     * and sent on to cropping only on RESULT_OK.
     */
    override val mTakePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            cropPhoto(PhotoHelper.imageUri)
        }
    }

    /**
     * Requires RESULT_OK and a non-null intent, but it crops PhotoHelper.imageUri; the intent
     * itself is only checked for presence.
     */
    override val mChoosePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            cropPhoto(PhotoHelper.imageUri)
        }
    }

    /**
     * The cropped image becomes the avatar before the upload starts, so the new picture shows at
     * once. refreshData gets isTakeNewPicture = true because cropPhoto always writes to the same
     * file URI, and a Glide cache hit for that URI would show the previous crop.
     */
    private val mUCropActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        ULog.d("onActivityResult resultCode:${result.resultCode} intent:$data")
        if (data != null && result.resultCode == Activity.RESULT_OK) {
            val resultUri = UCrop.getOutput(data)
            ULog.d("onActivityResult resultUri:$resultUri")
            if (resultUri != null) {
                mViewModel.mTrackerInfo?.avatar = resultUri.toString()
                refreshData(mViewModel.mTrackerInfo, true)
                mViewModel.uploadImageByUri(this, resultUri)
            }
        }
    }

    /**
     * The result is handed to PhotoHelper.cutPhoto, with this activity acting as its
     * ActivityResultHandler.
     */
    override val mCutPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data != null || result.resultCode == Activity.RESULT_OK) {
            PhotoHelper.cutPhoto(this, result, this)
        }
    }

    /**
     * The system picker returns one URI, or null when the user cancels. Only a non-null URI is
     * sent to cropping.
     */
    override val mPickMultipleMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            ULog.d("系统图片选择器Number of items selected: $uri")
            cropPhoto(uri)
        } else {
            ULog.d("系统图片选择器No media selected")
        }
    }

    /**
     * Fallback image used when there is no avatar URL at all or when Glide fails to load one.
     */
    private val defaultHeadIcon: Int
        get() = R.drawable.tracker_icon_pet_avatar_default

    /**
     * A missing string extra leaves the matching view-model field null, and the auto-show flag
     * defaults to false. The activity's start-up result is whatever super.initArgs returns.
     */
    override fun initArgs(intent: Intent): Boolean {
        mViewModel.mImei = intent.getStringExtra("deviceImei")
        mViewModel.mSceneType = intent.getStringExtra("SceneType")
        mViewModel.mDeviceType = intent.getStringExtra("deviceType")
        mViewModel.mAutoShowEditPetTypeDialog = intent.getBooleanExtra("intent_key_tracker_auto_show_edit_pet_type_dialog", false)
        return super.initArgs(intent)
    }

    override fun bindingLayout(): View = mBinding.root

    override fun bindViewModel(): BaseViewModel = mViewModel

    /**
     * Each row is wired through ClickUtils.applySingleDebouncing. Dialog callbacks write through
     * mTrackerInfo?., so an edit made before the record has loaded is dropped, but refreshData
     * still runs.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.gy_pet_info))
        ClickUtils.applySingleDebouncing(mBinding.clPetNameInfo){
            EditInfoDialog.showEditDialog(this, EditType.TYPE_NAME, mViewModel.mTrackerInfo?.petName ?: "") {
                mViewModel.mTrackerInfo?.petName = it
                refreshData(mViewModel.mTrackerInfo)
            }
        }
        //宠物体重
        ClickUtils.applySingleDebouncing(mBinding.tvPetWeightInfoTitle){
            EditInfoDialog.showEditDialog(this, EditType.TYPE_WEIGHT, mViewModel.mTrackerInfo?.weight ?: "", 3) {
                mViewModel.mTrackerInfo?.weight = it
                refreshData(mViewModel.mTrackerInfo)
            }
        }

        //宠物是否绝育
        ClickUtils.applySingleDebouncing(mBinding.tvPetSterilizationInfoTitle){
            EditInfoDialog.showEditNeuterDialog(this, mViewModel.mTrackerInfo?.isNeuter ?: false) {
                mViewModel.mTrackerInfo?.isNeuter = it
                refreshData(mViewModel.mTrackerInfo)
            }
        }

        //宠物性别
        ClickUtils.applySingleDebouncing(mBinding.tvPetGenderInfoTitle){
            // The dialog returns a Boolean: true is stored as "GG" and false as "MM". refreshData
            // shows the male icon only for "GG".
            EditInfoDialog.showEditGenderDialog(this, mViewModel.mTrackerInfo?.sex ?: "") {
                if (it) {
                    mViewModel.mTrackerInfo?.sex = "GG"
                } else {
                    mViewModel.mTrackerInfo?.sex = "MM"
                }
                refreshData(mViewModel.mTrackerInfo)
            }
        }

        //宠物类型
        ClickUtils.applySingleDebouncing(mBinding.tvPetTypeInfoTitle) {
            showEditPetTypeDialog()
        }

        //宠物头像
        ClickUtils.applySingleDebouncing(arrayOf<View>(mBinding.ivHeader, mBinding.tvPetAvatarInfoTitle)){
            // The chosen avatarType is stored before branching, so it stays set even if the camera
            // or album flow is later cancelled. For cat or dog, the bundled drawable is copied to
            // a local file and that URI is shown and uploaded; if the copy returns null, nothing
            // more happens. Camera and album results come back through the launchers above, and
            // any other type only redraws.
            EditInfoDialog.showEditAvatarDialog(this, mViewModel.mTrackerInfo?.avatarType) { avatarType ->
                mViewModel.mTrackerInfo?.avatarType = avatarType
                when (avatarType) {
                    AvatarType.TYPE_CAT, AvatarType.TYPE_DOG -> {
                        val resId = if (avatarType == AvatarType.TYPE_CAT) {
                            R.drawable.tracker_icon_cat
                        } else {
                            R.drawable.tracker_icon_dog
                        }
                        val localUri = PhotoHelper.saveDrawableById(this, resId)
                        if (localUri != null) {
                            mViewModel.mTrackerInfo?.avatar = localUri.toString()
                            refreshData(mViewModel.mTrackerInfo)
                            mViewModel.uploadImageByUri(this, localUri)
                        }
                    }
                    AvatarType.TYPE_TAKE_PHOTO -> {
                        PhotoHelper.takePhoto(this, this)
                    }
                    AvatarType.TYPE_ALBUM -> {
                        PhotoHelper.selectFromAlbum(this,this)
                    }
                    else -> {
                        refreshData(mViewModel.mTrackerInfo)
                    }
                }
            }
        }

        //宠物品种
        ClickUtils.applySingleDebouncing(mBinding.rlPetVariety){

            // A breed can only be chosen once a pet type exists. With no type set, the type dialog
            // opens first and its callback goes straight on into breed selection with the new
            // type.
            if (mViewModel.mTrackerInfo?.petType == null) {
                EditInfoDialog.showEditPetTypeDialog(this, mViewModel.mTrackerInfo?.petType ?: "") {
                    mViewModel.mTrackerInfo?.petType = it
                    refreshData(mViewModel.mTrackerInfo)
                    chooseBreedType()
                }
                return@applySingleDebouncing
            }
            chooseBreedType()
        }

        //宠物生日
        ClickUtils.applySingleDebouncing(mBinding.tvPetBirthInfoTitle){
            // -1 is sent when no birthday is set. The page answers through EVENT_PET_INFO with
            // KEY_BIRTHDAY_MILLISECONDS.
            val birthday = mViewModel.mTrackerInfo?.birthday ?: -1L
            val arguments = mapOf(KEY_BIRTHDAY to birthday)
            CommonFlutterBoostDelegateImpl.openBirthdayPage(arguments)
        }
        ClickUtils.applySingleDebouncing(mBinding.btnSave){
            // Success is reported asynchronously through mSaveTrackerInfoSuccess, which doBusiness
            // observes to close the screen.
            if (mViewModel.mTrackerInfo?.isValid() == true) {
                mViewModel.mTrackerInfo?.let { mViewModel.saveTrackerInfo(it) }
            } else {
                getString(R.string.tracker_unable_to_save).showLongToast()
            }
        }
    }

    /**
     * Does anything only when changePetType returns true. It then runs the variety check with no
     * follow-up, so the breed page is not opened from here.
     */
    private fun showEditPetTypeDialog() {
        EditInfoDialog.showEditPetTypeDialog(this, mViewModel.mTrackerInfo?.petType ?: "") {
            if (mViewModel.changePetType(it)) {
                refreshData(mViewModel.mTrackerInfo)
                handleCheckVarietyChoice()
            }
        }
    }

    private fun chooseBreedType() {
        handleCheckVarietyChoice {
            gotoVarietyChoosePage(it)
        }
    }

    /**
     * 检查品种选择
     */
    private fun handleCheckVarietyChoice(doNext: ((String) -> Unit)? = null) {
        // Returns at once when there is no pet type. If queryHasPetType reports false,
        // queryPetVarietyChoiceInfo runs first and doNext waits for its callback; if it reports
        // true, doNext runs straight away. For example, choosing a breed for a type whose query
        // reports false opens the breed page only after the second query calls back.
        val type = mViewModel.mTrackerInfo?.petType ?: return

        mViewModel.queryHasPetType(type) {
            if (it.not()) {
                mViewModel.queryPetVarietyChoiceInfo(type, true) {
                    doNext?.invoke(type)
                }
            } else {
                doNext?.invoke(type)
            }
        }
    }


    /**
     * The selection comes back through EVENT_PET_INFO under KEY_PET_KEY, not as a return value.
     */
    private fun gotoVarietyChoosePage(petType: String) {
        val arguments = mapOf(KEY_TYPE to petType)
        CommonFlutterBoostDelegateImpl.openVarietyChoosePage(arguments)
    }

    /**
     * 处理返回键
     */
    override fun onHandleBackPressed(): Boolean {
        // Returns false when the edited record equals the loaded one by isContentEqual. Otherwise,
        // including when mTrackerInfo is null, it shows the exit dialog and returns true.
        if (mViewModel.mTrackerInfo?.isContentEqual(mViewModel.mTrackerDeviceInfoLiveData.value) == true) {
            return false
        }
        showExitSaveDialog()
        return true
    }

    private fun showExitSaveDialog() {
        // The confirm callback only finishes the activity; nothing is saved on this path.
        EditInfoDialog.showExitSaveDialog(this) {
            finish()
        }
    }

    override fun initData() {
        // The loaded record is delivered through mTrackerDeviceInfoLiveData, which doBusiness
        // observes.
        mViewModel.queryDeviceInfoFromDb()
    }

    override fun doBusiness() {
        // The flag is cleared before the dialog opens, so the pet-type dialog shows at most once
        // even if the LiveData emits again.
        mViewModel.mTrackerDeviceInfoLiveData.observe(this) {
            refreshData(it)
            if (mViewModel.mAutoShowEditPetTypeDialog) {
                mViewModel.mAutoShowEditPetTypeDialog = false
                showEditPetTypeDialog()
            }
        }
        // A null breed name shows the "not set" text and disables Save. A non-null name only sets
        // the text and leaves enabling to refreshData. Because refreshData posts null with
        // postValue, this disabling runs after refreshData has computed btnSave.isEnabled, and so
        // overrides it.
        mViewModel.mTrackerDeviceBreedTypeLiveData.observe(this) {
            var text = if (it == null) {
                mBinding.btnSave.isEnabled = false
                getString(R.string.tracker_info_not_set)
            } else it
            mBinding.tvPetVarietyInfo.text = text
        }
        mViewModel.mSaveTrackerInfoSuccess.observe(this) {
            // On success, returns RESULT_OK with info_refresh = true to the caller and closes the
            // screen.
            if (it) {
                val intent = Intent()
                intent.putExtra("info_refresh", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }


        // One payload may carry a breed, a birthday or both, and each key that is present updates
        // mTrackerInfo and triggers a redraw. The casts to String and Long throw
        // ClassCastException if the payload holds other types. petValue is only logged.
        listenerRemover = FlutterBoost.instance().addEventListener(FlutterEvent.EVENT_PET_INFO) { key, value ->
            if (value is Map<*, *>) {
                //刷新品种
                val petKey = value[KEY_PET_KEY]
                val petValue = value[KEY_PET_VALUE]
                if (petKey != null) {
                    mViewModel.mTrackerInfo?.breedType = petKey as String
                    refreshData(mViewModel.mTrackerInfo)
                    ULog.d("收到回调：petKey: $petKey, petValue: $petValue")
                }

                //刷新生日
                val birthday = value[KEY_BIRTHDAY_MILLISECONDS]
                if (birthday != null) {
                    mViewModel.mTrackerInfo?.birthday = birthday as Long
                    refreshData(mViewModel.mTrackerInfo)
                    ULog.d("收到回调：$KEY_BIRTHDAY: $birthday")
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the Flutter listener so events arriving after destruction do not reach this
        // activity's views.
        listenerRemover?.remove()
    }

    /**
     * Redraws every field from bean and recomputes whether Save is enabled. With a null bean, only
     * the avatar fallback runs, the breed LiveData receives null, and Save is disabled.
     */
    fun refreshData(bean: TrackerInfo?, isTakeNewPicture: Boolean = false) {
        // Runs only for a null or empty avatar. An empty string is kept as-is, so it falls to the
        // local default drawable; the device-type default URL is used only when avatar is null.
        // For example, avatar "" shows defaultHeadIcon, while avatar null loads
        // getPetPhoneDefaultHeadUrl(mDeviceType), or the drawable if that URL is null or empty.
        if (bean?.avatar == null || bean.avatar!!.isEmpty()) {
            val avatar = bean?.avatar ?: UrlConstants.getPetPhoneDefaultHeadUrl(mViewModel.mDeviceType)
            if (avatar.isNullOrEmpty()) {
                mBinding.ivHeader.setImageResource(defaultHeadIcon)
                mBinding.ivPetAvatarInfo.setImageResource(defaultHeadIcon)
            } else {
                Glide.with(this).load(avatar).error(defaultHeadIcon).into(mBinding.ivHeader)
                Glide.with(this).load(avatar).error(defaultHeadIcon).into(mBinding.ivPetAvatarInfo)
            }
        }
        //宠物头像
        if (bean != null) {
            // avatarType then overrides the fallback. Cat and dog always show the bundled
            // drawables whatever avatar holds. Photo, album and network types load avatar,
            // skipping both Glide caches when isTakeNewPicture is set; with a null avatar they
            // only change the header's border colour. Any other type keeps what the first block
            // drew.
            when (bean.avatarType) {
                AvatarType.TYPE_CAT -> {
                    mBinding.ivHeader.setImageResource(R.drawable.tracker_icon_cat)
                    mBinding.ivPetAvatarInfo.setImageResource(R.drawable.tracker_icon_cat)
                }
                AvatarType.TYPE_DOG -> {
                    mBinding.ivHeader.setImageResource(R.drawable.tracker_icon_dog)
                    mBinding.ivPetAvatarInfo.setImageResource(R.drawable.tracker_icon_dog)
                }
                AvatarType.TYPE_TAKE_PHOTO, AvatarType.TYPE_ALBUM, AvatarType.TYPE_NETWORK -> {
                    if (bean.avatar == null) {
                        mBinding.ivHeader.borderColor = ContextCompat.getColor(this, R.color.white)
                    } else {
                        val avatar = bean.avatar
                        avatar?.let {
                            var requestBuilder = Glide.with(this)
                                .load(it)
                                .error(defaultHeadIcon)
                            if (isTakeNewPicture) {
                                requestBuilder = requestBuilder
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)  // 禁用磁盘缓存
                            }
                            requestBuilder.into(mBinding.ivHeader)
                            var avatarInfoRequestBuilder =  Glide.with(this).load(it).error(defaultHeadIcon)
                            if (isTakeNewPicture) {
                                avatarInfoRequestBuilder = avatarInfoRequestBuilder.skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                            }
                            avatarInfoRequestBuilder.into(mBinding.ivPetAvatarInfo)
                        }
                    }
                }
                else -> {}
            }
        }
        if (bean != null) {
            if (bean?.petName != null) {
                mBinding.tvPetNameInfo.text = bean.petName
            }
        }

        //宠物性别
        if (bean != null) {
            // Any non-null value other than "GG" shows the female icon.
            if (bean.sex != null) {
                if (bean.sex == "GG") {
                    mBinding.ivPetGenderInfo.setImageResource(R.drawable.tracker_icon_gender_male)
                } else {
                    mBinding.ivPetGenderInfo.setImageResource(R.drawable.tracker_icon_gender_female)
                }
            }
        }

        //宠物体重
        if (bean != null) {
            if (bean.weight != null) {
                mBinding.tvPetWeightInfo.text = getString(R.string.ui_track_kg, bean.weight)
            }
        }

        //宠物是否绝育
        if (bean != null) {
            val neuter = bean.isNeuter
            if (neuter != null) {
                if (neuter) {
                    mBinding.tvPetSterilizationInfo.text = getString(R.string.tracker_neuter_yes)
                } else {
                    mBinding.tvPetSterilizationInfo.text = getString(R.string.tracker_neuter_no)
                }
            }
        }

        // A result of 0 or less means the type has no label, and the previous text is kept.
        val res = mViewModel.getPetTypeStringRes(bean?.petType)
        if (res > 0) {
            mBinding.tvPetTypeInfo.text = getText(res)
        }

        //宠物品种
        val breedType = bean?.breedType
        // The breed name is looked up asynchronously into mTrackerDeviceBreedTypeLiveData. Without
        // a breed, posting null makes the observer show "not set" and disable Save.
        if (bean != null && breedType != null) {
            mViewModel.queryBreedType(breedType, bean.petType ?: "")
        }else{
            mViewModel.mTrackerDeviceBreedTypeLiveData.postValue(null)
        }

        //宠物生日
        if (bean != null) {
            if (bean.birthday != null) {
                mBinding.tvPetBirthInfo.text = mViewModel.timestampToString(bean.birthday)
            }
        }

        // Save is enabled only for a valid record that differs from the loaded one. For example,
        // renaming the pet and then restoring the original name makes isContentEqual true again,
        // which disables Save.
        mBinding.btnSave.isEnabled = bean?.isValid() == true && !(bean.isContentEqual(mViewModel.mTrackerDeviceInfoLiveData.value))
    }
    //Handing Photo Status
    override fun cutPhotoComplete(uri: Uri) {}

    /**
     * Every crop is written to the same crop_image.jpg in the external cache dir, overwriting the
     * previous one. The output is square, capped at screen width × screen width, and a null source
     * launches nothing.
     */
    private fun cropPhoto(sourceUri: Uri?) {
        //剪裁后命名的文件名
        val tempFile = File(externalCacheDir, "crop_image.jpg")
        //剪裁后的目标 uri
        val destinationUri = Uri.fromFile(tempFile)

        if (sourceUri != null) {
            UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(
                    ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenWidth()
                ) //设置输出大小
                .getIntent(this).let(mUCropActivityResultLauncher::launch)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            UCrop.getOutput(data)
        }
    }

}
