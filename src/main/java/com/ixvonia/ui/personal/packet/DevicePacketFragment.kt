/*
 * Shows one device's purchased packets as a list inside a tabbed packet screen. newInstance packs
 * the device and tab position into arguments. initArgs reads them back, and initData hands the
 * device to the fragment's view model and starts a refresh. doBusiness then observes the packet
 * data and the refresh state. Refresh state is copied to the activity-scoped view model unless
 * this tab is known not to be selected, so the shared loading indicator follows the visible tab.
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

class DevicePacketFragment : BaseFragment() {
    var mDeviceInfo: DeviceBean? = null
    /**
     * -1 means no tab position. With -1 the selection check in the refreshState observer is
     * skipped and every state is forwarded.
     */
    var mCurrentPos = -1
    private val deviceViewModel: DevicePacketViewModel by viewModels()
    private val activityViewModel:PacketViewModel by activityViewModels()
    private val bindingList: UiPersonalPackageListBinding by lazy {
        UiPersonalPackageListBinding.inflate(layoutInflater)
    }
    /**
     * Built on first use in initData, after initArgs. The imei is read once at that moment, so
     * "default" is used if no device was passed.
     */
    private val mAdapter by lazy {
        LansatraPacketAdapter(mContext, arrayListOf(), deviceViewModel, mDeviceInfo?.imei?:"default")
    }

    override fun bindViewModel(): DevicePacketViewModel {
        return deviceViewModel
    }
    override fun bindingLayout(): View {
        return bindingList.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        bindingList.rvPacket.layoutManager = LinearLayoutManager(mContext)
        val online = getString(R.string.ui_personal_instructions_four)
        val linkOnline = getString(R.string.uservice_error_dialog_online)
        SpanUtils.with(bindingList.packetFooter.tvConnectService).append(online).append(linkOnline)
            .setClickSpan(object : ClickableSpan(){
                override fun onClick(widget: View) {
                    toOnlineService()
                }

                // Draws the online-service link in the current skin's accent colour with no
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            }).create()
        // Opens the route held in routeManager.expiryPacketActivity and passes along the same
        // device under DEVICE_INFO_KEY.
        bindingList.packetFooter.tvExpricyPack.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.expiryPacketActivity)
                .withParcelable(DEVICE_INFO_KEY, mDeviceInfo)
                .navigation()
        }
    }

    companion object {
        const val DEVICE_INFO_KEY = "DEVICE_INFO"
        /**
         * Despite its name, this key stores the tab position given to newInstance.
         */
        const val DEVICE_TAB_POS = "DEVICE_TAB_COUNT"
        fun newInstance(deviceBean: DeviceBean, pos:Int): DevicePacketFragment {
            val fragment =  DevicePacketFragment()
            val bundle = Bundle()
            bundle.putParcelable(DEVICE_INFO_KEY, deviceBean)
            bundle.putInt(DEVICE_TAB_POS, pos)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initArgs(args: Bundle?) {
        mDeviceInfo = args?.getParcelable<DeviceBean>(DEVICE_INFO_KEY)
        // getInt returns 0 for a missing key, so -1 is only used when the whole argument bundle is
        // null.
        mCurrentPos = args?.getInt(DEVICE_TAB_POS) ?:-1
        ULog.i("DEVICE_INFO = $mDeviceInfo")
    }

    override fun initData() {
        bindingList.rvPacket.adapter = mAdapter
        deviceViewModel.setDeviceInfo(mDeviceInfo)
        refresh()
    }

    override fun doBusiness() {
        SkinManager.getInstance().updateObs.observe(this){
            mAdapter.notifyDataSetChanged()
        }
        deviceViewModel.myPacketDataLiveData?.observe(this){
            val userGoodsList = it.userGoodsList
            ULog.i("deviceImei myPacketData , userGoodsList.size = ${userGoodsList?.size} , usingGoods = ${it.usingGoods}")
            // The online flag is set before the new list so the adapter rebinds rows with the
            // current device state.
            mAdapter.setDeviceOnline(mDeviceInfo?.online)
            mAdapter.setNewData(userGoodsList as MutableList<GoodsData>?)
            mAdapter.notifyDataSetChanged()
        }
        deviceViewModel.refreshState.observe(this){
            val activity = activity
            // Ignore state changes while this device tab is not the selected one
            if ((mCurrentPos>=0) && (activity is PacketActivity) && activity.isFragmentSelectedByPos(mCurrentPos) == false) {
                return@observe
            }
            ULog.i("observe goods status:${it}")
            // Any status other than LOADING, FAILED included, reports success so the activity's
            // indicator stops. FAILED also shows the error in the adapter.
            if (it.status != Status.LOADING) activityViewModel.refreshState.postValue(NetworkState.success())
            else activityViewModel.refreshState.postValue(NetworkState.loading())
            when(it.status) {
                Status.FAILED -> mAdapter.setErrorData(it)
                else -> {}
            }
        }
        // Another screen can post true on this bus key to reload the packets. A false value is
        // ignored.
        LiveEventBus.get("refresh_user_goods", Boolean::class.java).observe(this) {
            if (it) {
                refresh()
            }
        }
    }

    fun refresh() {
        deviceViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        val value = deviceViewModel.refreshState.value
        // Reassigning the same LOADING value sends it to the observer again. When this tab comes
        // back into view, its pending load is therefore shown once more on the activity's
        // indicator.
        if (value!=null && value.status == Status.LOADING) {
            deviceViewModel.refreshState.value = value
        }
    }

}
