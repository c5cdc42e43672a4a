/*
 * Binds one scene entry into a card row. The title and description come from the scene type. The
 * device-count text and card styling depend on whether the entry's device list is empty: a
 * non-empty list gets a raised card with the number recoloured by setSpanDeviceCount, and an empty
 * list gets a flat rounded card with plain text. Both branches set elevation and background, so a
 * reused holder never keeps the previous entry's look.
 */
package com.ixvonia.ui.main.main.adapter

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.personal.device.page.bean.SceneEntryInfo
import com.ixvonia.ui_tracker.contants.SceneType
import com.lanrotor.lansatra.R

class DeviceSceneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
    var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    var tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    var tvCount: TextView = itemView.findViewById(R.id.tv_count)

    fun updateDeviceScene(info: SceneEntryInfo) {
        val sceneType = info.sceneType
        tvTitle.text = SceneType.translateSceneType(sceneType, itemView.context)
        tvDesc.text = SceneType.translateMainSceneDescription(sceneType, itemView.context)

        val deviceCount = StringUtils.getString(
            R.string.ui_main_fragment_device_count,
            info.deviceList.size
        )

        val drawable: Drawable?

        if (info.deviceList.size>0){
            setSpanDeviceCount(deviceCount, info.deviceList.size)

            itemView.elevation = SizeUtils.dp2px(4f).toFloat()
            // outlineSpotShadowColor exists only from API 28, so older devices keep the default
            // shadow colour under the same 4dp elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                itemView.outlineSpotShadowColor = SkinManager.getInstance().getColor(R.color.color_black_40)
            }

            // skin mode 2 uses the SVIP styled resources
            drawable = if (SkinUtil.getSkinMode() == 2) {
                itemView.context.getDrawable(R.drawable.main_card_scene_svip)
            } else {
                itemView.context.getDrawable(R.drawable.main_card_scene)
            }
        }else{
            tvCount.text = deviceCount

            // Explicitly resets to flat, because a recycled holder may still carry the 4dp
            // elevation from a non-empty entry.
            itemView.elevation = 0f

            drawable = if (SkinUtil.getSkinMode() == 2) {
                itemView.context.getDrawable(R.drawable.comm_white_round_12_svip)
            } else {
                itemView.context.getDrawable(R.drawable.comm_white_round_12)
            }
        }

        itemView.background = drawable
    }

    private fun getColorByRes(colorRes: Int): Int {
        return ContextCompat.getColor(itemView.context, colorRes)
    }

    private fun setSpanDeviceCount(deviceCount: String, size: Int) {
        // The accent colour follows the skin mode and is resolved from the application context
        // rather than the item view's context.
        val spanColor = if (SkinUtil.getSkinMode() == 2) ContextCompat.getColor(getApp(), R.color.colorAccentSVIP)
        else ContextCompat.getColor(getApp(), R.color.colorAccentDark)
        val spannableString = SpannableString(deviceCount)
        val countStr = StringUtils.getString(R.string.ui_common_number, size)
        // Finds the formatted number inside the full count sentence. For example, if the sentence
        // reads "3 devices" and countStr is "3", indexStart is 0 and the span covers 0 to 1. If
        // the number is not found (-1), the text is shown uncoloured.
        val indexStart = deviceCount.indexOf(countStr)
        if (indexStart != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(spanColor),
                indexStart,
                indexStart + countStr.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        tvCount.text = spannableString
    }
}
