package com.ixvonia.ui.main.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixvonia.connect.databinding.MainFgSwitchMainBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.main.main.guest.MainGuestFragment

/**
 * Home tab. Holds the guest home (MainGuestFragment) while the app runs in guest mode and the
 * signed-in home (NewMainFragment) otherwise, and swaps them when the login state has changed.
 */
class MainSwitchFragment : BaseFragment() {

    private val binding: MainFgSwitchMainBinding by lazy {
        MainFgSwitchMainBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
    }

    override fun initData() {
    }

    override fun doBusiness() {
        showContentFragment()
    }

    override fun onResume() {
        super.onResume()
        showContentFragment()
    }

    /**
     * The child already shown is kept when it matches the login state, so its data stays loaded.
     */
    private fun showContentFragment() {
        if (!isAdded) return
        val isGuest = MyApplication.instance.backgroundManager.isGuestLogin()
        val current = childFragmentManager.findFragmentById(binding.flContent.id)
        val matches = if (isGuest) current is MainGuestFragment else current is NewMainFragment
        if (matches) return
        val fragment: Fragment = if (isGuest) MainGuestFragment() else NewMainFragment()
        childFragmentManager.beginTransaction()
            .replace(binding.flContent.id, fragment)
            .commitAllowingStateLoss()
    }
}
