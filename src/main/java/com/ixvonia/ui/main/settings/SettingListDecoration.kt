/*
 * Supplies the settings list's child dividers. The drawable is fetched from SkinManager on every
 * call, so skin changes apply. The padding sets its first and third values to dp_frame and the
 * others to zero, with a transparent colour.
 */
package com.ixvonia.ui.main.settings

import android.graphics.drawable.Drawable
import com.ixvonia.app_core.recycleview.adapter.GroupAdapter
import com.ixvonia.app_core.recycleview.data.Padding
import com.ixvonia.app_core.recycleview.decoration.AbsLinearItemDecoration
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R

/**
 * 设置列表的分割线
 */
class SettingListDecoration(groupAdapter: GroupAdapter) : AbsLinearItemDecoration(groupAdapter) {
    override fun getOrientation(): Int {
        return 1
    }

    override fun getChildDivider(groupPosition: Int, childPosition: Int): Drawable {
        // Returns the same drawable for every group and child position.
        return SkinManager.getInstance().getDrawable(R.drawable.divider_setting_list)
    }

    override fun getChildDividerPadding(groupPosition: Int, childPosition: Int): Padding {
        return Padding(groupAdapter.context.resources.getDimensionPixelSize(R.dimen.dp_frame), 0
            , groupAdapter.context.resources.getDimensionPixelSize(R.dimen.dp_frame), 0
            , R.color.color_transparent)
    }
}
