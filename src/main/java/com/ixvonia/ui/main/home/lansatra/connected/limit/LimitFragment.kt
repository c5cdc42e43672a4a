/*
 * Shows the connected device's card: its name, the goods in use, and battery and signal icons.
 * Views are skinned in initView, styled in initData, and wired in doBusiness to LimitViewModel's
 * LiveData. A change in the sticky network-state event asks the view model to re-query the device.
 * Each device-info reply redraws the icons through refreshDeviceSignalView, and a null reply hides
 * the signal row until the next valid reply.
 */
package com.ixvonia.ui.main.home.lansatra.connected.limit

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
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.skin.entity.AttrFactory
import com.ixvonia.ui.common.skin.entity.SkinAttr
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.main.R
import com.ixvonia.ui.main.view.WaveView

import java.util.ArrayList

class LimitFragment : BaseFragment() {
    private var viewModel: LimitViewModel? = null

    override fun bindLayout(): Int {
        return R.layout.main_fragment_lansatra_limit
    }

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(LimitViewModel::class.java)
        return viewModel
    }

    private val skinItemBg = SkinItem()
    private val skinItemText = SkinItem()
    /**
     * A view is registered with the skin factory only when AttrFactory yields an attribute and
     * skinFactory is not null; otherwise it keeps the layout's own background or color.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        skinItemBg.setView(view!!.findViewById<RelativeLayout>(R.id.rl_root))
        val skinAttrBg = AttrFactory.get("background", R.drawable.comm_card, context!!)
        if (skinAttrBg != null) {
            skinItemBg.attrs = ArrayList<SkinAttr>().apply { add(skinAttrBg) }
            skinFactory?.addSkinView(skinItemBg)
        }

        skinItemText.setView(view!!.findViewById<TextView>(R.id.tv_device_name))
        val skinAttrText = AttrFactory.get("textColor", R.color.color_text_black_2, context!!)
        if (skinAttrText != null) {
            skinItemText.attrs = ArrayList<SkinAttr>().apply { add(skinAttrText) }
            skinFactory?.addSkinView(skinItemText)
        }
    }

    override fun initData() {
        view!!.findViewById<TextView>(R.id.tv_limit).typeface = TextTypeUtil.getTypefaceDIN()
        // The wave gets a fixed 0.1 progress here, and no observer changes it afterwards.
        view!!.findViewById<WaveView>(R.id.wave_flow).setProgress(0.1f)
    }

    /**
     * Starts true, so a replayed true state does nothing while a replayed false triggers a
     * refresh; each later flip, such as true to false and back, triggers one refresh per change.
     */
    var lastNetState = true
    override fun doBusiness() {
        LiveEventBus.get("networkState", Boolean::class.java).observeSticky(this, Observer {
            if (it != lastNetState) {
                ULog.i("handleNetWork refreshNetFlag ")
                viewModel?.refreshDeviceState()
            }
            lastNetState = it
        })

        viewModel?.remoteRsp?.observe(this, Observer {
            // The view model posts null after the repository reports a RuntimeException, so the
            // signal row is hidden; refreshDeviceSignalView makes it visible again.
            if (it == null) {
                val rootView = view!!
                val layoutSign = rootView.findViewById<LinearLayout>(R.id.layout_sign)
                layoutSign.visibility = View.GONE
            }
            if (it is G2DeviceInfoRsp)
                refreshDeviceSignalView(it)
            ULog.d("doBusiness remoteRsp it = $it")
        })
        viewModel?.curDevice?.observe(this, Observer {
            val rootView = view!!
            val tvDeviceName = rootView.findViewById<TextView>(R.id.tv_device_name)
            tvDeviceName.text = it.terminalType
        })
        viewModel?.usingGoodsLiveData()?.observe(this, Observer<UsingGoodsBean> {
            // A null goods value leaves the previously shown name in place.
            it?.let {
                val tvGoodsName = view!!.findViewById<TextView>(R.id.tv_goods_name)
                tvGoodsName.text = it.goodsName
            }
        })
    }

    /**
     * 刷新设备界面，显示电量和信号格
     */
    private fun refreshDeviceSignalView(data: G2DeviceInfoRsp) {

        val rootView = view!!

        val batteryLevel = data.batteryLevel //电池等级
        val signalLevel = data.signalLevel //信号等级

        val layoutSign = rootView.findViewById<LinearLayout>(R.id.layout_sign)
        layoutSign.visibility = View.VISIBLE
        var drawablePower: Drawable? = null
        var drawableSign: Drawable? = null

        //电池电量
        if (batteryLevel <= 10)
            // Buckets: up to 10 is level 1, 11 to 25 level 2, 26 to 50 level 3, 51 to 75 level 4,
            // 76 to 100 level 5, so 60 gives level 4. Negative values fall into level 1, and
            // values above 100 match no branch, leaving drawablePower null so the icon is cleared.
            drawablePower = ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_1)
        else if (batteryLevel <= 25)
            drawablePower = ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_2)
        else if (batteryLevel <= 50)
            drawablePower = ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_3)
        else if (batteryLevel <= 75)
            drawablePower = ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_4)
        else if (batteryLevel <= 100)
            drawablePower = ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_5)

        rootView.findViewById<ImageView>(R.id.iv_power).setImageDrawable(drawablePower)

        //信号等级
        if (signalLevel == 0)
            // Levels 0 to 3 get their own icons and anything from 4 up shares the level 4 icon, so
            // 7 shows level 4; a negative level leaves drawableSign null and clears the icon.
            drawableSign = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_0)
        else if (signalLevel == 1)
            drawableSign = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_1)
        else if (signalLevel == 2)
            drawableSign = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_2)
        else if (signalLevel == 3)
            drawableSign = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_3)
        else if (signalLevel >= 4)
            drawableSign = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_4)

        rootView.findViewById<ImageView>(R.id.iv_signal).setImageDrawable(drawableSign)

        ULog.d("refreshDeviceSignalView data = $data")
    }

    override fun onDestroyView() {
        // The wave is stopped before the superclass tears down the view, while view is still
        // non-null for the lookup.
        view!!.findViewById<WaveView>(R.id.wave_flow)?.stopProgress()
        super.onDestroyView()
    }
}
