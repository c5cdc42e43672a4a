/*
 * Feedback settings screen that inflates its view binding and gives CommonActivity the root view
 * and a FeedBackSetViewModel scoped to this activity; its data, view and business hooks are empty.
 */
package com.ixvonia.ui.personal.feedback.set

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.connect.databinding.UiPersonalActivityFeedbackSetBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity

class FeedbackSetActivity : CommonActivity() {

    private var viewModel: FeedBackSetViewModel? = null
    /**
     * Inflated on first access, so whichever hook reads it first creates the views.
     */
    private val binding: UiPersonalActivityFeedbackSetBinding by lazy {
        UiPersonalActivityFeedbackSetBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(FeedBackSetViewModel::class.java)
        return viewModel
    }

    override fun doBusiness() {

    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }
}
