// Members of the first commit's TrackerMapFragment.6.kt that belong to another version of the
// screen (a Tencent map variant with its own view setup): they bypass the base fragment's
// initView, and TrackerMapTencentFragment and initObserver exist nowhere in the tree. The built
// TrackerMapFragment keeps the initView flow of the other pieces.
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment

class TrackerMapFragment : TrackerBaseFragment() {
    lateinit var mTrackerMapDialogHelper: TrackerMapDialogHelper
    private var binding: FragmentTrackerMapBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrackerMapBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The helper is created before the listeners and adapters because their click handlers use
        // it.
        mTrackerMapDialogHelper = TrackerMapDialogHelper(this.requireContext())
        // replace, not add, so a recreated view does not stack a second map fragment in the
        // container.
        replaceMapFragment(TrackerMapTencentFragment())
        initListener()
        initDeviceFunction()
        initDeviceList()
        initObserver()
    }

}
