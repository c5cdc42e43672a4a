/*
 * Shows the settings screen as a grouped list and handles taps on its rows. The view model builds
 * the groups, and each value of its adapterData replaces the contents of settingItemList in place;
 * the adapter was built on that same list, so it shows the new rows after handleDataSetChanged.
 * The list is requested again from the view model when the sticky version-update flag changes and
 * after any activity result. Taps are routed by each SettingItem's action; a long press on the
 * version-check row uploads logs.
 */
package com.ixvonia.ui.main.setting_page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.recycleview.adapter.GroupAdapter
import com.ixvonia.app_core.recycleview.data.Group
import com.ixvonia.app_core.recycleview.holder.BaseViewHolder
import com.ixvonia.app_core.recycleview.listener.OnChildClickListener
import com.ixvonia.app_core.recycleview.listener.OnChildLongClickListener
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.common.util.ReverseSearchUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.setting_page.adapter.SettingAdapter
import com.ixvonia.ui.main.setting_page.data.SettingAction
import com.ixvonia.ui.main.setting_page.data.SettingItem
import com.lanrotor.lansatra.R

/**
 * 设置页面Activity
 */
class SettingActivity : CommonActivity(),OnChildClickListener,
    OnChildLongClickListener {
    private val viewModel: SettingViewModel by viewModels()
    private val settingListView by lazy { findViewById<RecyclerView>(R.id.rv_setting_list) }
    /**
     * Shared by reference with the adapter, so it is changed in place with clear and addAll and
     * must not be reassigned. The click handlers index it with the adapter's group and child
     * positions.
     */
    private val settingItemList = ArrayList<Group<SettingItem>>()
    private val adapter by lazy { SettingAdapter(this, settingItemList) }
    /**
     * Last value seen from the version_update event, starting false; every refresh passes it to
     * the view model.
     */
    private var isNewVersion = false
    /**
     * Backs the isSupportSkin override and can be changed through setSupportSkin; starts true.
     */
    private var supportSkin = true

    override fun isSupportSkin(): Boolean {
        return supportSkin
    }

    override fun setSupportSkin(isSupportSkin: Boolean) {
        supportSkin = isSupportSkin
    }

    override fun bindViewModel(): SettingViewModel {
        return viewModel
    }

    override fun bindLayout(): Int {
        return R.layout.activity_setting
    }


    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_settings)
        settingListView.layoutManager = LinearLayoutManager(this)
        settingListView.adapter = adapter
        // The decoration reads the group structure from the same adapter that shows the rows.
        settingListView.addItemDecoration(SettingListDecoration(adapter))
        adapter.setChildClickListener(this)
        adapter.customLongClick = this
    }

    override fun initData() {
        // Loads rows with the flag as it is now; a later change from version_update triggers
        // another refresh.
        refresh(isNewVersion)
    }

    override fun doBusiness() {
        //刷新后，直接刷新整个页面
        viewModel.adapterData.observe(this) { adapterData ->
            settingItemList.clear()
            settingItemList.addAll(adapterData)
            // The adapter holds this same list, so it only needs telling that the data changed.
            adapter.handleDataSetChanged()
        }
        //皮肤切换通知
        LiveEventBus.get("refresh_all_skin_view", Boolean::class.java).observe(this) {
            // A skin change only rebinds the existing rows so they pick up new colours; the list
            // is not rebuilt.
            adapter.notifyDataSetChanged()
        }
        // observeSticky also delivers the last value already posted, so an update announced before
        // this screen opened still reaches it.
        LiveEventBus.get("version_update",Boolean::class.java).observeSticky(this){ isNew ->
            if(isNew!=null&&isNew!=isNewVersion){
                // Refreshes only on a real change: a sticky true followed by another true takes
                // the else branch, which logs and skips the rebuild.
                isNewVersion = isNew
                ULog.d("setting 更新版本："+isNew)
                refresh(isNewVersion)
            }else{
                ULog.d("setting 更新状态未变更："+isNew)

            }

        }
    }

    private fun refresh(updateVer:Boolean = false) {
        viewModel.initAdapterData(updateVer)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result, whatever its request or result code, rebuilds the rows. Rows
        // opened with a request code come back here, so they show the new state.
        refresh(isNewVersion)
    }

    /**
     * 通用的item单击方法
     */
    override fun onChildClick(
        groupAdapter: GroupAdapter,
        viewHolder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        // The cast throws if a group holds something other than a SettingItem.
        chickItem(settingItemList[groupPosition].list[childPosition] as SettingItem)
    }

    /**
     * 处理item单击事件
     */
    private fun chickItem(settingItem: SettingItem) {
        // Actions not listed here fall to the empty else branch and do nothing.
        when (settingItem.action) {
            SettingAction.ACTION_OPEN_PAGE -> {
                val navigator = TheRouter.build(settingItem.action_value)
                if (settingItem.action_param.isNotEmpty()) {
                    // Only String and Int values are copied into the navigator as extras; entries
                    // of any other type are skipped.
                    for (key in settingItem.action_param) {
                        if (key.value is String) {
                            navigator.withString(key.key.toString(), key.value.toString())
                        } else if (key.value is Int) {
                            navigator.withInt(key.key.toString(), key.value as Int)
                        }
                    }
                }
                // A request code of -1 means no result is wanted; any other value opens the page
                // for a result, which then returns through onActivityResult.
                if (settingItem.request_code != -1) {//请求码不等于默认
                    navigator.navigation(mActivity, settingItem.request_code)
                } else {
                    navigator.navigation()
                }
            }
            SettingAction.ACTION_CHECK_APP_VERSION -> {
                // The network check runs before the loading indicator is shown, so a tap while
                // offline only shows a toast.
                if (!NetworkUtil.isAvailableNetwork()) {
                    toast(R.string.ui_common_error_network)
                    return
                }
                showLoading(true, true)
                // The first callback shows the latest-version toast and the second dismisses the
                // loading indicator shown above.
                MyApplication.instance.backgroundManager.checkVersion(true, {
                    toast(R.string.ui_main_is_the_latest_version)
                }, {
                    dismissLoading()
                })
            }

            SettingAction.ACTION_OPEN_APP_MARKET ->
                viewModel.toMarket(this)

            SettingAction.ACTION_OPEN_PERMISSION_MANAGER -> {
                val mIntent = Intent()
                // Opens the system app-details page for this package.
                mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                mIntent.data = Uri.parse("package:" + mActivity.packageName)
                mActivity.startActivity(mIntent)
            }

            SettingAction.ACTION_OPEN_NOTIFICATION_PERMISSION_MANAGER -> ReverseSearchUtil.toNotificationSetting(
                mActivity
            )

            SettingAction.ACTION_SWITCH_DARK_MODE -> {
                // Swaps between skin modes: 1 becomes 0, and any other value, such as 0, becomes
                // 1.
                if (SkinUtil.getSkinMode() == 1) {
                    SkinUtil.setSkinMode(0)
                } else {
                    SkinUtil.setSkinMode(1)
                }
            }

            SettingAction.ACTION_OPEN_ONLINE_SERVICE -> toOnlineService()


            SettingAction.ACTION_LOGIN_OR_LOGOUT -> {
                // When guestToLogin returns true, the tap ends here and no logout dialog is shown.
                if (MyApplication.instance.backgroundManager.guestToLogin())
                    return
                TipDialog.builder(mActivity)
                    .title(mActivity.resources.getString(R.string.ui_main_confirm_logout))
                    .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_main_out, R.color.dialog_confirm_red)
                    )
                    .click { dialog, i ->
                        if (i == R.string.ui_main_out) {
                            // Only the red confirm button logs out; both buttons dismiss the
                            // dialog.
                            MyApplication.instance.myBackgroundManager.logout(true)
                        }
                        dialog.dismiss()
                    }.build().show()
            }
            else -> {

            }
        }
    }

    /**
     * 通用的item 长按方法
     */
    override fun onChildLongClick(
        groupAdapter: GroupAdapter,
        viewHolder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ): Boolean {
        handleLongClickItem(settingItemList[groupPosition].list[childPosition] as SettingItem)
        // Returning true marks every long press as handled, even on rows that do nothing with it.
        return true
    }

    /**
     * 处理通用的长按事件
     */
    private fun handleLongClickItem(settingItem: SettingItem) {
        // Only the version-check row reacts, by uploading logs; every other row ignores the press.
        when (settingItem.action) {
            SettingAction.ACTION_CHECK_APP_VERSION -> {
                viewModel.uploadLog()
            }
            else -> {}
        }
    }

}
