/*
 * Feeds grouped SettingItem rows into a card-style grouped list. Group count, child count, header
 * presence and header text all come from dataList. When SettingsDefaultConfig.showLogout is set,
 * the last group is drawn as a login button row, and isShowLoginBtn decides both its view type and
 * its text colour. Each row's card background comes from its top or bottom position in the group
 * and from the current skin mode.
 */
package com.ixvonia.ui.main.setting_page.adapter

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
import com.ixvonia.ui.main.setting_page.data.SettingItem
import com.ixvonia.ui.main.settings.provider.SettingsDefaultConfig
import com.lanrotor.lansatra.R

class SettingAdapter(mContext: Context, dataList: List<Group<SettingItem>>) :
    GroupCardAdapter(mContext) {

    var mContext = mContext
    var dataList = dataList

    /**
     * Set by the caller and invoked after a 1000 ms press on any child row; while it is null the
     * press handler returns false.
     */
    var customLongClick: OnChildLongClickListener? = null

    public override fun getChildCount(groupPosition: Int): Int {
        return dataList[groupPosition].list.size
    }

    public override fun getChildViewType(groupPosition: Int, childPosition: Int): Int {
        // Every child of the last group gets the login type, e.g. with three groups, each child at
        // groupPosition 2 while showLogout is true.
        return if (isShowLoginBtn(groupPosition)) {
            TYPE_CHILD_LOGIN_BTN
        } else TYPE_CHILD_COMMON
    }

    private fun isShowLoginBtn(groupPosition: Int):Boolean{
        // The last group is found through getGroupCount, so it follows dataList.size if the list
        // is replaced.
        return groupPosition == getGroupCount() - 1 && SettingsDefaultConfig.showLogout
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    public override fun hasHeader(groupPosition: Int): Boolean {
        return dataList[groupPosition].hasHeader
    }

    public override fun hasFooter(groupPosition: Int): Boolean {
        return dataList[groupPosition].hasFooter
    }

    public override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        val str = dataList[groupPosition].header
        holder.setText(R.id.tv_title, (str ?: "") as String)
    }


    public override fun onBindChildViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        // The base binding runs first, and the item fields set below are applied after it.
        super.onBindChildViewHolder(holder, groupPosition, childPosition)
        val data = dataList[groupPosition].list[childPosition]

        holder.setText(R.id.tv_sub_title, data.title)
        if (isShowLoginBtn(groupPosition)) {
            // A guest login colours the row with colorAccent and any other login with
            // colorImportantRed; tv_sub_content is not set for this row.
            if (MyApplication.getInstance().backgroundManager.isGuestLogin()){
                holder.setTextColor(R.id.tv_sub_title,SkinManager.getInstance().getColor(R.color.colorAccent))
            }else{
                holder.setTextColor(R.id.tv_sub_title,SkinManager.getInstance().getColor(R.color.colorImportantRed))
            }

        } else {
            holder.setText(R.id.tv_sub_content, data.content)
        }
        // left_drawable defaults to -1, so only a positive resource id shows the icon; otherwise
        // the view is hidden so a recycled row does not keep an earlier icon.
        if (data.left_drawable > 0) {
            holder.setVisible(R.id.iv_left_icon, View.VISIBLE)
            holder.setImageResource(R.id.iv_left_icon, data.left_drawable)
        } else {
            holder.setVisible(R.id.iv_left_icon, View.GONE)
        }

        // The handler is attached again on every bind, capturing this bind's group and child
        // positions.
        ClickUtils.applyLongPress(holder.itemView, 1000L) {
            customLongClick?.onChildLongClick(this, holder, groupPosition, childPosition) ?: false
        }
    }

    public override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {

    }

    override fun getCardBackGround(
        groupPosition: Int,
        isTopItem: Boolean,
        isBottomItem: Boolean
    ): Int {
        // Both skin branches use the same shape rule: a row that is both top and bottom, such as
        // the only child of a group, gets a fully rounded card, while middle rows get the
        // no-radius card.
        if (SkinUtil.isSVIPMode()) {
            return when {
                isTopItem && isBottomItem -> {
                    R.drawable.comm_card_svip
                }
                isTopItem -> {
                    R.drawable.comm_card_top_svip
                }
                isBottomItem -> {
                    R.drawable.comm_card_bottom_svip
                }
                else ->
                    R.drawable.bg_card_no_radius_default_svip
            }
        } else {
            return when {
                isTopItem && isBottomItem -> {
                    R.drawable.bg_card_default
                }
                isTopItem -> {
                    R.drawable.bg_card_top_default
                }
                isBottomItem -> {
                    R.drawable.bg_card_bottom_default
                }
                else ->
                    R.drawable.bg_card_no_radius_default
            }
        }

    }

    /**
     * Maps the type returned by getChildViewType to a layout; any type other than
     * TYPE_CHILD_LOGIN_BTN gets the common layout.
     */
    public override fun getChildLayout(viewType: Int): Int {
        return if(viewType == TYPE_CHILD_LOGIN_BTN) {
            R.layout.setting_item_childer_layout_login
        }else R.layout.setting_item_childer_layout
    }

    public override fun getFooterLayout(viewType: Int): Int {
        return -1
    }

    public override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.setting_item_header_layout
    }

    companion object {
        /**
         * These two values must stay distinct, because getChildLayout tells the two row layouts
         * apart by them.
         */
        const val TYPE_CHILD_COMMON = 0xC0
        const val TYPE_CHILD_LOGIN_BTN = 0xC1
    }
}
