/*
 * Shows the settings screen as a grouped RecyclerView whose rows come from SettingViewModel, and
 * handles taps and long presses on each row according to that row's action. Data flows one way.
 * refresh asks the view model to rebuild the list. The adapterData observer copies the result into
 * settingItemList, which the adapter holds by reference, and then tells the adapter to redraw. The
 * isNewVersion flag, fed by the sticky version_update event, is passed into every rebuild,
 * including the one after any activity result.
 */
package com.ixvonia.ui.main.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.recycleview.adapter.GroupAdapter
import com.ixvonia.app_core.recycleview.data.Group
import com.ixvonia.app_core.recycleview.holder.BaseViewHolder
import com.ixvonia.app_core.recycleview.listener.OnChildClickListener
import com.ixvonia.app_core.recycleview.listener.OnChildLongClickListener
import com.ixvonia.connect.databinding.ActivitySettingBinding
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
import com.ixvonia.ui.main.settings.adapter.SettingAdapter
import com.ixvonia.ui.main.settings.data.SettingAction
import com.ixvonia.ui.main.settings.data.SettingItem
import com.lanrotor.lansatra.R

/**
 * 设置界面
 */
class SettingActivity : CommonActivity(), OnChildClickListener, OnChildLongClickListener {
    private val viewModel: SettingViewModel by viewModels()
    /**
     * The adapter is built around this exact list instance, so it must be changed in place and
     * never reassigned.
     */
    private val settingItemList = arrayListOf<Group<SettingItem>>()
    private val adapter: SettingAdapter by lazy { SettingAdapter(this, settingItemList) }

    /**
     * Starts true and is read and written only through the two overrides below, so the base class
     * decides when it changes.
     */
    private var supportSkin = true
    override fun isSupportSkin(): Boolean = supportSkin
    override fun setSupportSkin(isSupportSkin: Boolean) { supportSkin = isSupportSkin }

    private var isNewVersion = false//是否有新版本
    /**
     * Inflated on first access, which bindingLayout triggers.
     */
    private val binding: ActivitySettingBinding by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): SettingViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_settings)
        binding.rvSettingList.layoutManager = LinearLayoutManager(this)
        binding.rvSettingList.adapter = adapter
        // The decoration gets the same adapter so it can resolve group and child positions and
        // reach the context.
        binding.rvSettingList.addItemDecoration(SettingListDecoration(adapter))
        adapter.setChildClickListener(this)
        adapter.customLongClick = this
    }

    override fun initData() {
        // Uses the current flag, which stays false unless a version_update value has already
        // arrived.
        refresh(isNewVersion)
    }

    private fun refresh(isNewVersion: Boolean = false) {
        viewModel.initAdapterData(isNewVersion)
    }

    override fun doBusiness() {
        viewModel.adapterData.observe(this) {
            // clear plus addAll keeps the list the adapter holds; handleDataSetChanged then
            // redraws from it.
            settingItemList.clear()
            settingItemList.addAll(it)
            adapter.handleDataSetChanged()
        }

        LiveEventBus.get("refresh_all_skin_view", Boolean::class.java)
            .observe(this) {
                // A skin change only redraws the existing rows; it does not rebuild the data.
                adapter.notifyDataSetChanged()
            }

        // observeSticky also delivers the last value posted before this screen subscribed. A
        // rebuild happens only on a real change. For example, true arriving while the flag is
        // false calls refresh(true), while a repeated true or a null only logs.
        LiveEventBus.get("version_update", Boolean::class.java).observeSticky(this) {
            if (it != null && it != isNewVersion) {
                isNewVersion = it
                ULog.d("setting 更新版本：$it")
                refresh(isNewVersion)
            } else {
                ULog.d("setting 更新状态未变更：$it")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rebuilds after returning from any page opened for a result, whatever the request or
        // result code.
        refresh(isNewVersion)
    }

    override fun onChildClick(
        groupAdapter: GroupAdapter,
        viewHolder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int,
    ) {
        // Indexes group first, then child; the cast assumes every child in the list is a
        // SettingItem.
        chickItem(settingItemList[groupPosition].list[childPosition] as SettingItem)
    }

    private fun chickItem(settingItem: SettingItem) {
        when (settingItem.action) {
            SettingAction.ACTION_OPEN_PAGE -> {
                // The route comes from action_value. Each action_param entry becomes an extra
                // keyed by its key's toString(), but only String and Int values are passed on;
                // values of any other type are silently skipped.
                val navigator = TheRouter.build(settingItem.action_value)
                val iterator = settingItem.action_param.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val value = next.value
                    if (value is String) {
                        navigator.withString(next.key.toString(), value.toString())
                    } else if (value is Int) {
                        navigator.withInt(next.key.toString(), value)
                    }
                }
                // A request_code of -1 means no result is expected. Any other code starts the page
                // for a result, so onActivityResult will refresh the list.
                if (settingItem.request_code != -1)
                    navigator
                        .navigation(
                            mActivity,
                            settingItem.request_code
                        )
                else navigator.navigation()

            }
            SettingAction.ACTION_CHECK_APP_VERSION -> {
                // Returns before showLoading, so there is no loading dialog to dismiss when
                // offline.
                if (!NetworkUtil.isAvailableNetwork()) {
                    toast(R.string.ui_common_error_network)
                    return
                }
                showLoading(true, true)
                // The second lambda dismisses the loading dialog shown above; the first shows the
                // already-latest toast.
                MyApplication.getInstance().backgroundManager.checkVersion(true, {
                    toast(R.string.ui_main_is_the_latest_version)
                }, {
                    dismissLoading()
                })
            }
            SettingAction.ACTION_OPEN_APP_MARKET -> {
                viewModel.toMarket(this)
            }
            SettingAction.ACTION_OPEN_PERMISSION_MANAGER -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Opens the system app-details page for this app's own package.
                intent.data = Uri.parse("package:" + mActivity.packageName)
                mActivity.startActivity(intent)
            }
            SettingAction.ACTION_OPEN_NOTIFICATION_PERMISSION_MANAGER -> {
                ReverseSearchUtil.toNotificationSetting(mActivity)
            }
            SettingAction.ACTION_SWITCH_DARK_MODE -> {
                // Toggles the mode: 1 becomes 0, and any other value, including 0, becomes 1.
                if (SkinUtil.getSkinMode() == 1) {
                    SkinUtil.setSkinMode(0)
                } else {
                    SkinUtil.setSkinMode(1)
                }
            }
            SettingAction.ACTION_OPEN_ONLINE_SERVICE -> {
                toOnlineService()
            }
            SettingAction.ACTION_LOGIN_OR_LOGOUT -> {
                // The logout confirmation appears only when guestToLogin() returns false.
                if (!MyApplication.getInstance().backgroundManager.guestToLogin()) {
                    TipDialog.builder(mActivity)
                        .title(mActivity.resources.getString(R.string.ui_main_confirm_logout))
                        .selects(
                            BlackBtnBean(R.string.ui_common_cancel),
                            BtnBean(R.string.ui_main_out, R.color.dialog_confirm_red),
                        )
                        .click { dialog, i ->
                            if (i == R.string.ui_main_out) {
                                MyApplication.getInstance().myBackgroundManager.logout(true)
                            }
                            dialog.dismiss()
                        }
                        .build()
                        .show()
                }
            }
            else -> {}
        }
    }

    /**
     * Only the version-check row reacts to a long press, by uploading logs; all other actions are
     * ignored.
     */
    private fun handleLongClickItem(settingItem: SettingItem) {
        when (settingItem.action) {
            SettingAction.ACTION_CHECK_APP_VERSION -> {
                viewModel.uploadLog()
            }
            else -> {}
        }
    }

    override fun onChildLongClick(
        groupAdapter: GroupAdapter,
        viewHolder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ): Boolean {
        handleLongClickItem(settingItemList[groupPosition].list[childPosition] as SettingItem)//子项目长按
        // Always reports the long press as consumed, even for rows that handleLongClickItem
        // ignores.
        return true
    }
}
