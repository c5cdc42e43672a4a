/*
 * Builds the tracker screens' dialogs: a Dialog subclass that sizes its window and pins it to the
 * bottom of the screen, plus companion factory functions that inflate a view binding, fill in its
 * texts, wire its buttons to caller callbacks and return the dialog. None of the factories calls
 * show(), so the caller shows the returned dialog. In most click handlers the dialog is dismissed
 * first, then the caller's callback runs, then the click is reported through
 * SensorsDataAutoTrackHelper.trackViewOnClick. Factories pick R.style.TrackerDialog by default or
 * R.style.TrackerDialog_Bottom for the picker sheets, and the cancelable flag governs both
 * back-press and outside-touch cancelling.
 */
package com.ixvonia.ui_tracker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.SelectDeviceBean
import com.ixvonia.ui_tracker.databinding.DialogTrackerConfirmBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerPoiErrorBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerSelLocalModelBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerSelMapBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerSelTrackModeBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerSelectDevicesBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerShareDevicePositionBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerStopSearchBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerTrianingQuestionBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerWarnConfirmBinding
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerSelectDeviceAdapter

/**
 * Only the secondary constructors and the factories below can create an instance, because the
 * primary constructor that takes an explicit theme is private.
 */
class TrackerDialog private constructor(context: Context, view: View, theme: Int) : Dialog(context, theme) {

    // View
    constructor(context: Context, view: View) : this(context, view, R.style.TrackerDialog) {
        // The primary constructor's init block has already run by this point, so this sets the
        // same full-width, wrap-height size again and leaves the bottom gravity from init in
        // place.
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = (WindowManager.LayoutParams.MATCH_PARENT)
            layoutParams.height = (WindowManager.LayoutParams.WRAP_CONTENT)
            it.attributes = layoutParams
        }
    }

    // View 自定义宽度 高度
    constructor(context: Context, view: View, width: Int, height: Int) : this(context, view, R.style.TrackerDialog) {
        // Runs after init, so it overrides init's size while keeping its bottom gravity. Values
        // above zero are used directly as window pixels, and zero or negative values become
        // WRAP_CONTENT. For example, width 600 and height 0 give a 600 px wide window that wraps
        // its height. Passing MATCH_PARENT (-1) also falls into the wrap branch.
        window?.let {
            val layoutParams = it.attributes
            if (width > 0) {
                layoutParams.width = (width)
            } else {
                layoutParams.width = (WindowManager.LayoutParams.WRAP_CONTENT)
            }
            if (height > 0) {
                layoutParams.height = (height)
            } else {
                layoutParams.height = (WindowManager.LayoutParams.WRAP_CONTENT)
            }
            it.attributes = layoutParams
        }
    }

    // View 自定义宽度 高度
    constructor(context: Context, view: View, theme: Int, width: Int, height: Int) : this(context, view, theme) {
        // Has the same sizing rule as the width/height constructor, but lets the caller choose the
        // theme too. Any non-positive width or height becomes WRAP_CONTENT.
        window?.let {
            val layoutParams = it.attributes
            if (width > 0) {
                layoutParams.width = (width)
            } else {
                layoutParams.width = (WindowManager.LayoutParams.WRAP_CONTENT)
            }
            if (height > 0) {
                layoutParams.height = (height)
            } else {
                layoutParams.height = (WindowManager.LayoutParams.WRAP_CONTENT)
            }
            it.attributes = layoutParams
        }

    }

    /**
     * Runs for every constructor before its own body. The content view is set here first, and the
     * window defaults to full width, wrap height, anchored to the bottom edge.
     */
    init {
        setContentView(view)
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = (WindowManager.LayoutParams.MATCH_PARENT)
            layoutParams.height = (WindowManager.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.BOTTOM
            it.attributes = layoutParams
        }
    }

    companion object {

        /**
         * A two-button confirm dialog. The right button's listener is required and the left one's
         * is optional. A null or empty title hides the title view entirely instead of showing a
         * blank line.
         */
        fun confirm(context: Context,
                    title: String? = null,
                    content: String?,
                    leftBtnText: String?,
                    rightBtnText: String?,
                    cancelable: Boolean,
                    leftClickListener: View.OnClickListener?,
                    onClickListener: View.OnClickListener): TrackerDialog {
            val viewBinding = DialogTrackerConfirmBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)
            // TextUtils.isEmpty treats null and "" the same, so either one hides the title.
            if (TextUtils.isEmpty(title)) {
                viewBinding.tvTitle.visibility = (View.GONE)
            } else {
                viewBinding.tvTitle.visibility = (View.VISIBLE)
                viewBinding.tvTitle.text = (title)
            }
            viewBinding.tvContent.text = (content)
            viewBinding.tvCancel.text = (leftBtnText)
            viewBinding.tvCancel.setOnClickListener {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does not stack on top of this one.
                dialog.dismiss()
                leftClickListener?.onClick(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            viewBinding.tvEnsure.text = (rightBtnText)
            viewBinding.tvEnsure.setOnClickListener {
                dialog.dismiss()
                onClickListener.onClick(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        /**
         * Reuses the confirm layout with the cancel button hidden, leaving one full-width action.
         */
        fun singleConfirm(context: Context,
                          title: String? = null,
                          content: String?,
                          btnText: String?,
                          cancelable: Boolean,
                          onClickListener: View.OnClickListener): TrackerDialog {
            val viewBinding = DialogTrackerConfirmBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)
            if (TextUtils.isEmpty(title)) {
                viewBinding.tvTitle.visibility = (View.GONE)
            } else {
                viewBinding.tvTitle.visibility = (View.VISIBLE)
                viewBinding.tvTitle.text = (title)
            }
            viewBinding.tvContent.text = (content)
            viewBinding.tvCancel.visibility = (View.GONE)
            viewBinding.tvEnsure.text = (btnText)
            // The cast needs tvEnsure's parent to be a LinearLayout, otherwise it throws
            // ClassCastException. The start margin is zeroed because it only made sense as a gap
            // next to the now-hidden cancel button.
            val ensureParams = viewBinding.tvEnsure.layoutParams as LinearLayout.LayoutParams
            ensureParams.marginStart = (0)
            viewBinding.tvEnsure.layoutParams = ensureParams
            viewBinding.tvEnsure.setOnClickListener {
                dialog.dismiss()
                onClickListener.onClick(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        /**
         * Has a single acknowledge button with no callback. Outside touches cancel it, and
         * back-press keeps the Dialog default because setCancelable is not called here.
         */
        fun getPoiError(context: Context): TrackerDialog {
            val viewBinding = DialogTrackerPoiErrorBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root)
            dialog.setCanceledOnTouchOutside(true)
            viewBinding.tvEnsure.setOnClickListener {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        //停止搜索弹窗
        fun stopSearchDialog(
            context: Context,
            content: CharSequence?,
            onCancelClickListener: View.OnClickListener,
            onContinueClickListener: View.OnClickListener
        ): TrackerDialog {
            // Cannot be dismissed by back or outside touch, so the user has to choose one of the
            // two buttons.
            val viewBinding = DialogTrackerStopSearchBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root, R.style.TrackerDialog_Bottom)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            viewBinding.tvContent.text = (content)
            // tvEnsure resumes the search through onContinueClickListener, while tvEndSearch below
            // routes to onCancelClickListener.
            viewBinding.tvEnsure.setOnClickListener {
                dialog.dismiss()
                onContinueClickListener.onClick(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The end-search button goes through the ClickUtils debouncer, unlike tvEnsure, which
            // uses a plain listener.
            ClickUtils.applySingleDebouncing(viewBinding.tvEndSearch) {
                dialog.dismiss()
                onCancelClickListener.onClick(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        // 选择定位模式
        fun selLocateModeDialog(context: Context, cancelable: Boolean, mapSelCallback: (type: Int) -> Unit): TrackerDialog {
            // The callback receives 2 for the high-precision row and 1 for the normal row.
            val viewBinding = DialogTrackerSelLocalModelBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root, R.style.TrackerDialog_Bottom)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)
            ClickUtils.applySingleDebouncing(arrayOf<View>(viewBinding.clHighPrecisionPosition, viewBinding.clNormalPosition)) {
                // Choosing high precision leaves the dialog open, so the callback, or its caller,
                // has to dismiss it. Choosing normal dismisses it right after the callback.
                if (it.id == R.id.cl_high_precision_position) {
                    mapSelCallback.invoke(2)
                } else {
                    mapSelCallback.invoke(1)
                    dialog.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        // 选择轨迹模式
        interface OnSelectTrackModeCallback {
            fun onSelectMapCallback() // 进入历史轨迹

            fun onSelectRealTimeTrackCallback() // 实时轨迹
            fun onCancelCallback()
        }

        /**
         * The callback is nullable. With null, each button still dismisses the dialog and records
         * the click, but nothing else happens.
         */
        fun selTrackModeDialog(context: Context, cancelable: Boolean, callback: OnSelectTrackModeCallback?): TrackerDialog {
            val viewBinding = DialogTrackerSelTrackModeBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root, R.style.TrackerDialog_Bottom)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)
            ClickUtils.applySingleDebouncing(arrayOf<View>(viewBinding.tvCancel, viewBinding.tvMap, viewBinding.tvTrace)) {
                // Views are matched by identity against the binding's fields, so a view outside
                // these three would only dismiss the dialog.
                if (it == viewBinding.tvMap) {  // 打开历史轨迹
                    callback?.onSelectMapCallback()
                } else if (it == viewBinding.tvTrace) {  //实时轨迹
                    callback?.onSelectRealTimeTrackCallback()
                } else if (it == viewBinding.tvCancel) {
                    callback?.onCancelCallback()
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        /**
         * The share codes handed to shareDialog's callback, one for each share target row.
         */
        const val SHARE_TO_WE_CHAT = 1

        const val SHARE_TO_FACEBOOK = 2

        const val SHARE_TO_TWITTER = 3;

        // 分享地理位置
        fun shareDialog(context: Context, shareCallback: (type: Int) -> Unit): TrackerDialog {
            val viewBinding = DialogTrackerShareDevicePositionBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root, R.style.TrackerDialog_Bottom)
            dialog.setCanceledOnTouchOutside(true)
            ClickUtils.applySingleDebouncing(arrayOf<View>(viewBinding.ivClose, viewBinding.tvWechat, viewBinding.tvFacebook, viewBinding.tvTwitter)) {
                if (it == viewBinding.tvWechat) {
                    shareCallback.invoke(SHARE_TO_WE_CHAT)
                } else if (it == viewBinding.tvFacebook) {
                    shareCallback.invoke(SHARE_TO_FACEBOOK)
                } else if (it == viewBinding.tvTwitter) {
                    shareCallback.invoke(SHARE_TO_TWITTER)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        /**
         * 地图选择弹窗
         */
        // 谷歌地图
        const val GOOGLE_MAP = 1

        // 百度地图
        const val BAI_DU_MAP = 2
        /**
         * Hands GOOGLE_MAP or BAI_DU_MAP to the callback. The cancel row dismisses the dialog
         * without calling it.
         */
        fun selMapDialog(context: Context, mapSelCallback: (type: Int) -> Unit): TrackerDialog {
            val viewBinding = DialogTrackerSelMapBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root, R.style.TrackerDialog_Bottom)
            dialog.setCanceledOnTouchOutside(true)
            ClickUtils.applySingleDebouncing(arrayOf<View>(viewBinding.gyCancel, viewBinding.gyGoogle, viewBinding.gyBaidu)) {
                if (it == viewBinding.gyGoogle) {
                    mapSelCallback.invoke(GOOGLE_MAP)
                } else if (it == viewBinding.gyBaidu) {
                    mapSelCallback.invoke(BAI_DU_MAP)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        /**
         * A multi-select device list. When ensure is tapped, the callback gets the chosen
         * DeviceBeans in list order, and cancel returns nothing.
         */
        fun selectDevicesDialog(
            context: Context, devices: MutableList<DeviceBean>,
            currentImei: String,
            onSelectCallback: (devices: MutableList<DeviceBean>) -> Unit
        ): TrackerDialog {
            val viewBinding = DialogTrackerSelectDevicesBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root, R.style.TrackerDialog_Bottom)
            dialog.setCanceledOnTouchOutside(true)
            viewBinding.rvSelectDevices.layoutManager = LinearLayoutManager(context)
            val selectedDevices = mutableListOf<SelectDeviceBean>()
            // Adds a first row that carries no device. The ensure handler filters it out by its
            // null deviceBean, so it never reaches the callback.
            selectedDevices.add(SelectDeviceBean(null))
            devices.forEach {
                // The device whose imei equals currentImei starts out selected. With devices A
                // (imei "1") and B (imei "2") and currentImei "2", the rows are [no-device, A
                // unselected, B selected].
                selectedDevices.add(SelectDeviceBean(it, currentImei == it.imei))
            }
            viewBinding.rvSelectDevices.adapter =
                TrackerSelectDeviceAdapter(selectedDevices)
            ClickUtils.applySingleDebouncing(arrayOf<View>(viewBinding.tvCancel, viewBinding.tvEnsure)) {
                if (it == viewBinding.tvEnsure) {
                    // Gathers only the rows that are marked selected and carry a device. In the
                    // example above, with nothing changed, this gives [B]. An empty devices list
                    // always gives an empty result.
                    val temp = mutableListOf<DeviceBean>()
                    selectedDevices.forEach { sel ->
                        val cur = sel.deviceBean
                        if (sel.selected && cur != null) {
                            temp.add(cur)
                        }
                    }
                    onSelectCallback.invoke(temp)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        /**
         * A one-button notice that cannot be cancelled by default. Its listener is optional and
         * runs after the dismiss.
         */
        fun trainingQuestion(context: Context,
                             title: String? = null,
                             content: String?,
                             cancelable: Boolean = false,
                             onClickListener: View.OnClickListener?): TrackerDialog {
            val viewBinding = DialogTrackerTrianingQuestionBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)
            // Uses the same empty-title rule as confirm, so a null or "" title removes the title
            // view.
            if (TextUtils.isEmpty(title)) {
                viewBinding.tvTitle.visibility = (View.GONE)
            } else {
                viewBinding.tvTitle.visibility = (View.VISIBLE)
                viewBinding.tvTitle.text = (title)
            }
            viewBinding.tvContent.text = (content)
            viewBinding.tvKnow.setOnClickListener {
                dialog.dismiss()
                onClickListener?.onClick(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

        /**
         * Uses the same flow and parameters as confirm, but inflates the warning layout.
         */
        fun warnConfirm(context: Context,
                        title: String? = null,
                        content: String?,
                        leftBtnText: String?,
                        rightBtnText: String?,
                        cancelable: Boolean,
                        leftClickListener: View.OnClickListener?,
                        onClickListener: View.OnClickListener): TrackerDialog {
            val viewBinding = DialogTrackerWarnConfirmBinding.inflate(LayoutInflater.from(context))
            val dialog = TrackerDialog(context, viewBinding.root)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)
            if (TextUtils.isEmpty(title)) {
                viewBinding.tvTitle.visibility = View.GONE
            } else {
                viewBinding.tvTitle.visibility = View.VISIBLE
                viewBinding.tvTitle.text = title
            }
            viewBinding.tvContent.text = content
            viewBinding.tvCancel.text = leftBtnText
            // The left button closes the dialog whether or not leftClickListener is given, and
            // then calls it if it is present.
            viewBinding.tvCancel.setOnClickListener {
                dialog.dismiss()
                leftClickListener?.onClick(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            viewBinding.tvEnsure.text = rightBtnText
            // The right button always calls onClickListener after the dismiss and before the click
            // is recorded.
            viewBinding.tvEnsure.setOnClickListener {
                dialog.dismiss()
                onClickListener.onClick(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            return dialog
        }

    }

}
