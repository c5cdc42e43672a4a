/*
 * Chooses which child screen fills the device container: an empty-state page when there are no SIM
 * cards and no real devices, otherwise a device list. Two LiveData observers and onResume each
 * read the SIM cards and bound devices on the IO dispatcher under one mutex, compare them with the
 * last snapshot kept in the view model, and store the new one. They then switch to the main thread
 * to pick and show a child. The isVisible flag, kept by onResume, onPause and onHiddenChanged,
 * decides whether a swap actually happens.
 */
package com.ixvonia.ui.personal.device.page.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ixvonia.connect.databinding.UiPersonalFragmentDeviceListGuideBinding
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.device.page.vm.DeviceListGuideViewModel
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DeviceGuideFragment : BaseBindVMFragment<DeviceListGuideViewModel>(){
    private var emptyDeviceFragment: EmptyDeviceFragment? = null
    private var newDeviceListFragment: NewDeviceListFragment? = null
    private var isVisible = false
    /**
     * Shared by both observers and onResume, so each database read, comparison and snapshot update
     * runs as one unit and two callbacks cannot both compare against the same stale snapshot.
     */
    private val snapshotMutex = Mutex()

    val binding by lazy {
        UiPersonalFragmentDeviceListGuideBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<DeviceListGuideViewModel> {
        return DeviceListGuideViewModel::class.java
    }

    override fun createViewModel(): DeviceListGuideViewModel {
        return DeviceListGuideViewModel()
    }

    /**
     * The child is replaced only when the container holds a different instance. If the same
     * NewDeviceListFragment is already shown, it is refreshed instead. commitNowAllowingStateLoss
     * applies the change at once and does not throw after state has been saved.
     */
    private fun showFragment(fragment: BaseFragment) {
        val existingFragment = childFragmentManager.findFragmentById(R.id.fl_device_container)
        ULog.d("scene guide show fragment exist")
        val transaction = childFragmentManager.beginTransaction()
        if (existingFragment === fragment) {
            if (existingFragment is NewDeviceListFragment) {
                ULog.d("scene guide show Fragment is NewDeviceListFragment")
                existingFragment.refreshData()
            }
        } else  {
            transaction.replace(R.id.fl_device_container, fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun initData() {
        // Fires on device changes. The SIM side is re-read from the database so the comparison
        // covers both lists.
        viewModel.getDeviceLiveData()?.observe(this, Observer { list ->
            lifecycleScope.launch(Dispatchers.IO) { snapshotMutex.withLock {
                val simCardBeans = UiDataBase.instance.simCardDao().queryAll()
                // entries are compared with their first field reset to 0
                val isEqual = simCardBeans?.map { it.copy(0) } == viewModel.lastSimCardBeans?.map { it.copy(0) } && list?.map { it.copy(0) } == viewModel.lastDevices?.map { it.copy(0) }
                ULog.d("scene guide deviceLiveData changed size=${list.size} simCardBeans size=${simCardBeans?.size} isEqual=$isEqual")
                // Leaving with return@launch still unlocks the mutex, because withLock is inline
                // and releases the lock in a finally block.
                if(isEqual) {
                    //not to update for the same data
                    return@launch
                }
                // This describes the previous snapshot, so it must be computed before the last
                // values are overwritten below. For example, no SIMs plus a single device whose
                // imei is "all" counts as empty.
                var isEmpty = false
                if(viewModel.lastSimCardBeans.isNullOrEmpty() && (viewModel.lastDevices.isNullOrEmpty() || (viewModel.lastDevices?.size==1 && viewModel.lastDevices?.first()?.imei == "all"))) {
                    isEmpty = true
                }
                viewModel.lastSimCardBeans = simCardBeans
                viewModel.lastDevices = list
                withContext(Dispatchers.Main) {
                    // isEqual is false here, because equal snapshots have already returned above.
                    showContentFragment(simCardBeans, list, isEqual, isEmpty)
                }
            } }
        })

        // Mirrors the device observer with the roles swapped: devices are read from the database
        // and SIMs come from the LiveData.
        viewModel.getSimLiveDataLiveData()?.observe(this,Observer { list ->
            lifecycleScope.launch(Dispatchers.IO) { snapshotMutex.withLock {
                val bindDeviceBeans =  UiDataBase.instance.deviceDao().queryAll()
                val isEqual = bindDeviceBeans?.map { it.copy(0) } == viewModel.lastDevices?.map { it.copy(0) } && list?.map{ it.copy(0) } == viewModel.lastSimCardBeans?.map { it.copy(0) }
                ULog.d("scene guide sim changed size=${list.size} devices size=${bindDeviceBeans?.size} isEqual=${isEqual}")
                if(isEqual) {
                    //not to update for the same data
                    return@launch
                }
                var isEmpty = false
                if(viewModel.lastSimCardBeans.isNullOrEmpty() && (viewModel.lastDevices.isNullOrEmpty() || (viewModel.lastDevices?.size==1 && viewModel.lastDevices?.first()?.imei == "all"))) {
                    isEmpty = true
                }
                viewModel.lastDevices = bindDeviceBeans
                viewModel.lastSimCardBeans = list
                withContext(Dispatchers.Main) {
                    showContentFragment(list, bindDeviceBeans, isEqual, isEmpty)
                }
            } }
        })
    }

    /**
     * For example, lastIsEmpty true with one new SIM builds a fresh NewDeviceListFragment. That
     * instance differs from the one in the container, so showFragment replaces the empty-state
     * page with it.
     */
    private fun showContentFragment(simCardBeans: List<SimCardBean>?, list: List<DeviceBean>?, isEqual: Boolean, lastIsEmpty:Boolean) {
        if(simCardBeans.isNullOrEmpty() && (list.isNullOrEmpty() || (list?.size == 1 && list?.get(0)?.imei == "all"))) {
            // if sim card list is empty and the device list is empty, or only has the all device destination,
            // show the add new device page
            if ( emptyDeviceFragment == null) {
                emptyDeviceFragment = EmptyDeviceFragment()
            }
            // The empty-state page is swapped in only while this fragment is visible.
            if(isVisible) {
                showFragment(emptyDeviceFragment!!)
            }
        } else {
            if (newDeviceListFragment == null || lastIsEmpty == true) {
                newDeviceListFragment = NewDeviceListFragment()
            }
            ULog.d("scene guide showContentFragment isEqual=$isEqual isVisible=$isVisible lastIsEmpty=$lastIsEmpty")
            // With isEqual false, which is what both observers pass, the list is shown even while
            // hidden or paused.
            if(!isEqual || isVisible == true) {
                showFragment(newDeviceListFragment!!)
            }
        }
    }

    override fun onResume() {
        isVisible = true;
        super.onResume()
        // Unlike the observers, this path does not stop on an equal snapshot. Since isVisible is
        // already true, showFragment always runs and refreshes the list if it is already
        // displayed.
        lifecycleScope.launch(Dispatchers.IO) { snapshotMutex.withLock {
            var simCardBeans = UiDataBase.instance.simCardDao().queryAll()
            var bindDeviceBeans = UiDataBase.instance.deviceDao().queryAll()
            val isEqual = simCardBeans?.map {it.copy(0) } == viewModel.lastSimCardBeans?.map { it.copy(0) } && bindDeviceBeans?.map { it.copy(0) } == viewModel.lastDevices?.map { it.copy(0) }
            ULog.d("scene guide onResume sim size=${simCardBeans?.size} devices size=${bindDeviceBeans?.size} isEqual=$isEqual")
            var isEmpty = false
            if(viewModel.lastSimCardBeans.isNullOrEmpty() && (viewModel.lastDevices.isNullOrEmpty() || (viewModel.lastDevices?.size==1 && viewModel.lastDevices?.first()?.imei == "all"))) {
                isEmpty = true
            }
            viewModel.lastSimCardBeans = simCardBeans
            viewModel.lastDevices = bindDeviceBeans
            withContext(Dispatchers.Main) {
                showContentFragment(simCardBeans, bindDeviceBeans, isEqual, isEmpty)
            }
        } }
    }

    /**
     * Clearing the flag keeps observer updates from swapping in the empty-state page while paused.
     */
    override fun onPause() {
        super.onPause()
        isVisible = false;
    }

    /**
     * Covers show and hide transactions, where onResume and onPause are not called.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isVisible = !hidden
        ULog.d("NewDeviceListFragment onResume refreshData hidden=$hidden")
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    /**
     * No work here; the snapshot and child selection logic lives in initData and onResume.
     */
    override fun doBusiness() {
    }

    override fun initArgs(args: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
    }
}
