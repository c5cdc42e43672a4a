/*
 * Shows the language picker: it gets its LanguageViewModel from ViewModelProviders, asks it to
 * build the language list, and each time languageData emits a list it puts a fresh LanguageAdapter
 * on the RecyclerView.
 */
package com.ixvonia.ui.main.settings.language

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.MainActivityLanguageBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R

/**
 * 语言界面
 */
class LanguageActivity: CommonActivity() {
    private val binding by lazy {
        MainActivityLanguageBinding.inflate(layoutInflater)
    }

    private var viewModel: LanguageViewModel? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        // The ViewModel is scoped to this activity, so the same instance and its languageData
        // outlive a configuration change.
        viewModel = ViewModelProviders.of(this@LanguageActivity).get(LanguageViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_language)
    }

    override fun initData() {
        // Because of the ?. operator, nothing starts if bindViewModel has not set viewModel yet.
        viewModel?.start()
    }

    override fun doBusiness() {
        viewModel?.languageData?.observe(this@LanguageActivity, Observer {
            it?.let {
                // Each emission replaces both the adapter and the layout manager, so the list
                // always reflects the latest selected flags.
                val adapter = LanguageAdapter(it)
                binding.rvLanguage.layoutManager= LinearLayoutManager(this@LanguageActivity)
                binding.rvLanguage.adapter=adapter
            }
        })
    }
}
