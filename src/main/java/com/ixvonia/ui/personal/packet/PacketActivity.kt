/*
 * Shows one data-packet page per device in a ViewPager with titled tabs, and restarts itself when
 * asked to refresh. initData builds a state manager whose error states re-run the device query,
 * and doBusiness observes the device LiveData. Each new device list is copied into the view
 * model's cached list, and the page list is rebuilt with a scene or regular page per device. The
 * tabs are then refreshed and unlinked goods are requested, and that answer may append one unlink
 * page. The fragments list is the shared state: the adapter takes its pages, the tab mediator
 * takes its titles, and both rely on the same index order.
 */
package com.ixvonia.ui.personal.packet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivityPacketBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.personal.adapter.packet.PacketViewPagerAdapter
import com.ixvonia.ui.personal.packet.scene.SceneDevicePacketFragment
import com.lanrotor.lansatra.R

class PacketActivity: CommonActivity() {

    /**
     * Read from the "imei" extra in initArgs; showTableLayout uses it to pick which device tab
     * starts selected.
     */
    var imei: String? = null

    ///////////////////////////////////////////////////////////////
    //View
    ///////////////////////////////////////////////////////////////
    private val fragments: MutableList<Pair<String, Fragment>> = mutableListOf()
    private val mPagerAdapter: PacketViewPagerAdapter by lazy { PacketViewPagerAdapter(this) }
    private val binding: UiPersonalActivityPacketBinding by lazy { UiPersonalActivityPacketBinding.inflate(layoutInflater) }
    private var stateManager: ViewStateManager? = null
    /**
     * Kept so the previous mediator can be detached before a new one is attached on each rebuild.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null


    ///////////////////////////////////////////////////////////////
    //ViewModel
    ///////////////////////////////////////////////////////////////
    private val viewModel by viewModels<PacketViewModel>()

    private var supportSkin = true
    override fun isSupportSkin(): Boolean {
        return supportSkin
    }

    override fun setSupportSkin(isSupportSkin: Boolean) {
        supportSkin = isSupportSkin
    }

    override fun bindingLayout(): View = binding.root
    override fun bindViewModel(): PacketViewModel? = viewModel
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_personal_flow_packet))
        binding.viewPager.adapter = mPagerAdapter
    }

    override fun initData() {
        stateManager = ViewStateManager
            .builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.viewPager)
            .listener { state, dataObject ->
                when (state) {
                    "service_error",
                    "other_error",
                    "http_error" -> {
                        // Any of these three error states re-runs the query; all other states are
                        // ignored.
                        refresh()
                    }
                    else -> {}
                }
            }.bulid()
        if (DeviceUtil.isLansatra()) {
            viewModel.queryDevice()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With refresh=true the activity finishes its task and navigates to the packet route again
        // with the same imei, so the pages are rebuilt from scratch instead of in place.
        if (intent.getBooleanExtra("refresh", false)) {
            val imei = intent.getStringExtra("imei")
            finishAndRemoveTask()
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity).withString("imei", imei).navigation()
        }
    }

    override fun initArgs(intent: Intent): Boolean {
        imei = intent.getStringExtra("imei")
        return super.initArgs(intent)
    }

    override fun doBusiness() {
        viewModel.devices?.observe(this@PacketActivity) { deviceList ->
            val oldDeviceList = viewModel.deviceList
            val equal = viewModel.isEqualDeviceList(oldDeviceList, deviceList)
            // An unchanged non-empty list is skipped; an unchanged empty list still falls through
            // so the unlink page logic runs.
            if (equal && deviceList != null && deviceList.isNotEmpty()) {
                ULog.i("设备列表一致，无需重新刷新设备Fragment适配器")
                return@observe
            }

            deviceList.apply {
                //依据当前获取到的列表更新缓存列表
                var pos = 0
                oldDeviceList.clear()
                oldDeviceList.addAll(this!!)

                //依据缓存列表的数据更新Fragment
                if (oldDeviceList.isNotEmpty()) {
                    fragments.clear()
                    for (deviceBean in oldDeviceList) {
                        // pos is the device's index in the cached list, which matches its page
                        // index.
                        val fragment = if (viewModel.isSceneDevice(deviceBean)) SceneDevicePacketFragment.newInstance(deviceBean, pos)
                        else  DevicePacketFragment.newInstance(deviceBean, pos)
                        fragments.add(getDeviceName(deviceBean) to fragment)
                        pos++
                    }
                    mPagerAdapter.setNewData(fragments.map { it.second })
                    mPagerAdapter.notifyDataSetChanged()
                }
                showTableLayout();

                // The answer arrives through refreshUnlinkView and is handled by showUnlinkView.
                viewModel.getUnlinkGoods()
            }
        }
        viewModel.refreshState.observe(this) {
            setStateManager(it, stateManager)
        }
        viewModel.refreshUnlinkView.observe(this) {
            showUnlinkView(it!!)
        }
    }

    //获取设备名称
    private fun getDeviceName(deviceBean: DeviceBean): String {
        // Uses the nickname first, then displayType, then an empty title.
        return deviceBean.nickname?.let { it } ?: deviceBean.displayType?.let { it } ?: ""
    }

    fun refresh() {
        if (DeviceUtil.isLansatra()) {
            viewModel.queryDevice()
        }
        stateManager?.reset()
    }

    private fun showUnlinkView(visiable: Boolean) {
        //是否已经添加非绑定设备的流量包
        var added = false
        // Repeated emissions add at most one unlink page, because an existing one is detected
        // here.
        fragments.forEach {
            if (it.second is UnlinkDevicePacketFragment) {
                added = true
            }
        }
        if (!added) {
            val defaultName = getString(R.string.ui_common_unlink_device)
            val deviceBean = DeviceBean(
                type = "default",
                nickname = defaultName
            )
            //当前没有设备
            if (fragments.size == 0 || visiable) {
                fragments.add(getDeviceName(deviceBean) to UnlinkDevicePacketFragment.newInstance(deviceBean, fragments.size + 1))
            }
        }
        mPagerAdapter.setNewData(fragments.map { it.second })
        mPagerAdapter.notifyDataSetChanged()
        // isUpdate is true, so appending the unlink page does not move the current tab selection.
        showTableLayout(true)
    }

    private fun showTableLayout(isUpdate: Boolean = false) {
        var selectedPos = 0
        // Zero or one page hides the tab strip entirely.
        if (fragments.size <= 1) {
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            try {
                tabLayoutMediator?.detach()
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> //设置tab标题
                    tab.text = fragments[position].first
                }.apply {
                    tabLayoutMediator = this
                    this.attach()
                }
            } catch (e: Exception) {
            }
        }
        //选中与当前imei对应的设备
        for (deviceBean in viewModel.deviceList) {
            // The last device whose imei matches wins; if none matches, selectedPos stays 0.
            if (deviceBean.imei == imei) {
                selectedPos = viewModel.deviceList.indexOf(deviceBean)
            }
        }
        if (!isUpdate) {
            // getTabAt returns null when no tabs exist, so nothing is selected in that case.
            binding.tabLayout.getTabAt(selectedPos)?.select()
        }
    }

    /**
     * fragment是否是当前选中的
     * true:是
     * false:否
     * null:未知
     */
    fun isFragmentSelectedByPos(pos: Int): Boolean? {
        // Returns true when the visible page index equals pos and false otherwise; it returns null
        // only when the index is negative.
        var idx = binding.viewPager?.currentItem ?: -1
        return if (idx >= 0) {
            idx == pos
        } else
            null //未知
    }

}
