/*
 * Drives the device status card from two view-model streams, remoteRsp and curDevice, which
 * doBusiness observes and which rewrite the card's views in place on each emission. A null
 * response switches the card to the offline look. A G2DeviceInfoRsp shows the signal row with
 * battery and signal icons, plus either a cleared status line or an error text built from the
 * response's tipCode. Every handler looks its views up again through requireView, so the observers
 * depend on the fragment's view existing whenever they fire.
 */
package com.ixvonia.ui.main.home.lansatra.net_error

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.sdk.db.data.device.MifiInfoBean
import com.ixvonia.ui.main.R

class NetErrorFragment : BaseFragment() {
    /**
     * Set in bindViewModel; doBusiness uses safe calls, so nothing is observed while this is still
     * null.
     */
    private var viewModel: NetErrorViewModel? = null

    override fun bindingLayout(): View? {
        return layoutInflater.inflate(R.layout.main_fragment_lansatra_unconnect, null)
    }

    override fun bindViewModel(): BaseViewModel? {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // and its LiveData survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(NetErrorViewModel::class.java)
        return viewModel
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
    }

    override fun doBusiness() {
        // The fragment itself is the lifecycle owner, so the observer receives the latest value
        // again each time it becomes active.
        viewModel?.remoteRsp?.observe(this@NetErrorFragment, androidx.lifecycle.Observer<G2Rsp> {
            // The two checks are independent, but a null never matches the is-check below. The
            // view model in this document sets only null or a G2DeviceInfoRsp, and any other G2Rsp
            // subtype would only be logged.
            if (it == null) {
                showUnconnected()
            }
            if (it is G2DeviceInfoRsp) {
                refreshDeviceSignalView(it)
            }
            ULog.d("doBusiness remoteRsp it = $it")
        })
        viewModel?.curDevice?.observe(this@NetErrorFragment, androidx.lifecycle.Observer<MifiInfoBean> {
            // The view model forwards only non-null beans, so it is not null here in the flow
            // shown.
            val deviceName: TextView = requireView().findViewById(R.id.tv_device_name)
            deviceName.text = it.terminalType
        })
    }

    /**
     * The inverse of the toggles in refreshDeviceSignalView: it hides the signal row, shows
     * tv_unconnected, and writes the offline text in the normal black colour.
     */
    private fun showUnconnected() {
        val signalLayout = requireView().findViewById<LinearLayout>(R.id.layout_sign)
        signalLayout.visibility = View.GONE
        val netState = requireView().findViewById<TextView>(R.id.tv_state)
        netState.text = getString(R.string.ui_main_home_device_offline)
        requireView().findViewById<TextView>(R.id.tv_state).setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_text_black_3
            )
        )
        val unconnectedLayout = requireView().findViewById<TextView>(R.id.tv_unconnected)
        unconnectedLayout.visibility = View.VISIBLE
        // Resets the background so an error background left by an earlier failed response does not
        // persist while offline.
        requireView().findViewById<RelativeLayout>(R.id.rl_root).setBackgroundResource(R.drawable.comm_card)
    }

    private fun refreshDeviceSignalView(data: G2DeviceInfoRsp) {
        val powerPercent = data.batteryLevel
        val signalLevel = data.signalLevel
        val signalLayout = requireView().findViewById<LinearLayout>(R.id.layout_sign)
        // These two visibility changes undo showUnconnected, so the card stays consistent when it
        // moves between states in either direction.
        signalLayout.visibility = View.VISIBLE
        val unconnectedLayout = requireView().findViewById<TextView>(R.id.tv_unconnected)
        unconnectedLayout.visibility = View.GONE
        //电量
        val powerIcon = when {
            powerPercent <= 10 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_1)
            }
            powerPercent <= 25 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_2)
            }
            powerPercent <= 50 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_3)
            }
            powerPercent <= 75 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_4)
            }
            powerPercent <= 100 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_5)
            }
            else -> {
                null
            }
        }
        // A null drawable clears the image, so an out-of-range battery value leaves the power icon
        // blank.
        requireView().findViewById<ImageView>(R.id.iv_power).setImageDrawable(powerIcon)
        //信号格数
        val signalIcon = when {
            (signalLevel == 0) -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_0)
            }
            (signalLevel == 1) -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_1)
            }
            (signalLevel == 2) -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_2)
            }
            (signalLevel == 3) -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_3)
            }
            signalLevel >= 4 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_4)
            }
            else -> {
                null
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_signal).setImageDrawable(signalIcon)
        ULog.d("refreshDeviceSignalView data = $data")
        // A dataState other than 2 shows the error in tv_state and the card background; 2 clears
        // the error text and restores the plain card.
        if (data.dataState == 2) {
            val netState = requireView().findViewById<TextView>(R.id.tv_state)
            netState.text = ""
            netState.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black_3))
            requireView().findViewById<RelativeLayout>(R.id.rl_root).setBackgroundResource(R.drawable.comm_card)
        } else {
            val errorCode = data.tipCode
            // Groups tipCode values into five message resources, and every unlisted code falls
            // back to errortip4. For example, 1031 selects errortip2 and 1613 selects errortip6.
            val id = when (errorCode) {
                106, 107, 1019, 111 -> R.string.ui_common_connect_errortip1
                1024, 1031 -> R.string.ui_common_connect_errortip2
                12, 6, 66, 18, 14, 118, 7, 13, 103 -> R.string.ui_common_connect_errortip3
                1613 -> R.string.ui_common_connect_errortip6
                50, 27, 28, 29, 30, 51, 65, 31, 24, 25, 26, 52, 5, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 100, 1068, 102, 1623 -> R.string.ui_common_connect_errortip5
                else -> R.string.ui_common_connect_errortip4
            }
            val netState = requireView().findViewById<TextView>(R.id.tv_state)
            // The raw code is appended directly after the message with no separator. For example,
            // a tipCode of 7 shows the errortip3 text immediately followed by Code=7.
            netState.text = "${getString(id)}Code=$errorCode"
            requireView().findViewById<TextView>(R.id.tv_state)
                .setTextColor(ContextCompat.getColor(mContext, R.color.text_color_error))
            requireView().findViewById<RelativeLayout>(R.id.rl_root).setBackgroundResource(R.drawable.comm_home_net_error)
        }
    }
}
