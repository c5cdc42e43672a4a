/*
 * Runs a camera scan screen whose handling of decoded text depends on the "scan_type" extra.
 * RECHARGE and COUPON hand the raw text back to the caller as an activity result, OTA_SIM forwards
 * a short code to a manual binding screen, and DEVICE extracts imei and pwd and opens the device
 * binding screen. initView reads the intent extras into fields and sets up the views. onStart asks
 * for camera permission, and on the first grant initRemoteView builds the RemoteView and wires its
 * callbacks into onScanSuccess. That method then finishes the screen with a result, navigates away
 * and finishes, or calls reStartCamera when the input is rejected.
 */
package com.ixvonia.ui.main.common

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import cn.bingoogolapple.qrcode.core.CameraPreview

import com.huawei.hms.hmsscankit.RemoteView
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.UriParseUtil
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.constants.IntentCode
import com.ixvonia.ui.common.databinding.MainActivityCommonNewScanBinding
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.route.MyRouteManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PermissionManager
import com.ixvonia.ui.main.common.widget.APTextureView
import com.ixvonia.ui.main.common.widget.MyScanView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewBaseQRScanActivity2 : CommonActivity() {
    /**
     * Fallback used in initView when the scan_type extra is null or empty.
     */
    val defaultType = "DEVICE"

    val binding: MainActivityCommonNewScanBinding by lazy { MainActivityCommonNewScanBinding.inflate(layoutInflater) }

    /**
     * Stays null until camera permission is first granted, and every lifecycle forwarder uses a
     * safe call, so those calls do nothing before that.
     */
    private var remoteView: RemoteView? = null

    private var isPaused = false
    /**
     * Guards initRemoteView so that a later onStart, such as after returning from the background,
     * does not add a second RemoteView to binding.rim.
     */
    private var isPermissionGranted = false

    private var viewModel: BaseQRScanBindViewModel ?= null

    /**
     * Read from the intent once and passed on unchanged to the binding screens.
     */
    private var bindDeviceType = 0
    private var bindSceneType: String? = null

    private var mScreenWidth = 0
    private var mScreenHeight = 0
    /**
     * Size in dp; initRemoteView multiplies it by the display density to get pixels.
     */
    private val SCAN_FRAME_SIZE = 240

    private var mScanView: MyScanView? = null

    private var mTextureView: APTextureView? = null
    private var cameraPreview: CameraPreview? = null

    private var isScanning = false
    private var referer: String? = null
    /**
     * Time of the last invalid-code toast, compared against SCAN_ERROR_INTERVAL to throttle
     * repeats.
     */
    private var lastToastTime = 0L

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        // Keeps the instance in viewModel so initView and onScanSuccess can write and read
        // curScanType through it.
        viewModel = ViewModelProviders.of(this)[BaseQRScanBindViewModel::class.java]
        return viewModel as BaseQRScanBindViewModel
    }

    override fun initView(savedInstanceState: Bundle?, v: View?) {
        bindDeviceType = intent.getIntExtra(
            "bind_device_type",
            0
        )
        bindSceneType = intent.getStringExtra("bind_scene_type")
        // A null or empty extra becomes "DEVICE". An unknown value matches no branch below, so the
        // views keep their layout defaults and onScanSuccess ignores every result.
        val type = intent.getStringExtra("scan_type").let { if (it.isNullOrEmpty()) defaultType else it }
        referer = intent.getStringExtra("view_referrer")
        mTextureView = findViewById(R.id.surface_view)
        mScanView = findViewById<MyScanView>(R.id.scan_view)
        // onScanSuccess branches on this value, so it has to be set before any scan result
        // arrives.
        viewModel?.curScanType = type
        when (type) {
            "RECHARGE" -> {
                setHeadline(R.string.ui_main_recharge_card_scanQR)
                binding.btBind.visibility = View.GONE
                binding.llTip.visibility = View.GONE
                mScanView?.getScanBoxView()?.setTipText(getString(R.string.ui_main_scanQR_tip1))
            }

            "COUPON" -> {
                binding.btBind.visibility = View.GONE
                binding.llTip.visibility = View.GONE
                setHeadline(R.string.ui_main_coupon_scanQR)
                mScanView?.getScanBoxView()?.setTipText(getString(R.string.ui_main_scanQR_tip1))
            }

            "DEVICE" -> {
                binding.btBind.visibility = View.VISIBLE
                binding.llTip.visibility = View.VISIBLE
                setHeadline(R.string.ui_main_home_bind_device)
                mScanView?.getScanBoxView()?.setTipText(getString(R.string.ui_main_scanQR_common_tip))

                // Moves llTip below the scan box, because the tip is visible in this mode.
                setTipMargin()
            }

            "OTA_SIM" -> {

                binding.btBind.visibility = View.VISIBLE
                binding.llTip.visibility = View.GONE
                setHeadline(R.string.ui_common_add_ota_sim_card)
                binding.btBind.text = getString(R.string.ui_common_manually_add)
                mScanView?.getScanBoxView()?.setBarCodeTipText(getString(R.string.ui_main_scan_bar_tip))
                mScanView?.getScanBoxView()?.setBarcode(true)
                // The barcode box is 80% of the screen width, so a 1080 px screen gives 864 px.
                mScanView?.getScanBoxView()?.rectWidth = (ScreenUtils.getScreenWidth() * 0.8f).toInt()

                setTipMargin()
            }
        }
        // The debounced button opens the OTA SIM manual screen in OTA_SIM mode and the plain
        // manual binding screen otherwise, in both cases without any scan data.
        ClickUtils.applySingleDebouncing(binding.btBind) {
            if (viewModel?.curScanType == "OTA_SIM") {

                val navigator =
                    TheRouter.build((BaseApplication.getInstance().routeManager as MyRouteManager).otaSimManualBindingActivity)
                navigator.withInt("bind_device_type", bindDeviceType)
                    .withString("view_referrer", referer)
                navigator.navigation()
                finish()
            } else {
                gotoBindActivityAndFinish()
            }

        }

        // Opens the guide web page with type 1 and the scene type, then closes the scanner.
        ClickUtils.applySingleDebouncing(binding.llTip) {
            TheRouter.build(BaseApplication.getInstance().routeManager.deviceGuideWebActivity)
                .withInt("INTENT_KEY_TYPE", 1)
                .withString("bind_scene_type", bindSceneType)
                .navigation()
            finish()
        }
    }


    private fun initRemoteView(savedInstanceState: Bundle?) {
        val density = Utils.getApp().resources.displayMetrics.density
        mScreenWidth = Utils.getApp().resources.displayMetrics.widthPixels
        mScreenHeight = Utils.getApp().resources.displayMetrics.heightPixels

        // For example, 240 dp at density 3.0 gives a 720 px square.
        val scanFrameSize = (SCAN_FRAME_SIZE * density).toInt()

        // 例设置识别区域，若不配置则默认为全屏识别
        val rect = Rect()
        // Centers the square on the screen: 1080x2340 px with a 720 px frame gives left 180, right
        // 900, top 810, bottom 1530.
        rect.left = mScreenWidth / 2 - scanFrameSize / 2
        rect.right = mScreenWidth / 2 + scanFrameSize / 2
        rect.top = mScreenHeight / 2 - scanFrameSize / 2
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2

        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setFormat(8191).build()
        // Appends tip3 to the current tip when the light callback reports visible and strips it
        // when not. The contains check stops repeated visible events from appending it twice.
        // Removal keeps only the text before its first occurrence.
        remoteView?.setOnLightVisibleCallback { visible ->
            val tipText = mScanView?.getScanBoxView()?.getTipText() ?: ""
            val tip = getString(R.string.ui_main_scanQR_tip3)
            if(visible) {
                if(! tipText.contains(tip)) {
                    mScanView?.getScanBoxView()?.setTipText(tipText + tip)
                }
            } else {
                if(tipText.contains(tip)) {
                    mScanView?.getScanBoxView()?.setTipText(tipText.substring(0, tipText.indexOf(tip)))
                }
            }
        }

        // 设置接收扫码结果的回调
        remoteView?.setOnResultCallback { results ->
            //扫码结果回调
            if (results != null && results.isNotEmpty() && results[0] != null && !TextUtils.isEmpty(
                    results[0].originalValue
                )
            ) {
                // Only the first result is used. A null or empty list, a null first entry, or an
                // empty value is dropped without restarting anything.
                onScanSuccess(results[0].originalValue)
            }
        }
        // 启动相机预览布局具体参考开发指南
        remoteView?.onCreate(savedInstanceState)
        // 加载布局
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The view fills binding.rim, while the bounding box above still limits recognition to the
        // centered square.
        binding.rim.addView(remoteView, params)
    }

    /**
     * A null result is ignored. runOnUiThread makes the body run on the main thread, whichever
     * thread delivers the result.
     */
    private fun onScanSuccess(scanResult: String?) {
        ULog.i("-->onScanSuccess() result: $scanResult")
        if (scanResult != null) {
            runOnUiThread {
                val deviceCodeBundle = Bundle()
                val resultIntent = Intent()
                // COUPON and RECHARGE behave the same: they return the raw text under "scanResult"
                // with SCAN_RESULT_CODE and leave through back().
                if ("COUPON" == viewModel?.curScanType) {
                    resultIntent.putExtra("scanResult", scanResult)
                    this@NewBaseQRScanActivity2.setResult(
                        IntentCode.Scan.SCAN_RESULT_CODE,
                        resultIntent
                    )
                    back()
                    return@runOnUiThread
                } else if ("RECHARGE" == viewModel?.curScanType) {
                    resultIntent.putExtra("scanResult", scanResult)
                    this@NewBaseQRScanActivity2.setResult(
                        IntentCode.Scan.SCAN_RESULT_CODE,
                        resultIntent
                    )
                    back()
                    return@runOnUiThread
                } else if ("OTA_SIM" == viewModel?.curScanType) {
                    // The result is set before validation, so it is already in place even when the
                    // code is rejected and the scan restarts.
                    resultIntent.putExtra("scanResult", scanResult)
                    this@NewBaseQRScanActivity2.setResult(
                        IntentCode.Scan.SCAN_RESULT_CODE,
                        resultIntent
                    )
                    if(scanResult?.isEmpty() == true) {
                        reStartCamera()
                        return@runOnUiThread
                    }
                    // Codes longer than 25 characters are rejected: a 26-character string restarts
                    // the scan, while a 20-character one is passed on as scan_result_iccid.
                    if(scanResult.length > 25) {
                        reStartCamera()
                        return@runOnUiThread
                    }
                    deviceCodeBundle.putString("scan_result_iccid", scanResult)
                    gotoOtaSimBindActivity(deviceCodeBundle)
                    return@runOnUiThread
                } else if ("DEVICE" == (viewModel?.curScanType ?: "")) {
                    var imei: String? = ""
                    var pwd: String? = ""
                    if (null != scanResult) {
                        // Only the "imei" and "pwd" keys are read from the parsed map. If "imei"
                        // is missing, imei stays "" and the scan counts as invalid below.
                        val params: Map<String, String> = UriParseUtil.URLRequest(scanResult)
                        for ((key, value) in params) {
                            if (key == "imei") {
                                imei = value
                                ULog.d("onActivityResult imei =$value ")
                            }
                            if (key == "pwd") {
                                pwd = value
                                ULog.d("onActivityResult pwd =$value ")
                            }
                        }
                        // These keys are spelled exactly as the binding screen is expected to read
                        // them.
                        deviceCodeBundle.putString(
                            "SCANR_ESULT_IMEI",
                            imei
                        )
                        deviceCodeBundle.putString(
                            "SCANR_ESULT_PWD",
                            pwd
                        )
                        resultIntent.putExtra("scanResult", deviceCodeBundle)
                    }
                    // Every invalid scan restarts the camera, but the toast and vibration fire at
                    // most once per SCAN_ERROR_INTERVAL. With failures at 0, 1500 and 2100 ms,
                    // only the first and third produce a toast.
                    if (TextUtils.isEmpty(scanResult) || TextUtils.isEmpty(imei)) {
                        val current = System.currentTimeMillis()
                        if (current - lastToastTime >= SCAN_ERROR_INTERVAL) {
                            showToast(R.string.ui_common_invalid_qr)
                            vibrate()
                            lastToastTime = current
                        }
                        reStartCamera()
                    } else {
                        // A valid DEVICE code forwards the imei/pwd bundle and closes the scanner.
                        gotoBindActivityAndFinish(deviceCodeBundle)
                    }
                }
            }
        }
    }

    /**
     * Changes only the top margin of llTip. It reuses the existing params when they are already
     * margin params and otherwise wraps them in new ones.
     */
    private fun setTipMargin() {
        val params: ViewGroup.MarginLayoutParams =
            if (binding.llTip.layoutParams is ViewGroup.MarginLayoutParams) {
                binding.llTip.layoutParams as ViewGroup.MarginLayoutParams
            } else {
                ViewGroup.MarginLayoutParams(binding.llTip.layoutParams)
            }
        val bottomHeight = (binding.scanView.getScanBoxView()?.toolbarHeight ?: 0)
        val top = (binding.scanView.getScanBoxView()?.topOffset ?: 0)
        val height = (binding.scanView.getScanBoxView()?.rectHeight ?: 0)
        val tipHeight = (binding.scanView.getScanBoxView()?.tipTextSl?.height ?: 0)

        // If rectHeight is 0, the top becomes 350 dp plus the tip height. Otherwise, with toolbar
        // 160, topOffset 200, rectHeight 600 and tip 50, it is 80 + 200 + 600 + 50 = 930 px. With
        // no scan box view, every term falls back to 0.
        params.setMargins(
            params.leftMargin,
            (if (binding.scanView.getScanBoxView()?.rectHeight == 0) {
                SizeUtils.dp2px(350f)
            } else {
                bottomHeight / 2 + top + height
            }) + tipHeight,
            params.rightMargin,
            params.bottomMargin
        )

        binding.llTip.layoutParams = params
    }

    /**
     * 跳转至绑定按钮
     */
    private fun gotoOtaSimBindActivity(deviceCodeBundle: Bundle) {
        // Sends the scanned code under "scan_result" together with the referer. Unlike the button
        // path, it passes no bind_device_type.
        val navigator =
            TheRouter.build((BaseApplication.getInstance().routeManager as MyRouteManager).otaSimManualBindingActivity)
                .withBundle("scan_result", deviceCodeBundle)
                .withString("view_referrer", referer)
        navigator.navigation()
        finish()
    }

    /**
     * 跳转至绑定按钮
     */
    private fun gotoBindActivityAndFinish(deviceCodeBundle: Bundle? = null) {

        // The bundle is attached under "scanResult" only when one is given, so the button path
        // opens the screen with no scan data.
        val navigator =
            TheRouter.build((BaseApplication.getInstance().routeManager as MyRouteManager).manualBindingActivity)
                .withInt("bind_device_type", bindDeviceType)
                .withString("bind_scene_type", bindSceneType)
        if (deviceCodeBundle != null) {
            navigator.withBundle("scanResult", deviceCodeBundle)
        }
        navigator.navigation()
        finish()
    }


    override fun onStart() {
        super.onStart()
        // The callbacks run in this order of meaning: granted, denied (shows the explanation
        // dialog), and a third that offers to open the app settings page.
        PermissionManager.requestPermissionExplain(
            this,
            Manifest.permission.CAMERA,
            getString(R.string.ui_common_get_camera_permission),
            getString(R.string.ui_common_camera_permission_description),
            {
                // Only the first grant builds the RemoteView. Later grants just clear isPaused and
                // start scanning again.
                if(! isPermissionGranted) {
                    initRemoteView(null)
                }
                isPermissionGranted = true
                isPaused = false
                onPermissionGranted()
            }, {
                //permission lack
                showLackPermissionsDialog()
            }, { activity, permission ->
                PermissionManager.jumpSettingPageDialog(
                    activity,
                    permission
                )
            }
        )
        // Runs after the permission request has been issued; if the view has not been created yet,
        // the safe call does nothing.
        remoteView?.onStart()
    }

    private fun showLackPermissionsDialog() {
        // The dialog cannot be cancelled by touching outside, and only its single button dismisses
        // it. The activity stays open behind it.
        TipDialog.builder(mContext)
            .title(getString(R.string.ui_main_lack_permissions))
            .content(getString(R.string.ui_main_coupon_camera))
            .selects(ThemeBtnBean(R.string.ui_main_networkoptimization_know))
            .cancelable(false)
            .click { tipDialog, i ->
                if (i == R.string.ui_main_networkoptimization_know) {
                    tipDialog.dismiss()
                }
            }
            .build()
            .show()
    }

    private fun vibrate() {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(200)
    }

    /**
     * Calls stopScan on the IO dispatcher, waits 500 ms, then calls startScan on the main thread.
     * Because it runs in lifecycleScope, the pending start is cancelled if the activity is
     * destroyed during the delay.
     */
    private fun reStartCamera(){
        lifecycleScope.launch(Dispatchers.IO) {
            stopScan()
            delay(500)
            launch(Dispatchers.Main) {
                startScan()
            }
        }
    }

    private fun onPermissionGranted() {
        startScan()
    }

    internal fun startScan() {
    }

    private fun stopScan() {
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        // isPaused is set before stopScan runs, and stopScan is only called while isScanning is
        // true.
        isPaused = true
        if (isScanning) {
            stopScan()
        }
        super.onStop()
        remoteView?.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun doBusiness() {

    }

    override fun initData() {
    }

    companion object {
        /**
         * Minimum gap, in milliseconds, between two invalid-code toasts in DEVICE mode.
         */
        val SCAN_ERROR_INTERVAL = 2000L
    }
}
