/*
 * Looks up a breed type's localized pet value in the local database and posts it to the view
 * model's LiveData.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.data.UiDataBase

internal fun TrackerInfoViewModel.postBreedType(breedType: String, pet: String?) {
    val breedTypeBean = UiDataBase.instance.petTypeDao().query(
        breedType,
        pet ?: "",
        RequestUtil.getLangType()
    )
    ULog.d("info $breedType, petType : $pet, breedTypeBean = $breedTypeBean")
    // If no row matches, null is posted.
    mTrackerDeviceBreedTypeLiveData.postValue(breedTypeBean?.petValue)
}
