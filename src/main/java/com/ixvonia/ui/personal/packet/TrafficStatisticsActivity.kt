/*
 * Shows one traffic-statistics page per device in a pager with tabs. Each emission of
 * `viewModel.deviceData` rebuilds the page list, hands the fragments to the adapter, and rebinds
 * tab titles from the stored device names. The tab strip is hidden when only one page exists. When
 * visible, the tab whose device IMEI matches the `imei` intent extra is selected.
 */
package com.ixvonia.ui.personal.packet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvonia.connect.databinding.UiPersonalActivityTrafficStatisticsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.personal.adapter.packet.TrafficStatisticsPagerAdapter
import com.lanrotor.lansatra.R

class TrafficStatisticsActivity : CommonActivity() {

    private var tabLayoutMediator: TabLayoutMediator? = null
    private val viewModel by viewModels<TrafficStatisticsViewModel>()
    private val mPagerAdapter by lazy { TrafficStatisticsPagerAdapter(this) }
    private val fragments = mutableListOf<Pair <String, Fragment>>()

    var imei: String? = null
    private val binding by lazy { UiPersonalActivityTrafficStatisticsBinding.inflate(layoutInflater) }

    override fun bindingLayout() = binding.root

    override fun bindViewModel() = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(getString(R.string.ui_personal_flow_statistics))
        binding.viewPager.adapter = mPagerAdapter
    }

    override fun initArgs(intent: Intent): Boolean {
        // Stored for later use in doBusiness to pick the initially selected tab.
        imei = intent.getStringExtra("imei")
        return super.initArgs(intent)
    }

    override fun initData() {}

    override fun doBusiness() {
        viewModel.deviceData.observe(this) { deviceList ->
            fragments.clear()
            if (!deviceList.isNullOrEmpty()) {
                deviceList.forEach {
                    fragments.add(
                        Pair(
                            getDeviceName(it),
                            DeviceTrafficStatisticsFragment.newInstance(it)
                        )
                    )
                }
            } else {
                // With no devices a single placeholder page built from null is shown, and the tab
                // strip is hidden below.
                fragments.add(Pair("", DeviceTrafficStatisticsFragment.newInstance(null)))
            }

            mPagerAdapter.setNewData(fragments.map { it.second })
            mPagerAdapter.notifyDataSetChanged()

            ULog.d("fragments size = ${fragments.size}")
            if (fragments.size <= 1) {
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.tabLayout.visibility = View.VISIBLE
                try {
                    // The previous mediator is detached before a new one is made, so repeated
                    // emissions don't leave an old one attached to the same views.
                    tabLayoutMediator?.detach()
                    tabLayoutMediator = TabLayoutMediator(
                        binding.tabLayout, binding.viewPager
                    ) { tab, position ->
                        tab.text = fragments[position].first
                    }
                    tabLayoutMediator?.attach()

                } catch (e: Exception) {
                }
                // Falls back to the first tab when no device matches; if several match, the last
                // one wins.
                var index = 0
                deviceList?.forEach {
                    if (it.imei == imei) {
                        index = deviceList.indexOf(it)
                    }
                }
                binding.tabLayout.getTabAt(index)?.select()
            }
        }
    }

    private fun getDeviceName(it: DeviceBean): String {
        // Tab title prefers the nickname, then displayType, else an empty string.
        return it.nickname ?: (it.displayType ?: "")
    }
}
