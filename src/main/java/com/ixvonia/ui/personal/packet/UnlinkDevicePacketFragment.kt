/*
 * Shows the packet (goods) list for one device inside a tab of PacketActivity, with a footer
 * linking to online service and to the expired-packet screen. newInstance stores the device and
 * tab size as arguments, and initArgs reads them back. initData then attaches the adapter, passes
 * the device to the fragment's view model and starts a refresh. doBusiness observes that view
 * model's list and load state, feeds the adapter, and mirrors the load state into the
 * activity-scoped PacketViewModel shared by all tabs. A bus event or onResume can trigger the load
 * again or re-send its state.
 */
package com.ixvonia.ui.personal.packet

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalPackageListBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.adapter.packet.PacketAdapter as LansatraPacketAdapter
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.lanrotor.lansatra.R

class UnlinkDevicePacketFragment : BaseFragment() {

    companion object {
        const val DEVICE_INFO_KEY = "DEVICE_INFO"
        const val DEVICE_TAB_SIZE = "DEVICE_TAB_SIZE"

        fun newInstance(deviceBean: DeviceBean, size: Int): UnlinkDevicePacketFragment {
            val arguments = Bundle()
            arguments.putParcelable(DEVICE_INFO_KEY, deviceBean)
            arguments.putInt(DEVICE_TAB_SIZE, size)
            val fragment = UnlinkDevicePacketFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so each device tab loads its own list.
     */
    private val viewModel: UnlinkDevicePacketViewModel by viewModels()
    /**
     * Shared by every tab in the same activity and carries the page-wide loading state.
     */
    private val activityViewModel: PacketViewModel by activityViewModels()

    var mDeviceInfo: DeviceBean? = null
    var deviceTabSize = 0

    /**
     * Inflated once per fragment instance and reused by bindingLayout and the other methods.
     */
    private val bindingPackageList: UiPersonalPackageListBinding by lazy {
        UiPersonalPackageListBinding.inflate(layoutInflater)
    }

    private val mAdapter: LansatraPacketAdapter by lazy {
        // Built on first access, so the imei comes from mDeviceInfo as it is at that moment;
        // "default" is used when the device or its imei is null.
        LansatraPacketAdapter(mContext, mutableListOf(), viewModel, mDeviceInfo?.imei ?: "default")
    }

    override fun bindViewModel(): UnlinkDevicePacketViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return bindingPackageList.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        bindingPackageList.rvPacket.layoutManager = LinearLayoutManager(mContext)

        val part1 = getString(R.string.ui_personal_instructions_four)
        val part2 = getString(R.string.uservice_error_dialog_online)
        SpanUtils.with(bindingPackageList.packetFooter.tvConnectService)
                .append(part1)
                .append(part2)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                // Takes the link colour from the current skin and removes the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            }).create()

        bindingPackageList.packetFooter.tvExpricyPack.setOnClickListener {
            // Passes the same device under the same key this fragment reads, so the expired-packet
            // screen can reuse it.
            TheRouter.build(MyApplication.instance.routeManager.expiryPacketActivity)
                    .withParcelable(DEVICE_INFO_KEY, mDeviceInfo).navigation()
        }
    }

    override fun initArgs(args: Bundle?) {
        mDeviceInfo = args?.getParcelable(DEVICE_INFO_KEY)
        // Needs arguments to be set, as newInstance does; the 0 default only applies when the size
        // key is absent.
        deviceTabSize = args?.getInt(DEVICE_TAB_SIZE,0)!!
        ULog.i("DEVICE_INFO = $mDeviceInfo, deviceTabSize = $deviceTabSize")
    }

    override fun initData() {
        bindingPackageList.rvPacket.adapter = mAdapter
        viewModel.setDeviceInfo(mDeviceInfo)
        refresh()
    }

    override fun doBusiness() {
        // A skin change redraws the rows so they pick up the new colours.
        SkinManager.instance.updateObs.observe(this, {
            mAdapter.notifyDataSetChanged()
        })

        viewModel.myPacketDataLiveData.observe(this, {
            val userGoodsList = it.userGoodsList
            val usingGoods = it.usingGoods
            ULog.i("deviceImei myPacketData , userGoodsList.size = ${userGoodsList?.size} , " +
                "usingGoods = $usingGoods")
            // Online state and tab size are pushed with every new list, so each redraw uses the
            // current values.
            mAdapter.setDeviceOnline(mDeviceInfo?.online)
            mAdapter.setTabSize(deviceTabSize)
            mAdapter.setNewData(userGoodsList as MutableList<GoodsData>?)
            mAdapter.notifyDataSetChanged()
        })

        viewModel.refreshState.observe(this, {
            //打开页面时会同时加载多个tab内容,需要根据屏幕上显示的tab内容及状态控制Activity的整体状态
            val activity = activity
            // For example, deviceTabSize 3 checks position 2; a size of 0 gives -1, so the check
            // is skipped and every state is forwarded. Only an explicit false from
            // isFragmentSelectedByPos skips.
            val index = deviceTabSize - 1
            if (index >= 0 && activity is PacketActivity && activity.isFragmentSelectedByPos(index) == false) {
                //如果是位置非当前显示页面则不处理状态
                return@observe
            }
            ULog.i("observe goods status:$it")
            // Only LOADING becomes loading on the shared state; every other status, FAILED
            // included, is posted as success.
            if (it.status != Status.LOADING) {
                activityViewModel.refreshState.postValue(NetworkState.success())
            } else {
                activityViewModel.refreshState.postValue(NetworkState.loading())
            }
            when (it.status) {
                Status.FAILED -> {
                    // A failure is shown in the list through the adapter rather than on the
                    // page-wide state.
                    mAdapter.setErrorData(it)
                }
                else -> {}
            }
        })

        LiveEventBus.get("refresh_user_goods",Boolean::class.java).observe(this, {
            // A false event is ignored.
            if(it){
                refresh()
            }
        })

    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshState.value?.let {
            if(it.status == Status.LOADING){
                // Re-assigning an unchanged LOADING state re-notifies the observer above, so the
                // page-wide state is re-evaluated once this tab may be the selected one.
                viewModel.refreshState.value = it
            }
        }
    }

    fun refresh(){
        viewModel.refresh()
    }
}
