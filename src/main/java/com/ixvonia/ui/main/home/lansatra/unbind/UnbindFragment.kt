/*
 * Handles the card shown while no device is bound. Tapping tv_bind asks for the camera permission
 * and, once it is granted, opens the scan screen through ARouter. Tapping ll_network opens the
 * device detail screen. Both clicks are debounced through ClickUtils.applySingleDebouncing and are
 * reported to Sensors Data after their handler code runs. A refused permission brings up a dialog
 * listing what is missing. onActivityResult reads an IMEI and a password from a scan result bundle
 * but only logs them.
 */
package com.ixvonia.ui.main.home.lansatra.unbind

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixvonia.log.ULog
import com.ixvonia.sdk.permission.PermissionUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.main.R

class UnbindFragment : BaseFragment() {
    /**
     * onActivityResult reads the scan bundle only when the request code equals this value, 0.
     */
    val BIND_REQUEST_CODE = 0
    private var viewModel: UnbindViewModel? = null


    override fun bindLayout(): Int {
        return R.layout.main_fragment_lansatra_unbind
    }

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(UnbindViewModel::class.java)
        return viewModel
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // requireView throws if the fragment's view has not been created yet, so initView must run
        // after the layout is attached.
        val tvToBind: TextView = requireView().findViewById(R.id.tv_bind)
        ClickUtils.applySingleDebouncing(
            tvToBind,
            object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // The loading indicator is dismissed in both permission callbacks, so either
                    // outcome clears it.
                    showLoading()
                    PermissionUtils.requestPermissions(context, arrayOf<String>(Manifest.permission.CAMERA),
                        object : PermissionUtils.PermissionCallback {
                            override fun onPermissionSuccess(grantPermissions: List<String>) {
                                dismissLoading()
                                ARouter.getInstance().build(MyApplication.getInstance().myRouteManager.commonScanActivity)
                                    .navigation()
                            }
                            override fun onPermissionFail(grantPermissions: List<String>) {
                                dismissLoading()
                                showLackPermissionsDialog(grantPermissions)
                            }
                        })
                    // This runs once requestPermissions returns, whatever the permission outcome
                    // turns out to be.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        val llMore = requireView().findViewById<LinearLayout>(R.id.ll_network)
        ClickUtils.applySingleDebouncing(
            llMore,
            object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    ARouter.getInstance()
                        .build(MyApplication.getInstance().routeManager.deviceDetailActivity)
                        .navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
    }
    /**
     * Builds one line per permission. Only CAMERA maps to a label, but every entry except the last
     * still adds a newline. For example, CAMERA followed by another permission gives the camera
     * text and a trailing break.
     */
    fun showLackPermissionsDialog(requestPermissions:List<String>) {
        var permissionText = StringBuilder()
        for (i in requestPermissions.indices) {
            var permission = requestPermissions[i]
            when (permission) {
                Manifest.permission.CAMERA -> permissionText.append(resources.getString(
                    R.string.ui_main_coupon_camera
                ))
            }
            if (i != requestPermissions.size - 1) {
                permissionText.append("\n")
            }
        }
        // If the fragment has no activity, the builder chain yields null and the dialog is never
        // shown.
        var dialog = getActivity()?.let { TipDialog.builder(it) }
            ?.title(resources.getString(R.string.ui_main_lack_permissions))
            ?.content(permissionText.toString())
            ?.selects(ThemeBtnBean(R.string.ui_main_networkoptimization_know))
            ?.cancelable(false)
            ?.click { dialog, which ->
                if (which == R.string.ui_main_networkoptimization_know) {
                    dialog.dismiss()
                }
            }?.build()
        dialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ULog.d("onActivityResult init,data = $data")
        // Without an Intent there is nothing to read, so only the entry log is written.
        if (data == null) {
            return
        }
        if (requestCode == BIND_REQUEST_CODE) {
            val bundle = data.getBundleExtra("scanResult")
            // This local shadows the Intent parameter from here on and holds the IMEI string, or
            // null when the bundle or key is missing.
            val data = bundle?.getString("SCANR_ESULT_IMEI")
            val pwd = bundle?.getString("SCANR_ESULT_PWD")
            // the password itself is never written to the log
            ULog.d("onActivityResult data = $data,pwd =${if (pwd.isNullOrEmpty()) pwd else "***"}")
        }
    }

    /**
     * No observers are registered, so this fragment does not react to any view model data.
     */
    override fun doBusiness() {
    }


}
