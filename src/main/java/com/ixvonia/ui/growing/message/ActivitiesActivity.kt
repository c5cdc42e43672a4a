/*
 * Shows a web page inside a screen built on BaseWebActivity, with its view binding inflated lazily
 * on first use. The binding's root is the page layout, and its flContainer is returned as the
 * parent for the AgentWeb view. The start URL is passed through unchanged, and each page title
 * received sets the screen's headline.
 */
package com.ixvonia.ui.growing.message

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.viewModels
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.ixvonia.ui.common.base.BaseWebActivity
import com.ixvonia.ui.growing.databinding.UiGrowingActivityActivitiesBinding

class ActivitiesActivity : BaseWebActivity() {
  private val binding by lazy { UiGrowingActivityActivitiesBinding.inflate(layoutInflater) }
  private val viewModel:ActivitiesViewModel by viewModels()

  override fun bindingLayout(): View = binding.root
  override fun bindViewModel(): ActivitiesViewModel = viewModel

  override fun initData() {}
  override fun getAgentWebParent(): ViewGroup = binding.flContainer
  override fun initView(savedInstanceState: Bundle?, contentView: View?) {
    super.initView(savedInstanceState, contentView)
  }
   override fun initLoadUrl(preAgent: AgentWeb.PreAgentWeb?, url: String?): String {
    // A null url becomes an empty string, so the return value is never null.
    return url?:""
  }

  override fun getWebChromeClient(): WebChromeClient {
    return object :WebChromeClient() {
      override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A null title skips setHeadline, so the previous headline stays in place.
        title?.let { setHeadline(it) }
      }
    }
  }

  override fun getWebViewClient(): WebViewClient {
    return object : WebViewClient() {}
  }

  override fun doBusiness() {
  }
}
