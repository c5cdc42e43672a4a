/*
 * Shows a device's goods list. The device record or imei from the launching intent goes to
 * ExpiryPacketViewModel, which is then asked to refresh. Each myPacketDataLiveData value replaces
 * the adapter's items and the device's online flag. Each refreshState value toggles the loading
 * indicator and passes failures to the adapter.
 */
package com.ixvonia.ui.personal.packet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.UiPersonalActivityExpiryPacketBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.personal.adapter.packet.ExpiryPacketAdapter
import com.lanrotor.lansatra.R

class ExpiryPacketActivity: CommonActivity() {

    var mDeviceInfo: DeviceBean? = null
    private var mIemi: String? = null

    /**
     * Starts true, and the base class reads or changes it through the two overrides below.
     */
    private var supportSkin = true
    override fun isSupportSkin(): Boolean {
        return supportSkin
    }

    override fun setSupportSkin(isSupportSkin: Boolean) {
        supportSkin = isSupportSkin
    }

    private val viewModel: ExpiryPacketViewModel by viewModels()


    private val binding by lazy {
        UiPersonalActivityExpiryPacketBinding.inflate(layoutInflater)
    }

    private val mAdapter by lazy {
        // The imei is read once, on first access, so mDeviceInfo and mIemi must be set before
        // then. The device record's imei wins over the plain extra, and with neither the adapter
        // gets "default".
        ExpiryPacketAdapter(mContext, ArrayList<GoodsData>(), viewModel, mDeviceInfo?.imei ?: mIemi ?: "default")
    }

    override fun initArgs(intent: Intent): Boolean {
        mDeviceInfo =
            intent.getParcelableExtra("DEVICE_INFO")
        mIemi = intent.getStringExtra("device_imei")
        return true
    }

    override fun bindViewModel(): ExpiryPacketViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val headline = "${getApp().getString(R.string.ui_common_vpn_invalid_packages)}"
        setHeadline(headline)

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initData() {
        binding.recyclerView.adapter = mAdapter
        // Hands both extras to the view model before refresh() starts the load.
        viewModel.setDeviceInfo(mDeviceInfo, mIemi)
        refresh()
    }

    override fun doBusiness() {
        viewModel.myPacketDataLiveData.observe(this) {
            it.userGoodsList.let {
                // A null online value is passed on when no device record came with the intent.
                mAdapter.setDeviceOnline(mDeviceInfo?.online)
                mAdapter.setNewData(it)
                mAdapter.notifyDataSetChanged()
            }
        }
        viewModel.refreshState.observe(this) {
            ULog.i("myPacketDataLiveData refeshState = $it")
            // Any status other than LOADING, whether success or failure, closes the loading
            // indicator.
            if (it.status != Status.LOADING) {
                dismissLoading()
            } else {
                showLoading()
            }
            when (it.status) {
                Status.FAILED -> {
                    // Only FAILED states reach the adapter, and other statuses change nothing here
                    // beyond the indicator.
                    mAdapter.setErrorData(it)
                }
                else -> {
                }
            }

        }

    }

    fun refresh() {
        viewModel.refresh()

    }


}
