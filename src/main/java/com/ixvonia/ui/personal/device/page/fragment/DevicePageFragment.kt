/*
 * Hosts the device and scene pages in a ViewPager tied to a tab bar, and keeps
 * DevicePageViewModel's data current. Every resume and every pull calls refreshData with the guest
 * flag read at that moment. When the view model's refresh LiveData turns false, the pull header
 * closes, so the view model must post false after each refresh, whether it succeeded or not.
 */
package com.ixvonia.ui.personal.device.page.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ixvonia.connect.databinding.FragmentDevicePageBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.pay.device.AddDeviceDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.page.vm.DevicePageViewModel
import com.lanrotor.lansatra.R

/**
 * Device tab (route RouteManager.Personal.FRAGMENT_DEVICE_PAGE). Two pages under a tab bar: the
 * devices (DeviceGuideFragment, which shows the list or the empty/bind page) and the scenes
 * (SceneGuideFragment). Pull to refresh reloads banners, device groups and SIM cards.
 */
class DevicePageFragment : BaseBindVMFragment<DevicePageViewModel>() {

    private val binding: FragmentDevicePageBinding by lazy {
        FragmentDevicePageBinding.inflate(layoutInflater)
    }

    private val pages: List<BaseFragment> by lazy {
        // Created once per fragment instance. The adapter's getItem returns these same objects
        // instead of building new ones.
        listOf(DeviceGuideFragment(), SceneGuideFragment())
    }

    override fun getViewModelClass(): Class<DevicePageViewModel> = DevicePageViewModel::class.java

    override fun createViewModel(): DevicePageViewModel = DevicePageViewModel()

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setViewHeightUsedStatusBarHeight(binding.spaceStatus)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the
        // other page is held at STARTED.
        binding.vpDevice.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }
        binding.tbDevice.setupWithViewPager(binding.vpDevice)
        // Titles follow the order of the pages list (index 0 is devices, index 1 is scenes), so
        // reordering one means reordering the other.
        binding.tbDevice.bindTitle(
            listOf(
                getString(R.string.ui_main_device),
                getString(R.string.ui_personal_scene_description)
            )
        )
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.refreshData(isGuest())
        }
        ClickUtils.applySingleDebouncing(binding.ivAddDevice) {
            // A true result from guestToLogin ends the click here, and the add-device dialog is
            // not opened.
            if (guestToLogin()) return@applySingleDebouncing
            AddDeviceDialog(requireActivity()).show()
        }
    }

    override fun initData() {
        // refresh goes false when the queries have finished, whatever their result.
        viewModel.refresh.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing == false) {
                binding.smartRefreshLayout.finishRefresh()
            }
        }
    }

    override fun doBusiness() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the tab, not just the first display, so changes made on other
        // screens show up here.
        viewModel.refreshData(isGuest())
    }

    /**
     * Read at each call rather than cached, so a login or logout between resumes is picked up.
     */
    private fun isGuest(): Boolean = MyApplication.instance.backgroundManager.isGuestLogin()
}
