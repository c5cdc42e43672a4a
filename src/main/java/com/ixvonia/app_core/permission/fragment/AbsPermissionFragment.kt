/*
 * Runs a single permission request inside a fragment that is added to android.R.id.content and
 * then removes itself. Callers set the request type with withType before show, because onCreate
 * reads it when the add transaction executes. Type 1 hands the runtime permission request to a
 * subclass, type 2 opens the write-settings screen and type 3 opens the overlay screen. Results
 * come back through onRequestPermissionsResult or onActivityResult, which remove the fragment. The
 * settings results reach subclasses from onDestroyView, and the remaining lifecycle overrides
 * forward events to an analytics tracker.
 */
package com.ixvonia.app_core.permission.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.ixvonia.app_core.permission.PermissionHelper
import com.ixvonia.app_core.permission.utils.PermissionUtils
import java.lang.ref.WeakReference

abstract class AbsPermissionFragment : Fragment() {
    /**
     * Weak so the fragment does not hold the activity alive; set by show, or by dismiss if show
     * never ran.
     */
    protected var mActivityRef: WeakReference<FragmentActivity>? = null
    /**
     * -1 means no pending request; onDestroyView resets it to -1 so the settings callback fires at
     * most once.
     */
    private var mRequestType: Int = -1

    fun withType(requestType: Int) :AbsPermissionFragment{
        mRequestType = requestType
        return this
    }
    // 优先使用传进来的activity，反之使用TopActivity
    fun show(activity: FragmentActivity?) {
        // If neither the argument nor the reflected top activity is available, get() returns null
        // and the fragment is never added.
        mActivityRef = WeakReference(activity ?: PermissionUtils.getTopActivityByReflect())
        mActivityRef?.get()?.let {
            // commit is asynchronous, so onCreate and the request run later, when the transaction
            // executes.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, this).commit()
        }
    }

    fun dismiss() {
        // Without a prior show, removal goes through the reflected top activity, which may not be
        // the one hosting this fragment.
        if (mActivityRef == null) mActivityRef = WeakReference(PermissionUtils.getTopActivityByReflect())
        mActivityRef?.get()?.let {
            it.supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failing subclass request, or a settings screen that cannot be started
        // (startActivityForResult throws ActivityNotFoundException), removes the fragment instead
        // of leaving it attached.
        try {
            handlerRequestByType(mRequestType)
        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
        }
    }

    // 1: 危险权限, 2: 修改系统设置, 3: 悬浮窗
    private fun handlerRequestByType(requestType: Int) {
        // For example, type 2 opens the write-settings screen with request code 2; an unknown type
        // only removes the fragment.
        when (requestType) {
            1 -> {
                handlerRequestPermission()
            }
            2 -> {
                startWriteSettingsActivity(requestType)
            }
            3 -> {
                startOverlayPermissionActivity(requestType)
            }
            else -> {
                dismiss()
            }
        }
    }

    private fun startWriteSettingsActivity(requestType: Int) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package URI opens the settings entry for the package name returned by
        // PermissionHelper.
        intent.data = Uri.parse("package:" + PermissionHelper.getPackageName())
        startActivityForResult(intent, requestType)
    }

    private fun startOverlayPermissionActivity(requestType: Int) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.data = Uri.parse("package:" + PermissionHelper.getPackageName())
        startActivityForResult(intent, requestType)
    }

    // 申请危险权限 回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // requestCode and the arrays are ignored, so the subclass must check the grant state
        // itself after removal is scheduled.
        dismiss()
        handlerRequestPermissionResult()
    }

    // 申请特殊权限 回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only removal happens here; the type 2 and 3 outcome is read from onDestroyView, not from
        // resultCode.
        dismiss()
    }

    override fun onDestroyView() {
        // Types 1 and unknown types reach handlerRequestCallback too, where they do nothing.
        if (mRequestType!=-1){
            handlerRequestCallback(mRequestType)
            mRequestType = -1
        }
        super.onDestroyView()
    }

    private fun handlerRequestCallback(requestType: Int) {
        when (requestType) {
            2 -> {
                handlerWriteSetResult()
            }
            3 -> {
                handlerDrawOverlaysResult()
            }
            else -> {
            }
        }
    }

    /**
     * Must start the runtime permission request; onCreate calls it for type 1.
     */
    abstract fun handlerRequestPermission()
    abstract fun handlerRequestPermissionResult()
    abstract fun handlerWriteSetResult()
    abstract fun handlerDrawOverlaysResult()

    // 埋点统计
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
