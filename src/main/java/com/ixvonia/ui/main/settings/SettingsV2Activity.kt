/*
 * Shows the settings list in a RecyclerView and carries out an action for each tapped item
 * according to its type. initData calls refresh, which asks the view model to build adapterData.
 * doBusiness observes that LiveData and hands each new list to the adapter. Taps reach onItemClick
 * through the adapter listener registered in initView. From there an item can route to a screen,
 * check for a new version, open system settings, toggle the skin or confirm logout. Screens opened
 * with request code 102 come back through onActivityResult, which rebuilds the list.
 */
package com.ixvonia.ui.main.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.main.R
import com.ixvonia.ui.common.R as CommonR
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = "/main/activity_settings")
open class SettingsV2Activity : CommonActivity(),
    SettingsRcvAdapter.OnItemClickListener {
    /**
     * bindViewModel returns this same instance, so the base class works with the view model scoped
     * to this activity.
     */
    protected val viewModel: SettingsV2ViewModel by viewModels()

    /**
     * The adapter starts with an empty list; rows appear only once the adapterData observer
     * replaces mDataList.
     */
    private val adapter: SettingsRcvAdapter by lazy {
        SettingsRcvAdapter(this, ArrayList<SettingsItem>())
    }

    override fun bindLayout(): Int {
        return R.layout.activity_settings_v2
    }

    override fun bindViewModel(): SettingsV2ViewModel {
        return viewModel
    }


    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_settings)
        val layoutManager = LinearLayoutManager(this)
        // The null-safe calls skip setup silently if the layout has no rcv_outer, and the list
        // then never shows.
        findViewById<RecyclerView>(R.id.rcv_outer)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rcv_outer)?.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    override fun initData() {
        refresh()
    }

    private fun refresh() {
        viewModel.initAdapterData()
    }

    override fun doBusiness() {
        // Each emission replaces the whole list and redraws every row; the observer stops with
        // this activity's lifecycle.
        viewModel.adapterData.observe(this, Observer {
            adapter.mDataList = it
            adapter.notifyDataSetChanged()
        })
    }

    override fun onItemClick(settingItem: SettingsItem.SubSettingsItem, contentView: TextView) {
        when (settingItem.getType()) {
            SettingsItem.CTYPE.AROUTER_PATH -> {
                ARouter.getInstance().build(settingItem.getPath()).navigation()
            }
            SettingsItem.CTYPE.AROUTER_PATH_WITH_NAV -> {
                val postcard = ARouter.getInstance().build(settingItem.getPath())
                // Only String values become extras; values of any other type in the with map are
                // dropped without notice.
                if (settingItem.getWith().isNotEmpty()) {
                    for (withMap in settingItem.getWith().entries) {
                        if (withMap.value is String) {
                            postcard.withString(withMap.key.toString(), withMap.value.toString())
                        }
                    }
                }
                // Request code 102 makes the opened screen report back through onActivityResult,
                // which refreshes the list.
                postcard.navigation(mActivity, 102)
            }
            SettingsItem.CTYPE.CHECK_VERSION -> {
                // The network check runs before the loading indicator is shown, so an offline tap
                // leaves no loading indicator open.
                if (!NetworkUtil.isAvailableNetwork()) {
                    toast(R.string.ui_common_error_network)
                    return
                }
                // The last lambda passed to checkVersion dismisses this loading indicator; the
                // middle one shows the already-latest toast.
                showLoading(true, true)
                MyApplication.getInstance().backgroundManager.checkVersion(
                    true,
                    { toast(R.string.ui_main_is_the_latest_version) },
                    { dismissLoading() }
                )
            }
            SettingsItem.CTYPE.APPRAISE -> {
                viewModel.toMarket(this)
            }
            SettingsItem.CTYPE.FEEDBACK -> {
                GlobalScope.launch {
                    ARouter.getInstance().build(MyApplication.getInstance().routeManager.getFeedbackActivity()).navigation()
                }

            }
            SettingsItem.CTYPE.PERMISSION_MANAGE -> {
                //权限管理
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package: URI points the system app-details screen at this app's own entry.
                intent.data = Uri.parse("package:" + mActivity.packageName)
                mActivity.startActivity(intent)
            }
            SettingsItem.CTYPE.ONLINE_SERVICE -> {
                //联系我们
                toOnlineService()
            }
            SettingsItem.CTYPE.DARKMODE -> {
                // toggle the skin mode
                if (SkinUtil.getSkinMode() == 1) {
                    SkinUtil.setSkinMode(0)
                } else {
                    SkinUtil.setSkinMode(1)
                }
            }
            SettingsItem.CTYPE.LOUGOUT -> {
                TipDialog
                    .builder(mActivity)
                    .title(mActivity.resources.getString(R.string.ui_main_confirm_logout))
                    .selects(
                        BlackBtnBean(CommonR.string.ui_common_cancel),
                        BtnBean(CommonR.string.ui_main_out, R.color.dialog_confirm_red)
                    )
                    .click { dialog, flag ->
                        when (flag) {
                            // flag is the string resource id of the tapped button, so only the
                            // logout button matches here; cancel falls through to the empty else.
                            CommonR.string.ui_main_out -> {
                                // Local data is cleared before login opens; NEW_TASK with
                                // CLEAR_TASK removes the existing back stack, so back from login
                                // cannot return here.
                                viewModel.clearData()
                                ARouter.getInstance()
                                    .build(MyApplication.getInstance().routeManager.getLoginActivity())
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .navigation()
                            }
                            else -> {

                            }
                        }
                        // The dialog is dismissed whichever button was tapped.
                        dialog.dismiss()
                    }
                    .build()
                    .show()
            }

            SettingsItem.CTYPE.WEB_VIEW_RECEIVE_MESSAGE -> {
                viewModel.getReceiveMessageLoginMessage()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is rebuilt for every result, whatever the request or result code.
        refresh()
    }

}
