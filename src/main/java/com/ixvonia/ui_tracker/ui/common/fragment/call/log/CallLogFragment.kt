/*
 * Shows one device's call log in a RecyclerView. initView copies the type, scene type and IMEI
 * from the arguments into the view model and attaches the adapter, while initData fetches the
 * call-log LiveData on the IO dispatcher and observes it on the main thread. Each emission goes
 * through setCallLogAdapter, which shows the empty state for a null or empty list and otherwise
 * loads the device scene and device info off the main thread before handing all three to the
 * adapter. newInstance writes only the non-null values under the argument keys that initView reads
 * back.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.call.log

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLog
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui_tracker.databinding.FragmentTrackerCallLogBinding
import com.ixvonia.ui_tracker.ui.adapter.call.log.CallLogAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallLogFragment : BaseFragment(){
    private val mBinding by lazy { FragmentTrackerCallLogBinding.inflate(layoutInflater) }
    private val mViewModel by lazy { CallLogFragmentViewModel() }
    private val mAdapter by lazy { CallLogAdapter() }
    private var mStateManager: ViewStateManager? = null
    /**
     * Holds the latest list-processing coroutine so that a newer emission can cancel one still
     * querying the database.
     */
    private var mCallLogJob: Job? = null

    override fun bindingLayout(): View =  mBinding.root

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initData() {
        initStateManager()
        lifecycleScope.launch(Dispatchers.IO) {
            val callLogLiveData = mViewModel.queryCallLogLiveData()
            withContext(Dispatchers.Main) {
                // Using the fragment as owner ties the subscription to its lifecycle, and observe
                // has to be called on the main thread, hence the switch back from IO.
                callLogLiveData.observe(this@CallLogFragment) { callLogList ->
                    setCallLogAdapter(callLogList)
                }
            }
        }
    }

    private fun setCallLogAdapter(callLogList: List<TrackerCallLog>?) {
        // Cancelling first keeps an older run from overwriting the adapter with results built for
        // a previous list.
        mCallLogJob?.cancel()
        mCallLogJob = lifecycleScope.launch(Dispatchers.IO) {
            if (callLogList == null || callLogList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    setStateManager(NetworkState.empty(), mStateManager)
                }

                return@launch
            }

            val deviceSceneInfo = mViewModel.queryDeviceSceneInfoFromDb()
            val deviceInfoBean = mViewModel.queryDeviceBeanFromDb()

            withContext(Dispatchers.Main) {
                mStateManager?.reset()
                mAdapter.updateList(
                    list = callLogList,
                    deviceSceneInfo = deviceSceneInfo,
                    deviceBean = deviceInfoBean
                )
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // getInt returns -1 when the key is absent, which happens when newInstance got a null
        // type, so -1 is mapped back to null; for example newInstance(null, "x", "y") leaves mType
        // null.
        val callLogType = arguments?.getInt(CALL_LOG_TYPE, -1)
        mViewModel.mType = if (callLogType == -1) null else callLogType

        mViewModel.mSceneType = arguments?.getString("SceneType")

        mViewModel.mImei = arguments?.getString("deviceImei") ?: ""

        mBinding.rvCallLog.layoutManager = LinearLayoutManager(context)
        mBinding.rvCallLog.adapter = mAdapter
    }

    private fun initStateManager() {
        mStateManager = ViewStateManager.builder(mContext)
            .overallView(mBinding.llRoot)
            .contentView(mBinding.rvCallLog)
            .listener { _, _ ->
            }
            .bulid()
    }

    override fun doBusiness() {
    }

    companion object {
        private const val CALL_LOG_TYPE = "call_log_type"

        fun newInstance(type: Int?, sceneType: String?, imei: String?) = CallLogFragment().apply {
            val bundle = Bundle()
            type?.let {
                bundle.putInt(CALL_LOG_TYPE, type)
            }
            sceneType?.let {
                bundle.putString("SceneType", sceneType)
            }
            imei?.let {
                bundle.putString("deviceImei", imei)
            }
            arguments = bundle
        }
    }

}
