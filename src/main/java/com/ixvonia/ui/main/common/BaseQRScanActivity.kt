/*
 * Runs a camera scanning screen whose mode comes from the "scan_type" intent extra: DEVICE (the
 * default), OTA_SIM, RECHARGE or COUPON. initView reads the extras and sets up the scan box,
 * headline and buttons for that mode. onStart asks for camera permission, and only a granted
 * request starts the camera and spotting. Each decoded string arrives in onScanQRCodeSuccess,
 * which either returns it to the caller, routes to a binding screen and finishes, or rejects it
 * and resumes spotting after a delay. isStartCamera is set by the permission callback and read by
 * onStop and onDestroy, so the camera is released only if it was started.
 */
package com.ixvonia.ui.main.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders

import cn.bingoogolapple.qrcode.core.CameraPreview
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.UriParseUtil
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.constants.IntentCode
import com.ixvonia.ui.common.databinding.MainActivityCommonScanBinding
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.route.MyRouteManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PermissionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BaseQRScanActivity : CommonActivity(), QRCodeView.Delegate {

    //摄像头是否已启动
    private var isStartCamera = false
    /**
     * Inflated on first access; bindingLayout hands its root to the base class, so the
     * findViewById lookups and the binding fields refer to the same views.
     */
    val binding: MainActivityCommonScanBinding by lazy {
        MainActivityCommonScanBinding.inflate(layoutInflater)
    }
    /**
     * Set in bindViewModel; its curScanType decides the branch taken in onScanQRCodeSuccess and in
     * the bind button handler.
     */
    private var viewModel: BaseQRScanBindViewModel? = null
    private var mZXingView: ZXingView? = null
    private var cameraPreview: CameraPreview? = null
    /**
     * Time in milliseconds of the last invalid-code toast; together with SCAN_ERROR_INTERVAL it
     * limits the toast and vibration to once per 2000 ms.
     */
    private var lastToastTime = 0L

    /**
     * These three extras are only passed on to the screens this activity routes to.
     */
    private var bindDeviceType = 0
    private var bindSceneType: String? = null
    private var referer: String? = null

    val defaultType = "DEVICE"

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(BaseQRScanBindViewModel::class.java)
        return viewModel
    }

    override fun initData() {

    }

    override fun doBusiness() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        bindDeviceType = intent.getIntExtra("bind_device_type", 0)
        bindSceneType = intent.getStringExtra("bind_scene_type")
        val scanType = intent.getStringExtra("scan_type")
        referer = intent.getStringExtra("view_referrer")
        // With no extra or an empty one, "DEVICE" is used. Any other unlisted value matches no
        // branch below, and no branch in onScanQRCodeSuccess either.
        val type = if (scanType.isNullOrEmpty()) defaultType else scanType
        mZXingView = findViewById(R.id.zxingview)
        cameraPreview = mZXingView?.findViewById(R.id.bgaqrcode_camera_preview)
        // The preview stays hidden until the permission callback in onStart starts the camera.
        cameraPreview?.isVisible = false
        mZXingView!!.setDelegate(this)
        viewModel?.curScanType = type
        when (type) {
            "OTA_SIM" -> {
                binding.btBind.isVisible = true
                binding.llTip.isVisible = false
                setHeadline(R.string.ui_common_add_ota_sim_card)
                binding.btBind.text = getString(R.string.ui_common_manually_add)
                // OTA_SIM switches the box to barcode mode with a width of 80% of the screen, for
                // example 864 px on a 1080 px wide screen.
                mZXingView?.scanBoxView?.setBarCodeTipText(getString(R.string.ui_main_scan_bar_tip))
                mZXingView?.scanBoxView?.setIsBarcode(true)
                mZXingView?.scanBoxView?.rectWidth = (ScreenUtils.getScreenWidth() * 0.8F).toInt()
                // Called after the scan box is set up, because the tip row is placed from the
                // box's size.
                setTipMargin()
            }
            "RECHARGE" -> {
                setHeadline(R.string.ui_main_home_bind_device)
                binding.btBind.isVisible = false
                binding.llTip.isVisible = false
                mZXingView?.scanBoxView?.setTipText(getString(R.string.ui_main_scanQR_common_tip))
            }
            "COUPON" -> {
                binding.btBind.isVisible = false
                binding.llTip.isVisible = false
                setHeadline(R.string.ui_main_coupon_scanQR)
                mZXingView?.scanBoxView?.setTipText(getString(R.string.ui_main_scanQR_tip2))
            }
            "DEVICE" -> {
                binding.btBind.isVisible = true
                binding.llTip.isVisible = true
                setHeadline(R.string.ui_main_home_bind_device)
                mZXingView?.scanBoxView?.setTipText(getString(R.string.ui_main_scanQR_common_tip))
                setTipMargin()
            }
        }
        // Debounced. In OTA_SIM mode the button opens manual SIM entry. Otherwise it opens manual
        // binding with no scan bundle. Both paths finish this screen.
        ClickUtils.applySingleDebouncing(binding.btBind) { view ->
            if (viewModel?.curScanType == "OTA_SIM") {
                TheRouter.build((BaseApplication.getInstance().routeManager as MyRouteManager).otaSimManualBindingActivity)
                    .withInt("bind_device_type", bindDeviceType)
                    .withString("view_referrer", referer)
                    .navigation()
                finish()
            } else {
                gotoBindActivityAndFinish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The tip row opens the device guide page with bind_scene_type, then closes the scanner.
        ClickUtils.applySingleDebouncing(binding.llTip) { view ->
            TheRouter.build(BaseApplication.getInstance().routeManager.deviceGuideWebActivity)
                .withInt("INTENT_KEY_TYPE", 1)
                .withString("bind_scene_type", bindSceneType)
                .navigation()
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Moves llTip to sit below the scan box and its tip text. Left, right and bottom margins are
     * kept, and the params are wrapped as MarginLayoutParams when they are of another type.
     */
    private fun setTipMargin() {
        val layoutParams = binding.llTip.layoutParams
        val margin =
            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else ViewGroup.MarginLayoutParams(
                layoutParams
            )
        val toolbarHeight = binding.zxingview.scanBoxView?.toolbarHeight?:0
        val topOffset = binding.zxingview.scanBoxView?.topOffset?:0
        val rectHeight = binding.zxingview.scanBoxView?.rectHeight?: 0
        val textHeight = binding.zxingview.scanBoxView?.tipTextSl?.height?: 0
        val left = margin.leftMargin
        // A box height of 0 means the box is not yet sized, so a fixed 350 dp is used. A null
        // scanBoxView does not equal 0, so it takes the second branch with every term 0.
        val top = if (binding.zxingview.scanBoxView?.rectHeight == 0) {
            SizeUtils.dp2px(350f)
        } else {
            // For example, toolbarHeight 100, topOffset 200, rectHeight 600 and a 40 px text give
            // a top margin of 50 + 200 + 600 + 40 = 890.
            toolbarHeight / 2 + topOffset + rectHeight
        }
        margin.setMargins(left, top + textHeight, margin.rightMargin, margin.bottomMargin)
        binding.llTip.layoutParams = margin
    }

    override fun onScanQRCodeSuccess(result: String?) {
        ULog.i("-->onScanQRCodeSuccess()_result: $result")
        val bundle = Bundle()
        val intent = Intent()
        // COUPON and RECHARGE return the raw string as "scanResult" with SCAN_RESULT_CODE, then
        // leave through back().
        if ("COUPON" == viewModel?.curScanType) {
            intent.putExtra("scanResult", result)
            setResult(IntentCode.Scan.SCAN_RESULT_CODE, intent)
            back()
        } else if ("RECHARGE" == viewModel?.curScanType) {
            intent.putExtra("scanResult", result)
            setResult(IntentCode.Scan.SCAN_RESULT_CODE, intent)
            back()
        } else if ("OTA_SIM" == viewModel?.curScanType) {
            // The result code is set before validation, so it is already in place even when the
            // value is rejected below.
            intent.putExtra("scanResult", result)
            setResult(IntentCode.Scan.SCAN_RESULT_CODE, intent)
            if (result.isNullOrEmpty()) {
                reStartCamera()
                return
            }
            // Values longer than 25 characters are rejected. A 20-character value passes, while a
            // 26-character value resumes spotting.
            if (result.length > 25) {
                reStartCamera()
                return
            }
            bundle.putString("scan_result_iccid", result)
            gotoOtaSimBindActivity(bundle)
        } else if ("DEVICE" == viewModel?.curScanType) {
            // The scan is read as URL query parameters. Only the "imei" and "pwd" keys are kept,
            // and the password is logged masked.
            var imei = ""
            if (result != null) {
                var pwd = ""
                UriParseUtil.URLRequest(result).forEach {
                    if (it.key == "imei") {
                        imei = it.value
                        ULog.d("onActivityResult imei =" + it.value + " ")
                    }
                    if (it.key == "pwd") {
                        pwd = it.value
                        ULog.d("onActivityResult pwd =****** ")
                    }
                }
                bundle.putString("SCANR_ESULT_IMEI", imei)
                bundle.putString("SCANR_ESULT_PWD", pwd)
                intent.putExtra("scanResult", bundle)
            }
            // An empty result, or one with no "imei" parameter, is rejected. The screen stays
            // open, and spotting resumes after 500 ms.
            if (TextUtils.isEmpty(result) || TextUtils.isEmpty(imei)) {
                reStartCamera()
                val curTime = System.currentTimeMillis()
                // Repeated bad scans within 2000 ms still restart spotting, but they stay silent.
                if ((curTime - lastToastTime) >= SCAN_ERROR_INTERVAL) {
                    showToast(R.string.ui_common_invalid_qr)
                    vibrate()
                    lastToastTime = curTime
                }
            } else {
                // The imei/pwd bundle goes to manual binding under "scanResult".
                gotoBindActivityAndFinish(bundle)
            }
        }
    }

    private fun gotoOtaSimBindActivity(bundle: Bundle) {
        TheRouter.build((BaseApplication.getInstance().routeManager as MyRouteManager).otaSimManualBindingActivity)
            .withBundle("scan_result", bundle)
            .withString("view_referrer", referer)
            .navigation()
        finish()
    }

    /**
     * Without a bundle, as from the bind button, manual binding opens empty. With one, the scanned
     * values are passed along.
     */
    private fun gotoBindActivityAndFinish(bundle: Bundle? = null) {
        TheRouter.build((BaseApplication.getInstance().routeManager as MyRouteManager).manualBindingActivity)
            .withInt("bind_device_type", bindDeviceType)
            .withString("bind_scene_type", bindSceneType)
            .apply {
                if (bundle != null) withBundle("scanResult", bundle)
            }
            .navigation()
        finish()
    }

    /**
     * In the dark, the brightness hint is appended to the tip once; the contains check stops it
     * being added twice. When the light returns, the hint and everything after it are cut off, for
     * example "A"+hint becomes "A" again. The margin is recomputed because the text height
     * changes.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        if (mZXingView != null) {
            val tipText = mZXingView!!.scanBoxView.tipText!!
            val ambientBrightnessTip = getString(R.string.ui_main_scanQR_tip3)
            if (isDark) {
                if (!tipText.contains(ambientBrightnessTip)) {
                    mZXingView!!.scanBoxView.tipText = tipText + ambientBrightnessTip
                    setTipMargin()
                }
            } else {
                if (tipText.contains(ambientBrightnessTip)) {
                    val index = tipText.indexOf(ambientBrightnessTip)
                    mZXingView!!.scanBoxView.tipText = tipText.substring(0, index)
                    setTipMargin()
                }
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        ULog.i("-->onScanQRCodeOpenCameraError()_result: open camera error")
    }

    /**
     * Runs each time the screen becomes visible, so the camera starts again after onStop. The
     * first callback runs on grant, the second on refusal, and the third shows a dialog leading to
     * the settings page.
     */
    override fun onStart() {
        super.onStart()
        val permissionName = getString(R.string.ui_common_get_camera_permission)
        val permissionInfo = getString(R.string.ui_common_camera_permission_description)
        PermissionManager.requestPermissionExplain(
            this,
            Manifest.permission.CAMERA,
            permissionName,
            permissionInfo,
            {
                if (mZXingView != null) {
                    isStartCamera = true
                    mZXingView!!.startCamera()
                    cameraPreview?.isVisible = true
                    mZXingView!!.startSpotAndShowRect()
                }
            },
            {
                showLackPermissionsDialog()
            },
            { activity, permission ->
                PermissionManager.jumpSettingPageDialog(activity, permission)
            }
        )
    }

    /**
     * The dialog cannot be cancelled. Its only button dismisses it, and the scanner screen stays
     * open without a camera.
     */
    private fun showLackPermissionsDialog() {
        TipDialog.builder(mContext)
            .title(getString(R.string.ui_main_lack_permissions))
            .content(getString(R.string.ui_main_coupon_camera))
            .selects(ThemeBtnBean(R.string.ui_main_networkoptimization_know))
            .cancelable(false).click { dialog: TipDialog, index: Int ->
                when (index) {
                    R.string.ui_main_networkoptimization_know -> {
                        dialog.dismiss()
                    }
                }
            }.build().show()
    }

    override fun onStop() {
        // isStartCamera is not cleared here, so onDestroy still releases the view after a stop.
        if (isStartCamera && mZXingView != null) {
            mZXingView!!.stopCamera()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // The view is released only if the camera was started. The flag is then cleared so a
        // second pass does nothing.
        if (isStartCamera) {
            mZXingView?.onDestroy()
            isStartCamera = false
        }
        super.onDestroy()
    }

    private fun vibrate() {
        val vibrator: Vibrator =
            this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // One 200 ms pulse that goes with the invalid-code toast.
        vibrator.vibrate(200)
    }

    companion object {
        /**
         * Minimum gap in milliseconds between two invalid-scan toasts.
         */
        val SCAN_ERROR_INTERVAL = 2000L
    }

    /**
     * The camera keeps running, and only spotting is resumed. The call waits 500 ms on the IO
     * dispatcher, then switches to Main to touch the view. Being in lifecycleScope, it is
     * cancelled if the activity is destroyed before then.
     */
    private fun reStartCamera() {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            launch(Dispatchers.Main) {
                mZXingView?.startSpotAndShowRect()
            }
        }
    }
}
