/*
 * Drives a grouped, card-style settings list on top of GroupCardAdapter, with one Group of
 * SettingItem rows per card. Header text, header and footer flags and child counts all come from
 * dataList, so the list must be replaced or edited before the view rebinds. When
 * SettingsDefaultConfig.showLogout is set, every child of the last group becomes a login/logout
 * row, with its own layout and a text colour that depends on guest login. Card backgrounds depend
 * on the row's position in its group and on the SVIP skin. Long presses are forwarded to
 * customLongClick.
 */
package com.ixvonia.ui.main.settings.adapter

import android.content.Context
import android.view.View
import com.ixvonia.app_core.recycleview.adapter.GroupCardAdapter
import com.ixvonia.app_core.recycleview.data.Group
import com.ixvonia.app_core.recycleview.holder.BaseViewHolder
import com.ixvonia.app_core.recycleview.listener.OnChildLongClickListener
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.settings.data.SettingItem
import com.ixvonia.ui.main.settings.provider.SettingsDefaultConfig
import com.lanrotor.lansatra.R

class SettingAdapter(
    var mContext: Context,
    var dataList:List<Group<SettingItem>>
) : GroupCardAdapter(mContext) {

    companion object {
        /**
         * View-type codes: getChildViewType returns one of them and getChildLayout maps it to a
         * layout.
         */
        const val TYPE_CHILD_COMMON = 0x00C0

        const val TYPE_CHILD_LOGIN_BTN = 0x00C1

    }

    var customLongClick: OnChildLongClickListener? = null

    override fun getChildCount(groupPosition: Int): Int {
        return dataList[groupPosition].list.size
    }

    override fun getChildViewType(groupPosition: Int, childPosition: Int): Int {
        // The type depends only on the group, so all rows of the last group share the login
        // layout. For example, with 3 groups and showLogout true, group 2 gets
        // TYPE_CHILD_LOGIN_BTN and groups 0 and 1 get TYPE_CHILD_COMMON.
        if(isShowLoginBtn(groupPosition))
            return TYPE_CHILD_LOGIN_BTN
        return TYPE_CHILD_COMMON
    }

    private fun isShowLoginBtn(groupPosition: Int):Boolean{
        // With an empty dataList the last index is -1, so no position matches.
        return groupPosition == getGroupCount() - 1 && SettingsDefaultConfig.showLogout
    }
    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return dataList[groupPosition].hasHeader
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return dataList[groupPosition].hasFooter
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // A null header becomes an empty title. A non-null header must be a String at runtime, or
        // the cast throws.
        holder.setText(R.id.tv_title, (dataList[groupPosition].header ?: "") as String)
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        // Calls the base binding first, then fills this row's own views.
        super.onBindChildViewHolder(holder, groupPosition, childPosition)
        dataList[groupPosition].list[childPosition].apply {
            holder.setText(R.id.tv_sub_title,title)
            // A login row shows only its title, coloured accent for a guest login and red
            // otherwise. Its content text is never set.
            if(isShowLoginBtn(groupPosition)){
                if(MyApplication.getInstance().backgroundManager.isGuestLogin()){
                    holder.setTextColor(R.id.tv_sub_title, SkinManager.getInstance().getColor(R.color.colorAccent))
                }else{
                    holder.setTextColor(R.id.tv_sub_title,SkinManager.getInstance().getColor(R.color.colorImportantRed))
                }
            }else{
                holder.setText(R.id.tv_sub_content,content)
            }

            // Only positive resource ids show the icon; SettingItem's default of -1 hides it.
            if(left_drawable > 0){
                holder.setVisible(R.id.iv_left_icon, View.VISIBLE)
                holder.setImageResource(R.id.iv_left_icon,left_drawable)
            } else{
                holder.setVisible(R.id.iv_left_icon, View.GONE)
            }

        }

        // 当前view长按事件
        ClickUtils.applyLongPress(holder.itemView, 1000L) {
            customLongClick?.onChildLongClick(
                this@SettingAdapter,
                holder,
                groupPosition,
                childPosition
            )!!
        }

    }

    override fun getCardBackGround(
        groupPosition: Int,
        isTopItem: Boolean,
        isBottomItem: Boolean
    ): Int {
        // Picks a background by position within the group. A one-row group is both top and bottom,
        // so it gets the fully rounded card. Middle rows get the background without rounded
        // corners.
        if (SkinUtil.isSVIPMode()) {
            val backgroundRes = when {
                isTopItem && isBottomItem -> R.drawable.comm_card_svip
                isTopItem //当前是第一个Item，需要显示圆角
                -> R.drawable.comm_card_top_svip

                isBottomItem //当前是最后一个Item，需要额外显示圆角
                -> R.drawable.comm_card_bottom_svip

                else -> R.drawable.bg_card_no_radius_default_svip
            }
            return backgroundRes
        } else {
            val backgroundRes = when {
                isTopItem && isBottomItem -> R.drawable.bg_card_default
                isTopItem //当前是第一个Item，需要显示圆角
                -> R.drawable.bg_card_top_default

                isBottomItem //当前是最后一个Item，需要额外显示圆角
                -> R.drawable.bg_card_bottom_default

                else -> R.drawable.bg_card_no_radius_default
            }
            return backgroundRes
        }
    }

    override fun getChildLayout(viewType: Int): Int {
        // Matches the codes from getChildViewType; any other value falls back to the common row
        // layout.
        if(viewType == TYPE_CHILD_LOGIN_BTN)
            return R.layout.setting_item_childer_layout_login
        return R.layout.setting_item_childer_layout
    }

    override fun getFooterLayout(viewType: Int): Int {
        // Returns -1 rather than a layout id, and footer binding below does nothing.
        return -1
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.setting_item_header_layout
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {
    }

}
