/*
 * Shows a bottom dialog that lists sales packages in a RecyclerView. It spans the full screen
 * width and half the screen height. The confirm button reports the adapter's selected index
 * through the dismiss callback, and cancel reports -1. Both buttons then close the dialog.
 */
package com.ixvonia.ui_tracker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogServicePackageUpgradeBinding
import com.ixvonia.ui_tracker.ui.adapter.service_package.ServicePackageAdapter
import java.util.ArrayList

class ServicePackageDialog(
    context: Context,
    list: List<SalesBean> = ArrayList(),
    dismiss: ((Int) -> Unit)? = null
): Dialog(context, R.style.dialog_default) {

    /**
     * Lazy, so inflation uses the Dialog's layoutInflater the first time init touches it.
     */
    private val binding: DialogServicePackageUpgradeBinding by lazy {
        DialogServicePackageUpgradeBinding.inflate(layoutInflater)
    }

    private val mServicePackageAdapter: ServicePackageAdapter

    init {
        setContentView(binding.root)

        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 1f).toInt()

        // 计算屏幕高度的50%
        val heightPercentage = 0.5f
        // For example, a screen height of 2400 px gives 2400 × 0.5 = 1200 px; the width is the
        // full screen width, e.g. 1080 px.
        val dialogHeight = (ScreenUtils.getScreenHeight() * heightPercentage).toInt()
        window?.attributes?.height = dialogHeight
        window?.setGravity(Gravity.BOTTOM)

        // Closing by outside touch or back does not go through the click handler, so the callback
        // receives neither -1 nor an index.
        setCanceledOnTouchOutside(true) // 点击外部是否取消弹窗
        setCancelable(true) // 是否能取消

        mServicePackageAdapter = ServicePackageAdapter(list)

        val linearLayoutManager = LinearLayoutManager(context)
        binding.rvPackage.layoutManager = linearLayoutManager

        // Both buttons share one handler that branches on the view id; the callback always runs
        // before dismiss.
        ClickUtils.applyGlobalDebouncing(binding.tvCancel, binding.tvConfirm) {
            when(it.id) {
                R.id.tv_cancel -> {
                    dismiss?.invoke(-1)
                    this@ServicePackageDialog.dismiss()
                }
                R.id.tv_confirm -> {
                    // The reported value is whatever the adapter holds in mSelectedIndex at tap
                    // time, so the caller must map it back onto the same list.
                    dismiss?.invoke(mServicePackageAdapter.mSelectedIndex)
                    this@ServicePackageDialog.dismiss()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The layout manager is set first, and the adapter is attached only after the click
        // handlers are wired.
        binding.rvPackage.adapter = mServicePackageAdapter

    }
}
