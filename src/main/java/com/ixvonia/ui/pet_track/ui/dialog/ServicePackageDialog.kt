/*
 * Shows a bottom-anchored sheet that lists SalesBean entries and reports the user's choice through
 * the optional callback. Cancel reports -1 and confirm reports the adapter's mSelectedIndex; both
 * then close the dialog. All wiring happens in the constructor, so the dialog can be shown as soon
 * as it is built.
 */
package com.ixvonia.ui.pet_track.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.R
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui_tracker.ui.adapter.service_package.ServicePackageAdapter

class ServicePackageDialog(
    context: Context,
    list: MutableList<SalesBean> = ArrayList(),
    dismiss: ((Int) -> Unit)? = null
) : Dialog(context, R.style.dialog_default) {
    private val mServicePackageAdapter: ServicePackageAdapter

    init {
        setContentView(R.layout.dialog_service_package_upgrade)
        // The width factor of 1.0 fills the screen width and the height takes half the screen; for
        // example, a 2000 px tall screen gives a 1000 px dialog.
        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 1.0F).toInt()
        window?.attributes?.height = (ScreenUtils.getScreenHeight() * 0.5F).toInt()
        window?.setGravity(Gravity.BOTTOM)
        // Closing by an outside touch or the back key skips the callback, because only the two
        // buttons invoke it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        mServicePackageAdapter = ServicePackageAdapter(list)
        val linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_package).layoutManager = linearLayoutManager
        // Both buttons share one handler that branches on the clicked view's id.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                findViewById<AppCompatTextView>(R.id.tv_cancel),
                findViewById<AppCompatTextView>(R.id.tv_confirm)
            )
        ) { view ->
            when (view.id) {
                R.id.tv_cancel -> {
                    dismiss?.run {
                        // -1 marks cancellation and cannot clash with a list position, which
                        // starts at 0.
                        invoke(-1)
                    }
                    // The callback runs before the dialog is dismissed, while the dialog is still
                    // showing.
                    this@ServicePackageDialog.dismiss()
                }

                R.id.tv_confirm -> {
                    dismiss?.run {
                        // The index is read at click time, so it reflects whatever the adapter
                        // holds after the user's latest selection.
                        invoke(mServicePackageAdapter.mSelectedIndex)
                    }
                    this@ServicePackageDialog.dismiss()
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_package).adapter = mServicePackageAdapter
    }
}
