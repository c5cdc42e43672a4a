/*
 * Integer codes for training types, checked by the source-only TrainingType annotation, plus
 * string keys for do-not-disturb and voice training modes.
 */
package com.ixvonia.ui_tracker.contants

import androidx.annotation.IntDef

object TrainingConstant {
    /**
     * Lint accepts only the four codes 1 through 4 where TrainingType is applied. The String MODE
     * and SOUND keys are not covered by it.
     */
    @IntDef(
        PET_HUMAN_PHONE_TRAINING,
        PET_PET_PHONE_TRAINING,
        EMOTIONAL_TRAINING,
        REQUIREMENT_TRAINING
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TrainingType

    const val PET_HUMAN_PHONE_TRAINING = 1//宠物-人机交互
    const val PET_PET_PHONE_TRAINING = 2//宠物-宠物手机交互
    const val EMOTIONAL_TRAINING = 3 //情感养成
    const val REQUIREMENT_TRAINING = 4 //训犬指令
    const val MODE_DND = "MODE_DND" //宠训 - 请勿打扰
    const val MODE_DND_BREED = "MODE_DND_BREED" //请勿打扰的训练
    const val SOUND_PETAPP = "SOUND_PETAPP" //宠训 - 语音
    const val SOUND_PETPET = "SOUND_PETPET" //宠训 - 宠宠语音
}
