/*
 * Shows a device's call log as swipeable pages under a tab strip, plus a button that opens a call
 * screen. initView copies the intent extras into CallLogViewModel first, because the pager adapter
 * receives the scene type, IMEI and tab list when it is built. The same mTabList drives both the
 * adapter pages and the tab titles, so tab position N always labels page N. The selected tab's
 * text is bold and every other tab's text is normal.
 */
package com.ixvonia.ui_tracker.ui.common.activity.call.log

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityCallLogBinding
import com.ixvonia.ui_tracker.ui.adapter.call.log.CallLogViewPagerAdapter

class CallLogActivity : CommonActivity() {

    private val mBinding by lazy { ActivityCallLogBinding.inflate(layoutInflater) }
    private val mViewModel by viewModels<CallLogViewModel>()

    override fun bindingLayout(): View {
        return mBinding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // A missing "deviceImei" extra becomes an empty string. The other two extras stay null.
        mViewModel.mImei = intent.getStringExtra("deviceImei") ?: ""
        mViewModel.mSceneType = intent.getStringExtra("SceneType")
        mViewModel.mDeviceType = intent.getStringExtra("deviceType")
        setHeadline(R.string.tracker_call_log_title)
        // The pager adapter must be set before initTab runs, because TabLayoutMediator.attach
        // throws if the ViewPager2 has no adapter yet.
        initViewPager()
        initTab()
    }

    private fun initViewPager() {
        mBinding.viewPager.adapter =
            CallLogViewPagerAdapter(
                mViewModel.mSceneType,
                mViewModel.mImei,
                this,
                mViewModel.mTabList
            )
    }

    private fun initTab() {
        mBinding.tlType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Emphasizes the newly selected tab. This only works because the mediator has already
            // given each tab the custom view that contains tv_tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTypeface(tab)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTypeface(tab, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            /**
             * 设置tab字体样式
             */
            private fun setTabTypeface(tab: TabLayout.Tab?, typeface: Int = Typeface.BOLD) {
                // Null-safe at each step, so a tab without a custom view or without tv_tab is
                // skipped quietly.
                tab?.customView?.findViewById<TextView>(R.id.tv_tab)
                    ?.setTypeface(null, typeface)
            }
        })
        TabLayoutMediator(mBinding.tlType, mBinding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.item_call_log_tab)
            // The position indexes mTabList, which is the same list passed to the adapter. Titles
            // and pages therefore stay aligned.
            tab.view.findViewById<TextView>(R.id.tv_tab)?.text = mViewModel.mTabList[position].title
        }.attach()
    }

    override fun initData() {
        // Debounced so that rapid taps open the call screen only once. It passes call type 0 and
        // the current time in milliseconds.
        ClickUtils.applySingleDebouncing(mBinding.ivCall) {
            TheRouter.build(BaseApplication.instance.routeManager.trackPetCall)
                .withString("deviceImei", mViewModel.mImei)
                .withInt("pet_call_type", 0)
                .withString("deviceType", mViewModel.mDeviceType)
                .withLong("Pet_Call_timestamp", System.currentTimeMillis())
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun doBusiness() {
    }
}
