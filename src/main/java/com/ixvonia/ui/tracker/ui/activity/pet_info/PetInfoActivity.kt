/*
 * Runs one screen that either adds a new pet or person to a tracker device or edits an existing
 * record, chosen by the "isNew" extra and by MODIFY_TYPE (PET or HUMAN). initArgs reads the
 * extras, initView picks one of three panels (new form, edit list, success), and onClick handles
 * every tappable view. Choosing an avatar goes through selectHead, then the camera or the album or
 * photo picker, with permission prompts where needed, then cropPhoto and the system crop activity,
 * then uploadImageByUri and uploadPhoto, which asks the view model for an upload address. The
 * initData observer receives that address and calls setUploadUrl, which uploads the bitmap and,
 * when editing, saves the avatar. The fields imageUri, outputUri, mCropFileTempFile and bitmap
 * carry state between these asynchronous steps, and sex and sterilization hold the new-form gender
 * choice.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.Companion.isPhotoPickerAvailable
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels

import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.permission.callback.OnExplainListener
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest
import com.ixvonia.sdk.pet.util.EditTextMaxLengthWatcher
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.UriUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PermissionManager
import com.ixvonia.ui.tracker.ui.activity.LaunchPhotoPickerHelper
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R

import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Every debounced view registered in initView reports to onClick through this listener.
 */
class PetInfoActivity : CommonActivity() ,View.OnClickListener{
    /**
     * The same instance is handed to the base class by bindViewModel, so the loading state and the
     * observers in initData share it.
     */
    private val mViewModel: PetInfoViewModel by viewModels()

    /**
     * Filled from the "mac" extra. initArgs returns false when it is missing, and later calls
     * force it non-null with !!.
     */
    var mImei:String? = null
    private val mTakePhotoPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * initArgs overwrites this default with false when the "isNew" extra is absent, so a missing
     * extra means edit mode.
     */
    private var mIsNew = true
    /**
     * Set only in edit mode. Every edit dialog callback does nothing while it is null.
     */
    private var mTrackerDeviceInfo:TrackerDeviceInfo?=null
    /**
     * Holds PET (0) or HUMAN (1). It decides the labels, which fields are visible and whether a
     * pet type is sent.
     */
    private var mModifyType = 0
    /**
     * Holds the fileUrl returned by the upload-address request. It stays empty when no avatar was
     * chosen before addPet is called.
     */
    private var mUploadImageUrl =""
    /**
     * The crop output file. uploadImageByUri deletes it after decoding.
     */
    private var mCropFileTempFile:File?=null
    /**
     * The crop input: either the camera's output file or the URI picked from the album or photo
     * picker.
     */
    private var imageUri :Uri?=null
    /**
     * Read by mCutPhotoLauncher when the crop result carries no data URI.
     */
    private var outputUri :Uri?=null//输出文件
    /**
     * The last decoded crop, set only by uploadPhoto. setUploadUrl forces it non-null when
     * uploading.
     */
    private var bitmap : Bitmap?=null
    override fun bindViewModel(): BaseViewModel {
        return mViewModel;
    }

    override fun bindLayout(): Int {
       return R.layout.gy_layout_pet_info
    }

    override fun initArgs(intent: Intent): Boolean {
        // A missing extra gives false here, which means edit mode.
        mIsNew = intent.getBooleanExtra("isNew", false)
        // Defaults to PET when the extra is absent.
        mModifyType = intent.getIntExtra(MODIFY_TYPE,PET)
        mViewModel.mLoginCustomerId =intent.getStringExtra(SAAS_LOGIN_CUSTOMER_ID)
        mViewModel.mAccessToken =intent.getStringExtra(SAAS_ACCESS_TOKEN)
        mViewModel.setSceneType(intent.getStringExtra("SCENE_TYPE"))
        if(!mIsNew){
            // The existing record is read only when editing. A missing extra leaves it null.
            mTrackerDeviceInfo = intent.getSerializableExtra("pet") as TrackerDeviceInfo?
        }
        mImei = intent.getStringExtra("mac")
        // Returns false when "mac" is missing or empty, so the screen has no device id to work
        // with.
        return !mImei.isNullOrEmpty()
    }
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setTitle(R.string.gy_pet_postioner)
        // Wrapping these views in a single-click debouncer keeps rapid taps from opening several
        // dialogs or sending duplicate add requests.
        ClickUtils.applySingleDebouncing(arrayOf<View>(
            findViewById(R.id.ly_not_head), findViewById(R.id.iv_new_head),//上传头像
            findViewById(R.id.ly_edit_head),findViewById(R.id.ly_edit_sex),findViewById(R.id.ly_edit_name),
            findViewById(R.id.ly_edit_brand),findViewById(R.id.ly_edit_weight),findViewById(R.id.ly_edit_age),//修改宠物信息
            findViewById(R.id.ly_ensure), findViewById(R.id.tv_success),//添加宠物,宠物添加成功
            findViewById(R.id.ly_gg),findViewById(R.id.ly_mm), findViewById(R.id.iv_sterilization)),this)//添加宠物性别
        // initHumanUI runs first so that showUIByState and the edit fill-in below act on the
        // relabelled views. For HUMAN edit, the age and sex labels it blanks are refilled below
        // when the record has values.
        initHumanUI()
        showUIByState()
        // Only non-empty stored values replace the layout's defaults. For example, weight "5" is
        // shown through ui_track_kg with "5" as its argument.
        if(!mIsNew){
            if (!mTrackerDeviceInfo?.petName.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_pet_name)?.text = mTrackerDeviceInfo?.petName
            }
            //判断是否为空，否则默认宠物
            if (!mTrackerDeviceInfo?.breed.isNullOrEmpty()) {
                // The breed string is mapped to a string resource by the view model's helper.
                findViewById<TextView>(R.id.tv_pet_type)?.setText(
                    PetInfoViewModel.getPetTypeStringRes(mTrackerDeviceInfo?.breed))
            }
            if (!mTrackerDeviceInfo?.weight.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_pet_weight)?.text = getString(R.string.ui_track_kg, mTrackerDeviceInfo?.weight)
            }
            if (mTrackerDeviceInfo?.age != null) {
                findViewById<TextView>(R.id.tv_pet_age)?.text =getString(R.string.gy_age, mTrackerDeviceInfo?.age.toString())
            }
            if (!mTrackerDeviceInfo?.sex.isNullOrEmpty()) {
               // The sex label shows only the sterilization text, through getSexString. Gender is
               // shown by the icon.
               updateModifySexInfo()
            }
            //头像
            if (mTrackerDeviceInfo?.avatar != null) {
                // Glide shows the default head icon for this mode while loading and on failure.
                Glide.with(this)
                    .load(mTrackerDeviceInfo?.avatar)
                    .placeholder(getDefaultHeadIcon())
                    .error(getDefaultHeadIcon())
                    .into(findViewById<RoundImageView>(R.id.iv_head))
            }
        }

        // The listener only mirrors the selection into a label. getPetType reads the radio buttons
        // directly when submitting.
        findViewById<RadioGroup>(R.id.rg_pet_type)
            ?.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_cat ->
                        findViewById<TextView>(R.id.tv_selected_pet_type)?.setText(R.string.ui_track_cat)
                    R.id.rb_dog ->
                        findViewById<TextView>(R.id.tv_selected_pet_type)?.setText(R.string.ui_track_dog)
                    else ->
                        findViewById<TextView>(R.id.tv_selected_pet_type)?.setText(R.string.ui_track_other)
                }
                // Reports the radio group change to the Sensors analytics helper.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
        // Dog is preselected after the listener is attached, so the listener fires and the label
        // shows the dog text from the start.
        findViewById<RadioButton>(R.id.rb_dog)?.isChecked = true
    }

    /**
     * Returns the sterilization label only for PET when sex contains "_sterilization", and ""
     * otherwise. For example, "MM_sterilization" gives gy_is_sterilization, while "GG" or null
     * gives "".
     */
    private fun getSexString(sex: String?):String{
        var ret:String? = null
        if (mModifyType == PET) {
            if(sex!=null) {
                if (sex.contains("_sterilization")) {
                    ret = getString(R.string.gy_is_sterilization)
                }
            }
        }
        if(ret==null){
            ret = ""
        }
        return ret
    }

    private fun updateModifySexInfo(){
        findViewById<TextView>(R.id.tv_pet_sex)?.text = getSexString(mTrackerDeviceInfo?.sex)
        // The icon is chosen by substring, so "GG_sterilization" still shows male. A value
        // containing neither "GG" nor "MM" leaves the icon unchanged.
        if (mTrackerDeviceInfo?.sex?.contains("GG") == true) {
            findViewById<ImageView>(R.id.iv_sex)?.setImageResource(R.mipmap.info_male_sel_ic)
        } else if (mTrackerDeviceInfo?.sex?.contains("MM") == true) {
            findViewById<ImageView>(R.id.iv_sex)?.setImageResource(R.mipmap.info_female_sel_ic)
        }
    }

    /**
     * Encodes gender and sterilization together as "GG", "MM", "GG_sterilization" or
     * "MM_sterilization". setIsSterilization keeps this string in step with the flag below.
     */
    private var sex = "GG"//初始性别
    private var sterilization = false
    override fun initData() {
        // Receives the outcome of addPet.
        mViewModel.mAddTrackerInfoSuccess.observe(this){
            addPetResult(it)
        }
        // A null response is ignored, so the avatar flow stops silently there.
        mViewModel.mUploadImageAddressResponse.observe(this){
            if(it!=null) {
                setUploadUrl(it.preUrl, it.fileUrl)
            }
        }
    }

    /**
     * true shows the success panel. With the default false, the panel is chosen by mIsNew (new
     * form or edit list).
     */
    private fun showUIByState(state:Boolean=false){
        if (state) {//添加成功
            hideTop()
            findViewById<ScrollView>(R.id.ly_new)?.visibility = View.GONE
            findViewById<ScrollView>(R.id.ly_edit)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_success)?.visibility = View.VISIBLE
        } else if (mIsNew) {//添加宠物
            findViewById<ScrollView>(R.id.ly_new)?.visibility = View.VISIBLE
            findViewById<ScrollView>(R.id.ly_edit)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_success)?.visibility = View.GONE
            // The age and weight inputs are limited to 2 characters for pets and 3 for people.
            var maxLength =  PET_INPUT_NUMBER_MAX_LENGTH
            if (mModifyType == PET) {
                setHeadline(R.string.gy_new_pet)
            } else {
                maxLength = PERSON_INPUT_NUMBER_MAX_LENGTH
                setHeadline(R.string.comm_insert_human_info)
            }
            findViewById<EditText>(R.id.et_pet_age)?.addTextChangedListener(EditTextMaxLengthWatcher(maxLength,true))
            findViewById<EditText>(R.id.et_pet_weight)?.addTextChangedListener(EditTextMaxLengthWatcher(maxLength,true))

            findViewById<RoundImageView>(R.id.iv_new_head)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_not_head)?.visibility = View.VISIBLE
            // Brings the gender tiles and the sterilization switch in line with the initial "GG"
            // and false values.
            updateAddSexView(sex)
            setIsSterilization(sterilization)
        } else {//编辑宠物
            findViewById<ScrollView>(R.id.ly_new)?.visibility = View.GONE
            findViewById<ScrollView>(R.id.ly_edit)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ly_success)?.visibility = View.GONE
            if (mModifyType == PET) {
                setHeadline(R.string.gy_pet_info)
            } else {
                setHeadline(R.string.comm_human_info)
            }
        }
    }
    /**
     * Only HUMAN mode changes anything. It swaps the pet labels and images for person ones and
     * hides the pet-only rows (type, weight, sterilization), in both the new form and the edit
     * list.
     */
    private fun initHumanUI() {
        if (mModifyType != HUMAN) {
            return
        }
        if (mIsNew) {
            findViewById<RoundImageView>(R.id.iv_new_head)?.setImageResource(R.mipmap.ic_default_human)
            findViewById<ImageView>(R.id.iv_head_photo)?.setImageResource(R.mipmap.ic_default_human_photo)
            findViewById<TextView>(R.id.tv_photo_hint)?.setText(R.string.pet_info_take_photo_human_hint)
            findViewById<TextView>(R.id.tv_pet_name_title)?.setText(R.string.comm_nickname)
            findViewById<EditText>(R.id.et_pet_name)?.setHint(R.string.comm_input)
            findViewById<LinearLayout>(R.id.ll_pet_type)?.visibility = View.GONE
            findViewById<RadioGroup>(R.id.rg_pet_type)?.visibility = View.GONE
            findViewById<EditText>(R.id.et_pet_weight)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_pet_weight_title)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_pet_age_title)?.setText(R.string.comm_age)
            findViewById<EditText>(R.id.et_pet_age)?.setHint(R.string.comm_input)
            findViewById<TextView>(R.id.tv_pet_sex_title)?.setText(R.string.comm_sex)
            findViewById<LinearLayout>(R.id.ll_sterilization)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_confirm)?.setText(R.string.comm_confirm)
        } else {
            findViewById<RoundImageView>(R.id.iv_head)?.setImageResource(R.mipmap.ic_default_human)
            findViewById<TextView>(R.id.tv_name)?.setText(R.string.comm_nickname)
            findViewById<LinearLayout>(R.id.ly_edit_brand)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_sex)?.setText(R.string.comm_sex)
            findViewById<TextView>(R.id.tv_pet_sex)?.text = ""
            findViewById<TextView>(R.id.tv_age)?.setText(R.string.comm_age)
            findViewById<TextView>(R.id.tv_pet_age)?.text = ""
            findViewById<LinearLayout>(R.id.ly_edit_weight)?.visibility = View.GONE
        }
    }
    /**
     * Highlights one gender tile and dims the other. It then re-derives the sterilization flag
     * from the passed string and calls setIsSterilization, which rewrites the sex field with the
     * matching suffix.
     */
    private fun updateAddSexView(sex: String) {
        if (sex.contains("GG")) {
            findViewById<LinearLayout>(R.id.ly_gg)?.setBackgroundResource(R.drawable.gy_grid_gg_sel_bg)
            findViewById<ImageView>(R.id.iv_gg)?.setImageResource(R.mipmap.info_male_sel_ic)
            findViewById<LinearLayout>(R.id.ly_mm)?.setBackgroundResource(R.drawable.gy_grid_et_bg)
            findViewById<ImageView>(R.id.iv_mm)?.setImageResource(R.mipmap.info_female_ic)
            sterilization = sex.contains("sterilization")
            setIsSterilization(sex.contains("sterilization"))
        } else {
            findViewById<LinearLayout>(R.id.ly_mm)?.setBackgroundResource(R.drawable.gy_grid_mm_sel_bg)
            findViewById<ImageView>(R.id.iv_mm)?.setImageResource(R.mipmap.info_female_sel_ic)
            findViewById<LinearLayout>(R.id.ly_gg)?.setBackgroundResource(R.drawable.gy_grid_et_bg)
            findViewById<ImageView>(R.id.iv_gg)?.setImageResource(R.mipmap.info_male_ic)
            sterilization = sex.contains("sterilization")
            setIsSterilization(sex.contains("sterilization"))
        }
    }
    /**
     * Updates the switch image, then rebuilds sex from its current gender prefix. For example, sex
     * "MM" with true becomes "MM_sterilization", and "GG_sterilization" with false becomes "GG".
     */
    private fun setIsSterilization(isSterilization: Boolean) {
        findViewById<ImageView>(R.id.iv_sterilization)?.setImageResource(
            if (isSterilization) R.mipmap.switch_open else R.mipmap.switch_close
        )
        if (sex.contains("GG")) {
            sex = if (isSterilization) "GG_sterilization" else "GG"
        } else {
            sex = if (isSterilization) "MM_sterilization" else "MM"
        }
    }
    private fun addPetResult( isSuccess: Boolean) {
        // Loading is dismissed on both outcomes. Only success switches to the success panel, while
        // failure leaves the form open for another try.
        dismissLoading()
        if (isSuccess) {
            showUIByState(true)
        }
    }

    /**
     * params is the preUrl and image is the fileUrl from the upload-address response. The bitmap
     * is sent to the preUrl, and the fileUrl is kept for addPet. In edit mode it is also saved as
     * the avatar right away.
     */
    private fun setUploadUrl(params: String, image: String) {
        mUploadImageUrl = image
        mViewModel.upload(mImei!!,params, bitmap!!)
        if(mTrackerDeviceInfo!=null) {
            val updatePetRequest = UpdatePetRequest()
            updatePetRequest.avatar=image
            updatePetRequest.petId=mTrackerDeviceInfo?.petId.toString()
            mViewModel.updatePet(mImei!!,updatePetRequest,false)
        }
    }
    private fun openCamera() {
        // The same cache file name is reused for every photo. An existing file is kept and
        // overwritten by the camera.
        val outputImage = File(externalCacheDir, "output_image.jpg")
        try {
            if (!outputImage.exists()) {
                outputImage.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(outputImage)
        } else {
            UriUtils.file2Uri(outputImage)
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri) // 这里可以根据需求选择合适的临时存储位置
        mTakePhotoLauncher.launch(intent)
    }
    /**
     * The system photo picker needs no storage permission. Otherwise READ_MEDIA_IMAGES is checked,
     * and when it is missing an explanation dialog runs before the request. Its first two
     * callbacks are empty, so only continueRequest(true) moves on.
     */
    private fun selectFromAlbum() {
        if (isPhotoPickerAvailable()) {
            LaunchPhotoPickerHelper.launchPhotoPicker(mPickMultipleMedia)
        }else{
            if (!XXPermissions.isGranted(this, Permission.READ_MEDIA_IMAGES)) {
                PermissionManager.showExplainDialog(
                    this, Permission.READ_MEDIA_IMAGES,
                    StringUtils.getString(R.string.ui_udesk_online_chat_file_permission_title),
                    StringUtils.getString(R.string.ui_track_album_permission_description),
                    {
                    }, { _, _ ->
                    }, object : OnExplainListener.ShouldRequest {
                        override fun continueRequest(shouldRequest: Boolean) {
                            if (shouldRequest) {
                                requestAlbumPermission()
                            }
                        }
                    })

            } else {
                openAlbum()
            }
        }
    }
    private fun requestTakePhotoPermission() {
        XXPermissions.with(this)
            .permission(*mTakePhotoPermissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // The camera opens only when every requested permission is granted. A denial
                    // is only logged.
                    if (allGranted) {
                        openCamera()
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    ULog.d("拒绝权限:$permissions $doNotAskAgain")
                }
            })
    }

    private fun requestAlbumPermission() {
        XXPermissions.with(this)
            .permission(Permission.READ_MEDIA_IMAGES)
            .request { _: List<String>, all: Boolean ->
                if (all) {
                    openAlbum()
                }
            }
    }

    private fun openAlbum() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        mChoosePhotoLauncher.launch(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 101, an empty result array or a first result that is not granted shows
        // a toast.
        if (requestCode == 101) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,  getString(R.string.gy_denied_permission), Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Launchers are registered as field initializers, before the activity is created, as the
     * Activity Result API requires. Only RESULT_OK crops the file that openCamera wrote.
     */
    private val mTakePhotoLauncher =registerForActivityResult(StartActivityForResult()){result: ActivityResult? ->
        if (result?.resultCode == RESULT_OK) {
            cropPhoto(imageUri)
        }
    }
    private val mChoosePhotoLauncher = registerForActivityResult(StartActivityForResult()){result: ActivityResult? ->
        val data: Intent? = result?.data
        if (result?.resultCode == RESULT_OK) {
            if (data !=null) {
                val uri = data.data
                // The picked URI replaces imageUri so that the crop step reads the chosen image.
                imageUri = uri
                cropPhoto(imageUri)
            }
        }
    }
    private val mPickMultipleMedia = registerForActivityResult(PickVisualMedia()) { uri ->
        if (uri!=null) {
            ULog.d("系统图片选择器Number of items selected: $uri")
            imageUri = uri
            cropPhoto(imageUri)
        } else {
            ULog.d("系统图片选择器No media selected")
        }
    }
    private val mCutPhotoLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult? ->
        ULog.d("mCutPhotoLauncher result: ${result} ${result?.data}")
        val data = result?.data
        if (data != null || result?.resultCode == RESULT_OK) {
            // The cropper's returned URI is preferred; if it gives none, the file passed as
            // EXTRA_OUTPUT is read. A result without an Intent is ignored unless it succeeded.
            val finalOutputUri = data?.data ?: outputUri
            finalOutputUri?.let {
                // The storage permission check runs only when the system photo picker is
                // unavailable. Denying it from the dialog's second callback opens guidance that
                // points to the app settings.
                if (isPhotoPickerAvailable()) {
                    uploadImageByUri(it)
                } else {
                    //需要判断文件权限
                    if (!XXPermissions.isGranted(this, Permission.READ_MEDIA_IMAGES)) {
                        PermissionManager.showExplainDialog(
                            this, Permission.READ_MEDIA_IMAGES,
                            StringUtils.getString(R.string.ui_udesk_online_chat_file_permission_title),
                            StringUtils.getString(R.string.ui_track_album_permission_description),
                            {
                            }, { _, _ ->
                                toAppDetailSetting(
                                    R.string.ui_desk_online_camera_permission_title,
                                    R.string.ui_udesk_online_chat_file_permission_content,
                                    R.string.ui_desk_M08_F09_goSetting,
                                    R.string.ui_desk_M08_F09_iknow)
                            }, object : OnExplainListener.ShouldRequest {
                                override fun continueRequest(shouldRequest: Boolean) {
                                    if (shouldRequest) {
                                        XXPermissions.with(this@PetInfoActivity)
                                            .permission(Permission.READ_MEDIA_IMAGES)
                                            .request { _: MutableList<String?>?, all: Boolean ->
                                                if (all) {
                                                    // it and finalOutputUri are the same URI, so both
                                                    // paths upload the same crop.
                                                    uploadImageByUri(it)
                                                }
                                            }
                                    }
                                }
                            })
                    } else {
                        uploadImageByUri(finalOutputUri)
                    }
                }
            }
        }
    }

    /**
     * 裁剪后的图片
     */
    internal fun uploadImageByUri(uri: Uri) {
        // The stream is declared outside try so that finally can close it on every path.
        var inputStream: InputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri)
            // decodeStream returns null for unreadable data. uploadPhoto then only logs and
            // returns.
            val croppedBitmap = BitmapFactory.decodeStream(inputStream)
            uploadPhoto(croppedBitmap)
            // The temporary crop file is deleted right after decoding, whether or not the bitmap
            // was valid.
            val deleteRet = FileUtils.delete(mCropFileTempFile)
            if (croppedBitmap != null && croppedBitmap.width > 0 && croppedBitmap.height > 0) {
                //刷新媒体目录，同步刷新到系统相册
                refreshMediaFile(uri)
                ULog.d("TAGA croppedBitmap: ${croppedBitmap.width},${croppedBitmap.height}")
            }
            ULog.d("删除裁剪后的文件：$deleteRet ${mCropFileTempFile?.absolutePath}")
        } catch (e : Exception) {
            // Any failure, such as an unopenable URI, is only logged, and the user sees no
            // message.
            ULog.e("FileNotFoundException:${e}")
        } finally {
            try {
                    inputStream?.close()
                } catch (e: IOException) {
                    ULog.e("关闭inputStream出错:$e")
            }
        }
    }
    private fun refreshMediaFile(uri: Uri?) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = uri
        this.sendBroadcast(mediaScanIntent)
    }
    private fun cropPhoto(uri: Uri?) {
        // Above Android Q the crop goes to the public Pictures folder under a timestamped name, so
        // each crop gets a new file. On older versions one fixed cache file is reused. The file is
        // remembered in mCropFileTempFile for later deletion.
        val outputImage = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "crop_image${System.currentTimeMillis()}.jpg"
            )
        } else  {
            File(externalCacheDir, "crop_image.jpg")
        }
        mCropFileTempFile = outputImage;
        try {
            if (!outputImage.exists()) {
                outputImage.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        outputUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(mCropFileTempFile)
        } else {
            UriUtils.file2Uri(outputImage)
        }
        val intent = Intent("com.android.camera.action.CROP")
        // Placing the output URI in clipData lets the read and write grant flags cover it as well
        // as the input URI, so the crop app can write to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            outputUri?.let { intent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, it) }
        }
        intent.setDataAndType(uri, "image/*")
        // aspectX/aspectY of 1 request a square crop. return-data false asks for the image in
        // EXTRA_OUTPUT instead of in the result Intent.
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        mCutPhotoLauncher.launch(intent)
    }
    private fun uploadPhoto(mBitmap: Bitmap?) {
        // A null or zero-size bitmap returns before the bitmap field changes, so an earlier valid
        // image stays.
        if (mBitmap == null || mBitmap.width <= 0 || mBitmap.height <= 0) {
            ULog.d("图片裁剪出错,无法上传")
            return
        }
        bitmap = mBitmap
        findViewById<LinearLayout>(R.id.ly_not_head)?.visibility = View.GONE
        findViewById<RoundImageView>(R.id.iv_new_head)?.visibility = View.VISIBLE
        val defDrawable = getDefaultHeadIcon()
        // The preview is loaded into both the edit-panel and new-form head views, since either
        // panel may be showing.
        Glide.with(this)
            .load(bitmap)
            .placeholder(defDrawable)
            .error(defDrawable)
            .into(findViewById<RoundImageView>(R.id.iv_head))
        Glide.with(this)
            .load(bitmap)
            .placeholder(defDrawable)
            .error(defDrawable)
            .into(findViewById<RoundImageView>(R.id.iv_new_head))
        // The upload continues asynchronously: the address arrives through
        // mUploadImageAddressResponse and is handled by setUploadUrl.
        showLoading()
        mViewModel.getUploadUrl(mImei!!)
    }
    private fun getDefaultHeadIcon(): Int {
        // The same default image is used as the Glide placeholder and error image.
        return if (mModifyType == HUMAN) {
            R.mipmap.ic_default_human
        } else {
            R.mipmap.head_def
        }
    }
    fun selectHead() {
        AppDialog.selPicDialog(this
        ) { who: Int ->
            if (who == 1) {
                takePhoto()
            } else {
                selectFromAlbum()
            }
        }.show()
    }
    //拍照
    private fun takePhoto() {
        //判断相机权限
        if (XXPermissions.isGranted(this, *mTakePhotoPermissions)) {
            // With the camera permission already granted the camera opens at once. Otherwise an
            // explanation dialog runs first, and only continueRequest(true) asks for the
            // permission.
            openCamera()
        }else{
            PermissionManager.showExplainDialog(
                this, mTakePhotoPermissions,
                StringUtils.getString(R.string.ui_desk_online_camera_permission_title),
                StringUtils.getString(R.string.ui_track_camera_permission_description),
                {
                }, { _, _ ->
                }, object : OnExplainListener.ShouldRequest {
                    override fun continueRequest(shouldRequest: Boolean) {
                        if (shouldRequest) {
                            requestTakePhotoPermission()
                        }
                    }
                })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_edit_head,  R.id.ly_not_head, R.id.iv_new_head ->//选择头像
                selectHead()
            // Each edit dialog below acts only when a record exists. It sends a request containing
            // just the changed field plus petId, then updates the local record and label without
            // waiting for the server.
            R.id.ly_edit_name -> {//编辑姓名功能
                val title = if (mModifyType == PET) getString(R.string.gy_pet_name) else getString(R.string.comm_nickname)
                AppDialog.editCenter(
                    this,
                    title, mTrackerDeviceInfo?.petName, false, 40,
                    getString(R.string.gy_cancel), getString(R.string.gy_confirm), mModifyType == PET
                ) { s: String ->
                    if (mTrackerDeviceInfo != null) {
                        val updatePetRequest = UpdatePetRequest()
                        updatePetRequest.petName = s
                        updatePetRequest.petId = mTrackerDeviceInfo?.petId?.toString()
                        mViewModel.updatePet(mImei!!, updatePetRequest, true)
                        mTrackerDeviceInfo?.petName = s
                        findViewById<TextView>(R.id.tv_pet_name)?.text = s
                    }
                }.show()
            }
            R.id.ly_edit_sex -> {//编辑性别功能
                AppDialog.selSexCenter(this, mTrackerDeviceInfo?.sex, mModifyType) { sex: String ->
                    if (mTrackerDeviceInfo != null) {
                        val updatePetRequest = UpdatePetRequest()
                        updatePetRequest.sex = sex
                        updatePetRequest.petId = mTrackerDeviceInfo?.petId?.toString()
                        mViewModel.updatePet(mImei!!,updatePetRequest,true)
                        mTrackerDeviceInfo?.sex = sex
                        updateModifySexInfo()
                    }
                }.show()
            }
            R.id.ly_edit_brand -> {//编辑类型功能
                AppDialog.selPetTypeDialog(
                    this, mTrackerDeviceInfo?.breed.orEmpty()
                ) { s: String ->
                    if (mTrackerDeviceInfo != null) {
                        val updatePetRequest = UpdatePetRequest()
                        updatePetRequest.breed = s
                        updatePetRequest.petId = mTrackerDeviceInfo?.petId?.toString()
                        mViewModel.updatePet(mImei!!,updatePetRequest,true)
                        mTrackerDeviceInfo?.breed = s
                        findViewById<TextView>(R.id.tv_pet_type)?.setText(
                            PetInfoViewModel.getPetTypeStringRes(s))
                    }
                }.show()
            }
            R.id.ly_edit_weight -> {//编辑体重功能
                AppDialog.editCenter(
                    this,
                    getString(R.string.gy_pet_weight), mTrackerDeviceInfo?.weight, true, 3,
                    getString(R.string.gy_cancel), getString(R.string.gy_confirm), mModifyType == PET
                ) { s: String ->
                    if (mTrackerDeviceInfo != null) {
                        val updatePetRequest = UpdatePetRequest()
                        updatePetRequest.weight = s
                        updatePetRequest.petId = mTrackerDeviceInfo?.petId?.toString()
                        mViewModel.updatePet(mImei!!,updatePetRequest,true)
                        mTrackerDeviceInfo?.weight = s
                        findViewById<TextView>(R.id.tv_pet_weight)?.text = getString(R.string.ui_track_kg, s)
                    }
                }.show()
            }
            R.id.ly_edit_age -> {//编辑年龄功能
                val ageTitle = if (mModifyType == PET) getString(R.string.gy_pet_age) else getString(R.string.comm_age)
                AppDialog.editCenter(
                    this,
                    ageTitle, mTrackerDeviceInfo?.age?.toString(), true, PERSON_INPUT_NUMBER_MAX_LENGTH,
                    getString(R.string.gy_cancel), getString(R.string.gy_confirm), mModifyType == PET
                ) { s: String ->
                    if (mTrackerDeviceInfo != null) {
                        // Text that is not a whole number within Int range falls back to 0. For
                        // example, "12" gives 12 and "abc" gives 0, which is then sent and shown.
                        var age = 0
                        try {
                            age = s.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val updatePetRequest = UpdatePetRequest()
                        updatePetRequest.age = age.toString()
                        updatePetRequest.petId = mTrackerDeviceInfo?.petId?.toString()
                        mViewModel.updatePet(mImei!!,updatePetRequest,true)
                        mTrackerDeviceInfo!!.age = age
                        findViewById<TextView>(R.id.tv_pet_age)?.text =getString(R.string.gy_age, age.toString())
                    }
                }.show()
            }
            // Name and age are required, and weight only for PET. Each early return tracks the
            // click itself because it skips the tracking call at the end.
            R.id.ly_ensure -> {//完成ui确认 --> 新建确认
                val name = findViewById<EditText>(R.id.et_pet_name)?.text?.toString()
                if(name.isNullOrEmpty()){
                    showToast(R.string.gy_complete_pet_info)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val age = findViewById<EditText>(R.id.et_pet_age)?.text?.toString()
                if (age.isNullOrEmpty()) {
                    showToast(R.string.gy_complete_pet_info)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (mModifyType == PET) {
                    val weight = findViewById<EditText>(R.id.et_pet_weight)?.text?.toString()
                    if (weight.isNullOrEmpty()) {
                        showToast(R.string.gy_complete_pet_info)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
                //网络请求
                showLoading()
                // petType is null for HUMAN. The hidden weight field is still read and sent.
                val petType = getPetType()
                val weight = findViewById<EditText>(R.id.et_pet_weight)?.text.toString()
                // sex carries the sterilization suffix, and the flag is also passed on its own.
                // The result arrives through mAddTrackerInfoSuccess.
                mViewModel.addPet(mImei!!,mUploadImageUrl,name, petType,weight,age,sex, sterilization)
            }
            R.id.tv_success ->//添加完成返回按钮
                finish()
            R.id.ly_gg ->{//性别男
                // The current sterilization flag is carried over when switching gender. For
                // example, sterilized "MM" becomes "GG_sterilization".
                val ret = if (sterilization) "GG_sterilization" else "GG"
                sex = ret;
                updateAddSexView(ret)
            }
            R.id.ly_mm ->{//性别女
                val ret = if (sterilization) "MM_sterilization" else "MM"
                sex = ret;
                updateAddSexView(ret)
            }
            R.id.iv_sterilization -> {//绝育开关
                // Flipping the flag lets setIsSterilization update the switch image and add or
                // remove the suffix on sex.
                sterilization=!sterilization
                setIsSterilization(sterilization)
            }
            else -> {}
        }
        // Every click that does not return early is reported to the analytics helper here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Returns null for HUMAN. For PET it returns cat or dog from the checked radio button and
     * other when neither is checked.
     */
    private fun getPetType(): String? {
        var petType: String? = null
        if (mModifyType == PET) {
            petType = if (findViewById<RadioButton>(R.id.rb_cat)?.isChecked == true) {
                TYPE_CAT
            } else if (findViewById<RadioButton>(R.id.rb_dog)?.isChecked == true) {
                TYPE_DOG
            } else {
                TYPE_OTHER
            }
        }
        return petType
    }

    override fun doBusiness() {

    }

    companion object {
        // 宠物仅支持cat,dog,other
        const val TYPE_CAT = "cat"
        const val TYPE_DOG = "dog"
        const val TYPE_OTHER = "other"
        /**
         * Intent extra key whose value is PET or HUMAN.
         */
        const val MODIFY_TYPE = "MODIFY_TYPE"
        const val PET = 0
        const val HUMAN = 1
        /**
         * Input length limits: 3 for people and 2 for pets in the new form. The age edit dialog
         * passes 3 in both modes.
         */
        const val PERSON_INPUT_NUMBER_MAX_LENGTH = 3
        const val PET_INPUT_NUMBER_MAX_LENGTH = 2

        /**
         * Intent extra keys whose values are copied into the view model in initArgs.
         */
        const val SAAS_ACCESS_TOKEN ="SAAS_ACCESS_TOKEN"
        const val SAAS_LOGIN_CUSTOMER_ID="SAAS_LOGIN_CUSTOMER_ID"
    }
}
