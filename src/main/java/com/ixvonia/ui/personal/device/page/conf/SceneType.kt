/*
 * Maps a scene type code to its localized name, its descriptions and its drawable resource ids, so
 * that screens can render a scene from the type string alone. Every lookup falls back to the flow
 * resources for any value it does not list, so TYPE_NONE, TYPE_SIM and unknown strings all display
 * as a flow scene.
 */
package com.ixvonia.ui.personal.device.page.conf

import android.content.Context

import com.lanrotor.lansatra.R

object SceneType {
    const val TYPE_NONE = "NONE"
    const val TYPE_FLOW = "FLOW"
    const val TYPE_PET = "PET"
    const val TYPE_SIM = "SIM"
    const val TYPE_HUMAN = "HUMAN"
    const val TYPE_ITEM = "ITEM"

    /**
     * This is the only lookup that accepts null, and a null type falls into the else branch and
     * yields the flow label.
     */
    fun translateSceneType(sceneType: String?, context: Context): String {
        return when (sceneType) {
            TYPE_PET -> context.getString(R.string.ui_personal_scene_type_pet_manager)
            TYPE_HUMAN -> context.getString(R.string.ui_personal_scene_type_person)
            TYPE_ITEM -> context.getString(R.string.ui_personal_scene_type_item)
            TYPE_FLOW -> context.getString(R.string.ui_personal_scene_type_flow)
            else -> context.getString(R.string.ui_personal_scene_type_flow)
        }
    }

    /**
     * Gives the personal-page wording; translateMainSceneDescription below maps the same types to
     * the main-page strings instead.
     */
    fun translateSceneDescription(sceneType: String, context: Context): String  {
        return when (sceneType) {
            TYPE_PET -> context.getString(R.string.ui_personal_scene_description_pet)
            TYPE_HUMAN -> context.getString(R.string.ui_personal_scene_description_person)
            TYPE_ITEM -> context.getString(R.string.ui_personal_scene_description_item)
            TYPE_FLOW -> context.getString(R.string.ui_personal_scene_description_flow)
            else -> context.getString(R.string.ui_personal_scene_description_flow)
        }
    }

    /**
     * The branches match translateSceneDescription, but they return the ui_main_ string resources.
     */
    fun translateMainSceneDescription(sceneType: String, context: Context): String  {
        return when (sceneType) {
            TYPE_PET -> context.getString(R.string.ui_main_scene_description_pet)
            TYPE_HUMAN -> context.getString(R.string.ui_main_scene_description_person)
            TYPE_ITEM -> context.getString(R.string.ui_main_scene_description_item)
            TYPE_FLOW -> context.getString(R.string.ui_main_scene_description_flow)
            else -> context.getString(R.string.ui_main_scene_description_flow)
        }
    }

    /**
     * Returns a background drawable, while getSceneBgImageId returns the scene icon; both map the
     * same four types.
     */
    fun getSceneBgDrawableId(sceneType: String): Int {
        return when (sceneType) {
            TYPE_PET -> R.drawable.ui_personal_scene_bg_pet
            TYPE_HUMAN -> R.drawable.ui_personal_scene_bg_human
            TYPE_ITEM -> R.drawable.ui_personal_scene_bg_item
            TYPE_FLOW -> R.drawable.ui_personal_scene_bg_flow
            else -> R.drawable.ui_personal_scene_bg_flow
        }
    }

    /**
     * For example, TYPE_SIM is not listed, so it gets ui_personal_icon_scene_flow.
     */
    fun getSceneBgImageId(sceneType: String): Int {
        return when (sceneType) {
            TYPE_PET -> R.drawable.ui_personal_icon_scene_pet
            TYPE_HUMAN -> R.drawable.ui_personal_icon_scene_human
            TYPE_ITEM -> R.drawable.ui_personal_icon_scene_item
            TYPE_FLOW -> R.drawable.ui_personal_icon_scene_flow
            else -> R.drawable.ui_personal_icon_scene_flow
        }
    }


}
