/*
 * Logs a fragment-navigation request bundle and hands it to observers of the view model's
 * navigateNew.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import android.os.Bundle

import com.ixvonia.log.ULog

internal suspend fun PetMusicViewModel.navigateToFragmentAction(data:Bundle){
    ULog.i("PetMusicViewModel","navigateToFragmentNew fragment = ${data.getString("fragmentName")}, data = $data")
    navigateNew.postValue(data)
}
