/*
 * Builds a screen-wide dialog anchored to the bottom whose title, custom body, cancel behaviour
 * and button handling all come from optional constructor arguments. A null argument keeps the
 * default from the layout or style, and all setup runs once in init. The confirm and close views
 * report true or false to one callback. That callback must dismiss the dialog itself, because
 * neither listener does.
 */
package com.ixvonia.ui.main.good_list.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.MainDialogFilterTipBinding
import com.ixvonia.sdk.utils.ScreenUtils
import com.lanrotor.lansatra.R

class FilterTipDialog(
    context: Context,
    title: String? = null,
    titleGravity: Int? = null,
    titleTypeface: Int? = null,
    customView: View? = null,
    click: (((dialog: FilterTipDialog, result: Boolean)->Unit))? = null,
    canceledOnTouchOutside: Boolean? = null,
    cancelable: Boolean? = null,
    dismiss: (()->Unit)? = null
) : Dialog(context, R.style.dialog_default) {
    /**
     * Inflated on first access, which is the setContentView call in init.
     */
    private val binding by lazy { MainDialogFilterTipBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        window?.attributes?.apply {
            width = (0.1f * 10 * ScreenUtils.getScreenWidth()).toInt() // 宽度与屏幕同宽
        }
        window?.setGravity(Gravity.BOTTOM)

        if (title != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
            // The typeface applies only when a title is given, while gravity below is set
            // regardless.
            if (titleTypeface != null) {
                binding.tvTitle.setTypeface(null, titleTypeface)
            }
        }

        if (titleGravity != null) {
            binding.tvTitle.gravity = titleGravity
        }

        customView?.let {
            binding.flCustom.visibility = View.VISIBLE
            binding.flCustom.addView(customView)
        }

        if (canceledOnTouchOutside != null) {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }

        // Runs after setCanceledOnTouchOutside, which turns cancelable on when passed true, so a
        // false here still decides the final state.
        if (cancelable != null) {
            setCancelable(cancelable)
        }

        if (dismiss != null) {
            setOnDismissListener { dismiss.invoke() }
        }

        // Without a callback neither view gets a listener, so the dialog closes only by back press
        // or outside touch, if those are allowed.
        if (click != null) {
            binding.tvConfirm.setOnClickListener { view ->
                click.invoke(this, true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            binding.ivClose.setOnClickListener { view ->
                click.invoke(this, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
