package com.ixvonia.ui.pet_track.ui.main.fragment

import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter
import java.lang.ref.WeakReference

/**
 * A device command's result for a page that may be gone by the time it comes: the page is held
 * weakly and handed to the callbacks, null once it is gone. A failure carries no business code
 * here (-1), so callers show their general failure text for it.
 */
abstract class SafeControlDeviceInfoCallback<T>(target: T) : DeviceDetailFragmentPresenter.ControlCallback {

    private val targetRef = WeakReference(target)

    abstract fun onSuccess(o: T?, data: Map<String, String>?)

    abstract fun onFaile(o: T?, code: Int, msg: String?)

    abstract fun onError(o: T?, code: Int, msg: String?)

    override fun onSuccess() {
        onSuccess(targetRef.get(), null)
    }

    override fun onFail(error: String) {
        onFaile(targetRef.get(), -1, error)
    }
}
