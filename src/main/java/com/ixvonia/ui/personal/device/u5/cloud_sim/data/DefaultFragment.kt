/*
 * A static page that only inflates the cloud SIM default layout; every lifecycle hook is empty and
 * it returns no view model, so no observers or data loading run here.
 */
package com.ixvonia.ui.personal.device.u5.cloud_sim.data

import android.os.Bundle
import android.view.View
import com.ixvonia.connect.databinding.PersonalFgCloudSimDefaultBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel

class DefaultFragment : BaseFragment() {
    private val binding by lazy { PersonalFgCloudSimDefaultBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View = binding.root

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
    }

    override fun initData() {
    }

    override fun doBusiness() {
    }

    override fun bindViewModel(): BaseViewModel? = null
}
