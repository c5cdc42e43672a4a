/*
 * Holds upload frequency codes for normal mode. UploadFrq makes lint accept only 2, 3 or 4 where
 * it is applied.
 */
package com.ixvonia.sdk.pet.constant

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object NormalModeUploadFrq {
    const val FRQ_LONG_ENDURANCE   = 4
    const val FRQ_MEDIUM_ENDURANCE = 3
    const val FRQ_SHORT_ENDURANCE  = 2


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(FRQ_MEDIUM_ENDURANCE, FRQ_LONG_ENDURANCE, FRQ_SHORT_ENDURANCE)
    annotation class UploadFrq
}
