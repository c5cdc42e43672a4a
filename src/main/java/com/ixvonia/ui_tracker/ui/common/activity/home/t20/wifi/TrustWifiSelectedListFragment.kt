/*
 * Shows the trusted Wi-Fi list for one device and lets the user add, open or delete entries. The
 * device id arrives as the DEV_INFO argument and is stored in a view model shared with the host
 * activity. Each resume reloads the list under a loading dialog the user cannot dismiss, then
 * shows either the list or the empty layout. Adding and editing both open EditTrustWifiActivity.
 * Deleting asks for confirmation, calls the view model, and removes the row only after the request
 * succeeds.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentWifiSwitchListBinding
import com.ixvonia.ui_tracker.ui.adapter.trust_wifi.TrustWifiListAdapter
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog

class TrustWifiSelectedListFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so mImei set here is shared with anything else in that activity
     * using the same view model.
     */
    private val viewModel by activityViewModels<TrustWifiSelectedListViewModel>()

    val binding: FragmentWifiSwitchListBinding by lazy {
        FragmentWifiSwitchListBinding.inflate(layoutInflater)
    }

    private val mTrustWifiListAdapter by lazy {
        TrustWifiListAdapter(requireActivity())
    }

    companion object {
        const val DEV_INFO = "deviceInfo"  // 设备信息的key
        /**
         * A null info is stored as is; initData turns it into an empty string.
         */
        fun newInstance(info: String?): TrustWifiSelectedListFragment {
            val args = Bundle()
            val fragment = TrustWifiSelectedListFragment()
            args.putString(DEV_INFO, info)
            fragment.arguments = args
            return fragment
        }
    }

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        initListener()
        initRecyclerView()
        binding.recyclerView.visibility = View.VISIBLE
        binding.lyNotWifi.visibility = View.INVISIBLE
    }

    override fun doBusiness() {
    }

    override fun initData() {
        // Bundle.getString with a default returns "" when the key is absent or mapped to null, so
        // mImei is never left null by this path.
        viewModel.mImei = arguments?.getString(DEV_INFO, "") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume refreshes the list after returning from EditTrustWifiActivity. The
        // dialog cannot be cancelled by touch or back, so each callback below ends with
        // dismissLoading.
        showLoading(cancelByTouch = false, cancelByBack = false)
        viewModel.getTrustAllWifi({ data ->
            data.let {
                // An empty result also clears the adapter, so rows from an earlier load do not
                // linger and itemCount drops to 0.
                if (it.isEmpty()) {
                    binding.recyclerView.visibility = View.INVISIBLE
                    binding.lyNotWifi.visibility = View.VISIBLE
                    mTrustWifiListAdapter.clearWifiData()
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.lyNotWifi.visibility = View.INVISIBLE
                    mTrustWifiListAdapter.updateWifiData(it)
                }
                dismissLoading()
            }
        }, {
            // On failure the adapter is not cleared; any earlier rows stay in it, hidden behind
            // the empty layout.
            binding.recyclerView.visibility = View.INVISIBLE
            binding.lyNotWifi.visibility = View.VISIBLE
            dismissLoading()
        })
    }

    /**
     * 初始化点击监听
     */
    private fun initListener() {
        ClickUtils.applySingleDebouncing(
                arrayOf(
                        binding.tvAddWifiEnsure
                ), this
        )
    }

    /**
     * 点击的回调
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_add_wifi_ensure -> {
                // Adding is refused while any row is loaded. For example, itemCount 1 only shows
                // the tracker_add_trust_wifi_tips toast, and only itemCount 0 opens the editor.
                if (mTrustWifiListAdapter.itemCount >= 1) {
                    showToast(R.string.tracker_add_trust_wifi_tips)
                } else {
                    val intent = Intent(context, EditTrustWifiActivity::class.java)
                    // The editor gets the device id under the "mac" key and type 0 from this add
                    // path; onEnter below sends type 1 plus the row itself.
                    intent.putExtra("mac", viewModel.mImei)
                    intent.putExtra("type", 0)
                    startActivity(intent)
                }
            }
        }
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.adapter = mTrustWifiListAdapter

        mTrustWifiListAdapter.setClickDevListener(object : TrustWifiListAdapter.ClickItemListener {
            //删除的回调
            override fun onDelete(infoBean: TrustWifiInfo) {
                // Nothing is sent until the user confirms with the gy_del button; cancel just
                // closes the dialog.
                TrackerDialog.warnConfirm(requireActivity(), getString(R.string.tracker_prompt),
                        getString(R.string.tracker_delete_trust_wifi_tips),
                        getString(R.string.ui_common_cancel),
                        getString(R.string.gy_del), true, null, onClickListener = {
                    infoBean?.let {
                        showLoading(cancelByTouch = false, cancelByBack = false)
                        viewModel.deleteTrustWifi(it.id, {
                            // The row is removed locally only after deleteTrustWifi reports
                            // success, so no full reload is needed. On error the list is left
                            // untouched.
                            mTrustWifiListAdapter.deleteWifiData(infoBean)
                            //列表已空时显示空状态
                            if (mTrustWifiListAdapter.wifiDataSize == 0) {
                                binding.recyclerView.visibility = View.INVISIBLE
                                binding.lyNotWifi.visibility = View.VISIBLE
                            }
                            dismissLoading()
                        }, {
                            dismissLoading()
                        })
                    }

                }).show()
            }

            //详情的回调
            override fun onEnter(infoBean: TrustWifiInfo) {
                val intent = Intent(context, EditTrustWifiActivity::class.java)
                intent.putExtra("mac", viewModel.mImei)
                intent.putExtra("type", 1)
                // Passing infoBean through putExtra requires TrustWifiInfo to be Parcelable or
                // Serializable.
                intent.putExtra("data", infoBean)
                startActivity(intent)
            }
        })
    }
}
