/*
 * Draws vertical-list dividers for the settings adapter. Every child, whatever its group or
 * position, gets the same skinned divider drawable, inset on the left and right by the frame
 * dimension over a transparent padding background.
 */
package com.ixvonia.ui.main.setting_page

import android.graphics.drawable.Drawable
import android.widget.LinearLayout

import com.ixvonia.app_core.recycleview.adapter.GroupAdapter
import com.ixvonia.app_core.recycleview.data.Padding
import com.ixvonia.app_core.recycleview.decoration.AbsLinearItemDecoration
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R

class SettingListDecoration(groupAdapter: GroupAdapter) : AbsLinearItemDecoration(groupAdapter) {
    override fun getOrientation(): Int {
        return LinearLayout.VERTICAL
    }

    override fun getChildDividerPadding(groupPosition: Int, childPosition: Int): Padding {
        return Padding(
            left = groupAdapter.context.resources.getDimensionPixelSize(R.dimen.dp_frame),
            right = groupAdapter.context.resources.getDimensionPixelSize(R.dimen.dp_frame),
            backgroundColor = SkinManager.getInstance().getColor(R.color.color_transparent)
        )
    }


    override fun getChildDivider(groupPosition: Int, childPosition: Int): Drawable? {
        // Fetched from SkinManager on every call, so each redraw uses the drawable of the skin
        // that is active at that moment.
        return SkinManager.getInstance().getDrawable(R.drawable.divider_setting_list)
    }

}
