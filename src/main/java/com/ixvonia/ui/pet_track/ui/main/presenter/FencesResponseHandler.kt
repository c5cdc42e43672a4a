/*
 * Forwards a getFences result to the view's fence list only when it is a List; anything else,
 * including null, is dropped.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

// getFences 成功回调
internal class FencesResponseHandler(private val presenter: DeviceDetailFragmentPresenter) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        if (t != null && t is List<*>) {
            @Suppress("UNCHECKED_CAST")
            val fences = t as List<Nothing>
            presenter.mView?.setFencesList(fences)
        }
    }
}
