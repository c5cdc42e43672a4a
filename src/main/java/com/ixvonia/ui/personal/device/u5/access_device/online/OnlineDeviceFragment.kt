/*
 * Shows the devices currently online, leaving out any whose MAC appears in a blacklist. Two
 * independent pairs of LiveData are watched: the HTTP responses and the other connected/blacklist
 * responses. Each pair is merged through a MediatorLiveData used only as a change signal. On any
 * change, the list is rebuilt from both current values, pushed into the single shared adapter, and
 * the list or the empty-state view is shown. Both pairs feed the same adapter, so whichever pair
 * emits last decides what is displayed.
 */
package com.ixvonia.ui.personal.device.u5.access_device.online

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.UiPersonalFragmentOnlineDeviceBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetConnectedDeviceRsp
import com.ixvonia.sdk.common.socket.bean.response.ConnectedDeviceRsp
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.ixvonia.ui.personal.device.u5.access_device.AccessDeviceViewModel

class OnlineDeviceFragment : BaseFragment() {

    companion object {
        fun newInstance(): OnlineDeviceFragment {
            return OnlineDeviceFragment()
        }
    }

    private lateinit var adapter: OnlineDeviceAdapter
    /**
     * Scoped to the host activity, so this fragment reads the same LiveData instances that other
     * screens of that activity fill.
     */
    private val viewModel by activityViewModels<AccessDeviceViewModel> {
        DeviceViewModelFactory
    }
    private val binding: UiPersonalFragmentOnlineDeviceBinding by lazy {
        UiPersonalFragmentOnlineDeviceBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        binding.rvOnlineDevice.layoutManager = LinearLayoutManager(mContext)
        // The adapter is kept in the lateinit field as well, because the observers call it; it
        // must be assigned before LiveData first delivers, which happens only once the fragment is
        // started.
        binding.rvOnlineDevice.adapter = activity?.let {
            OnlineDeviceAdapter(it).also { adapter = it }
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
    }

    /**
     * Observers use the fragment itself as lifecycle owner, so they stay registered until the
     * fragment is destroyed rather than with its view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        refreshViewByHttp()
        refreshView()
    }

    private fun refreshViewByHttp() {
        // The emitted 0 or 1 is ignored by the observer; it only triggers a recompute whenever
        // either source changes.
        MediatorLiveData<Int>().apply {
            addSource(viewModel.connectedDevicesRspByHttp) {
                value = 0
            }
            addSource(viewModel.blacklistDevicesRspByHttp) {
                value = 1
            }
        }.observe(this) {
            val devices = arrayListOf<GetConnectedDeviceRsp.OnlineDevice>()
            // Either response may still be null: with no connected list nothing is shown, and with
            // no blacklist nothing is filtered out.
            val currentMac = viewModel.connectedDevicesRspByHttp.value?.currentMac
            val allBlack = viewModel.connectedDevicesRspByHttp.value?.wiFiClientLists
            val blackLists = viewModel.blacklistDevicesRspByHttp.value?.wiFiBlackLists
            // Each client is compared against every blacklist entry by MAC. For example, clients
            // A, B, C with blacklist B leave A and C.
            allBlack?.forEach {
                val blacked = it.mac.let { mac ->
                    var inBlack = false
                    blackLists?.forEach { bl ->
                        if (mac == bl.mac) {
                            inBlack = true
                        }
                    }
                    inBlack
                }
                if (!blacked) {
                    devices.add(it)
                }
            }
            ULog.d("observe connected devices:$devices")
            // This path passes the current MAC so the adapter can tell which device it is.
            adapter.setData(currentMac, devices)
            // An empty result hides the RecyclerView and shows the no-device layout instead.
            if (devices.isNotEmpty()) {
                binding.rvOnlineDevice.visibility = View.VISIBLE
                binding.clNoOnlineDevice.visibility = View.GONE
            } else {
                binding.rvOnlineDevice.visibility = View.GONE
                binding.clNoOnlineDevice.visibility = View.VISIBLE
            }

        }
    }

    private fun refreshView() {
        MediatorLiveData<Int>().apply {
            addSource(viewModel.connectedDevicesRsp) {
                value = 0
            }
            addSource(viewModel.blacklistDevicesRsp) {
                value = 1
            }
        }.observe(this) {
            val devices = arrayListOf<ConnectedDeviceRsp.ConnectedDevice>()
            val allBlack = viewModel.connectedDevicesRsp.value?.wiFiClientLists
            val blackLists = viewModel.blacklistDevicesRsp.value?.wiFiBlackLists
            allBlack?.forEach {
                val blacked = it.mac.let { mac ->
                    var inBlack = false
                    blackLists?.forEach { bl ->
                        if (mac == bl.mac) {
                            inBlack = true
                        }
                    }
                    inBlack
                }
                if (!blacked) {
                    devices.add(it)
                }
            }
            ULog.d("observe connected devices:$devices")
            // Uses the three-argument setData, passing an empty string and null as its first two
            // arguments instead of a current MAC.
            adapter.setData("", null, devices)
            if (devices.isNotEmpty()) {
                binding.rvOnlineDevice.visibility = View.VISIBLE
                binding.clNoOnlineDevice.visibility = View.GONE
            } else {
                binding.rvOnlineDevice.visibility = View.GONE
                binding.clNoOnlineDevice.visibility = View.VISIBLE
            }

        }
    }

}
