/*
 * Lists the service packages of one device inside a tab and opens a details screen when an item is
 * tapped. newInstance stores the device and tab position as arguments, and initArgs reads them
 * back. initData then gives the device to this fragment's own view model and starts the first
 * refresh. doBusiness feeds the view model's list into the adapter and passes its loading state on
 * to the activity-scoped view model, so the host screen's refresh indicator follows this tab. A
 * "refresh_user_goods" bus event carrying true reloads the list.
 */
package com.ixvonia.ui.personal.packet.scene

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.connect.databinding.UiPersonalScenePackageListBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.personal.adapter.packet.PacketServiceAdapter
import com.ixvonia.ui.personal.packet.PacketActivity
import com.ixvonia.ui.personal.packet.PacketViewModel
import com.ixvonia.ui.personal.packet.scene.detail.SceneDevicePacketDetailsActivity

class SceneDevicePacketFragment : BaseFragment() {
    var mDeviceInfo: DeviceBean? = null

    private val viewModel: SceneDevicePacketViewModel by viewModels()
    private val activityViewModel: PacketViewModel by activityViewModels()

    private val bindingList by lazy { UiPersonalScenePackageListBinding.inflate(layoutInflater) }
    private val mAdapter: PacketServiceAdapter by lazy {
        // When no device was passed, the imei falls back to "default". The adapter's refresh
        // callback reloads through the view model, and the item callback builds the extras for the
        // details screen.
        PacketServiceAdapter(mContext, imei = mDeviceInfo?.imei ?: "default", onRefreshListener = {
            viewModel.refresh()
        }) { goods, remainTimeStr ->
            val data = Bundle()
            data.putString("personal_relation_id", goods?.relationId)
            data.putString("personal_goods_imei", mDeviceInfo?.imei)
            data.putString("goods_code", goods?.goodsCode)
            data.putString("goods_type", goods?.goodsType)
            data.putString("terminalType", goods?.terminalType)
            // This extra is added only when the attribute map has the key, and its value is
            // converted with toString.
            if (goods?.attrMap?.containsKey("buyTerminalType") == true) {
                data.putString("buyTerminalType", goods.attrMap?.get("buyTerminalType")?.toString())
            }
            // The expiry time is a primitive long, so it is put only when goods is non-null.
            goods?.let {
                data.putLong("goods_expiry_time", it.expiryTime)
            }

            data.putString("goods_name", goods?.goodsName)
            data.putString("goods_remain_time", remainTimeStr)
            ActivityUtils.startActivity(data, SceneDevicePacketDetailsActivity::class.java)
        }
    }


    override fun bindingLayout(): View = bindingList.root

    override fun initArgs(args: Bundle?) {
        // mDeviceInfo stays null if the arguments are missing, and mCurrentPos stays -1, meaning
        // no tab position is known.
        mDeviceInfo = args?.getParcelable(DEVICE_INFO_KEY)
        mCurrentPos = args?.getInt(DEVICE_TAB_POS) ?: -1
        ULog.i("$DEVICE_INFO_KEY = $mDeviceInfo")
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun initData() {
        bindingList.rvPacket.layoutManager = LinearLayoutManager(mContext)
        bindingList.rvPacket.adapter = mAdapter
        viewModel.setDeviceInfo(mDeviceInfo)

        refresh()
    }

    override fun doBusiness() {
        SkinManager.getInstance().updateObs.observe(this) {
            mAdapter.notifyDataSetChanged()
        }

        viewModel.mServicePacketLiveData.observe(this) { info ->
            mAdapter.setData(info)
        }

        viewModel.refreshState.observe(this) {
            // Ignore state changes while this tab is not the selected one
            if (activity !is PacketActivity || mCurrentPos < 0 || (activity as PacketActivity).isFragmentSelectedByPos(mCurrentPos) != false) {
                ULog.i("observe goods status:$it")
                // Every status except LOADING, FAILED included, is reported to the activity as
                // success, which stops the indicator. A failure is also shown in the list through
                // setErrorData.
                if (it.status == Status.LOADING) {
                    activityViewModel.refreshState.postValue(NetworkState.loading())
                } else {
                    activityViewModel.refreshState.postValue(NetworkState.success())
                }
                if (it.status == Status.FAILED) {
                    mAdapter.setErrorData(it)
                }
            }
        }

        LiveEventBus.get(
            "refresh_user_goods",
            Boolean::class.java
        ).observe(this) {
            // A false payload is ignored.
            if (it) {
                refresh()
            }
        }
    }

    fun refresh() {
        viewModel.refresh()
    }

    /**
     * Stays -1 unless initArgs reads a position.
     */
    var mCurrentPos: Int = -1

    override fun bindViewModel(): SceneDevicePacketViewModel {
        return viewModel
    }

    companion object {
        const val DEVICE_INFO_KEY = "DEVICE_INFO"
        const val DEVICE_TAB_POS = "DEVICE_TAB_COUNT"

        fun newInstance(deviceBean: DeviceBean, pos: Int): SceneDevicePacketFragment {
            val fg = SceneDevicePacketFragment()
            val args = Bundle()
            args.putParcelable(DEVICE_INFO_KEY, deviceBean)
            args.putInt(DEVICE_TAB_POS, pos)
            fg.arguments = args
            return fg
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting the same LOADING value again makes the refreshState observer run once more. A
        // tab that becomes visible mid-load therefore re-sends loading to the activity.
        viewModel.refreshState.value?.let { pre ->
            if (pre.status == Status.LOADING) {
                viewModel.refreshState.value = pre
            }
        }
    }
}
