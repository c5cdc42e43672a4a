/*
 * Shows one card per scene entry, all using the same layout. updateData replaces the entries in
 * place and redraws them. onBindViewHolder takes the name, description, background drawable and
 * image from sceneType through SceneType, adds a device count line, and wires a debounced tap to
 * click.
 */
package com.ixvonia.ui.personal.device.page.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GlideUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.personal.device.page.bean.SceneEntryInfo
import com.ixvonia.ui_tracker.contants.SceneType
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter
import com.lanrotor.lansatra.R

/**
 * The list passed in is the backing store, so updateData clears and refills that same object.
 */
class SceneEntryAdapter(
    context: Context,
    private val sceneEntryList: ArrayList<SceneEntryInfo> = ArrayList(),
    val click: ((View,SceneEntryInfo) -> Unit)? = null
) : BaseAdapter(context) {

    fun updateData(sceneEntryList: List<SceneEntryInfo>) {
        this.sceneEntryList.clear()
        this.sceneEntryList.addAll(sceneEntryList)
        notifyDataSetChanged()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_scene_card
    }

    override fun getItemCount(): Int {
        return sceneEntryList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemData = sceneEntryList[position]

        val sceneName = SceneType.translateSceneType(itemData.sceneType, context)
        val description =
            SceneType.translateSceneDescription(itemData.sceneType, context)
        holder.setText(R.id.tv_scene_name, sceneName)
        holder.setText(R.id.tv_scene_description, description)

        val sceneType = itemData.sceneType
        val bgDrawableId = SceneType.getSceneBgDrawableId(sceneType)
        // The background resource is set on the card root, while the scene image goes into
        // iv_scene_icon below.
        holder.setBackgroundResource(R.id.root_scene_guide, bgDrawableId)

        val bgImageId = SceneType.getSceneBgImageId(sceneType)
        val imageView = holder.getView(R.id.iv_scene_icon) as ImageView
        // The target height is 120dp, converted to pixels by SizeUtils.
        GlideUtil.loadImageAutoAdaptByHeight(imageView,bgImageId, SizeUtils.dp2px(120F))

        val deviceCount = itemData.deviceList.size
        val deviceCountInfo = holder.getView(R.id.tv_device_count_info) as TextView
        // Only the count is tinted white; for example, three devices give "3 " followed by the
        // device-info label.
        SpanUtils.with(deviceCountInfo).append(deviceCount.toString())
            .setForegroundColor(ContextCompat.getColor(context,R.color.white)).append(" ")
            .append(context.getString(
                R.string.ui_personal_device_info
            ))
            .create()

        // When click is null, a tap still reaches the tracker but does nothing else.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            click?.invoke(it,itemData)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
