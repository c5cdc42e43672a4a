/*
 * Shows or hides the device picture on the detail screen and loads it with Glide. initData must
 * run before showDeviceDisplay, because the image URL is built from the stored DeviceBean's type.
 * Without a stored bean the view can be made visible with no image loaded. init does nothing here.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.ixvonia.connect.databinding.LayoutDetailDeviceDisplayBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.lanrotor.lansatra.R

/**
 * @Description:   设备展示图
 */
class DeviceDisplayViewHolder(detailBinding: LayoutDetailDeviceDisplayBinding) : DeviceViewHolder<LayoutDetailDeviceDisplayBinding>(detailBinding) {
    private val mBinding = detailBinding

    private var deviceBean: DeviceBean? = null

    private val mContext = detailBinding.root.context

    fun initData(deviceBean: DeviceBean?) {
        this.deviceBean = deviceBean
    }

    /**
     * @Description:  是否展示设备图
     * @param bean  后台获取的配置信息
     * @param deviceType 当前的投产类型
     */
    fun showDeviceDisplay(bean: ParameterInfoBean?, deviceType: String?) {
        // The view is shown only when deviceType is not in the "|"-separated paramValue list. With
        // "A|B" and deviceType "C", or a null bean, showView is false and the picture loads; with
        // "B" the view is hidden.
        val deviceList = bean?.paramValue?.split("|")
        val showView = deviceType.isNullOrEmpty().not() && deviceList?.contains(deviceType) == true
        ULog.d("deviceList:$deviceList deviceType:$deviceType showDeviceDisplay:$showView")
        if (showView.not()) {
            mBinding.root.visibility = View.VISIBLE
            deviceBean?.apply {
                val radius = SizeUtils.dp2px(12F)
                // A non-empty type selects a per-type image under MP_BASE_URL; for example, type X
                // loads .../bg/X_detail.png, with the default icon as the placeholder.
                if (TextUtils.isEmpty(deviceBean?.type).not()) {
                    val imgWebUrl =
                        ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/bg/${deviceBean?.type}_detail.png"
                    ULog.d(",imgWebUrl=$imgWebUrl")

                    Glide.with(mContext)
                        .load(imgWebUrl)
                        .signature(ObjectKey("202609301512_detail"))
                        .placeholder(R.drawable.device_base_default_icon)
                        .apply(RequestOptions().transform((RoundedCorners(radius))))
                        .into(mBinding.imgDeviceType)
                } else {
                    // Without a type, the default icon is shown with the same 12dp rounded
                    // corners.
                    Glide.with(mContext)
                        .load(R.drawable.device_base_default_icon)
                        .apply(RequestOptions().transform((RoundedCorners(radius))))
                        .into(mBinding.imgDeviceType)
                }
            }
        } else {
            mBinding.root.visibility = View.GONE
        }
    }

    override fun init(
        activity: FragmentActivity,
        viewModel: BaseDeviceDetailViewModel
    ) {

    }
}
