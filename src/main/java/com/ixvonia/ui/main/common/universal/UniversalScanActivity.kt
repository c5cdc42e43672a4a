/*
 * Scans QR codes from the camera or from a picked image and sends the decoded text to the matching
 * screen. initView reads the intent extras and wires the buttons, while onStart asks for camera
 * permission and builds the RemoteView on the first grant. The RemoteView's result callback and
 * handleChooseFile both feed onScanSuccess. That method either checks an eSIM activation string
 * (scan_type ESIM_QR) or tries, in order, an IMEI/password pair, a recharge code, an ICCID and a
 * family-share URL, handing each match to a goto method that navigates. Codes that match nothing
 * get a throttled toast, a vibration and a camera restart.
 */
package com.ixvonia.ui.main.common.universal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.databinding.MainActivityUniversalScanBinding
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.route.MyRouteManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LaunchPhotoPickerHelper
import com.ixvonia.ui.common.util.PermissionManager
import com.ixvonia.ui.main.common.widget.APTextureView
import com.ixvonia.ui.main.common.widget.MyScanView
import com.ixvonia.ui.main.scan.ActivationCodeBean
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UniversalScanActivity: TranStatusActivity() {
    /**
     * Used as scanType whenever the scan_type extra is missing or empty.
     */
    val defaultType = "DEVICE"
    private var scanType:String? = null
    /**
     * The value 4 makes the eSIM goto methods start their target for a result and wait for
     * RESULT_OK. Any other value navigates and finishes at once.
     */
    private var bindDeviceType = 0
    private var bindSceneType: String? = null
    private var viewModel: UniversalScanBindViewModel? = null
    private var referer:String? = null
    /**
     * Set from NEED_MANUAL_BIND; controls whether btBind is visible at all.
     */
    private var isManualBind: Boolean = false
    // for simcard
    private var mIccid: String? = null
    //for device
    private var mImei:String? = null

    /**
     * Time of the last invalid-code feedback. Starting at 0 means the first failure is always
     * reported.
     */
    private var lastToastTime = 0L
    /**
     * Side length of the square scan area in dp; initRemoteView multiplies it by the screen
     * density to get pixels.
     */
    private val SCAN_FRAME_SIZE = 240
    /**
     * The picker hands back a null Uri when nothing is chosen; handleChooseFile logs that case and
     * returns.
     */
    private val mPickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            ULog.d("mPickMultipleMedia:uri:$uri")
            handleChooseFile(uri)
        }

    val binding: MainActivityUniversalScanBinding by lazy {
        MainActivityUniversalScanBinding.inflate(layoutInflater)
    }
    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        val vm = ViewModelProviders.of(this).get(UniversalScanBindViewModel::class.java)
        viewModel = vm
        return vm
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        bindDeviceType = intent.getIntExtra("bind_device_type", 0)
        bindSceneType = intent.getStringExtra("bind_scene_type")
        mImei = intent.getStringExtra("device_imei")
        isManualBind = intent.getBooleanExtra("NEED_MANUAL_BIND", false)
        mIccid = intent.getStringExtra("sim_iccid")
        referer = intent.getStringExtra("view_referrer")
        scanType = intent.getStringExtra("scan_type")
        ULog.d("UniversalScanActivity scanType=${scanType}")
        // Covers both a missing extra and an empty string, so every later comparison sees a
        // non-empty type.
        if(scanType.isNullOrEmpty()){
            scanType = defaultType
        }
        mTextureView = findViewById(R.id.surface_view)
        mScanView = findViewById(R.id.scan_view)
        // ESIM_QR changes the tip and button text, and the button then opens manual
        // activation-code entry instead of manual binding.
        if(scanType == "ESIM_QR") {
            mScanView?.getScanBoxView()?.setQRCodeTipText(getString(R.string.ui_common_ota_sim_qr_code_add_esim))
            binding.btBind.text = getString(R.string.ui_personal_manually_add)
        } else {
            mScanView?.getScanBoxView()?.setQRCodeTipText(getString(R.string.ui_main_scanQR_universal_tip))
            binding.btBind.text = getString(R.string.ui_main_home_manual_bind)
        }

        ClickUtils.applySingleDebouncing(binding.ivBack) {
            finish()
        }
        binding.btBind.isVisible = isManualBind
        ClickUtils.applySingleDebouncing(binding.btBind) {
            if(scanType == "ESIM_QR"){
                gotoManualActivationCodeAndFinish(false, null)
            }else{
                gotoBindActivityAndFinish()
            }
        }

        // Picked images go through mPickMultipleMedia into handleChooseFile.
        ClickUtils.applySingleDebouncing(binding.ivScanImages) { openChooseImageFile() }
    }

    /**
     * Builds a scan box centred on the screen. For example, with density 3 and a 1080x2340 screen,
     * 240 dp becomes 720 px and the box is left 180, right 900, top 810, bottom 1530.
     */
    private fun initRemoteView(savedInstanceState: Bundle?){
        val density = Utils.getApp().resources.displayMetrics.density
        // 获取屏幕尺寸
        mScreenWidth = Utils.getApp().resources.displayMetrics.widthPixels
        mScreenHeight = Utils.getApp().resources.displayMetrics.heightPixels
        val scanFrameSize = SCAN_FRAME_SIZE * density
        // 设置扫描区域
        val rect = Rect()
        rect.left = mScreenWidth / 2 - (scanFrameSize / 2).toInt()
        rect.right = mScreenWidth / 2 + (scanFrameSize / 2).toInt()
        rect.top = mScreenHeight / 2 - (scanFrameSize / 2).toInt()
        rect.bottom = mScreenHeight / 2 + (scanFrameSize / 2).toInt()
        val builder: RemoteView.Builder =
            RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(8191)
        remoteView = builder.build()
        // 设置补光提示回调
        remoteView?.setOnLightVisibleCallback { visible ->
            val oldText = mScanView?.getScanBoxView()?.getTipText() ?: ""
            val lightTip = getString(R.string.ui_main_scanQR_tip3)
            if (visible) {
                if (!oldText.contains(lightTip)) {
                    val newText = "$oldText$lightTip"
                    mScanView?.getScanBoxView()?.setTipText(newText)
                }
            } else {
                if (oldText.contains(lightTip)) {
                    val newText = oldText.substring(0, oldText.indexOf(lightTip))
                    mScanView?.getScanBoxView()?.setTipText(newText)
                }
            }
        }

        // 设置扫描结果回调
        remoteView?.setOnResultCallback { result ->
            //check result
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                // Only the first decoded value is used, and it is flagged as a camera result, so
                // any error toast shows immediately.
                onScanSuccess(result[0].originalValue, false)
            }
        }

        // 加载 remoteView
        remoteView?.onCreate(savedInstanceState)

        // Attached full-size inside rim; this runs once, because onStart calls initRemoteView only
        // on the first grant.
        binding.rim.addView(remoteView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Guards initRemoteView so that onStart, which runs again each time the activity returns to
     * the foreground, never builds a second RemoteView.
     */
    private var isPermissionGranted: Boolean = false
    override fun onStart() {
        super.onStart()
        // The request runs on every onStart, so permission is checked again after the user comes
        // back from settings.
        PermissionManager.requestPermissionExplain(
            this, "android.permission.CAMERA",
            getString(R.string.ui_common_get_camera_permission),
            getString(R.string.ui_common_camera_permission_description),
            granted = {
                //首次授权时才初始化扫描控件
                if(!isPermissionGranted){
                    // Passing null means RemoteView.onCreate never receives saved instance state.
                    initRemoteView(null)
                }
                isPermissionGranted = true
                isPaused = false
                onPermissionGranted()
                mScanView?.onStartScan()
            },
            denied = {
                //拒绝了才会走
                showLackPermissionsDialog()
                stopScan()
            },
            deniedValidity = { ctx, permission ->
                PermissionManager.jumpSettingPageDialog(ctx, permission)
            }
        )
        // remoteView stays null until the first grant creates it, so this forwards onStart only
        // once the view exists.
        remoteView?.onStart()
    }

    private var isPaused = false

    /**
     * The dialog cannot be cancelled, so the user has to press the single acknowledge button to
     * dismiss it.
     */
    private fun showLackPermissionsDialog() {
        TipDialog.builder(mContext)
            .title(getString(R.string.ui_main_lack_permissions))
            .content(getString(R.string.ui_main_coupon_camera))
            .selects(ThemeBtnBean(R.string.ui_main_networkoptimization_know))
            .cancelable(false)
            .click { dialog, which ->
                when (which) {
                    R.string.ui_main_networkoptimization_know -> {
                        dialog.dismiss()
                    }
                }
            }
            .build().show()
    }

    /**
     * Forwards the bind type, scene and referer. The bundle holds the scanned IMEI and password
     * when called from onScanSuccess, and is absent when called from the manual button.
     */
    private fun gotoBindActivityAndFinish(bundle: Bundle? = null){
        val bindNav = TheRouter.build((BaseApplication.instance.routeManager as MyRouteManager).getManualBindingActivity())
            .withInt("bind_device_type", bindDeviceType)
            .withString("bind_scene_type", bindSceneType)
            .withString("view_referrer", referer)
        if(bundle != null){
            bindNav.withBundle("scanResult", bundle)
        }

        bindNav.navigation()
        finish()
    }

    private fun gotoTwoInOneAndFinish(activationCodeBean: ActivationCodeBean? = null){
        // Bind type 4 routes to the device eSIM download screen; any other value routes to the
        // two-in-one SIM screen.
        val path = if (bindDeviceType == 4){
            (BaseApplication.instance.routeManager as MyRouteManager).deviceDownloadEsimAndActive
        }else{
            (BaseApplication.instance.routeManager as MyRouteManager).otaSimTwoInOneActivity
        }
        val intent =  TheRouter.build(path)
            .withBoolean("has_confirmation_code", false)
            .withString("sim_iccid", mIccid)
            .withString("device_imei", mImei)
        if(activationCodeBean != null) {
            intent.withParcelable("activation_code_data", activationCodeBean)
        }
        // For type 4 this activity stays open until onActivityResult sees RESULT_OK; otherwise it
        // finishes right after navigating.
        if (bindDeviceType == 4) {
            intent.navigation(this, REQUEST_CODE)
        } else {
            intent.navigation()
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes only on a successful result for REQUEST_CODE; a cancelled target leaves the
        // user on the scanner.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * hasConfirmationCode is false from the manual button and true when a scanned activation
     * string has "1" as its fifth field.
     */
    private fun gotoManualActivationCodeAndFinish(hasConfirmationCode: Boolean,
                                          activationCodeBean: ActivationCodeBean?){
        val intent = TheRouter.build((BaseApplication.instance.routeManager as MyRouteManager).getOtaSimManualActivationCodeActivity())
            .withBoolean("has_confirmation_code", hasConfirmationCode)
            .withInt("bind_device_type", bindDeviceType)
            .withString("device_imei", mImei)
            .withString("sim_iccid", mIccid)
        if(activationCodeBean != null) {
            intent.withParcelable("activation_code_data", activationCodeBean)
        }

        if (bindDeviceType == 4) {
            intent.navigation(this, REQUEST_CODE)
        } else {
            intent.navigation()
            finish()
        }
    }

    /**
     * isPaused and the scan state are updated before super.onStop, and the scan view and
     * RemoteView are stopped after it.
     */
    override fun onStop() {
        isPaused = true
        if(isScanning) {
            stopScan()
        }
        super.onStop()
        mScanView?.onStopScan()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    /**
     * RemoteView needs each lifecycle event forwarded to it; these calls do nothing while
     * remoteView is still null.
     */
    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    /**
     * isPhoto only delays the invalid-code toast; both camera and picked-image results take the
     * same routing path.
     */
    private fun onScanSuccess(mPScanResult: String?, isPhoto:Boolean) {
        ULog.i("-->onScanSuccess() result: $mPScanResult")
        if (mPScanResult != null) {
            // All routing, toasts and navigation run on the UI thread.
            runOnUiThread {
                ULog.i("-->onScanQRCodeSuccess()_result: $mPScanResult")
                val bundle = Bundle()
                val intent = Intent()

                val isEsimQRCode = scanType == "ESIM_QR"
                if(isEsimQRCode){
                    // For example, "A$B$C$D$1" splits into five fields. Field 0 must contain the
                    // view model's AC_FORMAT and field 1 must be non-empty.
                    val params = mPScanResult.split("$")
                    ULog.i("-->onScanQRCodeSuccess ESIM QR size=${params.size}")
                    if(params.isNotEmpty() && params[0].contains(viewModel?.AC_FORMAT?:"") && params.size >= 2 && params[1].isNotEmpty()){
                        // With a fifth field equal to "1", fields 1 and 2 go to manual entry with
                        // a confirmation code. Any other valid string passes only the raw text to
                        // the two-in-one flow.
                        if(params.size >= 5 && params[4] == "1"){
                            gotoManualActivationCodeAndFinish(true, ActivationCodeBean(params[1], params[2], mPScanResult))
                        }else {
                            gotoTwoInOneAndFinish(ActivationCodeBean(rawData = mPScanResult))
                        }
                        return@runOnUiThread
                    }
                    // Throttle example: a failure at t=1000 ms is reported. A second failure at
                    // 2500 ms is inside the 2000 ms window and is ignored entirely, including the
                    // restart. A failure at 3000 ms is reported again.
                    val now = System.currentTimeMillis()
                    if(now - lastToastTime >= SCAN_ERROR_INTERVAL){
                        vibrate()
                        if(isPhoto) {
                            // For picked images the toast waits 500 ms before showing.
                            lifecycleScope.launch {
                                delay(500L)
                                withContext(Dispatchers.Main) {
                                    showToast(R.string.ui_common_invalid_qr)
                                }
                            }
                        }else{
                            showToast(R.string.ui_common_invalid_qr)
                        }
                        reStartCamera()
                        lastToastTime = now
                    }
                    return@runOnUiThread
                }
                //check imei
                val imeiP = viewModel?.getImei(mPScanResult)
                if(!imeiP?.get(0).isNullOrEmpty() && !imeiP?.get(1).isNullOrEmpty()){
                    bundle.putString("SCANR_ESULT_IMEI", imeiP?.get(0))
                    bundle.putString("SCANR_ESULT_PWD", imeiP?.get(1))
                    intent.putExtra("scanResult", bundle)
                    gotoBindActivityAndFinish(bundle)
                }else{
                    // check recharge
                    val recharge = viewModel?.getRecharge(mPScanResult)
                    // The checks run in a fixed order, so a code matching several formats takes
                    // the first branch that applies.
                    if (!recharge.isNullOrEmpty()) {
                        gotoRechargeCardActivity(recharge)
                        return@runOnUiThread
                    }
                    //check iccid
                    val scanResult = mPScanResult
                    if (viewModel?.isIccid(scanResult) == true) {
                        bundle.putString("scan_result_iccid", mPScanResult)
                        gotoOtaSimBindActivity(bundle)
                        return@runOnUiThread
                    }
                    //check ACCEPT_FAMILY jump url
                    val urlParams = viewModel?.getUrlParams(scanResult)
                    val shareIMEI = urlParams?.get("shareImei")
                    if(urlParams != null && !shareIMEI.isNullOrEmpty()) {
                        viewModel?.jump2FamilyInvitation(scanResult, urlParams)
                        finish()
                        return@runOnUiThread
                    }
                    //not is imei,show tip
                    val now = System.currentTimeMillis()
                    if(now - lastToastTime >= SCAN_ERROR_INTERVAL) {
                        if(isPhoto) {
                            lifecycleScope.launch {
                                delay(500L)
                                withContext(Dispatchers.Main) {
                                    showToast(R.string.ui_common_invalid_qr)
                                }
                            }
                        }else{
                            showToast(R.string.ui_common_invalid_qr)
                        }
                        vibrate()
                        reStartCamera()
                        lastToastTime = now
                    }
                }
            }
        }
    }

    private fun gotoRechargeCardActivity(recharge: String){
        TheRouter.build(BaseApplication.instance.routeManager.rechargeCardActivity)
            .withString("recharge_data", recharge).navigation()
        finish()
    }

    private fun gotoOtaSimBindActivity(bundle: Bundle){
        TheRouter.build((BaseApplication.instance.routeManager as MyRouteManager).getOtaSimManualBindingActivity())
            .withBundle("scan_result", bundle)
            .withString("view_referrer", referer)
            .navigation()
        finish()
    }

    private var mTextureView: APTextureView? = null
    private var mScanView: MyScanView? = null
    private var remoteView: RemoteView? = null
    private var isScanning: Boolean = false

    private var mScreenWidth = 0
    private var mScreenHeight = 0


    /**
     * Vibrates for 200 ms as feedback for an invalid code.
     */
    private fun vibrate(){
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }
    /**
     * stopScan runs on the IO dispatcher, then after 500 ms startScan runs on the main thread.
     */
    private fun reStartCamera(){
        lifecycleScope.launch (Dispatchers.IO){
            stopScan()
            delay(500)
            launch (Dispatchers.Main){
                startScan()
            }
        }
    }
    //check permission granted
    private fun onPermissionGranted() {
        startScan()
    }

    private fun startScan(){

    }

    private fun stopScan(){

    }

    companion object{
        /**
         * Minimum gap in ms between two invalid-code reactions in onScanSuccess.
         */
        val SCAN_ERROR_INTERVAL = 2000L
        /**
         * Used to start the eSIM screens for type 4 and matched again in onActivityResult.
         */
        val REQUEST_CODE = 0x101
    }

    private fun openChooseImageFile(){
        // Restricts the picker to images only.
        LaunchPhotoPickerHelper.launchPhotoPicker(mPickMultipleMedia, ActivityResultContracts.PickVisualMedia.ImageOnly)
    }

    /**
     * Shows a non-cancellable dialog. Cancel only dismisses it, while confirm dismisses it and
     * then runs onConfirm.
     */
    fun showPermissionDialog(activity: Activity, onConfirm: () -> Unit) {
        val dialogLayout = View.inflate(activity, R.layout.comm_dialog_photo_permission, null)
        val dialog = CustomDialogBuilder(activity)
            .customView(dialogLayout)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()

        dialogLayout.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialogLayout.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Decodes the chosen image in photo mode and routes the first value through onScanSuccess with
     * isPhoto true. An image without a code produces no feedback.
     */
    private fun handleChooseFile(uri: Uri?){
        if(uri == null){
            ULog.d("handleChooseFile:uri is null")
            return
        }
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            val result = ScanUtil.decodeWithBitmap(
                this,
                bitmap,
                HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()
            )
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(result[0].originalValue)) {
                onScanSuccess(result[0].originalValue, true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun doBusiness() {
    }

    override fun initData() {
    }
}
