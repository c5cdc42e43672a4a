/*
 * Maps scene type codes to localized names, descriptions and drawable resources for the personal
 * and main screens. Every mapping function handles the same four cases: pet, human, flow and item.
 * Any other value goes to the flow resource, so flow acts as the default everywhere.
 */
package com.ixvonia.ui_tracker.contants

import android.content.Context

import com.ixvonia.ui_tracker.R

object SceneType {
    /**
     * 普通
     */
    const val TYPE_FLOW ="FLOW"//默认
    /**
     * 宠物
     */
    const val TYPE_PET ="PET"
    /**
     * 老人
     */
    const val TYPE_HUMAN ="HUMAN"

    /**
     * No mapping function below has a branch for NONE or SIM, so both resolve to the flow name,
     * description and images.
     */
    const val TYPE_NONE ="NONE"

    /**
     * 定制sim卡场景
     */
    const val TYPE_SIM ="SIM"

    /**
     * 物品
     */
    const val TYPE_ITEM ="ITEM"
    /**
     * 翻译
     */
    fun translateSceneType(sceneType:String?, context: Context):String=when(sceneType){
            // This function takes a nullable code. Null matches no branch, as do NONE, SIM and
            // unknown strings, so each of them returns the flow name.
            TYPE_PET-> context.getString(R.string.ui_personal_scene_type_pet_manager)
            TYPE_HUMAN-> context.getString(R.string.ui_personal_scene_type_person)
            TYPE_FLOW->context.getString(R.string.ui_personal_scene_type_flow)
            TYPE_ITEM -> context.getString(R.string.ui_personal_scene_type_item)
            else -> context.getString(R.string.ui_personal_scene_type_flow)
        }



    /**
     * Unlike translateSceneType, this takes a non-null code, so a caller holding a nullable value
     * must resolve it first. It reads the personal-center description strings.
     */
    fun translateSceneDescription(sceneType:String, context: Context):String=when(sceneType){
        TYPE_PET-> context.getString(R.string.ui_personal_scene_description_pet)
        TYPE_HUMAN-> context.getString(R.string.ui_personal_scene_description_person)
        TYPE_FLOW->context.getString(R.string.ui_personal_scene_description_flow)
        TYPE_ITEM -> context.getString(R.string.ui_personal_scene_description_item)
        else -> context.getString(R.string.ui_personal_scene_description_flow)
    }
    /**
     * Same mapping as translateSceneDescription, but it reads the main-screen description strings
     * instead.
     */
    fun translateMainSceneDescription(sceneType:String, context: Context):String=when(sceneType){
        TYPE_PET-> context.getString(R.string.ui_main_scene_description_pet)
        TYPE_HUMAN-> context.getString(R.string.ui_main_scene_description_person)
        TYPE_FLOW->context.getString(R.string.ui_main_scene_description_flow)
        TYPE_ITEM -> context.getString(R.string.ui_main_scene_description_item)
        else -> context.getString(R.string.ui_main_scene_description_flow)
    }
    /**
     * 个人中心列表背景
     */
    fun getSceneBgDrawableId(sceneType:String):Int=when(sceneType){
        TYPE_PET-> R.drawable.ui_personal_scene_bg_pet
        TYPE_HUMAN-> R.drawable.ui_personal_scene_bg_human
        TYPE_FLOW->R.drawable.ui_personal_scene_bg_flow
        TYPE_ITEM -> R.drawable.ui_personal_scene_bg_item
        else -> R.drawable.ui_personal_scene_bg_flow
    }

    /**
     * Returns the scene icon, while getSceneBgDrawableId returns the list background. Both fall
     * back to the flow asset for unmatched codes.
     */
    fun getSceneBgImageId(sceneType:String):Int=when(sceneType){
        TYPE_PET-> R.drawable.ui_personal_icon_scene_pet
        TYPE_HUMAN-> R.drawable.ui_personal_icon_scene_human
        TYPE_FLOW->R.drawable.ui_personal_icon_scene_flow
        TYPE_ITEM -> R.drawable.ui_personal_icon_scene_item
        else -> R.drawable.ui_personal_icon_scene_flow
    }

}
