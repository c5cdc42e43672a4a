/*
 * Shows ConfigItem entries in a RecyclerView grid, inflating each row from item_icon and binding
 * it through VH. Submitted lists are diffed by DIFF, which matches items by title and compares
 * contents with data-class equality. Binding picks the icon source, caps the badge text and sets a
 * click that calls the registered listener and then reports the click to Sensors Data tracking.
 */
package com.ixvonia.ui.common.view.config_item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.GlideUtil

class ConfigItemsGridAdapter : ListAdapter<ConfigItem, ConfigItemsGridAdapter.VH>(DIFF) {
    private var itemClickListener: ((ConfigItem, Int) -> Unit)? = null
    /**
     * The listener is passed to each holder when it binds, so rows bound before this call keep the
     * earlier listener until they are bound again.
     */
    fun setOnItemClickListener(l:(ConfigItem, Int)->Unit) {
        itemClickListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_icon, parent, false)
        // The cast requires the root of item_icon to be a LinearLayout; any other root throws
        // ClassCastException.
        return VH(view as LinearLayout)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, itemClickListener)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ConfigItem>() {
            override fun areItemsTheSame(oldConfigItem: ConfigItem, newConfigItem: ConfigItem): Boolean {
                // Items with equal titles count as the same row, so two entries sharing a title
                // are treated as one item that moved or changed.
                return oldConfigItem.title == newConfigItem.title
            }

            override fun areContentsTheSame(oldConfigItem: ConfigItem, newConfigItem: ConfigItem): Boolean {
                // Compares every field, with ext using its own equals, so a change to any field
                // causes a rebind.
                return oldConfigItem == newConfigItem
            }
        }
    }

    class VH(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        private val icon = root.findViewById<ImageView>(R.id.iconImage)
        private val title = root.findViewById<TextView>(R.id.iconText)
        private val badge = root.findViewById<TextView>(R.id.badgeText)

        fun bind(configItem: ConfigItem, position:Int, click:((ConfigItem, Int)->Unit)?) {
            // A resource id other than -1 takes priority over the URL. The URL is used only when
            // iconRes is -1 and the URL is non-empty. With neither, the default category icon is
            // shown.
            if (configItem.iconRes == -1 && configItem.iconUrl.isNotEmpty()) {
                GlideUtil.loadImage(icon, configItem.iconUrl, SkinManager.instance.getDrawable(R.drawable.icon_category_default))
            } else if (configItem.iconRes != -1) {
                GlideUtil.loadImage(icon, SkinManager.instance.getDrawable(configItem.iconRes), SkinManager.instance.getDrawable(R.drawable.icon_category_default))
            } else {
                icon.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_category_default))
            }
            title.text = configItem.title

            if (configItem.badgeCount > 0) {
                badge.visibility = View.VISIBLE
                // Counts above 9 show as 9+, e.g. 12 shows 9+ and 7 shows 7; a count of zero or
                // below hides the badge.
                badge.text = if (configItem.badgeCount > 9) "9+" else configItem.badgeCount.toString()
            } else {
                badge.visibility = View.GONE
            }
            root.setOnClickListener {
                // The position passed is the one captured when this row was bound.
                click?.invoke(configItem, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
