/*
 * Shows a section heading with an optional "more" link. The title string resource also decides
 * what "more" does: for the hot-eSIM title it opens the eSIM destination page through the Flutter
 * delegate with an empty parameter map, and for any other title the tap is only tracked. The title
 * color is chosen from the skin mode once, when the holder is created.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.lanrotor.lansatra.R
import java.util.LinkedHashMap

class NewMallTitleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val mTvTitle: TextView = view.findViewById(R.id.tv_traffic_title)
    private val mTvMore: TextView = view.findViewById(R.id.tv_traffic_more)
    /**
     * Null until bindData runs, so a tap on "more" before binding only records tracking.
     */
    private var mMallTitleRes: Int? = null

    init {
        ClickUtils.applySingleDebouncing(mTvMore) {
            mMallTitleRes?.let {
                // Only one title resource opens a page; adding a section with its own action means
                // adding another branch here.
                when (it) {
                    R.string.ui_main_new_mall_hot_esim -> {
                        CommonFlutterBoostDelegateImpl.openESimDestinationPage(LinkedHashMap())
                    }
                    else -> {}
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        //svip时修改文字颜色
        if (SkinUtil.getSkinMode() == 2){
            // This runs once, in init, so a later skin-mode change does not recolor holders that
            // already exist.
            mTvTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_title_normal_svip))
        }else{
            mTvTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_dialog_title))
        }
    }

    /**
     * Stores the title resource for the click handler, then shows it and sets whether the "more"
     * link is visible.
     */
    fun bindData(mallTitle: NewMallTitle) {
        mMallTitleRes = mallTitle.title
        mTvTitle.setText(mallTitle.title)

        // GONE removes the link from layout, so titles without "more" take no space for it.
        mTvMore.visibility = if (mallTitle.showMore) View.VISIBLE else View.GONE
    }

    /**
     * Being a data class, it gets equality by value, so two headings with the same resource and
     * flag compare equal.
     */
    data class NewMallTitle(
        @StringRes
        val title: Int,
        val showMore: Boolean
    )

}
