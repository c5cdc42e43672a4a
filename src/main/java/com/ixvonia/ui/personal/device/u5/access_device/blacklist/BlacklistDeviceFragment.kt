/*
 * Shows the blacklist tab of the access-device screen as a RecyclerView backed by
 * BlacklistDeviceAdapter, plus an empty-state view. Data arrives through two LiveData fields of
 * the activity-scoped AccessDeviceViewModel, one per data source. Each observer passes its list to
 * the adapter under its own argument name and switches between the list view and the empty-state
 * view. The observers are registered in onAttach but use the adapter, so they rely on initView
 * having created it before the first value is delivered.
 */
package com.ixvonia.ui.personal.device.u5.access_device.blacklist

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.UiPersonalFragmentBlacklistDeviceBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.ixvonia.ui.personal.device.u5.access_device.AccessDeviceViewModel

class BlacklistDeviceFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this fragment shares one instance and its data with the activity.
     */
    private val viewModel: AccessDeviceViewModel by activityViewModels { DeviceViewModelFactory }
    /**
     * Inflated once per fragment instance, on first use.
     */
    private val binding by lazy {
        UiPersonalFragmentBlacklistDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BlacklistDeviceAdapter

    companion object {
        fun newInstance(): BlacklistDeviceFragment {
            return BlacklistDeviceFragment()
        }
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(saveInstanceState: Bundle?, contentView: View) {
        binding.rvBlacklist.layoutManager = LinearLayoutManager(mContext)
        // The adapter gets the activity rather than mContext because its delete action casts its
        // context to AccessDeviceActivity. If activity is null, no adapter is set and the lateinit
        // stays unassigned.
        binding.rvBlacklist.adapter = activity?.let { BlacklistDeviceAdapter(it).also { created -> adapter = created } }
    }

    override fun initData() {
    }

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun doBusiness() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner, so values arrive only while it is at least started.
        viewModel.blacklistDevicesRspByHttp.observe(
            this
        ) { data ->
            ULog.d("observe blacklist devices:$data")
            val listData = data?.wiFiBlackLists
            // Passing only dataByHttp means setData keeps rows only in local mode.
            adapter.setData(dataByHttp = listData)
            when {
                // A null response or a null or empty list shows the empty-state view. The choice
                // depends on listData, not on what the adapter kept.
                listData.isNullOrEmpty() -> {
                    binding.llBlacklist.visibility = View.GONE
                    binding.clNoBlacklistDevice.visibility = View.VISIBLE
                }

                else -> {
                    binding.llBlacklist.visibility = View.VISIBLE
                    binding.clNoBlacklistDevice.visibility = View.GONE
                }
            }
        }
        viewModel.blacklistDevicesRsp.observe(
            this
        ) { data ->
            ULog.d("observe blacklist devices:$data")
            val listData = data?.wiFiBlackLists
            // Passing only data means setData keeps rows only outside local mode.
            adapter.setData(data = listData)
            when {
                listData.isNullOrEmpty() -> {
                    binding.llBlacklist.visibility = View.GONE
                    binding.clNoBlacklistDevice.visibility = View.VISIBLE
                }

                else -> {
                    binding.llBlacklist.visibility = View.VISIBLE
                    binding.clNoBlacklistDevice.visibility = View.GONE
                }
            }
        }
    }
}
