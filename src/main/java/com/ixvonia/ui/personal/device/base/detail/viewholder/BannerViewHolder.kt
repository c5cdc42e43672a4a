/*
 * Drives the banner carousel on the device detail screen. init hooks the banner into the activity
 * lifecycle and sets its page transformer and offscreen limit. updateBannerData then shows,
 * refreshes or hides the banner as lists arrive. The adapter is created on the first non-empty
 * list and reused after that, unless the list has exactly one item.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ixvonia.connect.databinding.LayoutDetailBannerBinding
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel

/**
 * @Description: swiper轮播
 */
class BannerViewHolder(detailBinding: LayoutDetailBannerBinding): DeviceViewHolder<LayoutDetailBannerBinding>(detailBinding) {
    private val mBinding = detailBinding

    private var deviceBean: DeviceBean? = null

    private val mContext = detailBinding.root.context

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        //attention: 添加observer到activity生命周期
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(mBinding.deviceDetailBanner)
        mBinding.deviceDetailBanner.setPageTransformer(true, BannerTransformer())
        // Keeps two pages on each side of the current one alive.
        mBinding.deviceDetailBanner.offscreenPageLimit = 2
    }

    fun initData(deviceBean: DeviceBean?) {
        this.deviceBean = deviceBean
    }

     fun updateBannerData(it: List<BannerBean>) {
        if (it.isNotEmpty()) {
            mBinding.deviceDetailBanner.visibility = View.VISIBLE
            mBinding.deviceDetailBanner.adapter?.apply {
                // With an existing adapter and any size other than one, the images are swapped in
                // place and the method returns. A single item, or no adapter yet, falls through to
                // building a new BannerAdapter.
                if (it.size != 1) {
                    //更新数据
                    (this as BannerAdapter).setImg(it)
                    mBinding.deviceDetailBanner.adapter?.notifyDataSetChanged()
                    return
                }
            }
            //新建适配器
            mBinding.deviceDetailBanner.adapter = BannerAdapter(mContext, it)
        } else {
            // An empty list hides the banner and stops it.
            mBinding.deviceDetailBanner.visibility = View.GONE
            mBinding.deviceDetailBanner.stop()
        }
    }
}
