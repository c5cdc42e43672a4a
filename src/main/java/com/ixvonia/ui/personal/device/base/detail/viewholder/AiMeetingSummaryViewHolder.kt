/*
 * Controls the detail-screen entry for AI meeting recording. In init, a tap on the root opens the
 * common web activity through TheRouter. A server-side parameter decides whether the entry is
 * visible for the current device type. The click is attached only in init, while
 * showAiMeetingSummaryView can be called whenever the configuration arrives.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.LayoutDetailAiMeetingSummaryBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel

/**
 * @Description:   AI会议录音
 */
class AiMeetingSummaryViewHolder(detailBinding: LayoutDetailAiMeetingSummaryBinding): DeviceViewHolder<LayoutDetailAiMeetingSummaryBinding>(detailBinding) {
    private val mBinding = detailBinding

    private var deviceBean: DeviceBean? = null
    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        ClickUtils.applySingleDebouncing(mBinding.root) {
            TheRouter.build(BaseApplication.instance.routeManager.getCommonWebActivity())
                .withInt("url_type", 25)
                .navigation()
        }
    }

    fun initData(deviceBean: DeviceBean?) {
        this.deviceBean = deviceBean
    }

    /**
     * @Description:  是否展示AI会议录音
     * @param bean  后台获取的配置信息
     * @param deviceType 当前的投产类型
     */
     fun showAiMeetingSummaryView(bean: ParameterInfoBean?, deviceType: String?) {
        // paramValue is a "|"-separated list of device types. With "A|B" and deviceType "B" the
        // entry is VISIBLE; a null bean, a null paramValue or an empty deviceType hides it.
        val deviceList = bean?.paramValue?.split("|")
        val showView = deviceType.isNullOrEmpty().not() && deviceList?.contains(deviceType) == true
        ULog.d("AiMeetingSummary deviceList:$deviceList deviceType:$deviceType showView:$showView")
        mBinding.root.visibility = if (showView) View.VISIBLE else View.GONE
    }
}
