/*
 * Opens a bottom sheet that lists sales packages and reports the user's choice through the dismiss
 * callback. The dialog spans the full screen width and half its height. It hosts a
 * ServicePackageAdapter, and that adapter's mSelectedIndex is read when confirm is pressed. Cancel
 * reports -1 instead, while closing by back or by an outside touch reports nothing, since only the
 * two buttons call the callback.
 */
package com.ixvonia.ui.tracker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.data.sales.SalesBean
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.tracker.ui.adapter.service_package.ServicePackageAdapter
import com.lanrotor.lansatra.R

class ServicePackageDialog(
    context: Context,
    list: List<SalesBean> = ArrayList(),
    dismiss: ((position: Int) -> Unit)? = null
) : Dialog(context, R.style.dialog_default) {

    private val mServicePackageAdapter: ServicePackageAdapter

    init {
        setContentView(R.layout.dialog_service_package_upgrade)
        window?.attributes?.apply {
            width = (ScreenUtils.getScreenWidth() * 1f).toInt()
        }
        window?.attributes?.apply {
            height = (ScreenUtils.getScreenHeight() * 0.5f).toInt()
        }
        window?.setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The adapter is kept in a field so the confirm handler can read the current selection.
        mServicePackageAdapter = ServicePackageAdapter(list)
        val linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(com.ixvonia.connect.R.id.rv_package).layoutManager = linearLayoutManager
        // Both buttons share one handler passed to ClickUtils.applyGlobalDebouncing; it calls the
        // callback before closing the dialog, then reports the click to analytics.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                findViewById<AppCompatTextView>(com.ixvonia.connect.R.id.tv_cancel),
                findViewById<AppCompatTextView>(com.ixvonia.connect.R.id.tv_confirm)
            )
        ) {
            when(it.id) {
                R.id.tv_cancel -> {
                    dismiss?.invoke(-1)
                    this.dismiss()
                }
                R.id.tv_confirm -> {
                    dismiss?.invoke(mServicePackageAdapter.mSelectedIndex)
                    this.dismiss()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<RecyclerView>(com.ixvonia.connect.R.id.rv_package).adapter = mServicePackageAdapter
    }
}
