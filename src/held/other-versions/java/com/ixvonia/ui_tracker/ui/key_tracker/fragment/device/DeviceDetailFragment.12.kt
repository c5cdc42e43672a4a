// A member of the first commit's DeviceDetailFragment.12.kt that another piece of the same class
// declares in another form: DeviceDetailFragment.9.kt's `protected open val modifyType` (which
// SearchPersonFragment overrides) has the same JVM getter, so the built class keeps the property.
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

class DeviceDetailFragment {
    protected open fun getModifyType(): Int {
        return 0
    }
}
