/*
 * Lets a parent add website entries to a child's blacklist, either by typing one address or by
 * ticking entries from a locally stored list, and sends them as one comma-separated string through
 * AddWebsiteListViewModel. initData requests the current blacklist and loads local "url" entries
 * into networkControlAppMap. The reply observers in doBusiness pass the existing list to
 * initAdapter, which drops already-listed names from that map and shows the rest. Pressing OK
 * validates the typed text and sends the request; the save reply, by HTTP or socket, is scanned
 * per entry for overflow or failure, then the screen closes or a dialog reloads the list.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.website.add.blacklist

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalAddWebsiteBlackBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.common.socket.bean.response.BlackOrWhiteListRsp
import com.ixvonia.sdk.db.data.applist.NetworkControlAppBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.device.u5.child_online_control.application.NetworkControlApp
import com.ixvonia.ui.personal.device.u5.child_online_control.website.WebSiteRegExUtil
import com.ixvonia.ui.personal.device.u5.child_online_control.website.add.AddWebSiteListAdapter
import com.ixvonia.ui.personal.device.u5.child_online_control.website.add.AddWebsiteListViewModel
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddWebsiteBlacklistActivity :CommonActivity(){
    /**
     * Last list delivered by dataList whose size matched networkControlAppMap; the OK handler
     * reads isUserSelect from it to build the ticked ids. It stays null until such a delivery.
     */
    var checkdList: List<NetworkControlApp>? = null
    private val viewModel by viewModels<AddWebsiteListViewModel>()
    private lateinit var mAdapter: AddWebSiteListAdapter
    /**
     * Local entries keyed by appId; initAdapter removes keys already on the child's blacklist, so
     * after it runs the map holds only candidates not yet listed.
     */
    var networkControlAppMap = mutableMapOf<String,NetworkControlAppBean>()
    /**
     * Maps appId to ticked state, refreshed by the dataList observer and cleared when no
     * candidates remain; onHandleBackPressed uses it to detect unsaved selections.
     */
    val isSeletMap = mutableMapOf<String,Boolean>()
    private val binding by lazy { UiPersonalAddWebsiteBlackBinding.inflate(layoutInflater) }
    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_personal_add_url_blacklist))
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_bg_main_2))
        setTopColor(ContextCompat.getColor(this, R.color.color_bg_main_2))
        binding.rvBlackWebsite.layoutManager = LinearLayoutManager(mContext)
        mAdapter = AddWebSiteListAdapter(mContext, viewModel)
        binding.rvBlackWebsite.adapter = mAdapter
        // The OK handler collects ticked appIds first, then, if the connect-mode check passes,
        // validates the typed address and appends it. With nothing typed, only the ticked ids are
        // sent, which may be an empty string.
        addToolBarTextRightGreen(R.string.ui_personal_ok) {
            val builder = StringBuffer()
            // Builds "a,b,c" from ticked entries only, with a comma before every id after the
            // first. Example: ticking x and z out of x, y, z gives "x,z".
            checkdList?.let { checkdList ->
                val lS = checkdList.size
                for (i in 0 until lS) {
                    if (checkdList[i].isUserSelect == true) {
                        if (builder.isNotEmpty())
                            builder.append(",")
                        builder.append(checkdList[i].appId)
                    }
                }
            }
            // Returns before any toast or request when the check fails, so the ids collected above
            // are discarded.
            if (!UiUtil.checkAndPromptOnConnectMode()){
                return@addToolBarTextRightGreen
            }
            val str = binding.etWebsite.text
            if (!str.isNullOrEmpty()){
                val url = binding.etWebsite.text.toString()
                // The 2 to 64 length limit is inclusive and applies to the raw text, including any
                // scheme prefix.
                if (url.length>=2 && url.length<=64){
                    // The checks run in order: edge characters, intranet address, two fixed
                    // substrings matched case-insensitively, IP form, then scheme handling. The
                    // first matching rule decides, so an intranet IP is rejected before the IP
                    // branch.
                    if (!WebSiteRegExUtil.isStartAndEndVaild(url)){
                        showToast(getString(R.string.ui_personal_first_and_last_digits_only_support_letters_or_numbers))
                    }else if (WebSiteRegExUtil.isIntranetUrl(url)){
                        showToast(String.format(getString(R.string.ui_personal_blacklist_cannot_be_set), url))
                    }else if (url.lowercase(Locale.getDefault()).contains("lansatra")||url.lowercase(Locale.getDefault()).contains("ixvonia")){
                        showToast(getString(R.string.ui_personal_contains_blacklist_cannot_be_set))
                    }else if (WebSiteRegExUtil.isIp(url)){
                        // This is a substring match, so any text containing either address, for
                        // example with a port appended, is rejected too.
                        if (url.contains("192.168.225.1")||url.contains("192.168.43.1")){
                            showToast(String.format(getString(R.string.ui_personal_blacklist_cannot_be_set), url))
                        }else {
                            showLoading()
                            setBlackOrWhiteList(initStr(builder,url))
                        }
                    }else if (url.contains("://")){
                        val domainUrl = url.substringAfter("://")
                        if (WebSiteRegExUtil.isVaildUrl(domainUrl)){
                            showLoading()
                            setBlackOrWhiteList(initStr(builder,domainUrl))
                        }else{
                            showToast(getString(R.string.ui_personal_enter_the_correct_format_of_the_web_address))
                        }
                    }else{
                        if (WebSiteRegExUtil.isVaildUrl(url)){
                            showLoading()
                            setBlackOrWhiteList(initStr(builder,url))
                        }else{
                            showToast(getString(R.string.ui_personal_enter_the_correct_format_of_the_web_address))
                        }
                    }
                }else{
                    showToast(getString(R.string.ui_personal_enter_the_correct_format_of_the_web_address))
                }
            }else{
                showLoading()
                setBlackOrWhiteList(builder.toString())
            }
        }
        // A row click toggles the checkbox itself, then selects or clears every adapter item to
        // match. The dataList observer later resets the box from the actual item states.
        binding.rlAddWebsite.setOnClickListener {
            binding.cbAddWebsite.isChecked = !binding.cbAddWebsite.isChecked
            if (binding.cbAddWebsite.isChecked) {
                mAdapter.selectAll()
            } else {
                mAdapter.unSelectAll()
            }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        // The list request is sent before the local map is filled by the IO coroutine below, and
        // initAdapter filters whatever the map holds when the reply arrives.
        getBlackOrWhiteList()
        lifecycleScope.launch(Dispatchers.IO) {
            val queryLiveData = UiDataBase.getInstance().networkControlAppDao().queryLiveData("url")
            // The map writes happen on Main, the same thread as the observers that read the map.
            withContext(Dispatchers.Main) {
                queryLiveData?.forEach {
                    networkControlAppMap[it.appId] = it
                }
            }
        }
    }
        override fun doBusiness() {
            viewModel.dataList.observe(
                this
            ) {
                // A null list, or one whose size differs from the local map, unchecks select-all
                // and leaves checkdList unchanged.
                if (it == null || it.size != networkControlAppMap.size) {
                    binding.cbAddWebsite.isChecked = false
                    return@observe
                }
                checkdList = it
                val cS = ArrayList<Boolean>()
                it.forEach { item ->
                    cS.add(item.isUserSelect == true)
                    isSeletMap[item.appId] = item.isUserSelect == true
                }
                // Select-all is checked only when every item is ticked; for example,
                // [true,true,false] leaves it unchecked. An empty list gives checked, since it
                // contains no false.
                binding.cbAddWebsite.isChecked = !cS.contains(false)
            }
            viewModel.setKidBlackListsRspByHttp.observe(this) {
                it ?: return@observe
                // Only this exact code is handled as a delivered reply. Any other code ends
                // loading and shows the mapped error text without looking at per-entry results.
                if (it.resultCode == "00000000") {
                    handelKidBlackListRspByHttp(it)
                } else {
                    dismissLoading()
                    showToast(ErrorProcessor.getWifiHttpErrorMsg(it.resultCode))
                }
            }
            // On the socket path, a null reply only ends loading and shows no message.
            viewModel.setKidBlackListsRsp.observe(this) {
                if (it == null) {
                    dismissLoading()
                } else {
                    handelListRsp(it)
                }
            }
            // Loading ends before the null checks, so a reply with no url data still hides the
            // spinner but leaves the list as it was.
            viewModel.getKidBlackListsRspByHttp.observe(this) {
                dismissLoading()
                ULog.d("AddWebsiteBlacklistActivity", "getKidBlackListsRsp=" + GsonUtils.toJson(it))
                it ?: return@observe
                val list: List<GetKidNetworkingListsRsp.KidNetworkingListsInfo.URL> =
                    it.data?.url ?: return@observe
                initAdapter(list)
            }

            viewModel.getKidBlackListsRsp.observe(this) {
                dismissLoading()
                ULog.d(
                    "AddWebsiteBlacklistActivity",
                    "getKidBlackListsRemoteRsp=" + GsonUtils.toJson(it)
                )
                // Socket entries are converted to the HTTP URL type so that both paths share
                // initAdapter; a null at any level skips the update.
                it?.netControl?.userUrlList?.map { list ->
                    GetKidNetworkingListsRsp.KidNetworkingListsInfo.URL(
                        list.url,
                        list.result
                    )
                }?.let { urlList -> initAdapter(urlList) }
            }
        }

    /**
     * Runs on IO because each failed entry triggers a database lookup, and the UI result is
     * applied on Main afterwards. Overflow takes priority over any failures collected before it.
     */
    private fun handelKidBlackListRspByHttp(rsp: GetKidNetworkingListsRsp) {
        lifecycleScope.launch(Dispatchers.IO) {
            val failName = StringBuilder()
            var isOverFlowNum = false
            // result 为 6 表示数量超出上限，停止检查
            run loop@{
                rsp.data?.url?.forEach {
                    if (it.result == 6) {
                        isOverFlowNum = true
                        return@loop
                    }
                    // Entries with result 1 are collected as failed and shown by display name: the
                    // local entry's name in the current request language, else its en-US name,
                    // else the raw name when no local entry exists.
                    if (it.result == 1) {
                        val byAppId = UiDataBase.getInstance().networkControlAppDao()
                            .queryLiveDataByAppId(it.name)
                        val fname = if (byAppId == null) {
                            it.name
                        } else {
                            val langType = byAppId.lang?.let { lang ->
                                var name: String? = null
                                // The loop has no break, so when several entries match the
                                // language, the last one wins.
                                for (lB in lang) {
                                    if (lB.langType.equals(RequestUtil.langType, true)) {
                                        name = lB.name
                                    }
                                }
                                name
                            }

                            if (langType.isNullOrEmpty()) {
                                byAppId.lang?.let { lang ->
                                    var name: String? = langType
                                    for (lB in lang) {
                                        if (lB.langType.equals("en-US", true)) {
                                            name = lB.name
                                        }
                                    }
                                    name
                                }
                            } else {
                                langType
                            }

                        }

                        if (failName.isNotEmpty()) failName.append(",")
                        failName.append(fname)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                // The outcome order is: overflow dialog first; otherwise a success toast that
                // finishes the activity once it completes; otherwise a failure dialog listing the
                // names joined by commas.
                if (isOverFlowNum) {
                    overFlowNum()
                } else {
                    if (failName.isEmpty()) {
                        showToast(getString(R.string.ui_personal_add_apn_success)) {
                            finish()
                        }
                    } else {
                        setDataFail(failName.toString())
                    }
                }
            }
        }
    }

    private fun saveDataDialog() {

        // Only the OK button finishes the activity. Both buttons dismiss the dialog, so Cancel
        // keeps the screen open with its input.
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_blacklist_url_is_not_saved))
            .selects(
                BlackBtnBean(R.string.uservice_error_dialog_cancle),
                BtnBean(R.string.uservice_error_dialog_ok, R.color.colorAccent)
            )
            .click { dialog, resId ->
                when (resId) {
                    R.string.uservice_error_dialog_ok -> {
                        finish()
                    }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Returning true consumes the back press and shows the confirmation, while false lets default
     * handling proceed. Any true value in isSeletMap counts as unsaved.
     */
    override fun onHandleBackPressed(): Boolean {
        var isSelect = false
        isSeletMap.forEach {
            if(it.value)isSelect = true
        }
        ULog.d("onBackPressed", "et_website="+binding.etWebsite.text)
        ULog.d("onBackPressed", "isSelect="+isSelect)
        if (!binding.etWebsite.text.isNullOrEmpty()||isSelect) {
            saveDataDialog()
            return true
        }
        return false
    }

    /**
     * After the user acknowledges, dismissing clears the typed text and re-requests the blacklist,
     * so the candidate list reflects what was saved.
     */
    fun setDataFail(str: String) {
        TipDialog.builder(this)
            .title(String.format(getString(R.string.ui_personal_settings_not_in_effect), str))
            .selects(BtnBean(R.string.ui_main_networkoptimization_know, R.color.colorAccent))
            .dismiss {
                showLoading()
                binding.etWebsite.setText("")
                getBlackOrWhiteList()
            }
            .click { dialog, resId -> dialog.dismiss() }
            .build()
            .show()
    }

    /**
     * Does the same reset and reload on dismiss as setDataFail, only with the limit message.
     */
    fun overFlowNum() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_quantity_exceeds_upper_limit))
            .selects(BtnBean(R.string.ui_main_networkoptimization_know, R.color.colorAccent))
            .dismiss {
                showLoading()
                binding.etWebsite.setText("")
                getBlackOrWhiteList()
            }
            .click { dialog, resId -> dialog.dismiss() }
            .build()
            .show()
    }


    /**
     * Appends to entryStr itself, so the buffer passed in is changed. For example, "x,z" and
     * "a.com" give "x,z,a.com", and an empty buffer gives just "a.com".
     */
    private fun initStr(entryStr: StringBuffer, inputUrl: String): String {
        return if (entryStr.isNotEmpty())
            entryStr.append(",").append(inputUrl).toString()
        else inputUrl
    }

    /**
     * Sends the set request with the same list type argument that getBlackOrWhiteList passes.
     */
    private fun setBlackOrWhiteList(urlEntries: String? = null) {
        viewModel.setKidNetworkingList("1", urlList = urlEntries)
    }

    /**
     * The removals change networkControlAppMap permanently, so a later call after a reload filters
     * an already reduced map. Example: map {a,b,c} with reply names [b] leaves {a,c} shown.
     */
    private fun initAdapter(bean: List<GetKidNetworkingListsRsp.KidNetworkingListsInfo.URL>?) {
        val networkControlAppList = mutableListOf<NetworkControlAppBean>()
        bean?.forEach {
            if (networkControlAppMap.isNotEmpty() && networkControlAppMap.contains(it.name)) {
                networkControlAppMap.remove(it.name)
            }
        }

        networkControlAppMap.forEach {
            networkControlAppList.add(it.value)
        }
        ULog.d("AddWebsiteBlacklistActivity", "networkControlAppList=$networkControlAppList")
        // With no candidates, the select row and list are hidden and stored selections are
        // cleared, so a back press then checks only the typed text.
        if (networkControlAppList.isEmpty()) {
            binding.rlAddWebsite.visibility = View.GONE
            binding.rvBlackWebsite.visibility = View.GONE
            isSeletMap.clear()
        } else {
            binding.rlAddWebsite.visibility = View.VISIBLE
            binding.rvBlackWebsite.visibility = View.VISIBLE
            mAdapter.setData(networkControlAppList)
        }
    }

    /**
     * Socket counterpart of handelKidBlackListRspByHttp: it uses the same overflow stop and
     * language fallback for result 1, but keys the lookup by each entry's url.
     */
    private fun handelListRsp(rsp: BlackOrWhiteListRsp) {
        lifecycleScope.launch(Dispatchers.IO) {
            val failName = StringBuilder()
            var isOverFlowNum = false
            // result 为 6 表示数量超出上限，停止检查
            run loop@{
                rsp?.netControl?.userUrlList?.forEach {
                    if (it.result == 6) {
                        isOverFlowNum = true
                        return@loop
                    }

                    if (it.result == 1) {
                        val langName =
                            UiDataBase.getInstance().networkControlAppDao().queryLiveDataByAppId(it.url)
                        val fname = if (langName == null) {
                            it.url
                        } else {
                            val langType = langName.lang?.let { lang ->
                                var name: String? = null
                                for (lB in lang) {
                                    if (lB.langType.equals(RequestUtil.langType, true)) {
                                        name = lB.name
                                    }
                                }
                                name
                            }

                            if (langType.isNullOrEmpty()) {
                                langName.lang?.let { lang ->
                                    var name: String? = langType
                                    for (lB in lang) {
                                        if (lB.langType.equals("en-US", true)) {
                                            name = lB.name
                                        }
                                    }
                                    name
                                }
                            } else {
                                langType
                            }

                        }

                        if (failName.isNotEmpty()) failName.append(",")
                        failName.append(fname)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                dismissLoading()
                if (isOverFlowNum) {
                    overFlowNum()
                } else {
                    if (failName.isEmpty()) {
                        showToast(getString(R.string.ui_personal_add_apn_success)) {
                            finish()
                        }
                    } else {
                        setDataFail(failName.toString())
                    }
                }
            }
        }
    }


    /**
     * Called at start and after each failure or overflow dialog; the reply arrives through either
     * of the two get observers.
     */
    private fun getBlackOrWhiteList() {
        viewModel.getKidNetworkingList("1")
    }
}
