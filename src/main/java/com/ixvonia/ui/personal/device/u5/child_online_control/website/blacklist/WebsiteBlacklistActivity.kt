/*
 * Shows the child's website blacklist and keeps it current after any change. Every read goes
 * through getBlackListsReq, and the result comes back on one of two view-model streams. The first
 * stream carries a GetKidNetworkingListsRsp with a result code. The second carries a
 * BlackOrWhiteListRsp, and a null value there shows the offline panel. Writes go through
 * setKidNetworkingList, and a successful write response starts a new read, so the adapter always
 * shows the list fetched after the change. The loading indicator opens before each request, and
 * the observers close it.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.website.blacklist

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalWebsiteBlackBinding
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.common.socket.bean.response.BlackOrWhiteListRsp
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.u5.child_online_control.website.WebSiteUrlListAdapter
import com.ixvonia.ui.personal.device.u5.child_online_control.website.WebsiteListViewModel
import com.ixvonia.ui.personal.device.u5.child_online_control.website.initDataCollector
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class WebsiteBlacklistActivity : CommonActivity() {
    /**
     * Inflated on first access. bindingLayout and every later view lookup share this one instance.
     */
    private val binding by lazy {
        UiPersonalWebsiteBlackBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<WebsiteListViewModel>()
    /**
     * Assigned in initView. Any setData call made before that would throw because the field is
     * still uninitialised.
     */
    private lateinit var mUrlAdapter: WebSiteUrlListAdapter

    override fun bindingLayout(): View = binding.root
    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val title = getString(R.string.ui_personal_url_blacklist)
        setHeadline(title)
        val color = ContextCompat.getColor(this, R.color.color_bg_main_2)
        setStatusBarColor(color)
        setTopColor(color)

        binding.rvUrlBlacklist.layoutManager = LinearLayoutManager(mContext)
        mUrlAdapter = WebSiteUrlListAdapter(mContext)
        binding.rvUrlBlacklist.adapter = mUrlAdapter

        // Debounced so a fast double tap opens the add screen only once.
        ClickUtils.applySingleDebouncing(binding.llAddWebsite) {
            //连接模式无法设置
            if (UiUtil.checkAndPromptOnConnectMode()) {
                TheRouter.build(MyApplication.instance.myRouteManager.addWebsiteBlacklistActivity)
                    .navigation()
            }
        }

        // A pull-to-refresh runs the same request as the first load, and each observer calls
        // finishRefresh to stop the spinner.
        binding.srBlacklist.setOnRefreshListener {
            getBlackListsReq()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // 仅在有效 Lifecycle 时接收 DataCollector 传递的消息
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataCollector(this@WebsiteBlacklistActivity)
            }
        }
        registerExceptionListener()
        // This loading indicator stays visible until one of the read observers in doBusiness
        // dismisses it.
        showLoading()
        getBlackListsReq()
    }

    /**
     * Reloads after returning from another screen, such as the add-website screen, so newly added
     * entries appear.
     */
    override fun onRestart() {
        super.onRestart()
        getBlackListsReq()
    }

    override fun doBusiness() {
        viewModel.getKidBlackListsRspByHttp.observe(this) { rspByHttp ->
            binding.srBlacklist?.finishRefresh()
            // A null response only hides the loading indicator, so the views keep whatever they
            // showed before.
            if (rspByHttp == null) {
                dismissLoading()
                return@observe
            }
            dismissLoading()
            val resultCode = rspByHttp.resultCode
            // Any other code is mapped by ErrorProcessor to a message and shown as a toast, and
            // the list stays unchanged.
            if (resultCode == "00000000") {
                initWebsiteListDataByHttp(rspByHttp)
            } else {
                ErrorProcessor.getWifiHttpErrorMsg(resultCode).showToast()
            }
        }

        viewModel.getKidBlackListRsp.observe(this) { rsp ->
            binding.srBlacklist?.finishRefresh()
            dismissLoading()
            // Null here is treated as the device being unreachable, so both the list and the empty
            // placeholder are hidden behind the offline view.
            if (rsp == null) {
                binding.llDeviceOffline.root.visibility = View.VISIBLE
                binding.llNoBlacklist.visibility = View.GONE
                binding.llBlacklist.visibility = View.GONE
            } else {
                binding.llDeviceOffline.root.visibility = View.GONE
                initWebsiteList(rsp)
            }
        }

        viewModel.setKidBlackListsRspByHttp.observe(this) { rspByHttp ->
            if (rspByHttp == null) {
                dismissLoading()
                return@observe
            }
            val resultCode = rspByHttp.resultCode
            // Loading is not dismissed on this path, because the re-fetch that follows will close
            // it when its response arrives.
            if (resultCode == "00000000") {
                getBlackListsReq()
            } else {
                dismissLoading()
                ErrorProcessor.getWifiHttpErrorMsg(resultCode).showToast()
            }
        }

        viewModel.setKidBlackListRsp.observe(this) { rsp ->
            val result = rsp?.result
            // For example, result 0 starts a re-fetch, while result 1 or a missing result shows
            // the delete-failure toast.
            if (rsp == null || result == null || result != 0) {
                dismissLoading()
                getString(R.string.ui_personal_delete_fail).showToast()
            } else {
                getBlackListsReq()
            }
        }
    }

    private fun initWebsiteListDataByHttp(rsp: GetKidNetworkingListsRsp) {
        // A null data object or a null or empty url list shows the empty placeholder in place of
        // the list.
        if (rsp.data?.url.isNullOrEmpty()) {
            binding.llNoBlacklist.visibility = View.VISIBLE
            binding.llBlacklist.visibility = View.GONE
        } else {
            rsp.data?.url?.let { netControl ->
                if (netControl.isNotEmpty()) {
                    binding.llNoBlacklist.visibility = View.GONE
                    binding.llBlacklist.visibility = View.VISIBLE
                    mUrlAdapter.setData(netControl)
                } else {
                    binding.llNoBlacklist.visibility = View.VISIBLE
                    binding.llBlacklist.visibility = View.GONE
                }
            }
        }
    }

    private fun initWebsiteList(rsp: BlackOrWhiteListRsp) {
        if (rsp.netControl?.userUrlList.isNullOrEmpty()) {
            binding.llNoBlacklist.visibility = View.VISIBLE
            binding.llBlacklist.visibility = View.GONE
        } else {
            rsp.netControl?.userUrlList?.let { netControl ->
                if (netControl.isNotEmpty()) {
                    binding.llNoBlacklist.visibility = View.GONE
                    binding.llBlacklist.visibility = View.VISIBLE
                    // Each entry is copied into the HTTP response's URL type with its url and
                    // result, so the adapter works with one item type from either source.
                    val unCheckAppList =
                        ArrayList<GetKidNetworkingListsRsp.KidNetworkingListsInfo.URL>()
                    netControl.forEach { url ->
                        unCheckAppList.add(
                            GetKidNetworkingListsRsp.KidNetworkingListsInfo.URL(
                                url.url,
                                url.result
                            )
                        )
                    }
                    mUrlAdapter.setData(unCheckAppList)
                } else {
                    binding.llNoBlacklist.visibility = View.VISIBLE
                    binding.llBlacklist.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows loading and hands the change to the view model. The outcome arrives through the set
     * observers, which either re-fetch the list or report an error.
     */
    fun setKidNetworkingList(
        listType: String,
        handle: String,
        appEntries: String? = null,
        urlEntries: String? = null
    ) {
        showLoading()
        viewModel.setKidNetworkingList(
            listType = listType,
            handle = handle,
            appEntries = appEntries,
            urlEntries = urlEntries
        )
    }

    private fun getBlackListsReq() {
        // Pull-to-refresh is turned off in both branches before the request is sent.
        if (WifiConnectMonitor.isLocalConnectMode.value == true) {
            binding.srBlacklist.setEnableRefresh(false)
        } else {
            binding.srBlacklist.setEnableRefresh(false)
        }
        viewModel.getKidNetworkingList("1")
    }
}
