/*
 * Shows either a form for adding a new pet or person profile to a tracker device, or an edit
 * screen for an existing one, chosen by the isNew and MODIFY_TYPE intent extras. In new mode the
 * fields are collected locally and sent in one addPet call when the confirm row is tapped. In edit
 * mode each row opens an AppDialog, and its result is sent at once as a partial UpdatePetRequest
 * and copied into mTrackerDeviceInfo and the view. The avatar goes from selectHead to the camera
 * (after a CAMERA permission check) or the photo picker, then through a square system crop, and is
 * decoded into a Bitmap for the view model's upload. The uploaded URL comes back through the
 * mUploadImageUrl LiveData; updateAddSexView and setIsSterilization keep the sex string and
 * sterilization flag in step.
 */
package com.ixvonia.ui_tracker.ui.common.activity.pet.info

import android.Manifest
import android.app.Activity
import android.content.ClipData
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.permission.callback.OnExplainListener
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest
import com.ixvonia.sdk.pet.util.EditTextMaxLengthWatcher
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.UriUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PermissionManager
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutPetInfoBinding
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui_tracker.util.LaunchPhotoPickerHelper
import java.io.File
import java.io.IOException
import java.io.InputStream

class PetInfoActivity : CommonActivity(), View.OnClickListener {
    /**
     * Inflated on first access; bindingLayout hands its root to the base class, so every later
     * binding lookup reads from that same view tree.
     */
    private val binding by lazy { GyLayoutPetInfoBinding.inflate(layoutInflater) }
    private val mViewModel: PetInfoViewModel by viewModels()

    override fun bindingLayout(): View {
        return binding.getRoot()
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Spread into both the isGranted check and the XXPermissions request, so both check the same
     * permission set.
     */
    private val mTakePhotoPermissions = arrayOf(
        Manifest.permission.CAMERA
    )
    /**
     * initArgs overwrites this with a default of false, so a caller that omits the isNew extra
     * gets the edit screen.
     */
    private var mIsNew: Boolean = true
    /**
     * Device key read from the "mac" extra; every updatePet, addPet and upload call dereferences
     * it with !!.
     */
    var mImei: String? = null
    /**
     * Mirrors the "_sterilization" suffix of sex; updateAddSexView and the sterilization toggle
     * set both together.
     */
    private var sterilization = false // true 绝育
    private var mUploadImageUrl: String = ""
    /**
     * Only used on the new-pet form and passed as-is to addPet; setIsSterilization rebuilds it
     * from its GG/MM prefix.
     */
    private var sex = "GG" // GG 男  MM 女   GG_sterilization 阉割
    /**
     * PET or HUMAN; decides labels, hidden pet-only fields, default head icon and the digit limit
     * of the age and weight inputs.
     */
    private var mModifyType: Int = PET
    /**
     * Holds the last cropped image that passed the size check in uploadPhoto; Glide loads it into
     * both head views.
     */
    private var bitmap //包含初始大图的Bitmap截取后的Bitmap
            : Bitmap? = null

    /**
     * Source image for the crop: the camera's output file from openCamera, or the Uri returned by
     * the picker.
     */
    private var imageUri: Uri? = null
    /**
     * The file the crop is asked to write; used when the crop result Intent carries no Uri.
     */
    private var outputUri: Uri? = null
    /**
     * Crop output file, deleted in uploadImageByUri after it has been decoded.
     */
    private var mCropFileTempFile: File? = null
    private var mTrackerDeviceInfo: TrackerDeviceInfo? = null

    /**
     * PickVisualMedia returns a single Uri, or null when the picker is closed without a choice.
     */
    private val mPickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects media items or closes the
            // photo picker.
            if (uri != null) {
                ULog.d("系统图片选择器Number of items selected: $uri")
                imageUri = uri
                // Stored in imageUri so picked images go through the same cropPhoto path as camera
                // shots.
                cropPhoto(imageUri)
            } else {
                ULog.d("系统图片选择器No media selected")
            }
        }

    /**
     * 打开照相机返回结果回调
     */
    private val mTakePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The camera wrote into the file behind imageUri set in openCamera; a cancelled
            // capture skips the crop.
            cropPhoto(imageUri)
        }
    }

    /**
     * 裁剪图片返回结果回调
     */
    private val mCutPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        ULog.d("mCutPhotoLauncher result: $result ${result.data}")
        val data = result.data
        // Either an Intent or RESULT_OK is enough to go on, so a result carrying an Intent is
        // handled whatever its resultCode.
        if (data != null || result.resultCode == RESULT_OK) {
            var uploadImageUri = data?.data
            // If the crop result carries no Uri, this falls back to outputUri, the file the crop
            // was asked to write. Nothing is uploaded when a result without an Intent did not
            // succeed.
            if (uploadImageUri == null) {
                uploadImageUri = outputUri
            }
            // Still null when outputUri was never set; then nothing is decoded or uploaded.
            if (uploadImageUri != null) {
                uploadImageByUri(uploadImageUri)
            }
        }
    }

    /**
     * Reads the launch extras; the login customer id, access token and scene type go straight into
     * the view model before any request is made.
     */
    override fun initArgs(intent: Intent): Boolean {
        mIsNew = intent.getBooleanExtra("isNew", false)
        mModifyType = intent.getIntExtra(MODIFY_TYPE, PET)
        val sceneType = intent.getStringExtra("SCENE_TYPE")
        mViewModel.mLoginCustomerId = intent.getStringExtra(SAAS_LOGIN_CUSTOMER_ID)
        mViewModel.mAccessToken = intent.getStringExtra(SAAS_ACCESS_TOKEN)
        mViewModel.setSceneType(sceneType)
        if (!mIsNew) {
            // Only edit mode reads the "pet" extra; in new mode mTrackerDeviceInfo stays null, so
            // every edit-dialog callback and setUploadUrl skips its update request.
            mTrackerDeviceInfo = intent.getSerializableExtra("pet") as TrackerDeviceInfo?
        }
        mImei = intent.getStringExtra("mac")
        // Returns false when "mac" is missing or empty, for example null or "" gives false and
        // "A1" gives true.
        val imeiIsNotEmpty = mImei != null && mImei!!.length > 0
        return imeiIsNotEmpty
    }

    /**
     * initHumanUI runs before showUIByState, so person labels and hidden fields are in place
     * before the chosen layout is shown and edit values are filled in.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setTitle(R.string.gy_pet_postioner)
        ClickUtils.applySingleDebouncing(
            arrayOf<View?>(
                binding.lyNotHead,
                binding.ivNewHead,
                binding.lyEditHead,
                binding.lyEditSex,
                binding.lyEditName,
                binding.lyEditBrand,
                binding.lyEditWeight,
                binding.lyEditAge,
                binding.lyEnsure,
                binding.tvSuccess,
                binding.lyGg,
                binding.lyMm,
                binding.ivSterilization
            ), this
        )

        initHumanUI()

        // 界面的显示逻辑
        showUIByState()

        if (!mIsNew) {
            val petName = mTrackerDeviceInfo?.petName
            if (!petName.isNullOrEmpty()) {
                binding.tvPetName?.text = mTrackerDeviceInfo?.petName
            }
            val breed = mTrackerDeviceInfo?.breed
            if (!breed.isNullOrEmpty()) {
                // Breed is shown through a string resource looked up by the view model, not as raw
                // text.
                binding.tvPetType?.setText(PetInfoViewModel.getPetTypeStringRes(mTrackerDeviceInfo?.breed))
            }
            val weight = mTrackerDeviceInfo?.weight
            if (!weight.isNullOrEmpty()) {
                // The weight string is formatted into the ui_track_kg resource, for example "5"
                // fills that resource's argument.
                binding.tvPetWeight?.text =
                    this.getString(R.string.ui_track_kg, mTrackerDeviceInfo?.weight)
            }
            val age = mTrackerDeviceInfo?.age
            if (age != null) {
                binding.tvPetAge?.text =
                    getString(R.string.gy_age, age.toString())
            }
            val sex = mTrackerDeviceInfo?.sex
            if (!sex.isNullOrEmpty()) {
                // Reads sex from mTrackerDeviceInfo again, not from this local copy.
                updateModifySexInfo()
            }

            val avatar = mTrackerDeviceInfo?.avatar
            if (avatar != null) {
                // While loading and on failure the default head icon for the current mode is
                // shown; ivHead!! throws if that view is missing from the layout.
                Glide.with(this)
                    .load(avatar)
                    .placeholder(getDefaultHeadIcon())
                    .error(getDefaultHeadIcon())
                    .into(binding.ivHead!!)
            }
        }
        // Mirrors the chosen radio button into tvSelectedPetType; any id other than cat or dog
        // shows the "other" text.
        binding.rgPetType?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_cat) {
                binding.tvSelectedPetType?.setText(R.string.ui_track_cat)
            } else if (checkedId == R.id.rb_dog) {
                binding.tvSelectedPetType?.setText(R.string.ui_track_dog)
            } else {
                binding.tvSelectedPetType?.setText(R.string.ui_track_other)
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        // Set after the listener is attached, so the listener runs and tvSelectedPetType shows the
        // dog text from the start.
        binding.rbDog?.setChecked(true)
    }

    /**
     * Shows the sex of the existing profile. The label only says "sterilized" for PET; otherwise
     * it is empty. The icon is male when the value contains "GG" and female when it contains "MM";
     * any other value leaves the icon unchanged. For example "MM_sterilization" gives the
     * sterilization label and the female icon.
     */
    private fun updateModifySexInfo() {
        binding.tvPetSex?.text = getSexString(mTrackerDeviceInfo?.sex)
        if (!mTrackerDeviceInfo?.sex.isNullOrEmpty() && mTrackerDeviceInfo?.sex!!.contains("GG")) {
            binding.ivSex?.setImageResource(R.mipmap.info_male_sel_ic)
        } else if (!mTrackerDeviceInfo?.sex.isNullOrEmpty() && mTrackerDeviceInfo?.sex!!.contains("MM")) {
            binding.ivSex?.setImageResource(R.mipmap.info_female_sel_ic)
        }
    }

    override fun initData() {
        // Add result ends the loading state and, on success, switches to the success layout.
        mViewModel.mAddTrackerInfoSuccess.observe(this) { successAdd: Boolean ->
            addPetResult(
                successAdd
            )
        }
        // A non-null uploaded image URL is handed to setUploadUrl.
        mViewModel.mUploadImageUrl.observe(this) {
            if (it != null) {
                setUploadUrl(it)
            }
        }
    }

    public override fun doBusiness() {}

    /**
     * Returns "" unless the mode is PET and the value contains "_sterilization"; for example "GG"
     * gives "" and "GG_sterilization" gives the gy_is_sterilization string.
     */
    private fun getSexString(it: String?): String {
        var sex: String? = null
        var isSterilization = false
        if (mModifyType == PET) {
            if (it != null && it.contains("_sterilization")) {
                isSterilization = true
            }
            if (isSterilization) {
                sex = getString(R.string.gy_is_sterilization)
            }
        }
        if (sex == null) {
            sex = ""
        }
        return sex
    }

    /**
     * Chooses one of three layouts: success (top bar hidden), new-profile form, or edit rows. The
     * new-form branch also attaches the input watchers and draws the initial sex and sterilization
     * state, so it should run only once per view.
     */
    private fun showUIByState(isSuccess: Boolean = false) {
        if (isSuccess) {
            this.hideTop()
            binding.lyNew?.setVisibility(View.GONE)
            binding.lyEdit?.setVisibility(View.GONE)
            binding.lySuccess?.setVisibility(View.VISIBLE)
        } else if (mIsNew) {
            binding.lyNew?.setVisibility(View.VISIBLE)
            binding.lyEdit?.setVisibility(View.GONE)
            binding.lySuccess?.setVisibility(View.GONE)
            val maxCount: Int
            if (mModifyType == PET) {
                setHeadline(R.string.gy_new_pet)
                // Pets get PET_INPUT_NUMBER_MAX_LENGTH digits for age and weight, people
                // PERSON_INPUT_NUMBER_MAX_LENGTH.
                maxCount = PET_INPUT_NUMBER_MAX_LENGTH
            } else {
                setHeadline(R.string.comm_insert_human_info)
                maxCount = PERSON_INPUT_NUMBER_MAX_LENGTH
            }
            binding.etPetAge?.addTextChangedListener(EditTextMaxLengthWatcher(maxCount, true))
            binding.etPetWeight?.addTextChangedListener(EditTextMaxLengthWatcher(maxCount, true))

            binding.ivNewHead?.setVisibility(View.GONE)
            binding.lyNotHead?.setVisibility(View.VISIBLE)
            // Draws the default "GG" selection and then syncs the sterilization switch with the
            // sex string.
            updateAddSexView(sex)
            setIsSterilization(sterilization)
        } else {
            binding.lyNew?.setVisibility(View.GONE)
            binding.lyEdit?.setVisibility(View.VISIBLE)
            binding.lySuccess?.setVisibility(View.GONE)
            if (mModifyType == PET) {
                setHeadline(R.string.gy_pet_info)
            } else {
                setHeadline(R.string.comm_human_info)
            }
        }
    }

    /**
     * Does nothing for PET. For HUMAN it relabels the fields and hides the pet-only ones (type,
     * weight, sterilization), on the form or on the edit rows depending on mIsNew.
     */
    private fun initHumanUI() {
        if (mModifyType == HUMAN) {
            if (mIsNew) {
                binding.ivNewHead?.setImageResource(R.mipmap.ic_default_human)
                binding.ivHeadPhoto?.setImageResource(R.mipmap.ic_default_human_photo)
                binding.tvPhotoHint?.setText(R.string.pet_info_take_photo_human_hint)
                binding.tvPetNameTitle?.setText(R.string.comm_nickname)
                binding.etPetName?.setHint(R.string.comm_input)
                binding.llPetType?.setVisibility(View.GONE)
                binding.rgPetType?.setVisibility(View.GONE)
                binding.etPetWeight?.setVisibility(View.GONE)
                binding.tvPetWeightTitle?.setVisibility(View.GONE)
                binding.tvPetAgeTitle?.setText(R.string.comm_age)
                binding.etPetAge?.setHint(R.string.comm_input)
                binding.tvPetSexTitle?.setText(R.string.comm_sex)
                binding.llSterilization?.setVisibility(View.GONE)
                binding.tvConfirm?.setText(R.string.comm_confirm)
            } else {
                binding.ivHead?.setImageResource(R.mipmap.ic_default_human)
                binding.tvName?.setText(R.string.comm_nickname)
                binding.lyEditBrand?.setVisibility(View.GONE)
                binding.tvSex?.setText(R.string.comm_sex)
                binding.tvPetSex?.setText("")
                binding.tvAge?.setText(R.string.comm_age)
                binding.tvPetAge?.setText("")
                binding.lyEditWeight?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Any value without "GG" is drawn as female. The sterilization flag is taken from the suffix,
     * then setIsSterilization rebuilds the sex field. For example "MM_sterilization" selects the
     * MM tile, sets sterilization true and leaves sex as "MM_sterilization".
     */
    private fun updateAddSexView(sex: String) {
        if (sex.contains("GG")) {
            binding.lyGg.setBackgroundResource(R.drawable.gy_grid_gg_sel_bg)
            binding.ivGg.setImageResource(R.mipmap.info_male_sel_ic)
            binding.lyMm.setBackgroundResource(R.drawable.gy_grid_et_bg)
            binding.ivMm.setImageResource(R.mipmap.info_female_ic)
            // setIsSterilization reads the sex field, not this parameter, so callers pass the
            // field itself to keep the two consistent.
            sterilization = sex.contains("sterilization")
            setIsSterilization(sex.contains("sterilization"))
        } else {
            binding.lyMm.setBackgroundResource(R.drawable.gy_grid_mm_sel_bg)
            binding.ivMm.setImageResource(R.mipmap.info_female_sel_ic)
            binding.lyGg.setBackgroundResource(R.drawable.gy_grid_et_bg)
            binding.ivGg.setImageResource(R.mipmap.info_male_ic)
            sterilization = sex.contains("sterilization")
            setIsSterilization(sex.contains("sterilization"))
        }
    }

    /**
     * Updates the switch icon and rewrites sex from its prefix. For example "GG" with true becomes
     * "GG_sterilization", and any value without "GG" becomes "MM" or "MM_sterilization".
     */
    private fun setIsSterilization(sterilization: Boolean) {
        binding.ivSterilization?.setImageResource(
            if (sterilization) R.mipmap.switch_open else R.mipmap.switch_close
        )
        sex = if (sex.contains("GG")) {
            if (sterilization) "GG_sterilization" else "GG"
        } else {
            if (sterilization) "MM_sterilization" else "MM"
        }
    }

    private fun addPetResult(isSuccess: Boolean) {
        // Loading is dismissed on both outcomes; on failure the form stays as it is for another
        // try.
        dismissLoading()
        if (isSuccess) {
            showUIByState(true)
        }
    }

    /**
     * The URL is always kept for a later addPet. When an existing profile is loaded it is also
     * sent at once as an avatar-only update.
     */
    private fun setUploadUrl(it: String) {
        mUploadImageUrl = it
        if (mTrackerDeviceInfo != null) {
            val request = UpdatePetRequest()
            request.avatar = mUploadImageUrl
            request.petId = mTrackerDeviceInfo?.petId.toString()
            mViewModel.updatePet(mImei!!, request, false)
        }
    }

    /**
     * Each edit-dialog callback sends only the changed field plus petId, then updates
     * mTrackerDeviceInfo and the view without waiting for the request result. The validation early
     * returns call trackViewOnClick themselves, so each path reports the click once.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ly_gg) {
            // Keeps the current sterilization choice when switching to male; the MM branch below
            // does the same for female.
            sex = if (sterilization) "GG_sterilization" else "GG"
            updateAddSexView(sex)
        } else if (id == R.id.ly_mm) {
            sex = if (sterilization) "MM_sterilization" else "MM"
            updateAddSexView(sex)
        } else if (id == R.id.iv_sterilization) {
            // Flips the flag and lets setIsSterilization add or drop the "_sterilization" suffix
            // on sex.
            sterilization = !sterilization
            setIsSterilization(sterilization)
        } else if (id == R.id.iv_new_head) {
            selectHead()
        } else if (id == R.id.ly_not_head) {
            selectHead()
        } else if (id == R.id.ly_edit_head) {
            selectHead()
        } else if (id == R.id.ly_edit_sex) {
            AppDialog.selSexCenter(
                this,
                mTrackerDeviceInfo?.sex,
                mModifyType
            ) { sex1: String? ->
                if (mTrackerDeviceInfo != null) {
                    val request = UpdatePetRequest()
                    request.sex = sex1
                    request.petId = mTrackerDeviceInfo?.petId?.toString()
                    mViewModel.updatePet(mImei!!, request, true)
                    mTrackerDeviceInfo?.sex = sex1
                    updateModifySexInfo()
                }
            }.show()
        } else if (id == R.id.ly_edit_name) {
            AppDialog.editCenter(
                this,
                if (mModifyType == PET) getString(R.string.gy_pet_name)
                else getString(R.string.comm_nickname), mTrackerDeviceInfo?.petName, false,
                40,
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                mModifyType == PET
            ) { petName: String? ->
                if (mTrackerDeviceInfo != null) {
                    val request = UpdatePetRequest()
                    request.petName = petName
                    request.petId = mTrackerDeviceInfo?.petId?.toString()
                    mViewModel.updatePet(mImei!!, request, true)
                    mTrackerDeviceInfo?.petName = petName
                    binding.tvPetName?.text = petName
                }
            }.show()
        } else if (id == R.id.ly_edit_brand) {
            AppDialog.selPetTypeDialog(this, mTrackerDeviceInfo?.breed.orEmpty()) { info: String? ->
                if (mTrackerDeviceInfo != null) {
                    val request = UpdatePetRequest()
                    request.breed = info
                    request.petId = mTrackerDeviceInfo?.petId?.toString()
                    mViewModel.updatePet(mImei!!, request, true)
                    mTrackerDeviceInfo?.breed = info
                    binding.tvPetType?.setText(PetInfoViewModel.getPetTypeStringRes(info))
                }
            }.show()
        } else if (id == R.id.ly_edit_weight) {
            AppDialog.editCenter(
                this,
                getString(R.string.gy_pet_weight),
                mTrackerDeviceInfo?.weight,
                true,
                3,
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                mModifyType == PET
            ) { weight: String? ->
                if (mTrackerDeviceInfo != null) {
                    val request = UpdatePetRequest()
                    request.weight = weight
                    request.petId = mTrackerDeviceInfo?.petId?.toString()
                    mViewModel.updatePet(mImei!!, request, true)
                    mTrackerDeviceInfo?.weight = weight
                    binding.tvPetWeight?.text = getString(R.string.ui_track_kg, weight)
                }
            }.show()
        } else if (id == R.id.ly_edit_age) {
            AppDialog.editCenter(
                this,
                if (mModifyType == PET) getString(R.string.gy_pet_age) else getString(R.string.comm_age),
                mTrackerDeviceInfo?.age?.toString(), true,
                3,
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                mModifyType == PET
            ) { petAge: String? ->
                if (mTrackerDeviceInfo != null) {
                    // Non-numeric input makes toInt throw and falls back to 0, as does a null
                    // result; for example "7" gives 7 and "abc" gives 0.
                    val age = try {
                        petAge?.toInt() ?: 0
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        0
                    }
                    val request = UpdatePetRequest()
                    request.age = age.toString()
                    request.petId = mTrackerDeviceInfo?.petId?.toString()
                    mViewModel.updatePet(mImei!!, request, true)
                    mTrackerDeviceInfo?.age = age
                    binding.tvPetAge?.text = getString(R.string.gy_age, age.toString())
                }
            }.show()
        } else if (id == R.id.ly_ensure) {
            // Checks name, then age, then weight only for PET; the first empty field shows the
            // same toast and stops.
            val petName = binding.etPetName?.text?.toString()
            if (petName.isNullOrEmpty()) {
                R.string.gy_complete_pet_info.showToast()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            val petAge = binding.etPetAge?.text?.toString()
            if (petAge.isNullOrEmpty()) {
                R.string.gy_complete_pet_info.showToast()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            if (mModifyType == PET) {
                val petWeight = binding.etPetWeight?.text?.toString()
                if (petWeight.isNullOrEmpty()) {
                    R.string.gy_complete_pet_info.showToast()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
            }
            showLoading()
            // mUploadImageUrl is still "" when no avatar was uploaded, and getPetType gives null
            // for HUMAN.
            mViewModel.addPet(
                mImei!!,
                mUploadImageUrl,
                binding.etPetName?.text.toString(),
                getPetType(),
                binding.etPetWeight?.text.toString(),
                (binding.etPetAge?.text ?: null).toString(),
                this.sex,
                sterilization
            )
        } else if (id == R.id.tv_success) {
            // Closes the screen from the success layout.
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Maps the radio group to TYPE_CAT, TYPE_DOG or TYPE_OTHER for pets; people have no type and
     * get null.
     */
    private fun getPetType(): String? {
        if (mModifyType == PET) {
            return if (binding.rbCat?.isChecked() == true) {
                TYPE_CAT
            } else if (binding.rbDog?.isChecked() == true) {
                TYPE_DOG
            } else {
                TYPE_OTHER
            }
        }
        return null
    }

    /**
     * Uses one fixed file name in the external cache, so each capture reuses the same file. A
     * failure to create it is only printed, and the camera is still launched.
     */
    private fun openCamera() {
        val tempFile = File(externalCacheDir, "output_image.jpg")
        try {
            if (!tempFile.exists()) {
                tempFile.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Kept in imageUri so mTakePhotoLauncher can pass the same file to cropPhoto.
        imageUri = UriUtils.file2Uri(tempFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        mTakePhotoLauncher.launch(intent)
    }

    private fun selectFromAlbum() {
        LaunchPhotoPickerHelper.launchPhotoPicker(mPickMultipleMedia)
    }

    /**
     * Decodes the crop result, hands it to uploadPhoto and deletes the crop temp file whether or
     * not the decode worked. Only a decoded bitmap with positive size triggers the media scan. Any
     * exception is logged, and the stream is closed in finally.
     */
    private fun uploadImageByUri(uploadImageUri: Uri) {
        var inputStream: InputStream? = null
        var boo: Boolean
        try {
            val mContentResolver = contentResolver
            inputStream = mContentResolver.openInputStream(uploadImageUri)
            val croppedBitmap = BitmapFactory.decodeStream(inputStream)
            //把得到的图片绑定在控件上显示
            uploadPhoto(croppedBitmap)
            // Deletion runs right after the decode, so the crop file is no longer needed once the
            // Bitmap is held in memory.
            boo = FileUtils.delete(mCropFileTempFile)

            if(croppedBitmap!=null && croppedBitmap.width>0 && croppedBitmap.height>0){
                refreshMediaFile(uploadImageUri);
                ULog.d("croppedBitmap: "+croppedBitmap.width+","+croppedBitmap.height);
            }

            ULog.d("删除裁剪后的文件：${boo} ${mCropFileTempFile?.absolutePath}")
        } catch (e: Exception) {
            ULog.e("FileNotFoundException:$e")
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    ULog.e("关闭inputStream出错:$e")
                }
            }
        }
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the given Uri so the media scanner rechecks
     * that file.
     */
    private fun refreshMediaFile(uri: Uri){
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // 指定要广播刷新的文件Uri
        intent.data = uri;
        sendBroadcast(intent);
    }
    /**
     * Picks an output file, stores its Uri in outputUri for the crop callback, and launches the
     * system crop action with a 1:1 aspect ratio.
     */
    private fun cropPhoto(photoUri: Uri?) {
        var tempFile: File
        // Q is API 29, so API 30 and above write to the public Pictures folder with a timestamped
        // name; older versions reuse one fixed file in the external cache.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            tempFile = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ), "crop_image" + System.currentTimeMillis() + ".jpg"
            )
        } else {
            //裁剪后输出图片的存放路径
            tempFile = File(externalCacheDir, "crop_image.jpg")
        }
        mCropFileTempFile = tempFile
        try {
            if (!tempFile.exists()) {
                tempFile.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        outputUri = UriUtils.file2Uri(tempFile)

        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Putting the output Uri in clipData as well lets the read/write grant flags added above
        // cover it, not just the input Uri in data.
        outputUri?.let { intent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, it) }
        intent.setDataAndType(photoUri, "image/*")
        intent.putExtra("aspectX", 1) // 裁剪框比例
        intent.putExtra("aspectY", 1)
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        // With return-data false the crop is not returned as a bitmap in the extras; the image is
        // read back from the output Uri instead.
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true) // no face detection
        mCutPhotoLauncher.launch(intent)
    }


    /**
     * Rejects a null or zero-size bitmap. Otherwise it shows the image in both the edit (ivHead)
     * and new (ivNewHead) head views and starts the upload under a loading indicator.
     */
    private fun uploadPhoto(mBitmap: Bitmap?) {
        if (mBitmap == null || mBitmap.width <=0 || mBitmap.height <=0) {
            // 图片裁剪出错
            ULog.d("图片裁剪出错,无法上传")
            return
        }
        bitmap = mBitmap
        // Swaps the empty-avatar placeholder for the image view on the new-profile form.
        binding.lyNotHead?.setVisibility(View.GONE)
        binding.ivNewHead?.setVisibility(View.VISIBLE)
        val defHeadIcon = getDefaultHeadIcon()
        Glide.with(this)
            .load(bitmap)
            .placeholder(defHeadIcon)
            .error(defHeadIcon)
            .into(binding.ivHead!!)
        Glide.with(this)
            .load(bitmap)
            .placeholder(defHeadIcon)
            .error(defHeadIcon)
            .into(binding.ivNewHead!!)
        showLoading()
        mViewModel.upload(mImei!!, "", mBitmap)
    }

    /**
     * HUMAN gets the person icon; every other mode gets the pet icon.
     */
    private fun getDefaultHeadIcon(): Int {
        if (mModifyType == HUMAN) {
            return R.mipmap.ic_default_human
        }
        return R.mipmap.head_def
    }

    /**
     * The dialog reports 1 for the camera; any other value opens the photo picker.
     */
    fun selectHead() {
        AppDialog.selPicDialog(
            this
        ) { it: Int ->
            if (it == 1) {
                takePhoto()
            } else {
                selectFromAlbum()
            }
        }
            .show()
    }

    /**
     * With CAMERA already granted the camera opens at once. Otherwise an explanation dialog is
     * shown: cancelling only logs, the denied path opens the settings-page dialog, and
     * continueRequest(true) runs the real permission request.
     */
    private fun takePhoto() {
        if (XXPermissions.isGranted(this, *mTakePhotoPermissions)) {
            openCamera()
        } else {
            val title = StringUtils.getString(R.string.ui_desk_online_camera_permission_title)
            val permissionDescription =
                StringUtils.getString(R.string.ui_track_camera_permission_description)
            PermissionManager.showExplainDialog(
                this, mTakePhotoPermissions, title, permissionDescription,
                {
                    // 用户选择取消直接跳过
                    ULog.d("拒绝相机、读取图片等权限")
                },
                { activity: FragmentActivity?, permission: Array<String> ->
                    ULog.d(
                        "拒绝相机、读取图片等权限，跳转至设置页面: ${permission.contentToString()}"
                    )
                    PermissionManager.jumpSettingPageDialog(activity, Manifest.permission.CAMERA)
                },
                object : OnExplainListener.ShouldRequest {
                    override fun continueRequest(start: Boolean) {
                        if (start) requestTakePhotoPermission()
                    }
                }
            )
        }
    }

    /**
     * Opens the camera only when every requested permission is granted; a denial is only logged.
     */
    private fun requestTakePhotoPermission() {
        XXPermissions.with(this)
            .permission(*mTakePhotoPermissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                    if (allGranted) {
                        openCamera()
                    }
                }

                override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                    ULog.d("拒绝权限:$permissions $doNotAskAgain")
                }
            })
    }

    companion object {
        /**
         * Intent extra key for the mode, holding PET or HUMAN.
         */
        const val MODIFY_TYPE: String = "MODIFY_TYPE"
        const val PET: Int = 0
        const val HUMAN: Int = 1

        const val PET_INPUT_NUMBER_MAX_LENGTH: Int = 2 // 宠物 年龄/体重 输入框输入的 最大位数
        const val PERSON_INPUT_NUMBER_MAX_LENGTH: Int = 3 // 人员 年龄/体重 输入框输入的 最大位数

        /**
         * Intent extra keys whose values initArgs copies into the view model.
         */
        const val SAAS_LOGIN_CUSTOMER_ID = "SAAS_LOGIN_CUSTOMER_ID"
        const val SAAS_ACCESS_TOKEN = "SAAS_ACCESS_TOKEN"

        /**
         * Type strings returned by getPetType and sent to addPet.
         */
        const val TYPE_CAT = "cat"
        const val TYPE_DOG = "dog"
        const val TYPE_OTHER = "other"
    }
}
