/*
 * Shows a volume dialog for the device given by imei, filled first from the volume cached in
 * VolumeUtils and then from a property query to the device. showDialog keeps the dismissLoading
 * callback in the object so that the async device callbacks in initData and updateVolume can later
 * hide the loading indicator. Confirm passes the seek bar value to volumeCallBack and sends it to
 * the device on an IO coroutine. Success caches the value, and either outcome hides loading and
 * closes the dialog. Because dialog and dismissLoading are single fields, each showDialog call
 * replaces the ones from the previous call.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.SeekBar

import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogAdjustVolumeBinding
import com.ixvonia.ui_tracker.util.VolumeUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdjustVolumeDialog {

    /**
     * Holds the most recently created dialog, which is the one disMissionDialog dismisses.
     */
    private var dialog: CustomDialog? = null

    /**
     * Replaced on every showDialog call, so device callbacks that finish late hide the loading of
     * the latest caller.
     */
    private var dismissLoading: (() -> Unit)? = null

    private const val TAG = "AdjustVolumeDialog"

    fun showDialog(
        imei: String,
        context: Context,
        showLoading: () -> Unit,
        dismissLoading: () -> Unit,
        volumeCallBack: (Int) -> Unit
    ) {
        this.dismissLoading = dismissLoading
        showLoading()

        val binding by lazy { DialogAdjustVolumeBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_adjust_volume, null)) }
        dialog = CustomDialog(context, binding.root, false, false, {})
        with(binding) {
            // Shows the cached value at once, so the dialog has a value before the device answers;
            // initData replaces it later.
            sbAdjustVolume.progress = VolumeUtils.getVolume(imei)
            tvAdjustVolumeNumber.text = VolumeUtils.getVolume(imei).toString()
            tvCancelAdjust.setOnClickListener { disMissionDialog() }
            tvConfirmAdjust.setOnClickListener {
                // The network is checked before showLoading, so a refused request never leaves a
                // loading indicator showing.
                if (!NetworkUtil.isAvailableNetwork()) {
                    showToast(R.string.ui_common_error_network)
                    return@setOnClickListener
                }
                showLoading()

                // The caller gets the value before the device confirms it, and the call still
                // happens if the device later fails.
                volumeCallBack(sbAdjustVolume.progress)
                updateVolume(imei, sbAdjustVolume.progress)
            }
            sbAdjustVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // This also fires for progress set in code, such as by initData, whenever the
                    // value actually changes; 0 shows the closed icon and 5 shows the open one.
                    if (progress <= 0) {
                        ivAdjustVolume.setBackgroundResource(R.drawable.volume_close_fill)
                    } else {
                        ivAdjustVolume.setBackgroundResource(R.drawable.volume_open_fill)
                    }
                    tvAdjustVolumeNumber.text = "$progress"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }

            })
        }
        // The property query is asynchronous, so the dialog can appear before the device volume
        // arrives.
        initData(imei, binding)
        dialog?.show()
    }

    private fun initData(imei: String, binding: DialogAdjustVolumeBinding) {
        val device = ULife.getDevice(imei)
        // With no device, loading is hidden and the seek bar keeps the cached value.
        if (device == null) {
            dismissLoading?.invoke()
            return
        }
        device.getDeviceProps({
            val info = it?.propertyResponse?.info
            // Stays 0 when the property is missing, empty or not an integer: "7" gives 7, while
            // "abc" throws, is caught and leaves 0.
            var data = 0
            // property "30" holds the current device volume
            if (info != null && info.containsKey("30")) {
                val value = info["30"]?.toString()
                if (!TextUtils.isEmpty(value) && value != null) {
                    try {
                        data = value.toInt()
                    } catch (e: Exception) {
                    }
                }
            }
            // Posting to Dispatchers.Main runs dismissLoading on the UI thread, whatever thread
            // the property callback uses.
            CoroutineScope(Dispatchers.Main).launch {
               dismissLoading?.invoke()
            }
            ULog.i(TAG,"当前音量：$data")
            // The 0 fallback is cached as well, so the next dialog opens at 0.
            VolumeUtils.putVolume(imei, data)
            if (data <= 0) {
                binding.ivAdjustVolume.setBackgroundResource(R.drawable.volume_close_fill)
            }
            binding.sbAdjustVolume.progress = data
        }, { e ->
            ULog.d("queryDeviceVolume error: $e")
            CoroutineScope(Dispatchers.Main).launch {
                dismissLoading?.invoke()
            }
            // After a query error the seek bar shows 0, but the cached volume stays as it was.
            binding.sbAdjustVolume.progress = 0
        })
    }

    //控制的音量大小
    private fun updateVolume(imei: String, volume: Int) {
        // The device lookup and the send run off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val device = ULife.getDevice(imei)
            if (device == null) {
                CoroutineScope(Dispatchers.Main).launch {
                    dismissLoading?.invoke()
                }
                return@launch
            }
            device.setDeviceVolume(volume, {
                ULog.i(TAG,"音量调节接口发送成功 ")
                // The cache is updated only on success, so the next dialog opens with the value
                // that was sent.
                VolumeUtils.putVolume(imei, volume)
                CoroutineScope(Dispatchers.Main).launch {
                    dismissLoading?.invoke()
                    disMissionDialog()
                }
            }, { e ->
                ULog.i(TAG,"音量调节失败 ：$e ")
                // A failure also closes the dialog and leaves the cached volume unchanged.
                CoroutineScope(Dispatchers.Main).launch {
                    dismissLoading?.invoke()
                    disMissionDialog()
                }
            })
        }
    }

    private fun disMissionDialog() {
        dialog?.dismiss()
    }
}
