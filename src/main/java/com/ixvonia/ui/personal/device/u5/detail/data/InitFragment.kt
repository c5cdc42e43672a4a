/*
 * Inflates a fixed layout and displays it as it is; no view model is bound, and every lifecycle
 * hook is left empty.
 */
package com.ixvonia.ui.personal.device.u5.detail.data

import android.os.Bundle
import android.view.View
import com.ixvonia.connect.databinding.PersonalFgDataInitBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel

class InitFragment : BaseFragment() {

    /**
     * Created on first access to binding, through layoutInflater.
     */
    private val binding by lazy {
        PersonalFgDataInitBinding.inflate(layoutInflater)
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
