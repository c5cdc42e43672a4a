/*
 * Shows one device's traffic for a month as a list of daily entries. The device passed in through
 * the arguments goes to the view model, which loads data for a chosen date. The fragment observes
 * the view model's list and refresh state, and a state manager shows loading and error views over
 * the list. The month label is set when a date is loaded, and is then kept in step with the first
 * visible day as the user scrolls. The observers in doBusiness use mAdapter, which is lateinit, so
 * initView must run before doBusiness.
 */
package com.ixvonia.ui.personal.packet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.connect.databinding.DeviceTrafficStatisticsFragmentBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.FlowDetailDayEntity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.adapter.flow.FlowManagerAdapter
import com.ixvonia.ui.personal.view.BottomDaTeSelector
import java.util.Date

class DeviceTrafficStatisticsFragment : BaseFragment() {

    companion object {
        const val DEVICE_INFO_KEY = "DEVICE_INFO"

        /**
         * Stores the device, which may be null, under DEVICE_INFO_KEY so that initArgs can read it
         * back when the fragment is created again.
         */
        fun newInstance(deviceBean: DeviceBean?): DeviceTrafficStatisticsFragment {
            val fg = DeviceTrafficStatisticsFragment()
            val bundle = Bundle()
            bundle.putParcelable(DEVICE_INFO_KEY, deviceBean)
            fg.arguments = bundle
            return fg
        }
    }

    private var mDeviceInfo: DeviceBean? = null
    var stateManager: ViewStateManager? = null
    private lateinit var mAdapter: FlowManagerAdapter
    /**
     * The binding is inflated on first access, so bindingLayout and every later use of binding
     * share one view tree.
     */
    private val binding by lazy { DeviceTrafficStatisticsFragmentBinding.inflate(layoutInflater) }
    private val viewModel: DeviceTrafficStatisticsViewModel by viewModels()

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): DeviceTrafficStatisticsViewModel {
        return viewModel
    }

    override fun initArgs(args: Bundle?) {
        // If args is null or holds no device under the key, mDeviceInfo stays null, and initData
        // passes that null on to the view model.
        mDeviceInfo = args?.getParcelable(DEVICE_INFO_KEY)
        ULog.i("DEVICE_INFO = $mDeviceInfo")
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        binding.rvTraffic?.layoutManager = LinearLayoutManager(mContext)
        mAdapter = FlowManagerAdapter()
        binding.rvTraffic.adapter = mAdapter

        //选择时间
        ClickUtils.applySingleDebouncing(binding.tvSelectMonth) {
            // The date picked in the bottom selector reloads the list and rewrites the month label
            // through refreshData.
            BottomDaTeSelector(mContext) { date ->
                refreshData(date)
            }.show()
        }

        //上个月
        ClickUtils.applySingleDebouncing(binding.btnLastMouth) {
        }

        //下个月
        ClickUtils.applySingleDebouncing(binding.btnNextMouth) {
        }

        //滑动监听RV
        binding.rvTraffic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only the idle state does any work, so the label is updated once after a scroll or
            // fling stops, not on every frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                ULog.i("TrafficStatistics", "onScrollStateChanged")
                super.onScrollStateChanged(recyclerView, newState)
                var lm = recyclerView.layoutManager as LinearLayoutManager
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //获取第一个为显示的子Item的下标。
                        val dataList = mAdapter.currentList
                        if (dataList != null) {
                            // This returns RecyclerView.NO_POSITION (-1) when no row is shown, and
                            // the range check below skips that case and any stale index.
                            var position = lm.findFirstVisibleItemPosition()
                            ULog.i("TrafficStatistics onScrollStateChanged dataList.size = ${dataList.size} , position =$position")
                            if (position in 0 until dataList.size) {
                                var flowDetailDayEntity: FlowDetailDayEntity? =
                                    dataList.get(position)
                                ULog.i("TrafficStatistics onScrollStateChanged SCROLL_STATE_IDLE position =$position, flowDetailDayEntity = $flowDetailDayEntity")
                                flowDetailDayEntity?.dayTime?.let { dayTime ->
                                    if (dayTime.length > 6) {
                                        val yearAndMouth = dayTime.substring(
                                            0,
                                            7
                                        ).replace(
                                            "-",
                                            "/"
                                        )
                                        // Setting the text only when it differs avoids resetting
                                        // the same label after each scroll.
                                        if (binding.tvSelectMonth?.text != yearAndMouth) {
                                            // setTitle。。
                                            binding.tvSelectMonth?.text = yearAndMouth
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun initData() {
        viewModel.deviceInfo.value = mDeviceInfo
        // On any of the three error states, the listener reloads the month of the current time,
        // not the month last chosen.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView as ViewGroup).contentView(binding.rvTraffic)
            .listener { state, view ->
                when (state) {
                    "service_error", "other_error", "http_error" -> refreshData(Date(System.currentTimeMillis()))
                }
            }.bulid()
        // The first load uses the current time, so the screen opens on the current month.
        refreshData(Date(System.currentTimeMillis()))
    }

    override fun doBusiness() {
        viewModel.orders?.observe(this) { dataList ->
            ULog.d("doBusiness orders dataList = $dataList")
            mAdapter.submitList(dataList)
        }
        // Each refresh state is passed to setStateManager along with stateManager. If initData has
        // not yet built stateManager, null is passed.
        viewModel.refreshState?.observe(this) {
            ULog.i("DeviceTrafficStatistics refeshState = $it")
            setStateManager(it, stateManager)
        }
        // The title row is made visible whenever hasItem emits, whatever the emitted value.
        viewModel.hasItem.observe(this) {
            binding.rlTimeTitle.visibility = View.VISIBLE
        }
        viewModel.hasItemInEnd.observe(this) {
            ULog.i("hasItemInEnd = $it")
        }
    }

    /**
     * Asks the view model for the date's data, sets the label in the month format from TimeUtils,
     * and resets the state manager.
     */
    private fun refreshData(date: Date) {
        viewModel.refresh(date)
        //选择时间
        binding.tvSelectMonth?.text = TimeUtils.millis2String(
            date.getTime(),
            TimeUtils.getMonthFormat()
        )
        stateManager?.reset()
    }
}
