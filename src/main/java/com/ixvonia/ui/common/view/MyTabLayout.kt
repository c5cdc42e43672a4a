/*
 * Extends the Material tab strip so each tab shows a custom text view that switches between a
 * selected and an unselected style and color. Styles and colors are read once from XML attributes
 * at construction, with the colors resolved through SkinManager. A selection listener then
 * restyles tabs as the selection moves. bindTitle installs the custom views and must run after the
 * tabs exist.
 */
package com.ixvonia.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.skin.SkinManager

class MyTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Both color fields hold resolved color ints, while both appearance fields hold style resource
     * ids.
     */
    private var tabSelectedTextColor = 0
    private var tabSelectedTextAppearance = 0
    private var tabTextColor = 0
    private var tabTextAppearance = 0

    init {
        initAttrs(context, attrs, defStyleAttr)
        initTabLayout()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.TabLayoutTextStyle, defStyleAttr, 0)
        // When the attribute is absent, its default color resource is used, and the result goes
        // through SkinManager either way.
        tabSelectedTextColor = SkinManager.getInstance().getColor(
            ta.getResourceId(
                R.styleable.TabLayoutTextStyle_tabSelectedTextColor,
                R.color.color_text_title_dynamic
            )
        )
        tabSelectedTextAppearance =
            ta.getResourceId(
                R.styleable.TabLayoutTextStyle_tabSelectedTextAppearance,
                R.style.TabLayoutSelectedTextStyleCustom
            )
        tabTextColor =
            SkinManager.getInstance().getColor(
                ta.getResourceId(
                    R.styleable.TabLayoutTextStyle_tabTextColor,
                    R.color.color_text_title_dynamic_unselect
                )
            )
        tabTextAppearance =
            ta.getResourceId(
                R.styleable.TabLayoutTextStyle_tabTextAppearance,
                R.style.TabLayoutTextStyleCustom
            )
        ta.recycle()

    }

    private fun initTabLayout() {
        // TabLayout reports the old tab as unselected and then the new one as selected, so both
        // are restyled on each change; reselecting changes nothing.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                updateTabTextView(tab, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: Tab) {}
        })
    }

    /**
     * Null tabs and tabs without a custom view are skipped, so only tabs set up by bindTitle
     * change. The color is set after the appearance so it overrides any color the appearance
     * carries.
     */
    private fun updateTabTextView(tab: Tab?, isSelect: Boolean) {
        if (tab?.customView != null) {
            val tabName = tab.customView!!.findViewById<TextView>(R.id.tv_tab_name)
            if (isSelect) {
                tabName.setTextAppearance(context, tabSelectedTextAppearance)
                tabName.setTextColor(tabSelectedTextColor)
            } else {
                tabName.setTextAppearance(context, tabTextAppearance)
                tabName.setTextColor(tabTextColor)
            }
        }
    }

    /**
     * Requires at least titles.size tabs, since getTabAt returns null past the last tab and the !!
     * then throws. For three titles, tab 0 gets the selected style and tabs 1 and 2 get the
     * unselected style; extra tabs stay as they are.
     */
    fun bindTitle(titles: List<String>) {
        val length = titles.size
        for (i in 0 until length) {
            val tab = getTabAt(i)!!
            tab.setCustomView(R.layout.ui_common_mytab)
            val tabName = tab.customView!!.findViewById<TextView>(R.id.tv_tab_name)
            if (i == 0) {
                tabName.setTextAppearance(context, tabSelectedTextAppearance)
                tabName.setTextColor(tabSelectedTextColor)
                // Tab 0 is also styled directly because, if it is already selected, select() only
                // reports a reselection, which the listener ignores.
                tab.select()
            } else {
                tabName.setTextAppearance(context, tabTextAppearance)
                tabName.setTextColor(tabTextColor)
            }
            tabName.text = titles[i]
        }
    }


    /**
     * Marks the tab at currPosition of the given layout with the selected style, without selecting
     * it or restyling other tabs.
     */
    fun setSelect(tabLayout: TabLayout, currPosition: Int) {
        updateTabTextView(tabLayout.getTabAt(currPosition), true);
    }

}
