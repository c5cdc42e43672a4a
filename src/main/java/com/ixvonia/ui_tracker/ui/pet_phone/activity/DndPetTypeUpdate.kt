/*
 * Parses a JSON attribute string into a pet type and publishes it to mDndPetTypeLiveData; any
 * value other than "cat", a null bean or a parse failure becomes "dog".
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui_tracker.bean.TrackerAttrBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TrackerViewModel.updateDndPetType(dndValue: String) {
    val petType = try {
        val bean = GsonUtils.fromJson(dndValue, TrackerAttrBean::class.java)
        when (bean?.type) {
            "dog" -> "dog"
            "cat" -> "cat"
            else -> "dog"
        }
    } catch (e: Exception) {
        ULog.d("获取petType失败：${e.message} dndBreedValue:$dndValue")
        "dog"
    }
    // LiveData.value may only be set on the main thread, hence the switch.
    withContext(Dispatchers.Main) {
        mDndPetTypeLiveData.value = petType
    }
}
