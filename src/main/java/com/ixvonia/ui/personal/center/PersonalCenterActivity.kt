/*
 * Hosts a PersonalCenterFragment that is asked through its arguments to show a back button. The
 * activity itself has no view model and does no view or business setup.
 */
package com.ixvonia.ui.personal.center

import android.os.Bundle
import android.view.View
import com.ixvonia.connect.databinding.UiPersonalActivityPersonalCenterBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.lanrotor.lansatra.R

open class PersonalCenterActivity : TranStatusActivity() {
    /**
     * Inflated lazily, on the first call to bindingLayout.
     */
    private val binding by lazy { UiPersonalActivityPersonalCenterBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
    }

    override fun initData() {
        // This activity hosts the plain PersonalCenterFragment, not the Lansatra subclass.
        val fragment = PersonalCenterFragment()
        val bundle = Bundle().apply {
            putBoolean("showBack",true)
        }
        fragment.arguments = bundle
        // Replaces whatever is in fl_content, so each run of initData adds a new fragment
        // instance.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content,fragment).commit()
    }

    override fun doBusiness() {
    }

    override fun bindViewModel(): BaseViewModel? {
        return null
    }
}
