/*
 * Supplies a new MutableLiveData holding null on each call, so the flag starts as neither true nor
 * false.
 */
package com.ixvonia.ui.tracker.ui.fragment

import androidx.lifecycle.MutableLiveData

internal object HaveInvalidServiceOfferInitializer : () -> MutableLiveData<Boolean?> {
    override fun invoke(): MutableLiveData<Boolean?> = MutableLiveData(null)
}
