package com.ixvonia.ui.personal.youzan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.connect.databinding.UiPersonalActivityYouZanBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.constants.IntentCode

/**
 * The YouZan shop (route /personal/activity_you_zan): the page of the extra "you_zan_page_url" in
 * the YouZan browser. The page opens once the shop login (and the points sync after it) has
 * answered: with the shop's token the browser is signed in, without one the page opens signed out.
 */
class YouZanActivity : CommonActivity() {
    private val binding by lazy { UiPersonalActivityYouZanBinding.inflate(layoutInflater) }
    private val viewModel: YouZanViewModel by viewModels()

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): YouZanViewModel = viewModel

    override fun initArgs(intent: Intent): Boolean {
        viewModel.mUrl = intent.getStringExtra(IntentCode.Personal.YOU_ZAN_PAGE_URL)
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun initData() {
        viewModel.loginYouZan { token, error ->
            runOnUiThread {
                ULog.d("YouZanActivity login token = ${token != null}, error = $error")
                token?.let { binding.browser.sync(it) }
                binding.progressBar.visibility = View.GONE
                viewModel.mUrl?.let { binding.browser.loadUrl(it) }
                ULog.d("YouZanActivity loadUrl = ${viewModel.mUrl}")
            }
        }
    }

    override fun doBusiness() {
    }

    override fun onHandleBackPressed(): Boolean {
        if (binding.browser.canGoBack()) {
            binding.browser.goBack()
            return true
        }
        return false
    }
}
