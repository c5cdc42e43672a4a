/*
 * Lazy initializer that creates a new MutableLiveData starting with a null value on each call.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import androidx.lifecycle.MutableLiveData

// mHaveInvalidServiceOffer 的懒加载初始化
internal object InvalidServiceOfferFactory : () -> MutableLiveData<Boolean?> {
    override fun invoke(): MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(null)
}
