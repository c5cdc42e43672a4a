/*
 * Shows two pages for one device, chosen by the IMEI in the launching intent: an electronic fence
 * list first and a trusted Wi-Fi list second. initArgs stores the IMEI on the view model and keeps
 * an optional title. initView sets the headline. initData builds both list fragments with that
 * IMEI, hands them to RangeVpAdapter and attaches tabs whose labels follow the same page order.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutPetHomeBinding
import com.ixvonia.ui_tracker.databinding.ItemPetRangeTabBinding
import com.ixvonia.ui_tracker.ui.common.activity.home.t20.fence.FenceSelectedListFragment
import com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi.TrustWifiSelectedListFragment
import com.ixvonia.ui_tracker.ui.common.activity.music.MusicBaseFragment

class ElectronicHomeActivity : CommonActivity() {
    private val binding: GyLayoutPetHomeBinding by lazy {
        GyLayoutPetHomeBinding.inflate(layoutInflater)
    }
    override fun bindingLayout(): View =binding.root


    private val mViewModel: ElectronicHomeViewModel by viewModels()

    private var vpAdapter: RangeVpAdapter? = null

    private var mTitle: String? = null

    override fun bindViewModel(): BaseViewModel  = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        // This is null when the extra is absent; initData passes this value unchanged to both list
        // fragments, so it must be set before initData runs.
        mViewModel.mImei = intent.getStringExtra("deviceImei")

        mTitle=intent.getStringExtra("title")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Falls back to the default pet-home string when the intent carried no title extra.
        setHeadline(mTitle?:getString(R.string.tracker_pet_home))
         binding.vpPetRange.registerOnPageChangeCallback(object :
        ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val currentFragment = vpAdapter?.createFragment(position)
                if(currentFragment is MusicBaseFragment) {
                    val fragment = currentFragment as MusicBaseFragment
                }
            }
        })

    }

    override fun initData() {
        binding.vpPetRange.visibility = View.VISIBLE
        val fragmentList = mutableListOf<BaseFragment>()
        fragmentList.add(FenceSelectedListFragment.newInstance(mViewModel.mImei))
        fragmentList.add(TrustWifiSelectedListFragment.newInstance(mViewModel.mImei))
        // The adapter keeps these exact instances and returns them by position, so the order they
        // are added in is the page order.
        vpAdapter = RangeVpAdapter(this).apply {
            updateList(fragmentList)
        }
        binding.vpPetRange.adapter = vpAdapter
        // Labels are picked by position and must stay in step with the add order above: 0 is the
        // fence list and 1 is the trusted Wi-Fi list; any other index gets empty text.
        TabLayoutMediator(binding.tlRangeTab, binding.vpPetRange) { tab, position ->
            val tabBinding = ItemPetRangeTabBinding.inflate(layoutInflater).apply {
                tvItemPetRangeTab.text = when (position) {
                    0 -> getString(R.string.gy_electronic_fence)
                    1 -> getString(R.string.tracker_trust_wifi)
                    else -> ""
                }
            }
            // The inflated item layout becomes the tab's whole content in place of default tab
            // text.
            tab.customView = tabBinding.root
        }.attach()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun doBusiness() {}
}
