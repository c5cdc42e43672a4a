/*
 * A full-width dialog anchored at the bottom of the screen offers two ways to bind a device:
 * scanning a code or choosing by model. The init block inflates the binding, settles the bind
 * type, picks title texts from isNeedTitle and attaches debounced click handlers. Each option
 * navigates through TheRouter with the bind type and scene type as extras, then dismisses the
 * dialog.
 */
package com.ixvonia.ui_tracker.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogTrackerAddDeviceBinding

/**
 * sceneType is passed unchanged to both routes, while referrer reaches only the scan route.
 */
class TrackerAddDeviceDialog(
    mContext:Activity,
    isNeedTitle: Boolean? = null,
    sceneType: String? =null,//埋点参数
    var bindDeviceType: Int? = null,
    var referrer: String?=null//埋点参数-来源页面
):Dialog(mContext,R.style.dialog_default){
    /**
     * Inflation waits until init first reads this in setContentView, so every view exists before
     * handlers are attached.
     */
    private val binding: DialogTrackerAddDeviceBinding by lazy { DialogTrackerAddDeviceBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        val width = ScreenUtils.getScreenWidth()
        window?.attributes?.width = width
        window?.setGravity(Gravity.BOTTOM)
        setCancelable(true)

        ULog.d("AddDeviceDialog","mContext=$mContext")

        // Default the bind type from whether a title choice was given
        if(bindDeviceType==null){
            // For example, isNeedTitle false with no bind type gives 1, and null gives 2.
            bindDeviceType = if(isNeedTitle == null) 2 else 1
        }

        binding.tvSubtitle.visibility = View.GONE
        // A null isNeedTitle takes the else branch, and the subtitle shows only when it is true.
        when(isNeedTitle){
            true->{
                binding.tvSubtitle.visibility = View.VISIBLE
                binding.tvSubtitle.text = mContext.getText(R.string.ui_common_select_the_binding_device_type)
                binding.tvTitle.text = mContext.getText(R.string.ui_common_redemption_will_be_successful_after_this_binding)
                setMarginBottom(binding.tvTitle, SizeUtils.dp2px(0f))
            }
            false->{
                binding.tvTitle.text = mContext.getText(R.string.ui_common_home_bind_device)
            }else->{
                binding.tvTitle.text = mContext.getText(R.string.ui_common_add_a_device)
            }
        }


        ClickUtils.applySingleDebouncing(binding.llBindByScan){
            TheRouter.build(BaseApplication.getInstance().routeManager.getUniversalScanActivity())
                .withBoolean("NEED_MANUAL_BIND",true)
                .withString("view_referrer", referrer)
                .withInt("bind_device_type",bindDeviceType!!)
                .withString("bind_scene_type", sceneType)
                .navigation()
            dismiss()
        }
        ClickUtils.applySingleDebouncing(binding.llBindByModel){
            TheRouter.build(BaseApplication.getInstance().routeManager.getDeviceGuideWebActivity())
                .withInt("INTENT_KEY_TYPE", 1)
                .withInt("bind_device_type",bindDeviceType!!)
                .withString("bind_scene_type", sceneType)
                .navigation()
            dismiss()
        }
        ClickUtils.applySingleDebouncing(binding.tvCancel){
            dismiss()
        }
    }

    private fun setMarginBottom(view: View, bottom: Int) {
        // This cast throws a ClassCastException if the view's parent supplies params without
        // margins.
        val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.setMargins(
            marginParams.leftMargin,
            marginParams.topMargin,
            marginParams.rightMargin,
            bottom
        )
        // Assigning the params back requests a new layout, which applies the margin.
        view.layoutParams = marginParams
    }

}
