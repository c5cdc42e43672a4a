/*
 * Shows the current data package card: package name, a wave fill for the remaining share of flow,
 * remaining and total flow text, device name, and battery and signal icons. initView registers the
 * card background and the device-name text colour with skinFactory. doBusiness subscribes to a
 * sticky "networkState" bus event and to the view model's remoteRsp, curDevice and package-data
 * LiveData, with the fragment as lifecycle owner. Each observer looks its views up through
 * requireView. bindViewModel must set viewModel before doBusiness runs; if it is still null, the
 * safe calls skip every view-model subscription.
 */
package com.ixvonia.ui.main.home.lansatra.connected.pkg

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
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.sdk.db.data.device.MifiInfoBean
import com.ixvonia.ui.common.skin.entity.AttrFactory
import com.ixvonia.ui.common.skin.entity.SkinAttr
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.util.NumberFormatUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.main.R
import com.ixvonia.ui.main.view.WaveView

class PackageFragment:BaseFragment() {
    /**
     * Assigned in bindViewModel; doBusiness reaches it only through safe calls.
     */
    private var viewModel: PackageViewModel? = null
    /**
     * Skin entries for the root card background and the device-name text colour, filled in
     * initView.
     */
    private val skinItemBg=SkinItem()
    private val skinItemText=SkinItem()
    /**
     * Starts true, so a first sticky value of true triggers no refresh, while a first value of
     * false triggers one.
     */
    var lastNetState = true

    /**
     * Inflated without a parent, so the root's layout params come from the hosting container.
     */
    override fun bindingLayout(): View? = layoutInflater.inflate(R.layout.main_fragment_lansatra_package, null)

    override fun initData() {
    }

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(PackageViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        skinItemBg.view=requireView().findViewById<RelativeLayout>(R.id.rl_root)
        var bgAttrs = ArrayList<SkinAttr>()
        // When AttrFactory returns null, the item is not handed to skinFactory, and the view keeps
        // its layout styling.
        var attr=AttrFactory.get("background",R.drawable.comm_card,context!!)
        if(attr!=null){
            bgAttrs.add(attr)
            skinItemBg.setAttrs(bgAttrs)
            skinFactory?.addSkinView(skinItemBg)
        }
        skinItemText.view=requireView().findViewById<TextView>(R.id.tv_device_name)
        var textAttrs = ArrayList<SkinAttr>()
        attr=AttrFactory.get("textColor",R.color.color_text_black_2,context!!)
        if(attr!=null){
            textAttrs.add(attr)
            skinItemText.setAttrs(textAttrs)
            skinFactory?.addSkinView(skinItemText)
        }
    }

    override fun doBusiness() {
        // observeSticky also delivers the last value posted before this subscription.
        LiveEventBus.get("networkState",Boolean::class.java)
            .observeSticky(this, object : Observer<Boolean> {
                override fun onChanged(it: Boolean) {
                    // Refreshes device state only when the connection state actually flips, not on
                    // repeated equal values.
                    if (it != lastNetState) {
                        ULog.i("handleNetWork refreshNetFlag ")
                        viewModel?.refreshDeviceState()
                    }
                    lastNetState = it!!
                }
            })
        viewModel?.remoteRsp?.observe(this,object :Observer<G2Rsp?>{
            override fun onChanged(it: G2Rsp?) {
                // The view model posts null when the remote source reports a RuntimeException, so
                // the signal and battery row is hidden on error.
                if(it==null){
                    requireView().findViewById<LinearLayout>(R.id.layout_sign).visibility=View.GONE
                }
                if(it is G2DeviceInfoRsp)
                    refreshDeviceSignalView(it)
                ULog.d("doBusiness remoteRsp it = $it")
            }
        })
        viewModel?.curDevice?.observe(this,object :Observer<MifiInfoBean?>{
            override fun onChanged(it: MifiInfoBean?) {
                // curDevice is only given non-null values by the view model, which the non-null
                // assertion here depends on.
                requireView().findViewById<TextView>(R.id.tv_device_name).text=it!!.terminalType
            }
        })
        viewModel?.getPackageData()?.observe(this,object :Observer<PackageDataBean?>{
            override fun onChanged(it: PackageDataBean?) {
                if (it != null) {
                    requireView().findViewById<TextView>(R.id.tv_goods_name).text = it.goodsName

                    // When total is null, progress stays null and the wave is left unchanged. A
                    // total of 0 gives 0. Otherwise progress is remaining/total, for example 2.5
                    // of 10 gives 0.25. A null remaining counts as 0.
                    val progress:Double?=it?.total?.let {
                                total->
                        if (total == 0.0) {
                            0.0
                        } else {
                            // Inside this lambda, `it` still refers to the PackageDataBean, since
                            // the inner lambda names its parameter total.
                            val remaining=(it?.remaining?:0)
                            (remaining).toDouble()/(total).toDouble()
                        }
                    }
                    progress?.let {
                        requireView().findViewById<WaveView>(R.id.wave_flow).setProgress(it.toFloat())
                    }
                    var flowRemainSize:Double?=null
                    var flowRemainUnit:String?=null
                    // The remaining amount is split into a numeric size and a unit, and the size
                    // is trimmed by killZero before display.
                    if(it?.remaining!=null){
                        flowRemainUnit=NumberFormatUtil.getFlowUnit(it?.remaining!!)
                        flowRemainSize=NumberFormatUtil.getFlowSize(it?.remaining!!)
                    }
                    var flowTotalUnit:String?=null
                    var flowTotalSize:String?=null
                    // The total amount is formatted as a string by flowFormat rather than as a raw
                    // size.
                    if(it?.total!=null){
                        flowTotalUnit=NumberFormatUtil.getFlowUnit(it?.total!!)
                        flowTotalSize=NumberFormatUtil.flowFormat(it?.total!!)
                    }
                    // When both amounts share a unit, the total text is only "/" plus the
                    // formatted total. Otherwise the remaining amount's unit is placed before the
                    // slash.
                    val flowTotalStr=if(flowRemainUnit==flowTotalUnit){
                        "/"+flowTotalSize
                    }else{
                        flowRemainUnit+"/"+flowTotalSize
                    }

                    requireView().findViewById<TextView>(R.id.tv_flow_remain).typeface= TextTypeUtil.typefaceDIN
                    requireView().findViewById<TextView>(R.id.tv_flow_total).typeface= TextTypeUtil.typefaceDIN

                    // The text is null when remaining is null.
                    requireView().findViewById<TextView>(R.id.tv_flow_remain).text= flowRemainSize?.let {
                                NumberFormatUtil.killZero(it)
                            }
                    requireView().findViewById<TextView>(R.id.tv_flow_total).text=flowTotalStr

                }
            }
        })
    }
    /**
     * Maps the reply's battery level to one of five power icons and its signal level to one of
     * five signal icons. It also shows the row that a null reply hides.
     */
    private fun refreshDeviceSignalView(data:G2DeviceInfoRsp){
        val batteryLevel=data.batteryLevel
        val signalLevel=data.signalLevel
        requireView().findViewById<LinearLayout>(R.id.layout_sign).visibility=View.VISIBLE
        // Buckets: 10 or lower gives level 1, 11–25 gives level 2, 26–50 gives level 3, 51–75
        // gives level 4, and 76–100 gives level 5. For example, 30 gives level 3. Values above 100
        // give no drawable, which clears the icon.
        val powerDrawable = if (batteryLevel <= 10) {
            ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_1)
        } else if (batteryLevel > 10 && batteryLevel <= 25) {
            ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_2)
        } else if (batteryLevel > 25 && batteryLevel <= 50) {
            ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_3)
        } else if (batteryLevel > 50 && batteryLevel <= 75) {
            ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_4)
        } else if (batteryLevel > 75 && batteryLevel <= 100) {
            ContextCompat.getDrawable(mContext, R.drawable.common_icon_power_level_5)
        } else {
            null
        }
        requireView().findViewById<ImageView>(R.id.iv_power).setImageDrawable(powerDrawable)
        // A negative signal level matches no branch and leaves this null, which clears the icon.
        // Levels of 4 and above all share the top icon.
        var signalDrawable:Drawable? = null;
        if (signalLevel == 0) {
            signalDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_0);
        } else if (signalLevel == 1) {
            signalDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_1);
        } else if (signalLevel == 2) {
            signalDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_2);
        } else if (signalLevel == 3) {
            signalDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_3);
        } else if (signalLevel >= 4) {
            signalDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_icon_sign_level_4);
        }
        requireView().findViewById<ImageView>(R.id.iv_signal).setImageDrawable(signalDrawable)
        ULog.d("refreshDeviceSignalView data = $data")
    }
    override fun onDestroyView() {
        // Stops the wave animation while the view is still attached, before the base class tears
        // it down.
        requireView().findViewById<WaveView>(R.id.wave_flow)?.stopProgress()
        super.onDestroyView()
    }


}
