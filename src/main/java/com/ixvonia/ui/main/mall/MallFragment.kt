package com.ixvonia.ui.main.mall

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.MainFgMallBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.offer_tag.OfferTagBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.AppConstants
import com.ixvonia.ui.common.dialog.device_select.DeviceSelectPopupWindow
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.main.mall.action.HomeActDialog
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Deprecated(
    message = "需求V3.34.01，该商城主页面废弃,NewMallFragment代替",
    replaceWith = ReplaceWith("NewMallFragment", "com.ixvonia.ui.main.mall"),
)
class MallFragment : BaseFragment() {
    private val binding by lazy { MainFgMallBinding.inflate(layoutInflater) }
    private var window: DeviceSelectPopupWindow? = null//设备选择器
    private var viewModel: MallViewModel? = null
    private var isShowHomeActDialog: Boolean = false
    private var curDeviceBean:DeviceBean? = null
    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this)[MallViewModel::class.java]
        return viewModel!!
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The spacer is sized to the platform status bar height, looked up as an android dimen
        // resource.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusHeight = resources.getDimensionPixelSize(resourceId)
        binding.spaceStatus.layoutParams.height = statusHeight
        ClickUtils.applySingleDebouncing(binding.llToolbar) {
            showSelectDevicePop()
        }
        binding.vpBanner.setPageTransformer(true, BannerTransformer())
        // Keeps two pages on each side of the current banner alive.
        binding.vpBanner.offscreenPageLimit = 2
        binding.srMall.setOnRefreshListener {
            isRefresh = true;
            viewModel?.refresh()
        }
        ClickUtils.applySingleDebouncing(binding.ivOnlineService) {
            toOnlineService()
        }
        ClickUtils.applySingleDebouncing(binding.flMessage) {
            if (MyApplication.instance.backgroundManager.guestToLogin())return@applySingleDebouncing
            TheRouter.build(MyApplication.instance.routeManager.getMessageCenterActivity())
                .navigation()
        }
        ClickUtils.applySingleDebouncing(binding.ivSearch) {
            TheRouter.build(MyApplication.instance.routeManager.getMallSearch()).navigation()
        }
        // Filling and stroking the glyphs at width 1.2 makes the device name look bold.
        binding.tvDeviceName.paint.style = Paint.Style.FILL_AND_STROKE
        binding.tvDeviceName.paint.strokeWidth = 1.2f
        // 让读屏把消息入口当作按钮朗读
        val buttonDelegate = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        }
        ViewCompat.setAccessibilityDelegate(binding.flMessage, buttonDelegate) //Compatible with talkback mode
    }

    override fun initData() {
        lifecycle.addObserver((binding.vpBanner))
        viewModel?.syncRemotePushData()
    }

    override fun doBusiness() {
        //设备切换
        viewModel?.deviceLiveData?.observe(this) { deviceList: List<DeviceBean> ->
            for (deviceBean in deviceList) {
                // Every device flagged mallSelect is shown in turn, so if several are flagged the
                // last one in the list wins.
                if (deviceBean.mallSelect == true)
                    showDevice(deviceBean) //设置页面显示当前选中设备
            }
        }
        //静态图
        viewModel?.getBanner()?.observe(viewLifecycleOwner) { banner ->
            if (!banner.isNullOrEmpty()) {
                binding.vpBanner.visibility = View.VISIBLE
                // A fresh adapter is built when none exists or when the banner has a single image;
                // otherwise the existing adapter swaps its images and is notified.
                if (binding.vpBanner.adapter == null || banner.size == 1) {
                    binding.vpBanner.adapter = BannerAdapter(requireContext(), banner)
                } else {
                    (binding.vpBanner.adapter as BannerAdapter).setImg(banner)
                    (binding.vpBanner.adapter as BannerAdapter).notifyDataSetChanged()
                }
            } else {
                // An empty or null banner list hides the pager and stops it.
                binding.vpBanner.visibility = View.GONE
                binding.vpBanner.stop()
            }
        }
        viewModel?.offerTagLiveData?.observe(this) {
            if (!it.isNullOrEmpty()) {
                // The tag-to-page map is cleared before the offer tags are reloaded, so stale tags
                // cannot match.
                offerTagMap.clear()

               val mDBTagList = ArrayList<OfferTagBean>()
                val mDBOfferList = ArrayList<OfferTagBean>()
                // Offer tags load on the IO dispatcher inside the fragment's lifecycleScope, so
                // the work is cancelled with the fragment.
                lifecycleScope.launch(Dispatchers.IO) {
                    loadOfferTags(it, this@MallFragment, mDBTagList, mDBOfferList) // 加载商品，更新底部选进度条样式
                }
            }
        }
        //sim卡消息通知
        viewModel?.homeMessageRedPoint?.observe(viewLifecycleOwner) { remindMessages ->
            ULog.i("unread message amount = $remindMessages")
            // A null or zero count hides the red dot.
            if (remindMessages != null && remindMessages > 0) {
                binding.tvRedPoint.visibility = View.VISIBLE
                binding.tvRedPoint.text = formatMessages(remindMessages)
            } else {
                binding.tvRedPoint.visibility = View.GONE
            }
        }
        viewModel?.homeActDialogLiveData?.observe(viewLifecycleOwner) {
            // The activity dialog is shown at most once per fragment instance; the flag is set
            // before show(), so later emissions are ignored.
            if ((!it.isNullOrEmpty()) && (!isShowHomeActDialog)) {
                isShowHomeActDialog = true
                HomeActDialog(requireContext(), it, lifecycle).show()
            }
        }

        // 刷新结果
        viewModel?.refreshLiveData?.observe(viewLifecycleOwner) { refresh: Boolean? ->
            if (refresh == true) {
                binding.srMall.finishRefresh(1000)
            }
        }
    }
    var offerTagMap = hashMapOf<String, Int>()//所有的tag

    private fun formatMessages(messages: Int): String {
        // Counts of 100 or more collapse, e.g. 100 gives "99+" and 42 gives "42".
        return if (messages >= 100) {
            "99+"
        } else messages.toString()
    }

    private fun showDevice(deviceBean: DeviceBean) {
        binding.tvDeviceName.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.color_text_title_normal))
        // Falls back to displayType when the device has no nickname.
        binding.tvDeviceName.text = if (deviceBean.nickname != null) deviceBean.nickname else deviceBean.displayType
    }

    var currentPageIndex = -1//首页当前下标
    var isRefresh:Boolean? = null
    //设备切换
    private fun showSelectDevicePop() {
        // A tap while the popup is open is ignored rather than stacking a second popup.
        if (window != null && window!!.isShowing) {
            return
        }
         val deviceBeanList: List<DeviceBean> = viewModel?.deviceLiveData?.value?:return
        initImage(R.drawable.common_icon_triangle_top)
        // The toolbar stays disabled while the popup is open.
        binding.llToolbar.isEnabled = false
         window = DeviceSelectPopupWindow(
            requireActivity(),
            1,
            deviceBeanList,
            null
        ) {deviceBean: DeviceBean ->
                if (curDeviceBean != deviceBean) {
                    curDeviceBean = deviceBean
                    // The chosen device is flagged as the mall selection before it is handed to
                    // the view model.
                    deviceBean.mallSelect = true
                    viewModel?.updateDevice(deviceBean)
                }
            }
        window?.showAsDropDown(binding.llToolbar, 0, 16)
        // Dismissing restores the down arrow, drops the window reference so the next tap builds a
        // new popup, and re-enables the toolbar.
        window?.setOnDismissListener {
            initImage(R.drawable.common_icon_triangle)
            window = null
            binding.llToolbar.isEnabled = true
        }
    }

    fun queryHomeActDialog() {
        ULog.d("queryHomeActDialog:$isShowHomeActDialog")
        // Once the dialog has been shown, no further query is sent.
        if (!isShowHomeActDialog) {
            viewModel?.queryHomeActDialog()
        }
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            currentPageIndex = position//赋值当前的index，为进入其他页面的回来刷新页面做准备
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    fun setCurrentPage(tagKey: String) {
        if (offerTagMap.isNotEmpty() && offerTagMap.containsKey(tagKey)) {
            val currentItem = binding.vpMall.currentItem
            // Skip the jump when the pager already shows the tag's page.
            if (offerTagMap[tagKey] == null || currentItem != offerTagMap[tagKey]) {
                // Jump only when the mapped index is below the adapter's page count; a tag mapped
                // to null is treated as page 0.
                if (binding.vpMall.adapter?.count ?: 0 > offerTagMap[tagKey] ?: 0) {
                    binding.vpMall.setCurrentItem(offerTagMap[tagKey] ?: 0, false)
                }
            }
        }else{
            showToast(R.string.ui_common_no_data_package);
        }

    }

   private fun initImage(id:Int) {
        val drawable = SkinManager.instance.getDrawable(id)
        // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic minimum size
        // is applied first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.tvDeviceName.setCompoundDrawables(null, null, drawable, null)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            ULog.d("onActivityResult refresh.requestCode = $requestCode")
                // requestCode is ignored; any OK result jumps to the ROAMING page, or page 0 when
                // that tag is not mapped.
                binding.vpMall.setCurrentItem(offerTagMap["ROAMING"] ?: 0, false)
        }
    }

    fun switchVpMall(@AppConstants.GoodsTag tag: String) {
        // An unmapped tag falls back to page 0.
        binding.vpMall?.setCurrentItem(offerTagMap[tag]?:0, false)
    }
}
