/*
 * Fetches config and runs business init, then signals completion through the LiveData and the
 * callback.
 */
package com.ixvonia.ui.common.background

fun BackgroundManager.checkInitComplete() {
    appRespository.getLansatraConfig()
    initBusiness()
    initStateLiveData.postValue(true)
    mInitCompleteCallback?.invoke(true)
}
