/*
 * Shows the connected device's name, battery icon and signal icon on a skinnable card.
 * BasicViewModel is bound in bindViewModel. initView registers the root background and the name
 * text colour with the skin factory. doBusiness observes the sticky network-state event and the
 * view model's remoteRsp and curDevice data. A change in network state asks the view model to
 * refresh device state; a G2DeviceInfoRsp reply then drives refreshDeviceSignalView, while a null
 * reply hides the signal row. The wave view gets a fixed progress in initData and is stopped
 * before the view is destroyed.
 */
package com.ixvonia.ui.main.home.lansatra.connected.basic

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.skin.entity.AttrFactory
import com.ixvonia.ui.common.skin.entity.SkinAttr
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.main.R
import com.ixvonia.ui.main.view.WaveView

import java.util.ArrayList

class BasicFragment : BaseFragment() {

    private var viewModel: BasicViewModel? = null

    override fun bindingLayout(): View? = layoutInflater.inflate(R.layout.main_fragment_lansatra_basic, null)

    override fun bindViewModel(): BaseViewModel? {
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment lives.
        viewModel = ViewModelProviders.of(this).get(BasicViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        skinItemBg.view = requireView().findViewById<RelativeLayout>(R.id.rl_root)
        val ls1 = ArrayList<SkinAttr>()
        AttrFactory.get("background", R.drawable.comm_card, context!!)?.let {
            ls1.add(it)
        }
        // AttrFactory.get may return null, so the card is registered with the skin factory only
        // when its background attribute was built; the name text below follows the same rule.
        if (ls1.isNotEmpty()) {
            skinItemBg.setAttrs(ls1)
            skinFactory?.addSkinView(skinItemBg)
        }

        skinItemText.view = requireView().findViewById<TextView>(R.id.tv_device_name)
        val ls2 = ArrayList<SkinAttr>()
        AttrFactory.get("textColor", R.color.color_text_black_2, context!!)?.let {
            ls2.add(it)
        }
        if (ls2.isNotEmpty()) {
            skinItemText.setAttrs(ls2)
            skinFactory?.addSkinView(skinItemText)
        }
    }

    override fun initData() {
        requireView().findViewById<WaveView>(R.id.wave_flow).apply {
            // A fixed progress of 0.1; nothing in this class changes it later.
            this.setProgress(0.1f)
        }
    }

    override fun doBusiness() {
        // Sticky observation delivers the last posted network state as soon as this subscribes.
        // After that, only a change of value calls refreshDeviceState.
        LiveEventBus.get("networkState", Boolean::class.java).observeSticky(this,
            Observer {
                if (it != lastNetState) {
                    ULog.i("handleNetWork refreshNetFlag ")
                    viewModel?.refreshDeviceState()
                }
                lastNetState = it
            })
        viewModel?.remoteRsp?.observe(this) {
            // The view model sets null when a RuntimeException arrives; this hides the battery and
            // signal row until refreshDeviceSignalView makes it visible again.
            if (it == null) {
                requireView().findViewById<LinearLayout>(R.id.layout_sign).visibility = View.GONE
            }
            if (it is G2DeviceInfoRsp) {
                refreshDeviceSignalView(it)
            }
            ULog.d("doBusiness remoteRsp it = $it")
        }

        viewModel?.curDevice?.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_device_name).apply {
                text = it.terminalType
            }

        }

    }

    /**
     * Starts true, so a first sticky value of true causes no refresh, while a first value of false
     * does.
     */
    var lastNetState: Boolean = true

    /**
     * 刷新电池电量及信号强度
     */
    private fun refreshDeviceSignalView(data: G2DeviceInfoRsp) {
        val batterLevel = data.batteryLevel
        val signalLevel = data.signalLevel
        requireView().findViewById<LinearLayout>(R.id.layout_sign).visibility = View.VISIBLE
        // Battery buckets: up to 10 (negatives included) is level 1, above 10 to 25 is level 2, up
        // to 50 is level 3, up to 75 is level 4, and up to 100 is level 5. For example, 60 shows
        // level 4, and anything above 100 clears the icon.
        val batteryDrawable = when {
            batterLevel <= 10 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_1)
            }
            (batterLevel > 10) and (batterLevel <= 25) -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_2)
            }
            (batterLevel > 25) and (batterLevel <= 50) -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_3)
            }
            (batterLevel > 50) and (batterLevel <= 75) -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_4)
            }
            (batterLevel > 75) and (batterLevel <= 100) -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_5)
            }
            else -> {
                null
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_power).setImageDrawable(batteryDrawable)
        // Signal levels 0 to 3 each have their own icon, 4 or more share the top icon, and a
        // negative level clears the icon.
        val signalDrawable = when {
            signalLevel == 0 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_0)
            }
            signalLevel == 1 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_1)
            }
            signalLevel == 2 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_2)
            }
            signalLevel == 3 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_3)
            }
            signalLevel >= 4 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_4)
            }
            else -> {
                null
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_signal).setImageDrawable(signalDrawable)
        ULog.d("refreshDeviceSignalView data = $data")
    }

    /**
     * Hold the card background view and the device-name text view with their skin attributes,
     * filled in initView.
     */
    private val skinItemBg = SkinItem()
    private val skinItemText = SkinItem()

    override fun onDestroyView() {
        // Looked up as nullable and stopped before super.onDestroyView, while the view hierarchy
        // still exists.
        val byId: WaveView? = requireView().findViewById(R.id.wave_flow)
        byId?.stopProgress()
        super.onDestroyView()
    }

}
