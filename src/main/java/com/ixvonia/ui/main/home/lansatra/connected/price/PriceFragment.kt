/*
 * Shows a connected device's name, its price per MB, and battery and signal icons on a card that
 * follows the app skin. bindViewModel obtains the PriceViewModel, initView registers the card
 * background and name text color with the skin factory, and doBusiness then subscribes to the view
 * model's LiveData and to a sticky network-state event. A change in network state asks the view
 * model to refresh the device. Device info responses drive the battery and signal icons, and a
 * null response hides the signal layout.
 */
package com.ixvonia.ui.main.home.lansatra.connected.price

import android.graphics.drawable.Drawable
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
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.main.R

class PriceFragment : BaseFragment() {
    override fun bindingLayout(): View? {
        return layoutInflater.inflate(R.layout.main_fragment_lansatra_price, null)
    }

    /**
     * Set in bindViewModel; every later use goes through a safe call, so nothing is observed or
     * refreshed while it is null.
     */
    private var viewModel: PriceViewModel? = null

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(PriceViewModel::class.java)
        return viewModel
    }

    /**
     * Starts true, so a first sticky value of true causes no refresh, while a sticky false
     * triggers one refreshDeviceState call.
     */
    var lastNetState = true

    private val skinItemBg = SkinItem()
    private val skinItemText = SkinItem()

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
        skinItemBg.setView(requireView().findViewById<RelativeLayout>(R.id.rl_root))
        val attrs = ArrayList<SkinAttr>()
        // The attribute is registered only when AttrFactory.get returns non-null; otherwise the
        // card keeps its layout background. context!! throws if the fragment is not attached.
        AttrFactory.get("background", R.drawable.comm_card, context!!)?.let {
            attrs.add(it)
            skinItemBg.setAttrs(attrs)
            skinFactory?.addSkinView(skinItemBg)
        }
        skinItemText.setView(requireView().findViewById<TextView>(R.id.tv_device_name))
        val attrsText = ArrayList<SkinAttr>()
        AttrFactory.get("textColor", R.color.color_text_black_2, context!!)?.let {
            attrsText.add(it)
            skinItemText.setAttrs(attrsText)
            skinFactory?.addSkinView(skinItemText)
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        // observeSticky delivers the last posted value on subscription and then each later one,
        // tied to this fragment's lifecycle.
        LiveEventBus.get("networkState", Boolean::class.java)
            .observeSticky(this, Observer {
                // Only a transition triggers a refresh, such as true to false or false to true;
                // repeated identical states do nothing.
                if (it != lastNetState) {
                    ULog.i("handleNetWork refreshNetFlag ")
                    viewModel?.refreshDeviceState()
                }
                lastNetState = it
            })
        viewModel?.remoteRsp?.observe(this, Observer {
            // The view model posts null when the remote message was a RuntimeException, so the
            // signal layout is hidden.
            if (it == null) {
                requireView().findViewById<LinearLayout>(R.id.layout_sign).visibility = View.GONE
            }
            if (it is G2DeviceInfoRsp) {
                refreshDeviceSignalView(it)
            }
            ULog.d("doBusiness remoteRsp it = $it")
        })
        viewModel?.curDevice?.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_device_name).text = it.terminalType
        })
        // The typeface is set before the price observer is registered, so the first emitted price
        // is drawn with it.
        requireView().findViewById<TextView>(R.id.tv_price).typeface = TextTypeUtil.getTypefaceDIN()
        requireView().findViewById<TextView>(R.id.tv_price_unit).typeface = TextTypeUtil.getTypefaceDIN()
        viewModel?.priceData?.observe(this, Observer {
            // A null price leaves the previous text as it is; the " /MB" unit is written only
            // together with a price.
            it?.apply {
                requireView().findViewById<TextView>(R.id.tv_price).text = it
                requireView().findViewById<TextView>(R.id.tv_price_unit).text = " /MB"
            }
        })
    }

    private fun refreshDeviceSignalView(data: G2DeviceInfoRsp) {
        val battery = data.batteryLevel
        val sign = data.signalLevel

        requireView().findViewById<LinearLayout>(R.id.layout_sign).visibility = View.VISIBLE
        var drawable: Drawable? = null
        // Thresholds are upper bounds checked in order: 30 passes 10 and 25 and lands on level 3,
        // 100 gives level 5, and any negative value gives level 1. Above 100 the drawable is null,
        // which clears the icon.
        drawable = when {
            battery <= 10 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_1)
            }
            battery <= 25 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_2)
            }
            battery <= 50 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_3)
            }
            battery <= 75 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_4)
            }
            battery <= 100 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_5)
            }
            else -> {
                null
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_power).setImageDrawable(drawable)
        var signalDrawable: Drawable? = null
        // Levels 0 to 3 map to their own icons, and 4 or more share the level 4 icon. A negative
        // level gives null, which clears the icon.
        signalDrawable = when {
            sign == 0 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_0)
            }
            sign == 1 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_1)
            }
            sign == 2 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_2)
            }
            sign == 3 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_3)
            }
            sign >= 4 -> {
                ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_4)
            }
            else -> {
                null
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_signal).setImageDrawable(signalDrawable)
        ULog.d("refreshDeviceSignalView data = $data")
    }
}
