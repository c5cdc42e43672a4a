package com.ixvonia.ui_tracker.bean.training

/**
 * description:  Training Video List bean
 */
data class TrainingVideoList(
    val emotionalTraining: ArrayList<TrainingVideoBean>?,
    val petHumanCallTraining: ArrayList<TrainingVideoBean>?,
    val petPetCallTraining: ArrayList<TrainingVideoBean>?,
    val requirementTraining: ArrayList<TrainingVideoBean>?,
    val catPetHumanCallTraining: ArrayList<TrainingVideoBean>?,
    val catPetPetCallTraining: ArrayList<TrainingVideoBean>?,
    val catRequirementTraining: ArrayList<TrainingVideoBean>?
)
