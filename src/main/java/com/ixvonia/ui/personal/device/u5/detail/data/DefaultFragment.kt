/*
 * Inflates a static layout and shows it unchanged: it binds no view model, and all its setup hooks
 * are empty, so nothing changes after inflation.
 */
package com.ixvonia.ui.personal.device.u5.detail.data

import android.os.Bundle
import android.view.View
import com.ixvonia.connect.databinding.PersonalFgDataDefaultBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel

class DefaultFragment : BaseFragment() {


    /**
     * Inflated lazily with layoutInflater on first access to binding.
     */
    private val binding by lazy {
        PersonalFgDataDefaultBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return null
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun doBusiness() {

    }


}
