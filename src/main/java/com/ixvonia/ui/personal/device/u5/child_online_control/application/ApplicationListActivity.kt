/*
 * Shows the apps of one category for child online control, lets the user tick apps to add to or
 * remove from the device's network list, and saves the changes through ApplicationViewModel.
 * initArgs reads the mode and category, initData loads the category's apps from the local database
 * and asks for the current list, and the observers in doBusiness merge every response into the
 * adapter. A save sends additions first and removals second. The names of apps that failed are
 * collected in addFail and delFail, and the flow ends either with a success toast and finish or
 * with a failure dialog that reloads the list. The StringBuffer fields are shared state that all
 * of these callbacks read and reassign.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.application

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityAppListBinding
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
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.dialog.EditDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplicationListActivity : CommonActivity() {

    /**
     * Inflated on first access. bindingLayout hands out its root, so initView and the observers
     * work on this same instance.
     */
    private val binding by lazy {
        UiPersonalActivityAppListBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View = binding.root
    private val viewModel: ApplicationViewModel by viewModels()
    override fun bindViewModel(): BaseViewModel = viewModel

    /**
     * When this is null, initData fetches no list and setBlackOrWhiteList does nothing, so the
     * loading indicator shown by a save is never dismissed.
     */
    private var mKidNetMode: String? = null
    private var mCatoryType: String? = null // 默认无类型

    /**
     * Assigned in initView. Any use of the adapter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: ApplicationItemAdapter

    /**
     * 当前分类下的应用列表
     */
    private var networkControlAppList: List<NetworkControlAppBean> = emptyList()

    //待添加、待移除的应用ID及设置失败的应用名
    private var addStr = StringBuffer()
    /**
     * addStr and delStr hold comma-separated app IDs and are rebuilt from scratch on every
     * checkedListRsp emission. Whether they are empty also decides whether a save button is shown
     * and whether back asks for confirmation.
     */
    private var delStr = StringBuffer()
    /**
     * addFail and delFail hold comma-separated display names of apps whose result was 1. Each is
     * reset at the start of its own save phase.
     */
    private var addFail = StringBuffer()
    private var delFail = StringBuffer()


    /**
     * The extras are read before delegating, so both fields are set before initView and initData
     * use them.
     */
    override fun initArgs(intent: Intent): Boolean {
        mKidNetMode = intent.getStringExtra("kid_networking_mode")
        mCatoryType = intent.getStringExtra("kid_networking_catory_type")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val title =
            getString(com.lanrotor.lansatra.R.string.ui_personal_application_list)
        setHeadline(title)
        // Mode "2" selects the permitted-apps heading. Any other value, null included, selects the
        // forbidden-apps heading.
        if (mKidNetMode == "2") {
            binding.tvApplicationList.text =
                getText(com.lanrotor.lansatra.R.string.ui_personal_list_of_permit_internet_applications)
        } else {
            binding.tvApplicationList.text =
                getText(com.lanrotor.lansatra.R.string.ui_personal_list_of_forbidden_internet_applications)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = ApplicationItemAdapter(mContext, viewModel)
        binding.recyclerView.adapter = mAdapter

        // Debounced, so a quick double tap opens only one feedback dialog.
        ClickUtils.applySingleDebouncing(binding.tvNotFindApplication) {
            feedBackDialog()
        }

        // The row flips the checkbox itself, then tells the adapter to select or clear all rows to
        // match the new state.
        binding.rlSelectAll.setOnClickListener {
            binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
            if (binding.cbSelectAll.isChecked) {
                mAdapter.selectAll()
            } else {
                mAdapter.unSelectAll()
            }
        }

    }

    override fun initData() {
        // Collection starts each time the activity reaches STARTED and is cancelled when it stops.
        // Each emission replaces the adapter data with an empty second list and hides the loading
        // indicator.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectNetworkControlLists(this@ApplicationListActivity)
                    .collect { list ->
                        mAdapter.setData(list, emptyList())
                        dismissLoading()
                    }
            }
        }
        registerExceptionListener()
        // The database query runs on IO. The field and the adapter are then updated on Main,
        // because the response observers read networkControlAppList on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            mCatoryType?.let {
                //从数据库获取全部与列表
                val categoryList = UiDataBase.getInstance().networkControlAppDao().queryLiveData(it)
                withContext(Dispatchers.Main) {
                    networkControlAppList = categoryList
                    mAdapter.setData(networkControlAppList, ArrayList())
                }
            }
        }
        // The loading indicator is shown only when a mode exists. It is hidden by the list
        // observers or by the flow collection above.
        mKidNetMode?.let {
            showLoading()
            //获取网络控制黑名单列表
            getBlackOrWhiteList(it)
        }
    }

    override fun doBusiness() {
        // funType 1 entries go to addStr, funType 2 entries go to delStr, and other values are
        // ignored. For example, (1,"a"), (2,"b"), (1,"c") give addStr "a,c" and delStr "b".
        viewModel.checkedListRsp.observe(this) {
            ULog.d("initCheckBoxStatus", "it=${GsonUtils.toJson(it)}")
            delStr = StringBuffer()
            addStr = StringBuffer()
            //检测到有应用被选择
            if (!it.isNullOrEmpty()) {
                // The right toolbar text is removed first, so repeated emissions never leave more
                // than one save button.
                removeToolBarTextRight()
                for (i in it.indices) {
                    when (it[i].funType) {
                        1 -> {
                            if (addStr.isNotEmpty()) {
                                addStr.append(",")
                            }
                            addStr.append(it[i].appId)
                        }
                        2 -> {
                            if (delStr.isNotEmpty()) {
                                delStr.append(",")
                            }
                            delStr.append(it[i].appId)
                        }
                    }
                }
                if (addStr.isNotEmpty() || delStr.isNotEmpty()) {
                    // Additions are sent first with op 0, and removals are chained afterwards from
                    // addListSuccess or addListFail. Removals are sent directly with op 1 only
                    // when there is nothing to add. The lambda reads the fields at click time, so
                    // it uses the latest buffers.
                    addToolBarTextRightGreen(com.lanrotor.lansatra.R.string.ui_personal_save) {
                        addFail = StringBuffer()
                        if (addStr.isNotEmpty()) {
                            showLoading()
                            ULog.d("addKidNetworkingLists", "添加数据：$addStr")
                            setBlackOrWhiteList(addStr.toString(), 0)
                        } else {
                            ULog.d("addKidNetworkingLists", "移除数据：$delStr")
                            showLoading()
                            setBlackOrWhiteList(delStr.toString(), 1)
                        }
                    }
                }
            } else {
                removeToolBarTextRight()
            }
            // The box is ticked only when the selection count equals the category size and no
            // entry has isUserSelect false or null. For example, three apps with three true
            // entries tick it, but a single null entry clears it.
            if (it?.size == networkControlAppList.size) {
                val tempList = mutableListOf<Boolean>()
                it?.forEach { entity ->
                    tempList.add(entity.isUserSelect ?: false)
                }
                binding.cbSelectAll.isChecked = !tempList.contains(false)
            } else {
                binding.cbSelectAll.isChecked = false
            }
        }

        //添加网络控制名单回调
        viewModel.addSetKidListRspByHttp.observe(this) {
            ULog.d("addKidNetworkingLists", "addSetKidListsRsp1：$delStr")
            // Only resultCode "00000000" counts as success. Any other code, or a null response,
            // goes to addListFail, which still goes on to the removals.
            if (it != null) {
                if (it.resultCode == "00000000") {
                    addKidBlackListsRsp(it)
                } else {
                    addListFail(it.resultCode)
                }
            } else {
                addListFail()
            }
        }
        viewModel.addKidBlackListRsp.observe(this) {
            ULog.d("addKidNetworkingLists", "addKidBlackListsRemoteRsp：$delStr")
            if (it != null) {
                // For the remote response, result 0 is success and anything else is treated as a
                // failed addition.
                if (it.result == 0) {
                    addListsByRemoteRsp(it)
                } else {
                    addListFail()
                }
            } else {
                addListFail()
            }
        }

        //删除网络控制名单回调
        viewModel.delSetKidListRspByHttp.observe(this) {
            //云端返回
            if (it != null) {
                // A failed removal shows a toast and ends the save. A null response does nothing,
                // so the loading indicator stays on screen.
                if (it.resultCode == "00000000") {
                    delKidBlackListsRsp(it)
                } else {
                    dismissLoading()
                    showToast(ErrorProcessor.getWifiHttpErrorMsg(it.resultCode))
                }
            }
        }
        viewModel.delKidBlackListRsp.observe(this) {
            if (it != null) {
                // On failure the error text is looked up with an empty code, because this response
                // type carries no result code.
                if (it.result == 0) {
                    delListsByRemoteRsp(it)
                } else {
                    dismissLoading()
                    showToast(ErrorProcessor.getWifiHttpErrorMsg(""))
                }
            }
        }

        //获取网络控制名单回调
        viewModel.getKidNetworkingListByHttp.observe(this) {
            // The app entries in the response are passed as the adapter's second list, together
            // with the category apps.
            dismissLoading()
            it?.data?.app?.let { it2 ->
                ULog.d("addKidNetworkingLists", "getKidNetworkingLists：$networkControlAppList")
                mAdapter.setData(
                    networkControlAppList,
                    it2
                )
            }
        }
        // appidList is converted into App(appid, result) pairs, the same shape as the HTTP
        // response, so the adapter receives a single type from both sources.
        viewModel.getKidBlackListRsp.observe(this) {
            dismissLoading()
            if (it != null) {
                val appidList = it.netControl?.appidList
                ULog.d("addKidNetworkingLists", "getKidBlackListsRemoteRsp：${GsonUtils.toJson(it)}")
                ULog.d("addKidNetworkingLists", "networkControlAppList：$networkControlAppList")
                val list =
                    mutableListOf<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App>()
                appidList?.forEach { entity ->
                    list.add(
                        GetKidNetworkingListsRsp.KidNetworkingListsInfo.App(
                            entity.appid,
                            entity.result
                        )
                    )
                }
                mAdapter.setData(networkControlAppList, list)
            }
        }

        // Only a true value gives feedback. False or null is silently ignored.
        viewModel.success.observe(this) { success ->
            if (success == true) {
                showToast(com.lanrotor.lansatra.R.string.ui_personal_feedback_success)
            }
        }
    }

    /**
     * The text the user enters is passed as the second argument of uploadFile, and the other two
     * arguments are null.
     */
    private fun feedBackDialog() {
        EditDialog.feedBackDialog(this, object : EditDialog.OnSingleEtDialogListener {
            override fun onConfirm(name: String) {
                viewModel.uploadFile(null, name, null)
            }
        })
    }

    /**
     * Returning false lets the default back handling run when nothing is pending. Otherwise the
     * confirmation dialog consumes the press.
     */
    override fun onHandleBackPressed(): Boolean {
        if (addStr.isEmpty() && delStr.isEmpty()) return false
        saveDataDialog()
        return true
    }

    /**
     * 返回保存提示弹窗
     */
    private fun saveDataDialog() {
        // Only the confirm button finishes the activity and discards the pending changes. Both
        // buttons close the dialog.
        TipDialog.builder(this)
            .title(getString(com.lanrotor.lansatra.R.string.ui_personal_blacklist_app_is_not_saved))
            .selects(
                BlackBtnBean(com.lanrotor.lansatra.R.string.uservice_error_dialog_cancle),
                BtnBean(
                    com.lanrotor.lansatra.R.string.uservice_error_dialog_ok,
                    com.lanrotor.lansatra.R.color.colorAccent
                )
            )
            .click { dialog, text ->
                if (text == com.lanrotor.lansatra.R.string.uservice_error_dialog_ok) {
                    finish()
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * The joined app names are formatted into the title.
     */
    private fun setDataFail(str: String) {
        TipDialog.builder(this)
            .title(
                String.format(
                    getString(com.lanrotor.lansatra.R.string.ui_personal_settings_not_in_effect),
                    str
                )
            )
            .selects(
                BtnBean(
                    com.lanrotor.lansatra.R.string.ui_main_networkoptimization_know,
                    com.lanrotor.lansatra.R.color.colorAccent
                )
            )
            .dismiss {
                // Dismissing the failure dialog reloads the list for the current mode so the ticks
                // match the device again.
                showLoading()
                // If the mode is missing, "1" is used, which is the same value that shows the
                // forbidden-apps heading.
                getBlackOrWhiteList(mKidNetMode ?: "1")
            }
            .click { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * 添加列表响应
     */
    private fun addListsByRemoteRsp(rsp: BlackOrWhiteListRsp) {
        // The IO coroutine is used because initViewForSetData queries the database. The UI
        // follow-up is then switched back to Main.
        addFail = StringBuffer()
        //保存
        lifecycleScope.launch(Dispatchers.IO) {
            val list = mutableListOf<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App>()
            rsp.netControl?.appidList?.forEach { entity ->
                list.add(GetKidNetworkingListsRsp.KidNetworkingListsInfo.App(entity.appid, entity.result))
            }
            initViewForSetData(list, 0)
            withContext(Dispatchers.Main) {
                addListSuccess()
            }
        }
    }

    /**
     * 添加列表响应
     */
    private fun addKidBlackListsRsp(rsp: GetKidNetworkingListsRsp) {
        // If the response has no data, addFail stays empty and the addition phase is treated as
        // fully successful.
        addFail = StringBuffer()
        //保存
        lifecycleScope.launch(Dispatchers.IO) {
            rsp.data?.app?.let { initViewForSetData(it, 0) }
            withContext(Dispatchers.Main) {
                addListSuccess()
            }
        }
    }

    /**
     * For each entry with result 1, the app is looked up by its name field, used as the app ID.
     * The name matching the current language type is taken, with en-US as the fallback, and later
     * matches overwrite earlier ones. For example, entries (x,0) and (y,1) add only y's name. op 0
     * appends to addFail, and any other value appends to delFail.
     */
    private fun initViewForSetData(
        list: List<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App>,
        op: Int
    ) {
        list.forEach {
            if (it.result == 1) {
                val bean =
                    UiDataBase.getInstance().networkControlAppDao().queryLiveDataByAppId(it.name)
                var appName: String? = null
                bean?.lang?.forEach { name ->
                    if (RequestUtil.getLangType().equals(name.langType, true)) {
                        appName = name.name
                    }
                }
                if (appName.isNullOrEmpty()) {
                    //按照英文来取
                    bean?.lang?.forEach { name ->
                        if ("en-US".equals(name.langType, true)) {
                            appName = name.name
                        }
                    }
                }
                if (op == 0) {
                    if (addFail.isNotEmpty()) {
                        addFail.append(",")
                    }
                    addFail.append(appName)
                } else {
                    if (delFail.isNotEmpty()) {
                        delFail.append(",")
                    }
                    delFail.append(appName)
                }
            }
        }
    }

    /**
     * With no removals pending, this ends with a success toast and finish, or with the failure
     * dialog if addFail is non-empty. With removals pending, it always sends them, and any
     * addition failures are reported later by delList.
     */
    private fun addListSuccess() {
        ULog.d("addKidNetworkingLists", "addKidBlackListsRsp--addFail：$addFail")
        ULog.d("addKidNetworkingLists", "addKidBlackListsRsp--delStr：$delStr")
        if (addFail.isEmpty()) {
            if (delStr.isNotEmpty()) {
                setBlackOrWhiteList(delStr.toString(), 1)
            } else {
                showToast(getString(com.lanrotor.lansatra.R.string.ui_personal_save_succeed))
                dismissLoading()
                finish()
            }
        } else {
            if (delStr.isNotEmpty()) {
                setBlackOrWhiteList(delStr.toString(), 1)
            } else {
                dismissLoading()
                setDataFail(addFail.toString())
            }
        }
    }

    /**
     * A failed addition phase still runs the pending removals. The error toast appears only when
     * there is nothing to remove.
     */
    private fun addListFail(resultCode: String? = null) {
        if (delStr.isNotEmpty()) {
            setBlackOrWhiteList(delStr.toString(), 1)
        } else {
            dismissLoading()
            showToast(ErrorProcessor.getWifiHttpErrorMsg(resultCode))
        }
    }

    /**
     * 删除列表响应
     */
    private fun delList() {
        // The save counts as successful only when neither phase recorded a failed app.
        if (delFail.isEmpty() && addFail.isEmpty()) {
            showToast(getString(com.lanrotor.lansatra.R.string.ui_personal_save_succeed))
            dismissLoading()
            finish()
        } else {
            // The names are joined into a new buffer. For example, addFail "A" and delFail "B"
            // give "A,B" in the dialog.
            val stringBuffer = if (addFail.isNotEmpty() && delFail.isNotEmpty()) {
                StringBuffer(addFail).append(",").append(delFail)
            } else if (addFail.isNotEmpty() && delFail.isEmpty()) {
                // When only additions failed, the addFail buffer itself is shown.
                addFail
            } else {
                delFail
            }
            dismissLoading()
            setDataFail(stringBuffer.toString())
        }
    }

    private fun delListsByRemoteRsp(rsp: BlackOrWhiteListRsp) {
        // Only delFail is reset here, so the addition failures from the first phase are still
        // included in delList's report.
        delFail = StringBuffer()
        lifecycleScope.launch(Dispatchers.IO) {
            val list = mutableListOf<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App>()
            rsp.netControl?.appidList?.forEach { entity ->
                list.add(GetKidNetworkingListsRsp.KidNetworkingListsInfo.App(entity.appid, entity.result))
            }
            initViewForSetData(list, 1)
            withContext(Dispatchers.Main) {
                delList()
            }
        }
    }

    private fun delKidBlackListsRsp(rsp: GetKidNetworkingListsRsp) {
        delFail = StringBuffer()
        lifecycleScope.launch(Dispatchers.IO) {
            rsp.data?.app?.let { initViewForSetData(it, 1) }
            withContext(Dispatchers.Main) {
                delList()
            }
        }
    }


    /**
     * 获取网络控制黑名单列表
     */
    private fun getBlackOrWhiteList(mode: String) {
        // The results arrive through the getKidNetworkingListByHttp or getKidBlackListRsp
        // observer.
        viewModel.getKidNetworkingData(mode)
    }

    /**
     * 设置网络控制黑名单列表
     */
    private fun setBlackOrWhiteList(appStr: String, op: Int) {
        // op 0 adds and op 1 removes. With no mode the call is skipped.
        mKidNetMode?.let {
            viewModel.setKidNetworkingData(it, appStr, op)
        }
    }

}
