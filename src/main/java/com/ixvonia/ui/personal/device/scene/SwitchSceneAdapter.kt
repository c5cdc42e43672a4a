/*
 * Shows SceneSelectInfo items as single-choice cards, each with a scene background, icon,
 * translated name and selection mark. updateData replaces the whole list. A debounced tap on a
 * card calls updateList, which moves the selected flag from the old item to the tapped one and
 * records its position in selectedIndex. getSelectedScene then reads the item at that position.
 */
package com.ixvonia.ui.personal.device.scene

import android.content.Context
import android.widget.ImageView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GlideUtil
import com.ixvonia.ui.personal.adapter.BaseAdapter
import com.ixvonia.ui.personal.device.page.conf.SceneType
import com.ixvonia.ui.personal.device.scene.bean.SceneSelectInfo
import com.lanrotor.lansatra.R

class SwitchSceneAdapter(context: Context) : BaseAdapter(context) {
    private val sceneSelectList = ArrayList<SceneSelectInfo>()
    /**
     * Starts at 0 to match a list whose first item arrives preselected; updateData leaves it
     * unchanged.
     */
    private var selectedIndex = 0
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.comm_item_scene_item
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currentScene = sceneSelectList[position]
        ULog.d("currentScene = $currentScene")
        holder.setBackgroundResource(R.id.root_scene_switch, SceneType.getSceneBgDrawableId(currentScene.type))
        val bgImageId: Int = SceneType.getSceneBgImageId(currentScene.type)
        // The icon is sized by a 64dp height, converted to pixels.
        GlideUtil.loadImageAutoAdaptByHeight(holder.getView(R.id.iv_scene_switch_icon) as ImageView, bgImageId, SizeUtils.dp2px(64F))
        holder.setText(R.id.tv_scene_switch_name, SceneType.translateSceneType(currentScene.type,context))
        holder.setImageResource(
            R.id.iv_scene_switch_select_icon,
            if (currentScene.selected) {
                 R.drawable.ui_personal_icon_switch_scene_selected
            }else {
                R.drawable.ui_personal_icon_switch_scene_unselected
            }
        )
        // The captured position is safe to use because notifyDataSetChanged rebinds every item
        // after a change.
        ClickUtils.applySingleDebouncing(holder.itemView){
            updateList(position)
        }
    }

    /**
     * Example: with item 0 selected, tapping item 2 clears item 0, marks item 2 and sets
     * selectedIndex to 2. Tapping the selected item does nothing.
     */
    private fun updateList(position: Int) {
        if (selectedIndex == position)
            return
        sceneSelectList[selectedIndex].selected = false
        sceneSelectList[position].selected = true
        selectedIndex = position
        notifyDataSetChanged()
    }

    /**
     * Expects a non-empty list, because it indexes sceneSelectList directly.
     */
    fun getSelectedScene(): SceneSelectInfo {
        return sceneSelectList[selectedIndex]
    }

    fun updateData(data: ArrayList<SceneSelectInfo>) {
        sceneSelectList.clear()
        sceneSelectList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sceneSelectList.size
    }
}
