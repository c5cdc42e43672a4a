/*
 * Shows scene choices as a single-select list and tracks which one is picked. Each row draws its
 * scene's background, image and translated name, plus a selected or unselected icon. A debounced
 * tap moves the selection through updateList, and selectedScene reads it back.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.scene

import android.content.Context
import android.widget.ImageView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GlideUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.base.SceneSelectInfo
import com.ixvonia.ui_tracker.contants.SceneType
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter

class SwitchSceneAdapter(context: Context) : BaseAdapter(context) {
    private val sceneSelectList: ArrayList<SceneSelectInfo> = ArrayList()
    /**
     * Starts at 0, matching lists whose first item arrives preselected; updateData does not change
     * it.
     */
    private var selectedIndex = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.comm_item_scene_item
    }

    override fun onBindViewHolder(holder: BaseAdapter.ItemViewHolder, position: Int) {
        val currentScene = sceneSelectList[position]
        ULog.d("currentScene = $currentScene")
        val backgroundRes: Int = SceneType.getSceneBgDrawableId(currentScene.type)
        holder.setBackgroundResource(R.id.root_scene_switch, backgroundRes)
        val sceneImageDrawable: Int = SceneType.getSceneBgImageId(currentScene.type)
        GlideUtil.loadImageAutoAdaptByHeight(holder.getView(R.id.iv_scene_switch_icon) as ImageView, sceneImageDrawable, SizeUtils.dp2px(64F))
        val sceneType: String = SceneType.translateSceneType(currentScene.type, context)
        holder.setText(R.id.tv_scene_switch_name, sceneType)
        val selectIconDrawable: Int = if (currentScene.selected) R.drawable.ui_personal_icon_switch_scene_selected else R.drawable.ui_personal_icon_switch_scene_unselected
        holder.setImageResource(R.id.iv_scene_switch_select_icon, selectIconDrawable)
        // The bound position is captured, so a tap selects that row.
        ClickUtils.applySingleDebouncing(holder.itemView) { updateList(position) }
    }

    private fun updateList(position: Int) {
        //The item is already selected.
        if (selectedIndex == position) {
            return
        }
        //Reverse the status of the currently selected item
        sceneSelectList[selectedIndex].selected = false
        //Switch to the newly selected item.
        selectedIndex = position
        sceneSelectList[position].selected = true
        // Two rows change state, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /**
     * Throws on an empty list, since index 0 is then out of range.
     */
    val selectedScene: SceneSelectInfo
        get() = sceneSelectList[selectedIndex]

    fun updateData(data: ArrayList<SceneSelectInfo>) {
        sceneSelectList.clear()
        // Items are added by reference, so selection flags set here also change the caller's
        // objects.
        sceneSelectList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sceneSelectList.size
    }
}
